/*
 * Pager adapter with two pages: position 0 gives a new PayFragment and position 1 a new
 * UserFragment. The page count and the titles both come from the titles array.
 */
package com.dalravan.pay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabAdapter extends FragmentPagerAdapter {
	public static final String[] titles = new String[] {"","" };
	/**
	 * The count is fixed from the length of titles, so the cases in getItem and the entries in
	 * titles have to change together.
	 */
	private int count = titles.length;
	 
	public TabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return PayFragment.newInstance();
		case 1:
			return UserFragment.newInstance();
			
		}
		// Returned only for positions other than 0 and 1, which a count of 2 keeps the pager from
		// asking for.
		return null;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
