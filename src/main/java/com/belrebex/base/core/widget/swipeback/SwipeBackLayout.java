/*
 * Wraps an activity's content so a drag starting at the left edge slides it right, with a fading
 * shadow and dark scrim in the uncovered strip, and finishes the activity once the content is
 * fully off screen. DragCallback turns the drag helper's position changes into swipeProgress,
 * which computeScroll turns into the fade alpha that drawChild uses. A swipe can only finish once
 * attachToActivity has set the activity.
 */
package com.belrebex.base.core.widget.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrebex.base.R;

public class SwipeBackLayout extends FrameLayout {

    private ViewDragHelper dragHelper;

    private float swipeProgress;                // current swipe progress

    private float shadowAlpha;                  // current shadow

    private FragmentActivity activity;

    private Drawable shadowDrawable;

    /**
     * Reused for each shadow draw rather than allocating while drawing.
     */
    private Rect hitRect = new Rect();

    private View contentView;

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
    }

    public void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
    }

    /**
     * Moves the activity's window content into this layout, so a drag from the left edge can slide
     * it away and finish the activity.
     */
    public void attachToActivity(FragmentActivity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The content has to leave the decor view first, since a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Effects fade as the content slides: progress 0.25 gives alpha 0.75.
        shadowAlpha = 1 - swipeProgress;

        // continueSettling advances the release animation, and the layout invalidates again each
        // frame until it stops.
        if (shadowAlpha >= 0 && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final boolean drawContent = child == contentView;

        boolean result = super.drawChild(canvas, child, drawingTime);

        // Effects are drawn only over the content child and only while it is dragged or settling.
        if (drawContent && (shadowAlpha > 0) && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            drawShadow(canvas, child);
            drawScrim(canvas, child);
        }
        return result;
    }

    private void drawShadow(Canvas canvas, View child) {
        final Rect childRect = hitRect;
        child.getHitRect(childRect);
        shadowDrawable.setBounds(childRect.left - shadowDrawable.getIntrinsicWidth(),
                childRect.top, childRect.left, childRect.bottom);
        shadowDrawable.setAlpha((int) (0xFF * shadowAlpha));
        shadowDrawable.draw(canvas);
    }

    private void drawScrim(Canvas canvas, View child) {
        // Black at up to 60% opacity: baseAlpha 153, so shadowAlpha 0.5 gives alpha 76, colour
        // 0x4C000000, clipped to the strip left of the content.
        final int baseAlpha = (int) (0.6f * 0xFF);
        final int alpha = (int) (baseAlpha * shadowAlpha);
        final int color = alpha << 24;
        canvas.clipRect(0, 0, child.getLeft(), getHeight());
        canvas.drawColor(color);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a pointer that went down on the tracked left edge can capture the content.
            return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper treat horizontal movement past the touch slop as a
            // drag; it stays 0 until an activity is attached.
            return activity != null ? 1 : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Fraction of the width moved: left 540 of 1080 gives 0.5.
            swipeProgress = Math.abs((float) left / getWidth());

            invalidate();

            if (swipeProgress >= 1f && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left;
            // A rightward fling, or a stop past 40% of the width, settles fully off screen, which
            // reaches progress 1 and finishes the activity; a leftward fling always returns to 0.
            if (xvel > 0 || (xvel == 0 && swipeProgress > 0.4f)) {
                left = getWidth();
            } else {
                left = 0;
            }
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
