/*
 * Events an upload task reports: stopped, progress as a byte count, error and finished.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

public interface TransferListener {
    void onStopped();

    /**
     * 更新上传进度
     *
     * @param progress 本次上传的进度
     */
    void onProgress(long progress);

    void onError(Throwable error);

    void onFinished();
}
