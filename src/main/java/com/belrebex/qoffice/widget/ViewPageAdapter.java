/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each page object is the view itself:
 * it is added to the container when the page is shown and removed when the page is destroyed.
 */
package com.belrebex.qoffice.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter{

    private List<View> views;

    public ViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never reached with it.
        return views == null ? 0 : views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)     {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)  {
        View view = views.get(position);
        // A view can have only one parent, so each view must not be attached anywhere else when
        // its page is shown.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages from the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
