/*
 * Opens the clicked app's "url" entry through the adapter's fragment; a map without that key
 * passes null to openUrl.
 */
package com.dalravan.info;

import android.view.View;

import java.util.HashMap;

class AppClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	private final HashMap<String, String> item;

	AppClickListener(AppListAdapter adapter, HashMap<String, String> item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.openUrl(item.get("url"));
	}
}
