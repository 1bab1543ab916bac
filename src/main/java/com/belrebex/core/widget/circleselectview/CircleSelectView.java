/*
 * Draws a selection marker made of a stroked outer ring and a filled inner dot, both centred in
 * the view. Each part has a colour for the selected state and a colour for the unselected state.
 * The constructor reads the colours and the inner radius from XML attributes. onSizeChanged keeps
 * the centre current, and setThisSelected changes the state and asks for a redraw. onDraw then
 * paints the ring and then the dot with one shared Paint, switching its style and colour before
 * each circle.
 */
package com.belrebex.core.widget.circleselectview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

public class CircleSelectView extends View {
    private Paint paint;

    /**
     * Width of the outer ring's stroke.
     */
    private int strokeWidth = AppUtils.dipToPxAppInt(1);

    private int innerRadius;

    private int centerX;
    private int centerY;

    private int innerSelectedColor;

    private int innerUnselectedColor;

    private int outerSelectedColor;

    private int outerUnselectedColor;

    /**
     * This initialiser reads strokeWidth, so it relies on strokeWidth being declared and set above
     * it, since field initialisers run in textual order.
     */
    private int outerRadius = AppUtils.dipToPxAppInt(10) - strokeWidth;

    private boolean selected = false;

    public CircleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleSelectView);
        // If the attribute is absent, the 6dp value is used.
        innerRadius = ta.getDimensionPixelSize(R.styleable.CircleSelectView_csv_inner_radius, AppUtils.dipToPxAppInt(6));
        innerSelectedColor = ta.getColor(R.styleable.CircleSelectView_csv_inner_selected_color, getResources().getColor(R.color.c_black));
        innerUnselectedColor = ta.getColor(R.styleable.CircleSelectView_csv_inner_unselected_color, Integer.MAX_VALUE);
        outerSelectedColor = ta.getColor(R.styleable.CircleSelectView_csv_outer_selected_color, Integer.MAX_VALUE);
        outerUnselectedColor = ta.getColor(R.styleable.CircleSelectView_csv_outer_unselected_color, getResources().getColor(R.color.c_gray2));
        // Integer.MAX_VALUE marks an unset color, which falls back to the inner selected color
        if (innerUnselectedColor == Integer.MAX_VALUE) {
            innerUnselectedColor = innerSelectedColor;
        }
        // The outer selected colour gets the same fallback. The outer unselected colour has its
        // own gray default and needs none.
        if (outerSelectedColor == Integer.MAX_VALUE) {
            outerSelectedColor = innerSelectedColor;
        }
        // Recycle only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Placeholder only: onDraw sets a real colour before each circle is drawn.
        paint.setColor(Color.RED);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 41 gives a centre x of 20.
        centerX = w / 2;
        centerY = h / 2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style is set again on each pass because the previous pass left the shared Paint in
        // FILL.
        paint.setStyle(Paint.Style.STROKE);
        if (selected) {
            paint.setColor(outerSelectedColor);
        } else {
            paint.setColor(outerUnselectedColor);
        }
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        if (selected) {
            paint.setColor(innerSelectedColor);
        } else {
            paint.setColor(innerUnselectedColor);
        }
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
    }

    public void setThisSelected(boolean selected) {
        // An unchanged state returns early, so repeated calls cause no extra redraws.
        if (selected == this.selected) {
            return;
        }
        this.selected = selected;
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }
}
