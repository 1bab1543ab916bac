/*
 * Draws a black divider line across the full RecyclerView width under each visible child. The line
 * is drawn in onDrawOver, on top of the item views, and no offsets are reserved, so it overlaps
 * the top edge of the next item.
 */
package com.belrebex.qoffice.biz.navigation.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PositionSearchItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets mean the divider takes no layout space.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The paint is created lazily on the first draw and reused afterwards. With the default
        // stroke width it draws a hairline.
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(Color.BLACK);
        }

        int count = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams layoutParams;
        float bottom;

        for (int i = 0; i < count; i++) {
            child = parent.getChildAt(i);
            layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The bottom margin is included. For example, a child with bottom 120 and bottomMargin
            // 8 gets its line at y = 128.
            bottom = child.getBottom() + layoutParams.bottomMargin;
            c.drawLine(0, bottom, parent.getWidth(), bottom, dividerPaint);
        }
    }
}
