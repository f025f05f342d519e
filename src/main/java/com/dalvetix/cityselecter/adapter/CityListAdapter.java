/*
 * Adapts sorted CityModel rows to the city list and finds where each letter's section starts, so
 * that a letter header shows once per section.
 */
package com.dalvetix.cityselecter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvetix.cityselecter.model.CityModel;
import com.dalravan.txl.R;

import java.util.List;

/**
 * All cities, sorted; the first city of each letter shows the letter above it.
 */
public class CityListAdapter extends BaseCityAdapter<CityModel, ListView> {

    public CityListAdapter(Context context, List<CityModel> list) {
        super(context, list);
    }

    /**
     * Swaps the whole list, for example a filtered one, and redraws the rows.
     */
    public void updateList(List<CityModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The first position whose sort letter starts with section, -1 if none. */
    public int getPositionForSection(int section) {
        // Returns the first match; section is compared as a char code, so 'B' is 66.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_city, null);
        }
        CityModel city = list.get(position);
        TextView catalog = (TextView) view.findViewById(R.id.catalog);
        catalog.setText(city.getSortLetters());
        // The header shows only on the first row of its letter: for A, A, B rows 0 and 2 show it.
        // Each row rescans the list from the start.
        catalog.setVisibility(position == getPositionForSection(city.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.title)).setText(city.getName());
        return view;
    }
}
