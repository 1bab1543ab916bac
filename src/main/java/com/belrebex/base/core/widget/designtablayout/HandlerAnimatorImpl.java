/*
 * Runs a value animation without the platform animator by posting a frame runnable to a
 * main-thread Handler about every 10 ms. start resets the fraction and calls startAnimation, which
 * records the start time, fires update and then start listeners, and schedules the first frame.
 * Each doFrame turns elapsed time into a clamped linear fraction and passes it through the
 * interpolator. It then notifies update listeners, ends once the duration has passed, and reposts
 * itself only while still running. cancel stops the loop and reports cancel and then end, and all
 * callbacks arrive on the main thread.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

class HandlerAnimatorImpl extends ValueAnimatorCompat.ValueAnimatorCompatImpl {

    /**
     * Static and tied to the main looper, so every instance shares it. removeCallbacks in cancel
     * removes only this instance's frameRunnable.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private Interpolator interpolator;
    private ArrayList<AnimationListener> listeners;
    private ArrayList<AnimationUpdateListener> updateListeners;
    private final int[] values = new int[2];
    private final float[] floatValues = new float[2];
    private long startTime;
    /**
     * Milliseconds; 200 unless setDuration changes it.
     */
    private long duration = 200;
    private boolean running;
    private float fraction;
    /**
     * One reused Runnable, so cancel can remove exactly the pending frame by identity.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            doFrame();
        }
    };

    HandlerAnimatorImpl() {
    }

    @Override
    public void start() {
        // A second start while running is ignored rather than restarting from zero.
        if (running) {
            return;
        }
        // A null interpolator at start becomes accelerate-decelerate; doFrame still copes with
        // null if setInterpolator(null) is called afterwards.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        running = true;
        fraction = 0f;
        startAnimation();
    }

    final void startAnimation() {
        startTime = SystemClock.uptimeMillis();

        // Update listeners see fraction 0 before start listeners fire.
        notifyUpdateListeners();
        notifyStartListeners();

        // The first computed frame follows after 10 ms, not immediately.
        handler.postDelayed(frameRunnable, 10);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void addListener(AnimationListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AnimationListener>();
        }
        listeners.add(listener);
    }

    @Override
    public void addUpdateListener(AnimationUpdateListener updateListener) {
        if (updateListeners == null) {
            updateListeners = new ArrayList<AnimationUpdateListener>();
        }
        updateListeners.add(updateListener);
    }

    @Override
    public void setIntValues(int from, int to) {
        values[0] = from;
        values[1] = to;
    }

    @Override
    public int getAnimatedIntValue() {
        // Derived on demand from the current fraction, so it changes only when a frame updates
        // fraction; before any start the fraction is 0.
        return AnimationUtils.lerp(values[0], values[1], getAnimatedFraction());
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void cancel() {
        // Reports cancel and then end even when the animation was not running.
        running = false;
        handler.removeCallbacks(frameRunnable);
        notifyCancelListeners();
        notifyEndListeners();
    }

    @Override
    public float getAnimatedFraction() {
        return fraction;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    final void doFrame() {
        if (running) {
            // Example: duration 200 with 50 ms elapsed gives 0.25; past 200 ms the value is held
            // at 1.
            final float linearFraction = MathUtils.clamp(
                    (float) (SystemClock.uptimeMillis() - startTime) / duration, 0, 1f);

            fraction = interpolator != null ? interpolator.getInterpolation(linearFraction) : linearFraction;

            notifyUpdateListeners();

            // Checked after notifying, so the last update listeners see comes from a clamped
            // fraction of 1, before end listeners run.
            if (SystemClock.uptimeMillis() >= startTime + duration) {
                running = false;
                notifyEndListeners();
            }
        }

        // running may have been cleared by the finish branch or by a listener calling cancel;
        // either way no further frame is posted.
        if (running) {
            handler.postDelayed(frameRunnable, 10);
        }
    }

    private void notifyUpdateListeners() {
        if (updateListeners != null) {
            // Size is read once, so a listener added during a notification is first called on the
            // next one.
            for (int i = 0, z = updateListeners.size(); i < z; i++) {
                updateListeners.get(i).onAnimationUpdate();
            }
        }
    }

    private void notifyStartListeners() {
        if (listeners != null) {
            for (int i = 0, z = listeners.size(); i < z; i++) {
                listeners.get(i).onAnimationStart();
            }
        }
    }

    private void notifyCancelListeners() {
        if (listeners != null) {
            for (int i = 0, z = listeners.size(); i < z; i++) {
                listeners.get(i).onAnimationCancel();
            }
        }
    }

    private void notifyEndListeners() {
        if (listeners != null) {
            for (int i = 0, z = listeners.size(); i < z; i++) {
                listeners.get(i).onAnimationEnd();
            }
        }
    }
}
