/*
 * Free-fling linear snapping whose target and offset come from GravitySnapDelegate. attach
 * prepares the RecyclerView through the delegate before the base helper attaches, and both snap
 * queries are forwarded to it. Unlike the pager variant, no layout manager check is made.
 */
package com.belrebex.qoffice.widget.snaphelper;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    private GravitySnapDelegate delegate = new GravitySnapDelegate();

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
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

    /**
     * Empty type, used as the type of GravitySnapDelegate's callback field.
     */
    public interface SnapCallback { };

}
