/*
 * Base ViewPager adapter over a raw item list that caches each page's View in a map keyed by
 * position. Subclasses build pages in instantiateItem and must return the page View itself,
 * because isViewFromObject compares by identity. destroyItem detaches the cached view and drops
 * its map entry.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVPAdapter extends PagerAdapter {
    protected List items;
    protected Map<Integer, View> views = new HashMap<>();
    protected Activity activity;
    protected LayoutInflater inflater;

    protected BaseVPAdapter(List items, Activity activity) {
        this(items, activity, 0);
    }

    protected BaseVPAdapter(List items, Activity activity, int mainProcessId) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
        views.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // pages are destroyed and rebuilt.
        return POSITION_NONE;
    }
}
