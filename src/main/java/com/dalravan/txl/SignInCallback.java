/*
 * Runs on MinaClient's thread, so it touches no views and reports through the activity's handler.
 */
package com.dalravan.txl;

import com.android.util.AppUtils;
import com.google.gson.Gson;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the signed-in account's fields, its member tag through checkExpiry ("xdate"), then lets
 * the launcher show its tabs.
 */
class SignInCallback extends IoHandlerAdapter {
	final MainActivity activity;

	SignInCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		// Closing ends MinaClient's wait on the close future.
		session.closeNow();
		// Gson maps the line into a raw map; each listed key must hold a string or be absent,
		// since a JSON number there would arrive as a Double and fail the cast.
		Map<?, ?> account = new Gson().fromJson((String) message, HashMap.class);
		for (String key : new String[] {"ue", "mt", "pi", "token", "usd"}) {
			AppUtils.savePref(activity, key, (String) account.get(key));
		}
		AppUtils.checkExpiry(activity, (String) account.get("tag"));
		// Sent last, after every field and the tag are stored.
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		// A null session means no connection was made.
		if (session != null) {
			session.closeNow();
		}
		activity.handler.sendEmptyMessage(-1);
	}

}
