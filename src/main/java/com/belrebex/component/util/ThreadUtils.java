/*
 * Keeps one main-thread Handler for posting, delayed posting and cancelling, and one cached thread
 * pool for background work. runOnUiThread uses isMainThread to decide whether to run now or post.
 */
package com.belrebex.component.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posting to the main thread, and running work off it on a shared cached pool.
 */
public class ThreadUtils {

    /**
     * It is bound to the main looper when the class loads, so a post from any thread runs on the
     * main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A cached pool starts threads as needed and reuses idle ones, and nothing here shuts it down.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns, while elsewhere it runs later.
        // Callers therefore cannot rely on either order.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Always posts, so the runnable runs after the current main-thread work. */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // This removes only pending runnables that were posted through mainHandler, matched by
        // identity.
        mainHandler.removeCallbacks(runnable);
    }

    /** Runs the work on a background thread. */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
