/*
 * Keeps a FIFO of waiting tasks and at most one running task, and the TransferTask callbacks move
 * it along. onTaskStarted queues a task and registers this observer as its listener; runNext
 * promotes the head only while nothing runs. Stop, error and finish each clear running when it is
 * that task, then start the next. Every public entry point is synchronized on the observer.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

import java.util.ArrayDeque;

/**
 * The transfer queue DiskTransferManager keeps for uploads and for downloads: tasks run one at a
 * time in the order they were started; a finished, failed or stopped task lets the next one run.
 * Callbacks arrive on the main thread (ChunkUploadTask posts them there).
 */
public class DefaultTransferObserver implements TransferObserver, TransferTask.TaskListener {

    private final ArrayDeque<TransferTask> waiting = new ArrayDeque<>();
    private TransferTask running;

    @Override
    public synchronized void onTaskStarted(TransferTask task) {
        // A task already queued or running is ignored, so starting it twice never makes it run
        // twice.
        if (task == running || waiting.contains(task)) {
            return;
        }
        // Set before queueing, so the task reports its end here once it is started.
        task.setListener(this);
        waiting.add(task);
        runNext();
    }

    /**
     * True while the queue is free, with no task being transferred: DiskTransferManager fetches
     * the stored tasks only then, and stops a task only while the queue is busy with one.
     */
    @Override
    public synchronized boolean isActive() {
        return running == null;
    }

    @Override
    public synchronized void onTaskStopped(TransferTask task) {
        waiting.remove(task);
        // pause is called even for a task that was only waiting and never started.
        task.pause();
        if (task == running) {
            running = null;
            runNext();
        }
    }

    @Override
    public synchronized void onTaskError(TransferTask task, Throwable e) {
        onTaskFinished(task);
    }

    @Override
    public synchronized void onTaskFinished(TransferTask task) {
        // A finish from a task that is not running leaves the current one alone; runNext then does
        // nothing while another task runs.
        if (task == running) {
            running = null;
        }
        runNext();
    }

    private void runNext() {
        if (running == null && !waiting.isEmpty()) {
            // poll takes the oldest task: if A then B are started, A runs and B starts once A
            // finishes, fails or is stopped.
            running = waiting.poll();
            running.start();
        }
    }
}
