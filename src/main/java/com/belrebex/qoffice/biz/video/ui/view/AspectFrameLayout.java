/*
 * Measures itself to a width/height ratio and passes exact sizes on to its children. A tap focuses
 * the camera when a CameraManager is set.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrebex.qoffice.biz.camera.CameraManager;

/**
 * Holds a camera preview and keeps the shape of the preview: given a width/height ratio, it
 * takes the full width it is offered and the matching height (or the full height and a
 * narrower width when the height is too short). With a camera manager set, a tap focuses.
 */
public class AspectFrameLayout extends FrameLayout {
    /**
     * -1 means no ratio is set yet. onMeasure then defers entirely to FrameLayout.
     */
    private double aspectRatio = -1;
    private CameraManager cameraManager;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ratio is width / height. */
    public void setAspectRatio(double ratio) {
        // Ignores zero, negative and unchanged ratios, so repeated calls with the same value do
        // not request a new layout.
        if (ratio > 0 && ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Truncates to int. For example, with width 1080 and ratio 0.75, wanted is 1440.
            int wanted = (int) (width / aspectRatio);
            // An UNSPECIFIED height never limits the result. Otherwise, in the example above with
            // an offered height of 1200, 1440 is too tall, so width becomes 900 and height stays
            // 1200.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && wanted > height) {
                width = (int) (height * aspectRatio);
            } else {
                height = wanted;
            }
            // Both sizes become EXACTLY so the children are measured to the ratio box and not to
            // the offered space.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cameraManager != null && event.getAction() == MotionEvent.ACTION_UP) {
            cameraManager.focus();
            return true;
        }
        // With a manager set, every event is consumed, including ACTION_DOWN. Without that, the
        // ACTION_UP handled above would not reach this view. With no manager, FrameLayout handles
        // the touch.
        return cameraManager != null || super.onTouchEvent(event);
    }
}
