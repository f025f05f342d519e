/*
 * Shows InfoTabAdapter's pages in the shared pager layout; no reference is kept because the
 * activity never switches pages itself.
 */
package com.dalravan.txl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dalravan.info.InfoTabAdapter;

/**
 * About (tab 0) and the app recommendations (tab 1).
 */
public class InfoActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new InfoTabAdapter(getSupportFragmentManager()));
	}

}
