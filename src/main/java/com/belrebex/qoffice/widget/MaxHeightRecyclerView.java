/*
 * A RecyclerView whose height can be capped: setMaxHeight stores a pixel limit and requests a new
 * layout, and onMeasure shrinks any larger height spec to that limit before the normal measuring
 * runs.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight){
        this.maxHeight=maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int realHeight = MeasureSpec.getSize(heightSpec);
        // A limit of 0 or less turns the cap off. The spec's mode is kept, so AT_MOST 1200 with a
        // limit of 600 becomes AT_MOST 600, while a size at or below the limit passes through
        // unchanged.
        if (maxHeight > 0 && realHeight > maxHeight) {
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, mode));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
