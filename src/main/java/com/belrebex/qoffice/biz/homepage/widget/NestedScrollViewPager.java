/*
 * A ViewPager whose swiping can be turned off and which, when given a zero height spec, sizes
 * itself to the current page. Both touch methods read noScroll. In the zero-spec case onMeasure
 * measures twice: first normally, then with an exact height taken from the current page.
 */
package com.belrebex.qoffice.biz.homepage.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可禁止滑动的ViewPager，高度未指定时按当前页的高度测量
 */

public class NestedScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NestedScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, touches are neither consumed nor intercepted, so they go on to
        // children or the parent, while setCurrentItem still changes pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // A spec of 0 is UNSPECIFIED with size 0. An AT_MOST spec keeps the result of the
            // first measure. The bound check keeps getChildAt, which is indexed by the current
            // item, in range.
            if (heightMeasureSpec == 0 && getCurrentItem() < getChildCount()) {
                View view = getChildAt(getCurrentItem());

                int newWidth = widthMeasureSpec;
                int newHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                view.measure(newWidth, newHeight);

                // For example, a page that measures 480 px tall becomes an EXACTLY 480 spec for
                // the final measure.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
