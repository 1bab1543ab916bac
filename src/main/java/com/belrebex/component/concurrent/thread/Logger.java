/*
 * Queues each log line to one private thread, which writes it with android.util.Log under a fixed
 * tag, so callers never wait on logging and lines keep their order.
 */
package com.belrebex.component.concurrent.thread;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes task and screen log lines on one background thread, in the order they were given. Its
 * executor also serves light callbacks that must stay off the main thread.
 */
public class Logger {

    public static final Logger INSTANCE = new Logger();

    private static final String TAG = "Logger";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Logger() {
    }

    public Executor getExecutor() {
        return executor;
    }

    /** The level is an android.util.Log priority (2 = VERBOSE ... 6 = ERROR). */
    public void log(final int level, final String msg) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null message into the text null instead of failing on the
                // log thread.
                Log.println(level, TAG, String.valueOf(msg));
            }
        });
    }
}
