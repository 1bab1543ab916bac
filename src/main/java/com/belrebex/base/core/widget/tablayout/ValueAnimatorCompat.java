/*
 * Animator wrapper that forwards every call to an AnimatorImpl backend given to its
 * package-private constructor. The two listener setters wrap the caller's listener in the
 * backend's own listener type, and clear the backend's listener when passed null. CustomTabLayout
 * uses it to run the underline animation and to read its fraction and duration.
 */
package com.belrebex.base.core.widget.tablayout;

import android.view.animation.Interpolator;

public class ValueAnimatorCompat {

    /**
     * Package-private, so only code in this package can construct one around a backend.
     */
    ValueAnimatorCompat(AnimatorImpl impl) {
        this.impl = impl;
    }

    public void start() {
        this.impl.start();
    }

    public boolean isRunning() {
        return this.impl.isRunning();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.impl.setInterpolator(interpolator);
    }

    /**
     * The caller's listener is wrapped in the backend's update type; null clears the backend's
     * listener.
     */
    public void setUpdateListener(final ValueAnimatorCompat.AnimatorUpdateListener updateListener) {
        if (updateListener != null) {
            this.impl.setUpdateListener(new ValueAnimatorCompat.AnimatorImpl.ImplUpdateListener() {
                public void onAnimationUpdate(ValueAnimatorCompat animator) {
                    updateListener.onAnimationUpdate(animator);
                }
            });
        } else {
            this.impl.setUpdateListener((ValueAnimatorCompat.AnimatorImpl.ImplUpdateListener) null);
        }

    }

    /**
     * Same wrapping for the end callback; null clears it.
     */
    public void setListener(final ValueAnimatorCompat.AnimatorListener listener) {
        if (listener != null) {
            this.impl.setListener(new ValueAnimatorCompat.AnimatorImpl.ImplListener() {
                public void afterAnimation(ValueAnimatorCompat animator) {
                    listener.afterAnimation(animator);
                }
            });
        } else {
            this.impl.setListener((ValueAnimatorCompat.AnimatorImpl.ImplListener) null);
        }

    }

    public void setFloatValues(float from, float to) {
        this.impl.setFloatValues(from, to);
    }

    public void setDuration(long duration) {
        this.impl.setDuration(duration);
    }

    public void cancel() {
        this.impl.cancel();
    }

    /**
     * CustomTabLayout uses this both as the lerp weight and to work out the time left after a
     * layout pass.
     */
    public float getAnimatedFraction() {
        return this.impl.getAnimatedFraction();
    }

    public long getDuration() {
        return this.impl.getDuration();
    }


    interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimatorCompat animator);
    }

    interface AnimatorListener {
        void afterAnimation(ValueAnimatorCompat animator);
    }

    /**
     * No-op base, so callers override only afterAnimation.
     */
    static class AnimatorListenerAdapter2 implements ValueAnimatorCompat.AnimatorListener {
        AnimatorListenerAdapter2() {
        }

        public void afterAnimation(ValueAnimatorCompat animator) {
        }
    }

    /**
     * Contract that a backend fulfils. Each ValueAnimatorCompat method forwards to the abstract
     * method of the same name.
     */
    abstract static class AnimatorImpl {
        AnimatorImpl() {
        }

        abstract void start();

        abstract boolean isRunning();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setUpdateListener(ValueAnimatorCompat.AnimatorImpl.ImplUpdateListener listener);

        abstract void setListener(ValueAnimatorCompat.AnimatorImpl.ImplListener listener);

        abstract void setFloatValues(float from, float to);

        abstract void setDuration(long duration);

        abstract void cancel();

        abstract float getAnimatedFraction();

        abstract long getDuration();

        interface ImplListener {
            void afterAnimation(ValueAnimatorCompat animator);
        }

        interface ImplUpdateListener {
            void onAnimationUpdate(ValueAnimatorCompat animator);
        }
    }

    /**
     * The backend given to the constructor; every method forwards to it.
     */
    private AnimatorImpl impl;
}
