/*
 * Draws a faint gray line below each visible row except the last, starting 15dp in from the list's
 * left edge, and adds a small top offset to every row.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.ysx.R;

public class PortalDivider extends RecyclerView.ItemDecoration {

    private Paint paint;
    private Context context;
    private int dividerInset;

    public PortalDivider(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.c_gray5));
        // Set after the color, so it replaces that color's alpha with 80 out of 255.
        paint.setAlpha(80);
        dividerInset = AppUtils.dpToPx(context, 15.0F);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        // Stopping at childCount - 1 leaves no line under the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawLine(parent.getLeft() + dividerInset, child.getBottom(), parent.getRight(), child.getBottom(), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer half of dipToPxInt(context, 1): a result of 3 gives 1 pixel, and a result of 1
        // gives 0.
        outRect.top = AppUtils.dipToPxInt(context, 1) /2;
    }
}
