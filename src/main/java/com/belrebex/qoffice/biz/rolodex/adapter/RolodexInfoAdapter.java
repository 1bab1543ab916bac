/*
 * Serves one RolodexInfoFragment per title in a ViewPager and remembers each page's fragment by
 * its title, so callers can reach a live page by position. createFragment builds a new fragment
 * and records it. instantiateItem then overwrites that entry with whatever the FragmentManager
 * actually returned, which can be an existing fragment rather than the one getItem just built.
 * getCachedFragment only reads this map and never creates a page.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belrebex.qoffice.biz.rolodex.fragment.RolodexInfoFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolodexInfoAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    /**
     * Keyed by title, so two pages with equal titles share one entry and the last one stored wins.
     */
    private Map<String, RolodexInfoFragment> fragments = new HashMap<String, RolodexInfoFragment>();

  
    public RolodexInfoAdapter(FragmentManager fm, List<String> title) {
        super(fm);
        this.titles = title;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds, so that instance
        // replaces the one createFragment put in the map.
        Object item = super.instantiateItem(container, position);
        if (item instanceof RolodexInfoFragment) {
            fragments.put(titles.get(position), (RolodexInfoFragment) item);
        }
        return item;
    }

    public RolodexInfoFragment createFragment(int position) {
        RolodexInfoFragment fragment = RolodexInfoFragment.newInstance(titles.get(position), position);
        fragments.put(titles.get(position), fragment);
        return fragment;
    }

    /**
     * 获取 ..并不是生产
     */
    public RolodexInfoFragment getCachedFragment(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position <0 || position >= titles.size()) {
            return null;
        }
        // Returns null until at least one page has been instantiated.
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        return fragments.get(titles.get(position));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

}
