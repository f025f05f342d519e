/*
 * Grid adapter that shows each hot city's name in the header grid and reuses cell views through
 * HotCityViewHolder. getView reads names from the activity's hotCities list, which is also the
 * list passed to the constructor.
 */
package com.dalvetix.cityselecter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvetix.cityselecter.adapter.BaseCityAdapter;
import com.dalvetix.cityselecter.model.City;
import com.dalravan.txl.R;

import java.util.List;

class HotCityAdapter extends BaseCityAdapter<City, GridView> {
    private LayoutInflater inflater;

    final CitySelecter activity;

    public HotCityAdapter(final CitySelecter activity, final Context context, final List list) {
        super(context, list);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        HotCityViewHolder holder = null;
        // A new cell is inflated, and its name TextView cached in the tag, only when no recycled
        // view is passed in; otherwise the cached holder is reused.
        if (null == v) {
            holder = new HotCityViewHolder(this);
            v = this.inflater.inflate(R.layout.item_remen_city, (ViewGroup) null);
            holder.nameView = (TextView) v.findViewById(R.id.id_tv_cityname);
            v.setTag(holder);
        } else
            holder = (HotCityViewHolder) v.getTag();
        final City city = activity.hotCities.get(position);
        holder.nameView.setText(city.getName());
        return v;
    }
}
