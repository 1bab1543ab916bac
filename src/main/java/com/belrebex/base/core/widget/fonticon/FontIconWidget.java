/*
 * Font icon drawn over a filled background shape, either a rounded rectangle or a circle,
 * optionally ringed with a white border. Colors, radius, shape and the border flag come from XML
 * attributes. onDraw paints the shape with fillPaint first and then lets the parent draw the glyph
 * on top.
 */
package com.belrebex.base.core.widget.fonticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

public class FontIconWidget extends FontIcon {

    private int backColor;
    private Paint fillPaint;
    private RectF rect;
    private float radius = -1;
    /**
     * Shape codes: 0 draws a rounded rectangle, 1 draws a circle, and any other value takes the
     * default rounded-rectangle branch; the attribute default is 0.
     */
    private int shape = -1;
    private Paint borderPaint;
    private boolean border = false;
    private int borderWidth = 0;


    public FontIconWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconWidget);
        backColor = a.getColor(R.styleable.FontIconWidget_fiw_iconBackgroundColor, getResources().getColor(R.color.c_brand));
        radius = a.getDimension(R.styleable.FontIconWidget_fiw_radius, -1);
        shape = a.getInt(R.styleable.FontIconWidget_fiw_shape, 0);

        border = a.getBoolean(R.styleable.FontIconWidget_fiw_is_border, false);

        a.recycle();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();

        if (border) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            // borderWidth stays 0 without a border, so the circle then fills the full half-width.
            borderWidth = AppUtils.dipToPxAppInt(1);
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    public FontIconWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    /**
     * No invalidate is called here; the text change triggers the redraw.
     */
    public void setColorAndText(int colorRes, int textRes) {
        this.backColor = getResources().getColor(colorRes);
        setText(getContext().getString(textRes));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillPaint.setColor(backColor);
        rect.set(0, 0, getWidth(), getHeight());
        if (shape != -1) {
            switch (shape) {
                case 0:
                    if (radius == -1) {
                        // The derived radius is stored in the field, so it comes from the first
                        // drawn width only; a view 100 px wide gets a radius of 10, which stays if
                        // the width later changes.
                        radius = getWidth() * 0.1f;
                    }
                    canvas.drawRoundRect(rect, radius, radius, fillPaint);
                    break;
                case 1:
                    // The circle is centered in the view with a radius of half the width minus the
                    // border; at 48 px wide with a 3 px border the radius is 21, so the stroke
                    // stays inside the bounds.
                    canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f - borderWidth, fillPaint);
                    if (border) {
                        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f - borderWidth, borderPaint);
                    }
                    break;
                default:
                    canvas.drawRoundRect(rect, radius, radius, fillPaint);
                    break;
            }
        } else {
            float defaultRadius = getWidth() * 0.1f;
            canvas.drawRoundRect(rect, defaultRadius, defaultRadius, fillPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Only stores the color; it appears at the next redraw.
     */
    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setShape(int shape) {
        // Accepts 0 to 2; 2 goes to the default branch in onDraw.
        if (shape > 2 || shape < 0) {
            throw new IllegalArgumentException("invalid shape");
        }
        this.shape = shape;
    }

}
