/*
 * Adapts one object to both halves of a BackgroundExecutor task. call runs the work through
 * doInBackground, executeInBackground and doBackground, and the last of these gives null by
 * default. Each RefreshListener method passes through a chain of alias hooks that ends in an empty
 * method: start goes onStart, onPrepare, onPreExecute; success goes onSuccess, onDataReceived,
 * onResult, onPostExecute; completion goes onComplete, onFinish, onFinished. A subclass that
 * overrides an early name cuts off the later ones unless it calls super. Apart from the background
 * chain, only publishProgress is meant for the worker thread, and it hops to the main thread.
 */
package com.belrebex.component.concurrent.thread;

import java.util.concurrent.Callable;

/**
 * A background task together with the listener of its outcome, run by BackgroundExecutor (see
 * AppBaseActivity.startTask). A subclass overrides the background work and the hooks it needs;
 * each hook also stands under the other names that callers use, and the first name passes on to
 * the next, so overriding any one of them is enough.
 */
public abstract class AsyncTaskCallback<Result> implements Callable<Result>, RefreshListener<Result> {

    @Override
    public Result call() throws Exception {
        return doInBackground();
    }

    /** The background work; a callback that only reports an outcome has none and gives null. */
    public Result doInBackground() throws Exception {
        return executeInBackground();
    }

    public Result executeInBackground() throws Exception {
        return doBackground();
    }

    public Result doBackground() throws Exception {
        return null;
    }

    @Override
    public void onStart() {
        onPrepare();
    }

    public void onPrepare() {
        onPreExecute();
    }

    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Result result) {
        onDataReceived(result);
    }

    public void onDataReceived(Result result) {
        onResult(result);
    }

    /**
     * The result stops here: onPostExecute takes none, so a subclass that needs the value must
     * override onResult or an earlier name.
     */
    public void onResult(Result result) {
        onPostExecute();
    }

    public void onPostExecute() {
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    public void onException(Throwable e) {
    }

    @Override
    public void onCancelled() {
        onCancel();
    }

    public void onCancel() {
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
        onFinished();
    }

    public void onFinished() {
    }

    /** Progress of a long job, on the main thread when it comes through publishProgress. */
    public void onProgress(long current, long total, Object... values) {
        onProgressUpdate(current, total, values);
    }

    public void onProgressUpdate(long current, long total, Object... values) {
    }

    /** Told how many items a step of a batched job (such as a mail sync) has handled. */
    public void onBatchFinished(int count) {
    }

    /** Called from the background work: hands the progress to onProgress on the main thread. */
    public void publishProgress(final long current, final long total, final Object... values) {
        // Always posts, even from the main thread, so onProgress runs on a later turn of the main
        // looper; values is the very array the caller passed.
        BackgroundExecutor.MAIN.post(new Runnable() {
            @Override
            public void run() {
                onProgress(current, total, values);
            }
        });
    }
}
