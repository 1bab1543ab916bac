/*
 * Draws a text label on a rounded filled background, with an optional stroked border, both styled
 * from layout attributes. initAttributes reads the colours, corner radius and border width and
 * builds the paints. It then fills in default padding and centres the text. onDraw paints the
 * background and border first, so the text drawn by the superclass sits on top.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

public class TagTextView extends AppCompatTextView {

    private Paint bgPaint;

    private int bgColor;
    /**
     * Corner radius in pixels, used as both the x and y radius for the background and the border.
     * It defaults to 2dp.
     */
    private int bgCorner;
    private int borderColor;
    /**
     * Stroke width in pixels. The default of 0 means no border paint is created.
     */
    private int borderWidth;
    /**
     * Stays null unless borderWidth is above 0, and onDraw checks it to decide whether to draw a
     * border.
     */
    private Paint borderPaint;

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initAttributes(context, attrs);
        }
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initAttributes(context, attrs);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
            bgColor = a.getColor(R.styleable.TagTextView_bgColor, getResources().getColor(R.color.c_brand));
            bgCorner = a.getDimensionPixelSize(R.styleable.TagTextView_bgCorner, AppUtils.dipToPxAppInt(2));
            borderColor = a.getColor(R.styleable.TagTextView_borderColor, getResources().getColor(R.color.transparent));
            borderWidth = a.getDimensionPixelSize(R.styleable.TagTextView_borderWidth, 0);
            a.recycle();

            bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(bgColor);

            // A border colour without a positive width is read but never used.
            if (borderWidth > 0) {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setAntiAlias(true);
                borderPaint.setDither(true);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
            }
        }

        // Each side whose padding is 0 gets a default: 1dp top and bottom, 4dp left and right. Any
        // nonzero padding from the layout is kept, but a padding set to 0 in the layout cannot be
        // told apart and is replaced too.
        int paddingTop = getPaddingTop();
        if (paddingTop == 0) {
            paddingTop = AppUtils.dipToPxAppInt(1);
        }
        int paddingBottom = getPaddingBottom();
        if (paddingBottom == 0) {
            paddingBottom = AppUtils.dipToPxAppInt(1);
        }
        int paddingLeft = getPaddingLeft();
        if (paddingLeft == 0) {
            paddingLeft = AppUtils.dipToPxAppInt(4);
        }
        int paddingRight = getPaddingRight();
        if (paddingRight == 0) {
            paddingRight = AppUtils.dipToPxAppInt(4);
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Centring keeps the text in the middle of the padded tag shape whatever size the view is
        // given.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background fills the full measured bounds of the view, padding included.
        RectF rect = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        canvas.drawRoundRect(rect, bgCorner, bgCorner, bgPaint);
        if (borderPaint != null) {
            // A stroke is drawn centred on its path, so the rectangle is inset by half the width
            // to keep it inside the view. For example, borderWidth 4 gives an inset of 2, and the
            // stroke covers pixels 0 to 4 from each edge.
            RectF rect1 = new RectF(borderWidth / 2, borderWidth / 2,
                    this.getMeasuredWidth() - borderWidth / 2,
                    this.getMeasuredHeight() - borderWidth / 2);
            canvas.drawRoundRect(rect1, bgCorner, bgCorner, borderPaint);
        }
        // Called last so the text is painted over the background and border.
        super.onDraw(canvas);
    }

}
