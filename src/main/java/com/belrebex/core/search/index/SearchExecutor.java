/*
 * Runs search index work on one lazily started HandlerThread, so every task posted by any index
 * runs one after another in post order.
 */
package com.belrebex.core.search.index;

import android.os.Handler;
import android.os.HandlerThread;

public class SearchExecutor {
    private HandlerThread thread;
    private Handler handler;
    private boolean stopped;

    private static SearchExecutor instance;

    private SearchExecutor() {

    }

    public static SearchExecutor getInstance() {
        if (instance == null) {
            synchronized (SearchExecutor.class) {
                if (instance == null) {
                    instance = new SearchExecutor();
                }
            }
        }

        return instance;
    }

    /**
     * After shutdown this object drops every post. Because shutdown also clears the singleton, the
     * next getInstance returns a new executor that starts a fresh thread.
     */
    public synchronized void post(Runnable r) {
        ensureStarted();
        if (stopped) return;

        handler.post(r);
    }
    protected void ensureStarted() {
        if (thread == null && !stopped) {
            thread = new HandlerThread("search-handler-thread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Quitting the looper discards tasks still queued on it.
     */
    public synchronized void shutdown() {
        if (thread != null) {
            try {
                thread.quit();
            } catch (Throwable e) {
            }
        }
        handler = null;
        thread = null;
        instance = null;
        stopped = true;
    }
}
