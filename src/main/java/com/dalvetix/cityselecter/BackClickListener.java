/*
 * Closes the hosting CitySelecter when the back button it is set on in initViews is tapped.
 */
package com.dalvetix.cityselecter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CitySelecter activity;

    BackClickListener(final CitySelecter selecter) {
        this.activity = selecter;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
