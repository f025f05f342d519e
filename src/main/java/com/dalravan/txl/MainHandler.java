/*
 * Runs the UI side of MainActivity's background results: 1 shows the tabs after sign-in, 2 builds
 * the update dialog with the activity as its button listener, -1 toasts a network error.
 */
package com.dalravan.txl;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.util.AppUtils;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showTabs();
			break;
		case 2:
			activity.dialog = AppUtils.createMessageDialog(activity, (String) msg.obj, "升级提示", "先逛一圈", "马上升级", null, activity);
			break;
		case -1:
			Toast.makeText(activity, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
