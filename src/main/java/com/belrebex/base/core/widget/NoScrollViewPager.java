/*
 * A ViewPager whose swipe paging can be turned off with setNoScroll. While it is off, the pager
 * neither intercepts nor consumes touches, so they go on to the page's children or back up to the
 * parent. The scrollTo and setCurrentItem overrides only delegate, so changing pages from code
 * still works.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    //false为可以滚动， true为禁止滚动
    private boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll)
    {
        this.noScroll = noScroll;
    }


    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Returning false leaves the gesture unconsumed, so the pager never starts a drag.
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Not intercepting lets child views inside the page still get the whole touch stream.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }


}
