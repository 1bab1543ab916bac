/*
 * A ViewPager that drops scrollTo calls while scrolling is disabled, leaving the page offset where
 * it was.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScrollViewpager extends ViewPager {
    //是否能滑动
    private boolean scrollEnabled = true;
    public ScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 控制是否能滑动
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }


    @Override
    public void scrollTo(int x, int y) {
        // Only scrollTo is guarded; touch events still reach ViewPager's own handling.
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

}
