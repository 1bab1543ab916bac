/*
 * Feeds a fragment pager from a fixed list of fragments and a matching list of titles, both read
 * by the same position.
 */
package com.belrebex.qoffice.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.security.InvalidParameterException;
import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TabLayoutAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        // Both lists must be non-null and the same length. For example, three titles with two
        // fragments throws InvalidParameterException, so getPageTitle never reads past the titles.
        if (titles == null || fragments == null || titles.size() != fragments.size()) {
            throw new InvalidParameterException("params not null and must same size");
        }
        this.titles = titles;
        this.fragments = fragments;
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
        return titles.get(position);
    }
}
