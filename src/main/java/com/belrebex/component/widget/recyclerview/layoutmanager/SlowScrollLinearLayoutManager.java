/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller whose speed is fixed per inch of
 * screen, so a given physical distance takes the same time on any density.
 */
package com.belrebex.component.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A vertical list whose smoothScrollToPosition moves at a slow, even speed (MILLIS_PER_INCH).
 */
public class SlowScrollLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLIS_PER_INCH = 150f;

    public SlowScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi, 150 / 480 = 0.3125 ms, so one inch always
                // takes 150 ms.
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
