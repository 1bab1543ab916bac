/*
 * Limits a scroll view's height to a pixel cap read from layout attributes when the view is built.
 * Each measure pass ignores the parent's height constraint and offers the cap as an AT_MOST bound.
 * Content smaller than the cap wraps, and taller content scrolls inside it.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.belrebex.base.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Fallback when ScrollMaxHeight is absent, in pixels rather than dp.
     */
    private final int defaultMaxHeight = 200;

    /**
     * Left at 0 when attributes are skipped, in edit mode or with null attrs, so the view then
     * measures at most zero tall.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_ScrollMaxHeight, defaultMaxHeight);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec whatever its mode. A cap of 250px under an unspecified
        // parent still yields no more than 250px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
