/*
 * Serves a list of fragments as pager pages in list order, with a count of zero when the list is
 * null, and titles each tab by its position.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SdContainerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SdContainerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return (fragments == null) ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 4 map to the schedule, meeting, reminder, notice and trip titles. Any
        // other position falls back to the first title.
        switch (position) {
            case 0:
                return "日程";
            case 1:
                return "会议";
            case 2:
                return "提醒";
            case 3:
                return "通知";
            case 4:
                return "行程";
        }
        return "日程";
    }
}
