/*
 * Base for the city adapters: count and items come from the list field, so a subclass that
 * replaces list must call notifyDataSetChanged; an item's id is its position.
 */
package com.dalvetix.cityselecter.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of T shown in a V.
 */
public abstract class BaseCityAdapter<T, V> extends BaseAdapter {
    protected final Context context;
    protected List<T> list;

    public BaseCityAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
