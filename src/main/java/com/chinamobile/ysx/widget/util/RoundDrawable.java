/*
 * Draws a wrapped drawable through a rounded-rectangle clip anchored at the top-left corner of the
 * bounds, then strokes an optional border along the same shape. The drawn area is the bounds,
 * narrowed to the client size when one is set. setClientSize and setBorderColor change state and
 * invalidate. draw resizes the wrapped drawable to the drawn area on every pass.
 */
package com.chinamobile.ysx.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Another drawable clipped to a rounded square (corner radius = cornerRadiusRatio * the shorter
 * side, so 0.5 gives a circle), with an optional one-pixel-density border. The client size is the
 * size of the view it fills; until it is known the drawable's bounds are used.
 */
public class RoundDrawable extends Drawable {
    private final Drawable mDrawable;
    private final float mCornerRadiusRatio;
    private final boolean mDrawBorder;
    private final float mBorderWidth;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    /**
     * A client size of zero or less in either dimension means that dimension follows the bounds.
     */
    private int mClientWidth;
    private int mClientHeight;

    public RoundDrawable(Context context, Drawable drawable, float cornerRadiusRatio, int borderColor, boolean drawBorder,
                         int clientWidth, int clientHeight) {
        mDrawable = drawable;
        mCornerRadiusRatio = cornerRadiusRatio;
        mDrawBorder = drawBorder;
        mBorderWidth = context.getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(borderColor);
        mClientWidth = clientWidth;
        mClientHeight = clientHeight;
    }

    /**
     * Returns whether the size changed (the owner then sets the drawable again)
     */
    public boolean setClientSize(int width, int height) {
        if (width == mClientWidth && height == mClientHeight) {
            return false;
        }
        mClientWidth = width;
        mClientHeight = height;
        invalidateSelf();
        return true;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Bounds of 200x100 with a client size of 80x0 give w = 80 and h = 100, so a ratio of 0.5
        // gives a radius of 0.5 * 80 = 40.
        int w = mClientWidth > 0 ? Math.min(mClientWidth, bounds.width()) : bounds.width();
        int h = mClientHeight > 0 ? Math.min(mClientHeight, bounds.height()) : bounds.height();
        // A zero-sized area or a missing wrapped drawable draws nothing, border included.
        if (w <= 0 || h <= 0 || mDrawable == null) {
            return;
        }
        float radius = mCornerRadiusRatio * Math.min(w, h);
        mRect.set(bounds.left, bounds.top, bounds.left + w, bounds.top + h);
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The canvas is saved and restored around the clip, so the clip ends with the content and
        // does not reach the border or any later drawing.
        int save = canvas.save();
        canvas.clipPath(mClip);
        mDrawable.setBounds(bounds.left, bounds.top, bounds.left + w, bounds.top + h);
        mDrawable.draw(canvas);
        canvas.restoreToCount(save);
        if (mDrawBorder) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the clipped shape; at density 2 the inset is 1px.
            float half = mBorderWidth / 2;
            mRect.inset(half, half);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable == null ? -1 : mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable == null ? -1 : mDrawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
        // Alpha reaches the border paint as well, while the colour filter reaches only the wrapped
        // drawable.
        mBorderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
