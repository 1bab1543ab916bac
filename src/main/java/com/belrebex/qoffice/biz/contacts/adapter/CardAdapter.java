/*
 * Pages through a fixed list of ready-made views. Each page object is the view itself: it is added
 * to the container when the page is created and removed when it is destroyed, so isViewFromObject
 * is a plain identity check.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardAdapter extends PagerAdapter {

    private List<View> views;

    public CardAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, and the list is held by reference rather than
        // copied.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
