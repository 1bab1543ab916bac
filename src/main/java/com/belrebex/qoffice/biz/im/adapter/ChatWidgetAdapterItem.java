/*
 * Item decoration that puts spacing below items of a GridLayoutManager grid and adds no offset
 * under any other layout manager.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChatWidgetAdapterItem extends RecyclerView.ItemDecoration {

    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int spanCount = 0;

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
        }

        int totalCount = parent.getAdapter().getItemCount();

        // An item gets the bottom offset only when its row, position / spanCount, is below the
        // item count minus one; with 1 span and 2 items, row 0 gets it and row 1 does not, and a
        // single item gets none.
        totalCount--;
        if (spanCount <= 0 || totalCount <= 0 || parent.getChildLayoutPosition(view) / spanCount >= totalCount) {
        } else {
            outRect.bottom = spacing;
        }
    }
}
