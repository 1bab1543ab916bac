/*
 * Recycles page views through a stack: destroyItem removes a page's view and pushes it, and
 * instantiateItem pops the latest one as convertView for getView, or passes null when none is
 * left.
 */
package com.belrebex.component.widget.recycleadapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * A PagerAdapter that hands the view of a page that left the pager back to getView as
 * convertView for the next page, like a list adapter does.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayDeque<View> scrap = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Subclasses must accept a null convertView and rebind a reused one fully, since it may
        // still show another page's content.
        View view = getView(position, scrap.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
