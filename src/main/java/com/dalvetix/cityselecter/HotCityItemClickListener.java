/*
 * Saves the tapped hot city's name under "city", hides the keyboard and closes the selector. The
 * grid has no header, so position indexes hotCities directly, unlike the main list.
 */
package com.dalvetix.cityselecter;

import android.view.View;
import android.widget.AdapterView;

import com.android.util.AppUtils;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelecter activity;

    HotCityItemClickListener(final CitySelecter selecter) {
        this.activity = selecter;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final String cityname = activity.hotCities.get(position).getName();
        activity.hideKeyboard(activity.searchEdit.getWindowToken());
        AppUtils.savePref(activity, "city", cityname);
        activity.finish();
    }
}
