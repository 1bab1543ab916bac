/*
 * A transfer identified by URL that can be started and paused, and that reports errors or
 * completion to one TaskListener.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

public interface TransferTask {
    void setListener(TaskListener listener);

    String getUrl();

    void start();

    void pause();

    interface TaskListener {
        /**
         * 未成功上传
         **/
        void onTaskError(TransferTask task, Throwable e);

        void onTaskFinished(TransferTask task);
    }
}
