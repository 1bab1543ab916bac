/*
 * Keeps a scale and a translation that onDraw applies to the canvas. A ScaleGestureDetector
 * updates them for pinches, and a GestureDetector handles drags, taps and long presses. Every
 * change goes through clampTranslation so the picture keeps covering the view. The touch handler
 * tells the parent not to intercept while zoomed, and both detectors see every event because the
 * view claims all touches.
 */
package com.belrebex.base.core.widget.zoomimage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view of the image viewers: pinch to zoom (1x to 4x) around the fingers, drag to pan
 * while zoomed, double tap to reset; a tap and a long press go to the listeners given.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 4f;

    /**
     * Stays between 1 and MAX_SCALE; translateX and translateY are screen pixels applied before
     * the scale.
     */
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // factor is taken before scale changes. Example: focus at (100, 100), no offset,
                // scale going from 1 to 2 gives translateX = 100 - 2 * 100 = -100. The content
                // point 100 then stays at screen 100, since -100 + 2 * 100 = 100.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                // Keeps the point under the fingers in place while scaling.
                translateX = detector.getFocusX() - factor * (detector.getFocusX() - translateX);
                translateY = detector.getFocusY() - factor * (detector.getFocusY() - translateY);
                scale = next;
                clampTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This runs only once a second tap has been ruled out, so the click listener waits
                // out the double-tap window.
                if (clickListener != null) {
                    clickListener.onClick(ZoomableDraweeView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Resets at once, without animation, from any zoom level.
                scale = 1f;
                translateX = 0;
                translateY = 0;
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(ZoomableDraweeView.this);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance the finger moved back since the last call, so
                // subtracting them moves the picture with the finger; at scale 1 the drag is not
                // consumed.
                if (scale > 1f) {
                    translateX -= dx;
                    translateY -= dy;
                    clampTranslation();
                    invalidate();
                }
                return scale > 1f;
            }
        });
    }

    public void setClickListeners(View.OnClickListener click, View.OnLongClickListener longClick) {
        this.clickListener = click;
        this.longClickListener = longClick;
    }

    /** The zoomed picture must still cover the view, so the offset stays between (1 - scale) * size and 0. */
    private void clampTranslation() {
        // Example: a width of 500 at scale 2 allows translateX from -500 to 0; at scale 1 the
        // range is only 0, which pins the picture in place.
        translateX = Math.min(0, Math.max(translateX, (1 - scale) * getWidth()));
        translateY = Math.min(0, Math.max(translateY, (1 - scale) * getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, and returning true keeps the whole gesture in this view,
        // including the second tap of a double tap.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the parent (a pager) must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Translating before scaling puts a content point x at translateX + scale * x, the same
        // model that onScale and clampTranslation use.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
