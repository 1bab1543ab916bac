/*
 * Implemented by AsyncTaskCallback, which forwards each of these calls to hooks of its own.
 */
package com.belrebex.component.concurrent.thread;

/**
 * Told on the main thread how a background task of BackgroundExecutor went: onStart before it
 * runs, then onSuccess or onError (or onCancelled), then onComplete.
 */
public interface RefreshListener<Result> {

    void onStart();

    void onSuccess(Result result);

    void onError(Throwable e);

    void onCancelled();

    void onComplete();
}
