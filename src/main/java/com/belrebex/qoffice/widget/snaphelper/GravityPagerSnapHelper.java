/*
 * Pager-style snapping for a RecyclerView, with the snap target picked by a gravity. Attaching
 * first checks the layout manager. It then hands the view to GravitySnapDelegate before the base
 * helper attaches. Both snap queries are forwarded to that delegate, so it chooses the target view
 * and the scroll offset.
 */
package com.belrebex.qoffice.widget.snaphelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 与{@link PagerSnapHelper}的区别是增加gravity属性。
 */
public class GravityPagerSnapHelper extends PagerSnapHelper {

    // snap gravity
    private GravitySnapDelegate delegate = new GravitySnapDelegate();

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        if(recyclerView != null) {
            // GridLayoutManager extends LinearLayoutManager, so it has to be ruled out separately;
            // only a plain linear manager passes. A null view skips the check, and the base helper
            // then just detaches.
            if((!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
            }
        }
        delegate.attach(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return delegate.calculateDistance(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }
}
