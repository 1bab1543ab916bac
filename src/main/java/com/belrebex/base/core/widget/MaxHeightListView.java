/*
 * Caps a list's height at a size read from layout attributes. The constructors read the cap once.
 * Every measure pass then swaps the parent's height spec for an AT_MOST spec of that cap, so
 * shorter content wraps and longer content scrolls within the cap.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.belrebex.base.R;

/**
 * 带最大高度的ListView
 *
 */
public class MaxHeightListView extends ListView {

    /**
     * Used when the layout sets no ListMaxHeight. getDimensionPixelSize returns this value as raw
     * pixels, not dp.
     */
    private final int defaultMaxHeight = 200;

    /**
     * Stays 0 in the layout editor or when attrs is null, which limits the measured height to
     * zero.
     */
    private int maxHeight;

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightListView);
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightListView_ListMaxHeight, defaultMaxHeight);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped, even an EXACTLY one. For example, a cap of 300px
        // inside a 1000px parent measures at most 300px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
