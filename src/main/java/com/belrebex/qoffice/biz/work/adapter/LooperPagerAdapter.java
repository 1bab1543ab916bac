/*
 * Pages endlessly through a fixed list of views. With two or more views the pager sees
 * Integer.MAX_VALUE pages, and each page position maps back to a view by modulo. lastPositions
 * records the latest page each view was placed at, so destroyItem detaches a view only while that
 * page still owns it.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LooperPagerAdapter extends PagerAdapter {

    private List<View> views;

    private final Map<View, Integer> lastPositions = new HashMap<>();

    public LooperPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // Zero or one view reports the real size, so a single view is not looped.
        return getViewCount() <= 1 ? getViewCount() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detach when the view has not since been placed at another position.
        if (Integer.valueOf(position).equals(lastPositions.get(object))) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int adapterPosition = position;
        position = position % getViewCount();  //始终保持在[0-viewcount)之间,count <=1 position =0
        View view = views.get(position);
        // Example with 3 views: page 7 uses view 1 and records 7, so destroying page 4 later,
        // which also mapped to view 1, leaves it attached.
        lastPositions.put(view, adapterPosition);
        ViewParent vp = view.getParent();
        // A view can have only one parent, so it is detached from its old one before addView.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    public int getViewCount() {
        return views == null ? 0 : views.size();
    }
}
