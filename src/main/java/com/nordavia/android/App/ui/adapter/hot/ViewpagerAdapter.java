/*
 * A FragmentPagerAdapter over a fixed fragment list with parallel titles: page i shows
 * fragments.get(i), titled titles[i].
 */
package com.nordavia.android.App.ui.adapter.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewpagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    /**
     * Leaves fragments and titles unset; getCount, getItem and getPageTitle read them directly.
     */
    public ViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments.
        return mTitles[position];
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
