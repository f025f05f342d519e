/*
 * Caches a hot-city cell's name TextView so getView skips the lookup on reuse.
 */
package com.dalvetix.cityselecter;

import android.widget.TextView;

class HotCityViewHolder {
    final HotCityAdapter adapter;

    TextView nameView;

    HotCityViewHolder(final HotCityAdapter adapter) {
        this.adapter = adapter;
    }
}
