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
			AppUtils.showUpgradeDialog(activity, (String) msg.obj);
			break;
		case -1:
			Toast.makeText(activity, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
