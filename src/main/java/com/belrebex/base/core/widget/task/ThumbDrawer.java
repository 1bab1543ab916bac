/*
 * Draws the seek bar's round thumb in three passes on one shared Paint: a filled disc, an outline
 * in strokeColor at strokeWidth, and a 2 px ring in c_gray3. The caller sets centerX before each
 * drawThumb.
 */
package com.belrebex.base.core.widget.task;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrebex.base.R;

public class ThumbDrawer {
    private int radius;
    private int centerX;
    private int fillColor;
    private int strokeColor;
    private int centerY;
    private int strokeWidth;
    private Paint paint;
    private Resources resources;

    public ThumbDrawer(int radius, int centerX, int fillColor, int strokeColor,
                         int centerY, int strokeWidth, Resources resources) {
        this.radius = radius;
        this.centerX = centerX;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.centerY = centerY;
        this.strokeWidth = strokeWidth;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        this.resources = resources;
    }

    void drawThumb(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // Example: with radius 21 the disc and outline use 18, and the grey ring uses 19, so the
        // ring sits just outside them.
        canvas.drawCircle(centerX , centerY , radius-3 , paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX , centerY , radius-3 , paint);
        paint.setStyle(Paint.Style.STROKE);
        // The ring colour is looked up from resources on every draw.
        paint.setColor(resources.getColor(R.color.c_gray3));
        paint.setStrokeWidth(2);
        canvas.drawCircle(centerX,centerY,radius-2,paint);
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }
}
