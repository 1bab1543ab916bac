/*
 * Extends the support-library LinearLayoutManager with a mode set through setScrollMode. In mode
 * 2, the base class handles each insertion first, and then a smooth scroll to the last item is
 * posted to the RecyclerView.
 */
package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager whose scroll mode 2 keeps the end of the list in view: when items are
 * added, the list scrolls to its last item (the strips of selected people use it).
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public static final int SCROLL_MODE_FOLLOW_END = 2;

    /**
     * Starts at 0, so no follow-end scrolling happens until setScrollMode(2) is called; any value
     * other than 2 acts like 0.
     */
    private int scrollMode;

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    @Override
    public void onItemsAdded(final RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        if (scrollMode == SCROLL_MODE_FOLLOW_END) {
            // Posted, not run at once, so the scroll runs after this callback has returned and the
            // new items are counted.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The count is read again when the task runs; if the list has been emptied by
                    // then, no scroll to position -1 is attempted.
                    if (getItemCount() > 0) {
                        recyclerView.smoothScrollToPosition(getItemCount() - 1);
                    }
                }
            });
        }
    }
}
