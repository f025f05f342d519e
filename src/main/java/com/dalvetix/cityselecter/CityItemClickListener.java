package com.dalvetix.cityselecter;

import android.view.View;
import android.widget.AdapterView;

import com.android.util.AppUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelecter activity;

    CityItemClickListener(final CitySelecter selecter) {
        this.activity = selecter;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // 这里要-1,需要去掉头部; position 0 is the header itself, which holds no city.
        if (position == 0) {
            return;
        }
    	activity.hideKeyboard(activity.searchEdit.getWindowToken());
    	// The chosen name is saved under the key "city".
    	AppUtils.savePref(activity, "city", activity.cityAdapter
                .getItem(position - 1).getName());
        activity.finish();
    }
}
