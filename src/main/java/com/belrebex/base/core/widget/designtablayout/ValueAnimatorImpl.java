/*
 * Backs ValueAnimatorCompat with the platform android.animation.ValueAnimator. It forwards each
 * call directly and adapts the platform listener callbacks to the argument-free impl listeners.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorImpl extends ValueAnimatorCompat.ValueAnimatorCompatImpl {

    /**
     * Created empty; values, duration and interpolator come through the setters before start.
     */
    private final ValueAnimator mValueAnimator;

    ValueAnimatorImpl() {
        mValueAnimator = new ValueAnimator();
    }

    @Override
    public void start() {
        mValueAnimator.start();
    }

    @Override
    public boolean isRunning() {
        return mValueAnimator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        mValueAnimator.setInterpolator(interpolator);
    }

    @Override
    public void addUpdateListener(final AnimationUpdateListener updateListener) {
        // Each call adds a new platform listener. The wrapper ignores the platform animation
        // argument because the compat layer supplies its own.
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateListener.onAnimationUpdate();
            }
        });
    }

    @Override
    public void addListener(final AnimationListener listener) {
        // The adapter provides no-op repeat and pause callbacks, so only start, end and cancel
        // reach the impl listener. On cancel the platform reports cancel and then end, the same
        // order HandlerAnimatorImpl.cancel uses.
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }
        });
    }

    @Override
    public void setIntValues(int from, int to) {
        mValueAnimator.setIntValues(from, to);
    }

    @Override
    public int getAnimatedIntValue() {
        // Unboxes as Integer, so this holds only when setIntValues was the last value setter.
        // After setFloatValues the animated value is a Float and the cast throws
        // ClassCastException.
        return (Integer) mValueAnimator.getAnimatedValue();
    }

    @Override
    public void setFloatValues(float from, float to) {
        mValueAnimator.setFloatValues(from, to);
    }

    @Override
    public void setDuration(long duration) {
        mValueAnimator.setDuration(duration);
    }

    @Override
    public void cancel() {
        mValueAnimator.cancel();
    }

    @Override
    public float getAnimatedFraction() {
        return mValueAnimator.getAnimatedFraction();
    }

    @Override
    public long getDuration() {
        return mValueAnimator.getDuration();
    }
}
