/*
 * Pages one TabFragment per content item, all created up front in the constructor and titled by
 * the item names. Items and fragments share indexes, so getPageTitle(i) names the page that
 * getItem(i) returns.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrebex.qoffice.biz.homepage.fragment.TabFragment;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;

import java.util.ArrayList;
import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<PortalContentVo.ContentItem> items;
    /**
     * Captured once per adapter instance and added to every item id.
     */
    private long creationTime = System.currentTimeMillis();

    public TabViewPagerAdapter(FragmentManager fm, List<PortalContentVo.ContentItem> items) {
        super(fm);
        this.items = items;
        fragments = new ArrayList<>();
        for (PortalContentVo.ContentItem item : items) {
            fragments.add(TabFragment.newInstance(item));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    // offset ids by creation time so a new adapter does not reuse old fragments
    @Override
    public long getItemId(int position) {
        // For example, an adapter built at time 1000 gives position 2 the id 1002, while an
        // adapter built later gives the same position a different id.
        return super.getItemId(position) + creationTime;
    }

}
