/*
 * Wraps an animation backend behind one fixed API, so callers animate ints or floats the same way
 * whichever backend was chosen. Every public method forwards to the impl given at construction.
 * The listener setters wrap the caller's listener in an impl-level listener that passes this
 * wrapper back as the animation argument. The nested abstract ValueAnimatorCompatImpl is the
 * contract both backends implement, and AnimatorFactory lets AnimatorProvider hand out ready
 * instances.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.view.animation.Interpolator;

class ValueAnimatorCompat {

    /**
     * Caller-facing update callback; it receives the wrapper so it can read getAnimatedIntValue or
     * getAnimatedFraction.
     */
    interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimatorCompat animation);
    }

    interface AnimatorListener {
        void onAnimationStart(ValueAnimatorCompat animation);

        void onAnimationEnd(ValueAnimatorCompat animation);

        void onAnimationCancel(ValueAnimatorCompat animation);
    }

    /**
     * No-op base, so callers override only the callbacks they need.
     */
    static class EmptyAnimatorListener implements AnimatorListener {
        @Override
        public void onAnimationEnd(ValueAnimatorCompat animation) {
        }

        @Override
        public void onAnimationStart(ValueAnimatorCompat animation) {
        }

        @Override
        public void onAnimationCancel(ValueAnimatorCompat animation) {
        }
    }

    interface AnimatorFactory {
        ValueAnimatorCompat create();
    }
    /**
     * Fixed at construction; values, duration and listeners all live in this backend.
     */
    private final ValueAnimatorCompatImpl impl;

    ValueAnimatorCompat(ValueAnimatorCompatImpl impl) {
        this.impl = impl;
    }

    public void start() {
        impl.start();
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    public void setInterpolator(Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    /**
     * Adds rather than replaces: each call registers one more listener, so calling it twice makes
     * both fire on every update.
     */
    public void setUpdateListener(final AnimatorUpdateListener updateListener) {
        if (updateListener != null) {
            impl.addUpdateListener(new ValueAnimatorCompatImpl.AnimationUpdateListener() {
                @Override
                public void onAnimationUpdate() {
                    updateListener.onAnimationUpdate(ValueAnimatorCompat.this);
                }
            });
        } else {
            impl.addUpdateListener(null);
        }
    }

    /**
     * Adds in the same way as setUpdateListener. The wrapper maps each argument-free impl callback
     * back to the caller's listener, passing this wrapper.
     */
    public void setListener(final AnimatorListener listener) {
        if (listener != null) {
            impl.addListener(new ValueAnimatorCompatImpl.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart(ValueAnimatorCompat.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd(ValueAnimatorCompat.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel(ValueAnimatorCompat.this);
                }
            });
        } else {
            impl.addListener(null);
        }
    }

    public void setIntValues(int from, int to) {
        impl.setIntValues(from, to);
    }

    /**
     * Meaningful only after setIntValues; the platform backend casts the animated value to
     * Integer.
     */
    public int getAnimatedIntValue() {
        return impl.getAnimatedIntValue();
    }

    public void setFloatValues(float from, float to) {
        impl.setFloatValues(from, to);
    }

    public void setDuration(long duration) {
        impl.setDuration(duration);
    }

    public void cancel() {
        impl.cancel();
    }

    public float getAnimatedFraction() {
        return impl.getAnimatedFraction();
    }

    public long getDuration() {
        return impl.getDuration();
    }

    /**
     * Backend contract, implemented once on the platform ValueAnimator and once on a Handler frame
     * loop. Its listener types take no arguments; ValueAnimatorCompat supplies the animation
     * reference.
     */
    static abstract class ValueAnimatorCompatImpl {

        interface AnimationListener {
            public void onAnimationStart();

            public void onAnimationEnd();

            public void onAnimationCancel();
        }

        interface AnimationUpdateListener {
            public void onAnimationUpdate();
        }

        abstract void start();

        abstract boolean isRunning();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void addListener(AnimationListener listener);

        abstract void addUpdateListener(AnimationUpdateListener updateListener);

        abstract void setIntValues(int from, int to);

        abstract int getAnimatedIntValue();

        abstract void setFloatValues(float from, float to);

        abstract void setDuration(long duration);

        abstract void cancel();

        abstract float getAnimatedFraction();

        abstract long getDuration();

    }
}
