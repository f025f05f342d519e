/*
 * Reruns CitySelecter's static filter with the whole search text on each edit, including when it
 * becomes empty; the before and after callbacks do nothing.
 */
package com.dalvetix.cityselecter;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CitySelecter activity;

    SearchTextWatcher(final CitySelecter selecter) {
        this.activity = selecter;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        CitySelecter.filter(activity, s.toString());
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
