/*
 * Adapts a list of ready views to a ViewPager. getItemPosition returns POSITION_NONE, which makes
 * the pager destroy and re-create every page on each notifyDataSetChanged. instantiateItem
 * detaches a view from any old parent before adding it.
 */
package com.belrebex.component.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of ready views. Every page is rebuilt on notifyDataSetChanged, so a changed list of
 * views shows at once.
 */
public class PagerRefreshAdapter extends PagerAdapter {

    private List<View> views;

    public PagerRefreshAdapter(List<View> views) {
        this.views = views != null ? views : new ArrayList<View>();
    }

    public List<View> getViews() {
        return views;
    }

    public void updateViews(List<View> views) {
        setViewsWithoutNotify(views);
        notifyDataSetChanged();
    }

    /**
     * The pager is not told. notifyDataSetChanged must follow before the pager next lays out, or a
     * changed count makes ViewPager throw.
     */
    public void setViewsWithoutNotify(List<View> views) {
        this.views = views != null ? views : new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, and addView throws if it already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
