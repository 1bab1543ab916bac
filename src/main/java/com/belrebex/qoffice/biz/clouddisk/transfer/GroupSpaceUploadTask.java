/*
 * Uploads a group-space file through the chunk loop and registers itself as its own state
 * listener. Status is saved through the group-space repository by groupId and file id, and
 * progress goes through startUpload. Those writes are fire-and-forget Completables with empty
 * completion actions. Finishing confirms the upload, optionally sends a file message, and only
 * then saves FINISHED and tells viewListener.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.im.file.datasource.GroupFileService;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;

/**
 * Saves upload state for a group-space file and forwards each event to viewListener.
 */
public class GroupSpaceUploadTask extends ChunkUploadTask implements TransferListener {
    private GroupFileService repository;
    private GroupSpaceFileVo file;

    public GroupSpaceUploadTask(GroupSpaceFileVo file, String url, String localPath, long
            startOffset) {
        super(url, localPath, startOffset);
        setStateListener(this);
        this.file = file;
        this.repository = new GroupSpaceFileServiceImpl();
    }

    /**
     * Optional, and null-checked on every event.
     */
    public TransferListener viewListener;

    @Override
    public void onStopped() {
        saveState(DiskFileState.STOPPED.value());
        if (viewListener != null) {
            viewListener.onStopped();
        }
    }

    @Override
    public void onProgress(long progress) {
        // The progress write runs without waiting; the view gets the byte count at once, whatever
        // the write's outcome.
        CoreManager.getInstance().getGroupSpaceFileRepository().startUpload(file.groupId,
                file.id,
                progress
        ).compose(RxTransformers.ioToMainCompletable())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        if (viewListener != null) {
            viewListener.onProgress(progress);
        }
    }

    @Override
    public void onError(Throwable error) {
        // A pause recorded by the time this runs is saved as STOPPED rather than ERROR, because
        // cancelling the call surfaces as an error.
        saveState(paused ? DiskFileState.STOPPED.value() : DiskFileState.ERROR.value());

        if (viewListener != null) {
            viewListener.onError(error);
        }
    }

    @Override
    public void onFinished() {
        // sendFileMessage runs only after confirmUpload completes, and only for files flagged
        // sendMsg.
        repository.confirmUpload(file.groupId, file.id, true)
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        if (file.sendMsg) {
                            repository.sendFileMessage(file);
                        }
                    }
                })
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // FINISHED is saved only after the confirm and the message step have both
                        // completed.
                        saveState(DiskFileState.FINISHED.value());
                        if (viewListener != null) {
                            viewListener.onFinished();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the confirm or message step saves ERROR and passes the
                        // throwable to the view.
                        saveState(DiskFileState.ERROR.value());
                        if (viewListener != null) {
                            viewListener.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget status write: the caller does not wait for the result.
     */
    private void saveState(int state) {
        CoreManager.getInstance().getGroupSpaceFileRepository().updateStatus(file.groupId, file.id, state)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }
}
