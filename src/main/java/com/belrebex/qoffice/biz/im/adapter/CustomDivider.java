/*
 * Draws a gray frame around each item of a RecyclerView. getItemOffsets insets every item by
 * dividerWidth on all four sides, and onDraw fills a rectangle reaching that far past each child's
 * bounds; onDraw runs before the children are drawn, so they cover the middle and the gray shows
 * in the inset band.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.ysx.R;

public class CustomDivider extends RecyclerView.ItemDecoration {

    /**
     * Frame thickness in pixels, used for both the offsets and the drawn rectangles.
     */
    private int dividerWidth = 1;

    private Paint paint = new Paint();

    public CustomDivider(Context context){
        paint.setColor(context.getResources().getColor(R.color.c_gray2));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getChildCount();

        for(int i = 0 ; i < count ; i++ ){
            View childView = parent.getChildAt(i);

            int left = childView.getLeft() - dividerWidth;
            int top = childView.getTop() - dividerWidth;
            int right = childView.getRight() + dividerWidth;
            int bottom = childView.getBottom() + dividerWidth;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.top = dividerWidth;
        outRect.bottom = dividerWidth;
        outRect.left = dividerWidth;
        outRect.right =dividerWidth;

    }
}
