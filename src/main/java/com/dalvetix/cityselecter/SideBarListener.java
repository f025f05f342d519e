package com.dalvetix.cityselecter;

import com.dalvetix.cityselecter.widget.OnTouchingLetterChangedListener;

class SideBarListener implements OnTouchingLetterChangedListener {
    final CitySelecter activity;

    SideBarListener(final CitySelecter selecter) {
        this.activity = selecter;
    }

    @Override
    public void onTouchingLetterChanged(final String s) {
        // Only the first character is used; -1 means no city under that letter, so the list stays
        // put. List positions are one past the adapter's, behind the hot-city header.
        final int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.cityListView.setSelection(position + 1);
        }
    }
}
