/*
 * Item decoration that reserves 1dp above every child and draws a 1dp line in c_gray2 across the
 * list's full width at the top of each visible child.
 */
package com.belrebex.qoffice.biz.persondetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.ysx.R;

public class RecycleDivider extends RecyclerView.ItemDecoration{

    private Paint paint;
    private Activity activity;

    public RecycleDivider(Activity activity){
        this.activity = activity;
        paint = new Paint();
        paint.setStrokeWidth(AppUtils.dipToPxInt((Context) activity, 1));
        paint.setColor(activity.getResources().getColor(R.color.c_gray2));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item, including the first, so the list also starts with a 1dp gap.
        outRect.top = AppUtils.dipToPxInt((Context) activity, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            // The line sits at the child's top minus its top margin, inside the 1dp gap reserved
            // above, with its 1dp stroke centred on that y.
            float baseY = view.getTop() - params.topMargin;
            // The line runs from x 0 to the RecyclerView's width, ignoring padding.
            c.drawLine(0,baseY,parent.getWidth(), baseY, paint);
        }
    }
}
