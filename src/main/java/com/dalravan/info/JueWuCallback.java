/*
 * Receives the server's answer on MinaClient's thread and moves it to the UI thread through the
 * fragment's handler.
 */
package com.dalravan.info;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

import java.util.HashMap;
import java.util.List;

/**
 * Hands the answered app list (what=1) or a failure (what=-1) to the fragment's handler.
 */
class JueWuCallback extends IoHandlerAdapter {
	final JueWuFragment fragment;

	JueWuCallback(JueWuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		// Closing first ends MinaClient's wait on the close future, so it can dispose its
		// connector.
		session.closeNow();
		// The answer line must be a JSON array of string maps, such as [{"url":"..."}].
		List<HashMap<String, String>> apps = new Gson().fromJson((String) message,
				new TypeToken<List<HashMap<String, String>>>() {}.getType());
		fragment.handler.obtainMessage(1, apps).sendToTarget();
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		// MinaClient passes a null session when the connection itself failed.
		if (session != null) {
			session.closeNow();
		}
		fragment.handler.sendEmptyMessage(-1);
	}
}
