/*
 * Uploads a cloud-disk file through the chunk loop and registers itself as its own state listener.
 * The upload resumes from the record's currentSize. Each event writes to the file's local record,
 * keyed by orgId, shareType, shareId and id, before viewListener hears about it. For finish,
 * viewListener is told only after the server call completes.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskLocalRepository;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;

/**
 * Saves upload state for a cloud-disk file in the local repository and forwards each event to
 * viewListener.
 */
public class DiskFileUploadTask extends ChunkUploadTask implements TransferListener {
    // 上传实体
    private DiskFileInfoVo fileInfo;
    private CloudDiskLocalRepository dataSource;

    public DiskFileUploadTask(DiskFileInfoVo fileInfoVo) {
        // Passing currentSize as the start offset makes the chunk loop resume at the chunk that
        // holds that offset.
        super(fileInfoVo.uploadUrl, fileInfoVo.getLocalPath(), fileInfoVo.currentSize);
        // Routes the base class's main-thread posts to the overrides below.
        setStateListener(this);
        this.fileInfo = fileInfoVo;
        this.dataSource = CoreManager.getInstance().getCloudDiskLocalRepository();
    }

    /**
     * Optional, and null-checked on every event, so the task can run with no UI attached.
     */
    public TransferListener viewListener;

    @Override
    public void onStopped() {
        // Marks the record STOPPED before the view is told, so a reload after the callback sees
        // the stopped state.
        CoreManager.getInstance().getCloudDiskLocalRepository().updateFileStatus(fileInfo.orgId,
                fileInfo.shareType, fileInfo.shareId, fileInfo.id, DiskFileState.STOPPED.value());
        if (viewListener != null) {
            viewListener.onStopped();
        }
    }

    @Override
    public void onFinished() {
        // On completion the server is told the upload succeeded, which moves the local record to
        // FINISHED.
        new CloudDiskManagerImpl().finishUpload(fileInfo.orgId, fileInfo.shareType,
                fileInfo.shareId, fileInfo.id, true)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // The view hears of the finish only after finishUpload completes, not when
                        // the last chunk is sent.
                        if (viewListener != null) {
                            viewListener.onFinished();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed finishUpload reaches the view as an error; the local status is
                        // not rewritten on this path.
                        if (viewListener != null) {
                            viewListener.onError(throwable);
                        }
                    }
                });
    }

    @Override
    public void onProgress(long uploadedSize) {
        // Read, change, write: the record is fetched, set to START with the new byte count, and
        // saved. If no record exists, the write is skipped but the view is still notified.
        CloudDiskFileEntity fileEntity = dataSource.getFile(fileInfo.orgId,
                fileInfo.shareType,
                fileInfo.shareId, fileInfo.id);
        if (fileEntity != null) {
            fileEntity.status = DiskFileState.START.value();
            fileEntity.uploadSize = uploadedSize;
            dataSource.updateFile(fileEntity);
        }

        if (viewListener != null) {
            viewListener.onProgress(uploadedSize);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Marks the record ERROR before the view is told.
        CoreManager.getInstance().getCloudDiskLocalRepository().updateFileStatus(fileInfo.orgId,
                fileInfo.shareType, fileInfo.shareId, fileInfo.id, DiskFileState.ERROR.value());
        if (viewListener != null) {
            viewListener.onError(error);
        }
    }
}
