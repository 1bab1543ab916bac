/*
 * Shows an image fetched through a Volley ImageLoader from ComponentManager, keyed by a "local:"
 * or "video:" string. The setters store key, size and callback and call loadImage; onLayout calls
 * it again once the view has a size. One request is tracked at a time, kept when the key repeats
 * and cancelled when the key changes or the view detaches. Responses set the bitmap only for the
 * current key, optionally fading it in, then notify the LoadListener.
 */
package com.belrebex.component.widget.magicimage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.belrebex.component.ComponentManager;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class MagicImageView extends AppCompatImageView {
    /**
     * Maximum width and height passed to the loader; it starts at the screen width, but both
     * setters overwrite it with their version argument.
     */
    public int targetWidth = 0;
    private ImageLoader imageLoader;
    private ImageLoader.ImageContainer currentRequest;
    private Drawable placeholder;
    private int errorImageResId;
    private String imageKey;
    private int defaultAnimateDuration = 400;
    private int animateDuration = defaultAnimateDuration;
    private boolean animate = false;
    private LoadListener listener;

    public MagicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initialize();
    }

    private void initialize() {
        imageLoader = ComponentManager.getInstance().getRequestQueue();
        targetWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void setLocalImage(String key, int version, Drawable placeholderImage, LoadListener listener) {
        imageKey = "local:" + key + "_" + version;
        this.targetWidth = version;
        this.listener = listener;
        if (placeholderImage != null) {
            this.placeholder = placeholderImage;
        }
        loadImage(false);
    }

    public void setVideoImage(String key, int version, Drawable placeholderImage, LoadListener listener) {
        imageKey = "video:" + key;
        this.targetWidth = version;
        this.listener = listener;
        if (placeholderImage != null) {
            this.placeholder = placeholderImage;
        }
        loadImage(false);
    }

    public interface LoadListener {
        void onLoaded();
    }

    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
    }

    /**
     * postIfNeeded is true only from onLayout, where a result arriving synchronously inside get()
     * is posted instead of applied mid-layout.
     */
    private void loadImage(final boolean postIfNeeded) {
        int width = getWidth();
        int height = getHeight();
        boolean isFullyWrapContent = (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) &&
                (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not measured yet and not wrap_content on both axes: nothing to request, and the next
        // onLayout retries.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        if (TextUtils.isEmpty(imageKey)) {
            if (currentRequest != null) {
                currentRequest.cancelRequest();
                currentRequest = null;
            }
            if (placeholder != null) {
                setImageDrawable(placeholder);
            }
            return;
        }

        // The same key already in flight is left alone, so repeated layouts do not restart it; a
        // different key cancels the old request and clears the stale bitmap.
        if (currentRequest != null && currentRequest.getRequestUrl() != null) {
            if (currentRequest.getRequestUrl().equals(imageKey)) {
                return;
            } else {
                currentRequest.cancelRequest();
                setImageBitmap(null);
            }
        }

        if (imageLoader == null) {
            return;
        }

        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    setImageResource(errorImageResId);
                } else {
                    setImageDrawable(placeholder);
                }
            }

            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader calls onResponse synchronously from get() with isImmediate
                // true, carrying a cached bitmap or null; the posted rerun passes false.
                if (isImmediate && postIfNeeded) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response, false);
                        }
                    });
                    return;
                }

                // The key check drops responses for an earlier key; a null bitmap, as in the
                // immediate callback for an uncached image, shows the placeholder instead.
                if (response.getBitmap() != null && !TextUtils.isEmpty(response.getRequestUrl()) &&
                        response.getRequestUrl().equals(imageKey)) {
                    if (isImmediate) {
                        // A cache hit appears without fading, and animate stays false for later
                        // loads until setAnimate(true) is called again.
                        animate = false;
                    }
                    setImageBitmap(response.getBitmap());
                } else if (placeholder != null) {
                    setImageDrawable(placeholder);
                }

                // Runs after each response, including the null-bitmap one before a network load
                // completes, but not after errors.
                if (MagicImageView.this.listener != null) {
                    MagicImageView.this.listener.onLoaded();
                }
            }
        };

        currentRequest = imageLoader.get(imageKey, listener, targetWidth, targetWidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing currentRequest lets a later layout after re-attaching start a fresh request.
        if (currentRequest != null) {
            currentRequest.cancelRequest();
            setImageBitmap(null);
            currentRequest = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (animate) {
            // Fades the view's own alpha from 0 to 1 over animateDuration milliseconds, also when
            // the bitmap is cleared to null.
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).
                    setDuration(animateDuration).start();
        }
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setAnimate(boolean animate){
        this.animate= animate;
    }
}
