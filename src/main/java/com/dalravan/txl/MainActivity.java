/*
 * Starts two background jobs in onCreate: a sign-in request over MinaClient, answered by
 * SignInCallback, and an update check through UpdateAgent. Both answer on other threads, so their
 * results reach the UI only as messages to MainHandler, which shows the tabs, builds the update
 * dialog or reports a network error. The options menu opens the member or info screens.
 */
package com.dalravan.txl;

import android.app.Dialog;
import android.client.ClientInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.mina.MinaClient;
import com.android.mina.Request;
import com.android.util.AppConfig;
import com.d.update.UpdateAgent;
import com.d.update.UpdateListener;
import com.dalravan.tabs.TabPagerAdapter;
import com.google.gson.Gson;

/**
 * The launcher: signs in, then shows the rule and contacts tabs; checks for updates once and
 * opens the found version's address from the update dialog.
 */
public class MainActivity extends FragmentActivity implements UpdateListener, View.OnClickListener {
	/**
	 * The method code sent in the sign-in Request; SignInCallback reads the server's answer to it.
	 */
	static final int SIGN_IN = 10010;
	ViewPager pager;
	Dialog dialog;
	/**
	 * Built on the main thread with the activity, so its messages are handled there.
	 */
	Handler handler = new MainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);
		pager = (ViewPager) findViewById(R.id.pager);
		Request request = new Request();
		request.setMethod(SIGN_IN);
		new MinaClient(AppConfig.getServerHost(), 8089, new Gson().toJson(request, Request.class),
				new SignInCallback(this), ClientInfo.from(this)).start();
		new UpdateAgent(this).update(this);
	}

	void showTabs() {
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	public void onResult(int status, String info) {
		// Called from the update thread, so the info text is posted as message 2 rather than
		// touching views here.
		handler.obtainMessage(2, info).sendToTarget();
	}

	/** 马上升级: the address that the update check saved. */
	@Override
	public void onClick(View v) {
		// dialog is set by MainHandler's case 2, which builds the dialog holding this button.
		dialog.dismiss();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getSharedPreferences("update", MODE_PRIVATE).getString("data", ""))));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.menu_pay);
		menu.add(0, 2, 0, R.string.menu_info);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item 1 opens IPaytab; any other id, here 2, opens InfoActivity.
		startActivity(new Intent(this, item.getItemId() == 1 ? IPaytab.class : InfoActivity.class));
		return true;
	}

}
