/*
 * Feeds a fixed list of fragments to FragmentPagerAdapter, which keeps each fragment in the
 * manager once it is made; both lists are kept by reference.
 */
package com.belrebex.component.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each, for a ViewPager with tabs.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the fragment list, gives a null title for each
        // page it lacks.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
