/*
 * Runs a Callable on a shared fixed pool or on one serial thread and reports its outcome to a
 * RefreshListener on the main thread. The builder methods only set fields. start reads them,
 * counts the task against a static per-key counter in active, posts onStart and queues the work.
 * The worker renames its thread to the key while the task runs. It then posts onSuccess or
 * onError, followed by onComplete, and frees its count. With a null listener, as from
 * create(Runnable), no callback is made at all.
 */
package com.belrebex.component.concurrent.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread. The static execute/submit run a Runnable at once; create, post
 * and of build a task that is named (group and name, for the thread name and the log), limited
 * and then started with start/execute/submit. A task's listener hears onStart, then onSuccess or
 * onError, then onComplete, all on the main thread.
 */
public class BackgroundExecutor<Result> {

    /**
     * Shared with AsyncTaskCallback.publishProgress; posts run in the order they were made, which
     * keeps onStart ahead of the posted outcome.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * At least 4 threads, else twice the processors: 2 cores give 4, 8 cores give 16.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(
            Math.max(4, Runtime.getRuntime().availableProcessors() * 2));

    /** Thread type 1: one thread, so such tasks run one after another in the order started. */
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

    /** Tasks waiting or running, by group and name, for the limit. */
    private static final Map<String, AtomicInteger> active = new ConcurrentHashMap<>();

    private final Callable<Result> task;
    private final RefreshListener<Result> listener;
    private String group = "";
    private String name = "";
    private int limit;
    private int threadType;
    private boolean cancelable = true;

    public BackgroundExecutor(Callable<Result> task, RefreshListener<Result> listener) {
        this.task = task;
        this.listener = listener;
    }

    public static Executor getBackgroundExecutor() {
        return POOL;
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return POOL.submit(runnable);
    }

    /**
     * Passes a null listener, so onMain drops every callback and the task runs silently.
     */
    public static BackgroundExecutor<Void> create(final Runnable runnable) {
        return new BackgroundExecutor<Void>(new Callable<Void>() {
            @Override
            public Void call() {
                runnable.run();
                return null;
            }
        }, null);
    }

    public static <T> BackgroundExecutor<T> create(Callable<T> callable, RefreshListener<T> listener) {
        return new BackgroundExecutor<T>(callable, listener);
    }

    public BackgroundExecutor<Result> group(String group) {
        this.group = group == null ? "" : group;
        return this;
    }

    public BackgroundExecutor<Result> named(String name) {
        this.name = name == null ? "" : name;
        return this;
    }

    /**
     * The most tasks of the same group and name that may wait or run at once; one started beyond
     * it is dropped without any callback. 0 (the default) means no limit.
     */
    public BackgroundExecutor<Result> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** 1 runs the task on the one serial thread, anything else on the shared pool. */
    public BackgroundExecutor<Result> threadType(int threadType) {
        this.threadType = threadType;
        return this;
    }

    /** Whether cancel may stop the task; the screens' tasks pass false. */
    public BackgroundExecutor<Result> cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void execute() {
        start();
    }

    public void submit() {
        start();
    }

    /** Starts the task; false when the limit dropped it. */
    public boolean start() {
        // Tasks share a counter when group and name both match; e.g. group mail and name sync give
        // mail/sync, and all unnamed tasks share "/".
        final String key = group + "/" + name;
        AtomicInteger count = active.get(key);
        // putIfAbsent followed by get makes racing first starts of a key all end on the one
        // counter that won.
        if (count == null) {
            active.putIfAbsent(key, new AtomicInteger());
            count = active.get(key);
        }
        // The count goes up first and is undone on refusal: with limit 2 and two tasks active, a
        // third start sees 3 > 2, puts the count back to 2 and returns false. With limit 0 the
        // count still rises and falls but never refuses.
        if (count.incrementAndGet() > limit && limit > 0) {
            count.decrementAndGet();
            Logger.INSTANCE.log(5, "task dropped by its limit: " + key);
            return false;
        }
        final AtomicInteger running = count;
        // From the main thread onStart runs right here, before the work is queued. From elsewhere
        // it is posted; it may then run after the work has begun, but still before the posted
        // outcome.
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        (threadType == 1 ? SERIAL : POOL).execute(new Runnable() {
            @Override
            public void run() {
                // Pool threads are reused, so the old name is kept and put back in finally.
                Thread thread = Thread.currentThread();
                String threadName = thread.getName();
                thread.setName(key);
                try {
                    // Any Throwable, Errors included, reaches onError instead of ending the
                    // worker.
                    final Result result = task.call();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                            listener.onComplete();
                        }
                    });
                } catch (final Throwable e) {
                    Logger.INSTANCE.log(6, key + " failed: " + e);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                            listener.onComplete();
                        }
                    });
                } finally {
                    // Freed on the worker in both cases, before the posted callbacks run, so
                    // another task of this key may start before this one's onComplete.
                    running.decrementAndGet();
                    thread.setName(threadName);
                }
            }
        });
        return true;
    }

    /**
     * With a null listener every callback is a no-op; on the main thread the runnable runs inline,
     * otherwise it is posted.
     */
    private void onMain(Runnable runnable) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
