/*
 * Draws the seek indicator as a filled, outlined circle at a fixed height; only its horizontal
 * centre moves afterwards.
 */
package com.belrebex.base.core.widget.sectionbar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrebex.base.R;

public class SeekIndicator {

    private int centerX;
    private int centerY;
    private int fillColor;
    private int strokeColor;
    private int radius;
    private Paint paint;
    private Resources resources;

    public SeekIndicator(int radius, int centerX, int centerY, Resources resources) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.fillColor = resources.getColor(R.color.c_white);
        this.strokeColor = resources.getColor(R.color.c_gray3);
        this.radius = radius;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.resources = resources;
    }

    public void draw(Canvas canvas) {
        // The fill goes down before the outline so the 2 px stroke stays visible; one Paint is
        // restyled for both passes.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.f);
        paint.setColor(strokeColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public void setCenterX(int x) {
        centerX = x;
    }
}
