/*
 * Lets a RecyclerView survive a layout pass that fails with IndexOutOfBoundsException: the error
 * is logged and the pass is skipped.
 */
package com.belrebex.qoffice.biz.task.tasklist.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A LinearLayoutManager for lists whose data is replaced while a layout pass is pending (task and
 * file lists refreshed from the server): RecyclerView then reports an inconsistency and throws
 * IndexOutOfBoundsException; that pass is dropped and the next one lays the new data out.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapContentLLM", "layout skipped, data changed during layout", e);
        }
    }
}
