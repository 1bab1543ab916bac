/*
 * Shows an image through one matrix built from two parts. baseMatrix fits the image in the view,
 * and zoomMatrix holds the user's zoom and pan in view coordinates. applyMatrix joins the two,
 * corrects the edges and sets the result. Gestures change zoomMatrix; a new image resets it, and a
 * new image or a new size refits baseMatrix.
 */
package com.belrebex.component.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.BitmapUtils;

/**
 * An image that fits the view and can be zoomed (pinch, or double tap between 1x and 3x) and
 * moved; a single tap is reported with the tap's place on the image, each from 0 to 1. Pictures
 * and video frames are loaded off the main thread with loadImage and loadThumbnail.
 */
public class PhotoView extends AppCompatImageView {

    public interface OnPhotoTapListener {
        void onPhotoTap(android.view.View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoom();
                // The factor is clamped so the total zoom stays between 1 and 3. At 2.5x a pinch
                // of 1.5 becomes 1.2, reaching 3x; at 1.2x a pinch of 0.5 becomes about 0.83,
                // reaching 1x.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The distances are positive when the finger moves left or up, hence the negation;
                // applyMatrix then stops the image from leaving the edges.
                zoomMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fit goes straight back to it; otherwise scaling by MAX_SCALE
                // around the tap point gives 3x from the fit.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(MAX_SCALE, MAX_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out. With the image drawn from x=100 to
                // x=500, a tap at x=300 reports 0.5; taps on the empty bands beside the image are
                // not reported.
                RectF rect = getImageRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** Shows the picture decoded no larger than size by size; then runs onLoaded, when given. */
    public void loadImage(final String path, final int size, Drawable placeholder, final Runnable onLoaded) {
        // The placeholder shows at once and, through setImageDrawable, resets the zoom.
        setImageDrawable(placeholder);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                show(BitmapUtils.decodeSampledFile(path, size, size), onLoaded);
            }
        });
    }

    /** Shows a frame of the video, scaled to fit size by size; then runs onLoaded, when given. */
    public void loadThumbnail(final String path, final int size, Drawable placeholder, final Runnable onLoaded) {
        setImageDrawable(placeholder);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                // extractThumbnail returns a size by size bitmap cut from the frame's centre; a
                // video with no frame leaves the placeholder in place.
                show(frame == null ? null : ThumbnailUtils.extractThumbnail(frame, size, size), onLoaded);
            }
        });
    }

    private void show(final Bitmap bitmap, final Runnable onLoaded) {
        // post runs the update on the main thread, where view calls are allowed. A null bitmap
        // keeps the placeholder, but onLoaded still runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX, whatever is asked, because the image matrix is used only in that mode.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // also called from the super constructor, before the matrices exist
        if (zoomMatrix != null) {
            // setImageBitmap also passes through here, so every new image starts at the fit with
            // no zoom.
            zoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits to the new size but keeps the zoom. Before the first layout the width is 0, so
        // the fit waits until this call.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Reading one scale value is enough because zoomMatrix only ever gets uniform scaling and
        // translation.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the image in the view, centred. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            // A 2000×1000 image in a 1000×1000 view is scaled by 0.5 to 1000×500 and moved down by
            // 250. A drawable without an intrinsic size stays unscaled.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    /** Keeps a zoomed image covering the view where it can, and centred where it is smaller. */
    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            // A view 1000 wide and an image 3000 wide starting at x=200 give min(0, -200) + max(0,
            // 1000 - 3200) = -200, pulling the left edge back to 0. An image 600 wide at x=0 moves
            // by 200, to the centre.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            // The shift goes into zoomMatrix too, so it lasts and the next gesture starts from the
            // shifted place.
            zoomMatrix.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
