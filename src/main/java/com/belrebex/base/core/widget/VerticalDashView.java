/*
 * Draws a single vertical dashed line down the horizontal center of the view: 1dp wide, with 3dp
 * dashes and 3dp gaps. Its color comes from the vdv_color attribute and defaults to c_gray2.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.belrebex.base.R;

public class VerticalDashView extends View {
    private Paint dashPaint;
    private Rect bounds;

    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is drawn on a software layer so the dash path effect is rendered on the line.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);  //线宽1dp
        float phase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);  //间隔3dp
        float dashWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);  //虚线长3dp

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalDashView);
        int lineColor = a.getColor(R.styleable.VerticalDashView_vdv_color, getResources().getColor(R.color.c_gray2));
        a.recycle();

        dashPaint = new Paint();
        dashPaint.setColor(lineColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, phase}, 0));  //设置虚线的间隔和点的长度
        bounds = new Rect();
    }

    /**
     * Stores the layout edges in parent coordinates; onDraw uses only their differences, the width
     * and height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a view 20px wide and 300px tall gives x = 10 and a line from y = 0 to y =
        // 300.
        float x = (bounds.right - bounds.left) / 2.0f;
        canvas.drawLine(x, 0, x, 0 + bounds.bottom - bounds.top, dashPaint);
    }
}
