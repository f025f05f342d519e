/*
 * Pages TabAdapter's fragments in a ViewPager; selectTab switches the visible page by index, so 1
 * shows the user centre.
 */
package com.dalravan.txl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dalravan.pay.TabAdapter;

/**
 * Member plans (tab 0) and the user centre (tab 1).
 */
public class IPaytab extends FragmentActivity {
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);
		// Kept in a field because selectTab needs it after onCreate; before onCreate the field is
		// still null.
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabAdapter(getSupportFragmentManager()));
	}

	public void selectTab(int index) {
		pager.setCurrentItem(index);
	}

}
