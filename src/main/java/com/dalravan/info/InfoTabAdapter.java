/*
 * Supplies the info screen's pages: position 0 builds AboutFragment and any other position
 * JueWuFragment, while the page count and each title come from titles, so a new page needs a title
 * there.
 */
package com.dalravan.info;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class InfoTabAdapter extends FragmentPagerAdapter {
	public static final String[] titles = new String[] {"关于", "推荐"};

	public InfoTabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? AboutFragment.newInstance() : JueWuFragment.newInstance();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
