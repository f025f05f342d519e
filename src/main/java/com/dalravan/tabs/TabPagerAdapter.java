/*
 * Pager adapter with two tabs: RuleFragment at position 0 and ContactsFragment at position 1. The
 * page count comes from the titles array, so positions stay 0 to 1 and getItem's null result for
 * any other position is never reached. FragmentPagerAdapter calls getItem only when a position has
 * no fragment yet.
 */
package com.dalravan.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public static final String[] titles = { "规则设置", "通讯录", };

    private int count = titles.length;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fm = null;
        switch (position) {
        case 0:
            fm = RuleFragment.newInstance();
            break;
        case 1:
            fm = ContactsFragment.newInstance();
            break;
        }
        return fm;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
