/*
 * Holds the icon, title, description and button views of one row of the adapter's app list.
 */
package com.dalravan.info;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AppItemHolder {
	final AppListAdapter adapter;
	public ImageView icon;
	public TextView title;
	public TextView desc;
	public Button button;

	AppItemHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
