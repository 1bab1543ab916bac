/*
 * Draws a filled bar of size pixels after each item. getItemOffsets reserves that space below or
 * to the right of every item, and onDraw paints the bar into that gap for each attached child.
 * Both compare orientation with LinearLayoutManager.VERTICAL, and any other value takes the
 * horizontal branch, so the two methods always agree.
 */
package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider after each item of a list: below the item for a VERTICAL list, to its right
 * for a HORIZONTAL one (the orientation given is the list's).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Thickness in pixels, used both as the reserved offset and as the depth of the drawn rect.
     */
    private final int size;
    /** Inset of the line from the list's leading edge (left, or top for a HORIZONTAL list). */
    private final int margin;
    /**
     * One anti-aliased fill paint in the given colour, reused for every rect.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this(context, orientation, size, color, 0);
    }

    public RecycleViewDivider(Context context, int orientation, int size, int color, int margin) {
        this.orientation = orientation;
        this.size = size;
        this.margin = margin;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved under every item, the last one included; for example, size 2 adds
            // 2 px under each row.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts past the child's bottom margin, so the bar fills exactly the gap reserved
                // by getItemOffsets; it runs from the left padding plus margin to the right
                // padding.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft() + margin, top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Same as the vertical case turned sideways: the bar starts after the right margin
                // and spans the padded height less the top inset.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop() + margin, left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
