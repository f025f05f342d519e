/*
 * Hides the search keyboard and closes the selector when the location layout it is attached to is
 * tapped, without saving a city.
 */
package com.dalvetix.cityselecter;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final CitySelecter activity;

    SearchClickListener(final CitySelecter selecter) {
        this.activity = selecter;
    }

    @Override
    public void onClick(final View v) {
        activity.hideKeyboard(activity.searchEdit.getWindowToken());
        activity.finish();
    }
}
