/*
 * Runs on the UI thread: -1 shows a network error toast, and any other message replaces the
 * fragment's items with the delivered app list and refreshes the adapter.
 */
package com.dalravan.info;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

class JueWuHandler extends Handler {
	final JueWuFragment fragment;

	JueWuHandler(JueWuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == -1) {
			Toast.makeText(fragment.getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.items.clear();
		fragment.items.addAll((List<HashMap<String, String>>) msg.obj);
		fragment.adapter.notifyDataSetChanged();
	}
}
