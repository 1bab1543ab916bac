/*
 * Each page view is added to the container on instantiate and removed on destroy, and the view
 * itself serves as the page key. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged rebuilds all pages.
 */
package com.belrebex.component.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.widget.rollviewpager.RollPagerView;

/**
 * Pages that go round: with more than one real page the pager sees a very long row of pages,
 * page n showing real page n modulo getRealCount(), so it can scroll on forever either way.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    protected LoopPagerAdapter(RollPagerView pagerView) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        // Zero or one real page is reported as is, so a single page cannot be swiped to a copy of
        // itself.
        return real <= 1 ? real : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo is always by a positive number: when getRealCount() is 0, getCount is 0 too
        // and no page is created.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
