/*
 * Captures a handwritten signature on an offscreen bitmap. Touch-down starts a new Path, and each
 * move adds a smoothed quadratic segment. onDraw stamps the current Path into the bitmap and then
 * copies the bitmap to the screen, so earlier strokes stay in the bitmap even though only the
 * latest Path is kept. The bitmap is created in onSizeChanged, and drawing and both export methods
 * depend on that having run. The listener is called once, on the first stroke extension.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;

/**
 * @Description: 签名绘图
 */
public class AutographView extends View {
    private Paint strokePaint;
    private int strokeWidth = AppUtils.dipToPxAppInt(4);
    private Paint bitmapPaint;
    /**
     * Ink layer holding every stroke drawn since the last size change; bitmapCanvas draws into it.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private Path path;
    /**
     * Previous touch point, used as the control point of the next quadratic segment.
     */
    private float lastX, lastY;

    /**
     * Set on the first extended stroke and never cleared here, so onStartWriting fires at most
     * once per view instance.
     */
    private boolean started = false;
    private AutographListener listener;

    public AutographView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public AutographView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);

        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Replaces the ink bitmap with a blank one of the new size, so anything drawn before a
        // resize is lost.
        initBitmap();
    }

    private void initBitmap() {
        this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        this.bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The whole current path is drawn into the bitmap again on every frame, over what earlier
        // frames drew there.
        if (this.path != null) {
            bitmapCanvas.drawPath(this.path, strokePaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE are handled; UP leaves the last Path in place until the next DOWN
        // replaces it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(event.getX(), event.getY());
                break;
            default:
                break;
        }

        // Returning true, including for DOWN, keeps the following MOVE events coming to this view.
        return true;
    }

    private void startStroke(float x, float y) {
        path = new Path();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void extendStroke(float x, float y) {
        if (path != null) {
            // Curves toward the midpoint of the previous and new points, with the previous point
            // as control, which rounds off corners: last (10,10) and new (20,30) give control
            // (10,10) and end (15,20).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

            lastX = x;
            lastY = y;

            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onStartWriting();
                }
            }
            postInvalidate();
        }
    }

    public void setAutographListener(AutographListener listener) {
        this.listener = listener;

    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Bitmap get480Bitmap() {
        // Uses one factor for both axes so the width becomes 480 and the aspect ratio is kept: a
        // 960x400 bitmap gives scale 0.5 and a 480x200 result.
        float scale = 480f / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, false);
    }
}
