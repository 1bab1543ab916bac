/*
 * Declares callbacks for a task starting and stopping, an isActive query, and a nested attach/fail
 * listener.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

public interface TransferObserver {
    void onTaskStarted(TransferTask task);

    boolean isActive();

    void onTaskStopped(TransferTask task);

    interface Listener {
        void onTaskAttached(TransferTask task);

        void onTaskFailed(TransferTask task, Throwable error);
    }
}
