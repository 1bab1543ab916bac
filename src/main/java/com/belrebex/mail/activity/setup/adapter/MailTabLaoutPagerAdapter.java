/*
 * Hands a fixed list of fragments to a ViewPager by position and names each tab from a string
 * array read once in the constructor.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab layout: one fragment per page, the tab titles taken in order from a string
 * array resource (one title per fragment).
 */
public class MailTabLaoutPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public MailTabLaoutPagerAdapter(Context context, FragmentManager fm, List<? extends Fragment> fragments, int titlesArrayRes) {
        super(fm);
        this.fragments = fragments;
        this.titles = context.getResources().getStringArray(titlesArrayRes);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the held fragment for the position; the same list backs getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With fewer titles than fragments, the extra tabs get a null title instead of an index
        // error.
        return position < titles.length ? titles[position] : null;
    }
}
