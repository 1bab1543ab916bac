/*
 * Supplies fragments and tab titles to a pager from lists the caller owns, with titles indexed by
 * the same position as the fragments. replaceFragment swaps one entry and notifies the pager,
 * which then asks getItemPosition where each live fragment now sits.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private String[] titles;

    public FragmentViewPagerAdapter(final FragmentManager fragmentManager, ArrayList<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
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

    /**
     * Removing and then adding keeps the list length the same, so position must already be a valid
     * index.
     */
    public void replaceFragment(Fragment fragment, int position) {
        fragments.remove(position);
        fragments.add(position, fragment);
        this.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returns the fragment's current index, or POSITION_NONE once it has left the list, as a
     * replaced fragment has. The pager then drops that page and asks getItem for a new one.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object != null && fragments.contains(object)) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment.equals(object)) {
                    return i;
                }
            }

        }
        return POSITION_NONE;
    }
}
