/*
 * Process-wide registry for cloud-disk transfers. It keeps in-flight OkHttp calls keyed by URL,
 * upload tasks keyed by upload URL and download callbacks keyed by URL, and reports task starts
 * and stops to two TransferObserver queues. DownloadObservable registers its call with putCall and
 * drops it with removeCall on success. cancelCall cancels the call, which that download loop
 * detects on its next buffer. Only the call-map methods are synchronized.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.text.TextUtils;

import com.belrebex.core.manager.CoreManager;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.transfer.DefaultTransferObserver;
import com.belrebex.qoffice.biz.clouddisk.transfer.DiskFileUploadTask;
import com.belrebex.qoffice.biz.clouddisk.transfer.GroupSpaceUploadTask;
import com.belrebex.qoffice.biz.clouddisk.transfer.TransferObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DiskTransferManager {

    private static final AtomicReference<DiskTransferManager> instance = new AtomicReference<>();
    private HashMap<String, okhttp3.Call> calls = new HashMap<>();
    private HashMap<String, DiskFileUploadTask> uploadTasks = new HashMap<>();
    private HashMap<String, GroupSpaceUploadTask> downloadCallbacks = new HashMap<>();
    private TransferObserver uploadQueue = new DefaultTransferObserver();
    private TransferObserver downloadQueue = new DefaultTransferObserver();

    private DiskTransferManager() {
    }

    /**
     * Loops until an instance is published. If two threads race, the loser discards the object it
     * built and returns the winner's, so every caller gets the same instance.
     */
    public static DiskTransferManager getInstance() {
        while (true) {
            DiskTransferManager current = instance.get();
            if (current != null) {
                return current;
            }
            current = new DiskTransferManager();
            if (instance.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    /**
     * Registering the same url again replaces the stored callback and notifies the queue once
     * more.
     */
    public void registerDownloadCallback(String url, GroupSpaceUploadTask downloadCallback) {
        downloadCallbacks.put(url, downloadCallback);
        downloadQueue.onTaskStarted(downloadCallback);

    }

    /**
     * Removing the entry after cancelling makes getCall return null, which also stops
     * DownloadObservable from emitting further progress for that url.
     */
    public synchronized void cancelCall(String url) {
        okhttp3.Call call = calls.get(url);
        if (call != null) {
            call.cancel();
        }
        calls.remove(url);
    }

    public synchronized void putCall(String url, okhttp3.Call call) {
        calls.put(url, call);
    }

    public synchronized void removeCall(String url) {
        calls.remove(url);
    }

    public synchronized okhttp3.Call getCall(String url) {
        return calls.get(url);
    }


    /**
     * Acts only when uploadQueue is null or active: it then asks the local repository to stop
     * pending downloads on a background thread. Completion and errors are ignored.
     */
    public void fetchUploadTasks() {
        if (uploadQueue == null || uploadQueue.isActive()) {
            CoreManager.getInstance().getCloudDiskLocalRepository().stopPendingDownloads().compose(RxTransformers.ioToMainCompletable()).subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * The in-memory task is stopped and forgotten only while uploadQueue is inactive. With fetch
     * set, the file record is also deleted from the local repository, and any error is ignored.
     */
    public void deleteUpload(DiskFileInfoVo vo, boolean fetch) {
        if (!uploadQueue.isActive() && uploadTasks.get(vo.uploadUrl) != null) {
            uploadQueue.onTaskStopped(uploadTasks.get(vo.uploadUrl));
            uploadTasks.remove(vo.uploadUrl);
        }
        if (fetch) {
            CoreManager.getInstance().getCloudDiskLocalRepository().deleteFile(vo).compose(RxTransformers.ioToMainCompletable()).subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Skips entries with an empty uploadUrl or one already tracked, so enqueuing the same file
     * twice starts only one task.
     */
    public void enqueueUploads(List<DiskFileInfoVo> fileInfos) {
        for (DiskFileInfoVo info : fileInfos) {
            if (!TextUtils.isEmpty(info.uploadUrl) && uploadTasks.get(info.uploadUrl) == null) {
                DiskFileUploadTask task = new DiskFileUploadTask(info);
                uploadTasks.put(info.uploadUrl, task);
                uploadQueue.onTaskStarted(task);
            }
        }
    }

    /**
     * Single-file form that returns the new task. It returns null when the url is empty or a task
     * for it already exists.
     */
    public DiskFileUploadTask enqueueUpload(DiskFileInfoVo info) {
        if (!TextUtils.isEmpty(info.uploadUrl) && uploadTasks.get(info.uploadUrl) == null) {
            DiskFileUploadTask task = new DiskFileUploadTask(info);
            uploadTasks.put(info.uploadUrl, task);
            uploadQueue.onTaskStarted(task);
            return task;
        }
        return null;
    }

    /**
     * Builds a record from the arguments, syncs it through CloudDiskManagerImpl, and enqueues each
     * record the sync emits. A sync failure is dropped without starting a task.
     */
    public void uploadNewFile(long orgId, int shareType, long shareId, long dirId, String name, String localPath) {
        DiskFileInfoVo vo = new DiskFileInfoVo();
        vo.orgId = orgId;
        vo.shareType = shareType;
        vo.shareId = shareId;
        vo.localPath = localPath;
        vo.name = name;
        vo.dirId = dirId;
        new CloudDiskManagerImpl().syncFile(vo).compose(RxTransformers.ioToMainDelayError()).subscribeWith(new io.reactivex.observers.DisposableObserver<DiskFileInfoVo>() {
            @Override
            public void onNext(DiskFileInfoVo fileInfoVo) {
                List<DiskFileInfoVo> fileInfoVos = new ArrayList<>();
                fileInfoVos.add(fileInfoVo);
                enqueueUploads(fileInfoVos);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public DiskFileUploadTask getUploadTask(String uploadUrl) {
        if (uploadTasks.get(uploadUrl) != null) {
            return uploadTasks.get(uploadUrl);
        }
        return null;
    }

    /**
     * Acts only while downloadQueue is inactive; otherwise the callback stays registered.
     */
    public void cancelDownload(String url) {
        if (!downloadQueue.isActive() && downloadCallbacks.get(url) != null) {
            downloadQueue.onTaskStopped(downloadCallbacks.get(url));
            downloadCallbacks.remove(url);
        }
    }

    public GroupSpaceUploadTask getDownloadCallback(String url) {
        return downloadCallbacks.get(url);
    }

    /**
     * Does the same as fetchUploadTasks for the group-space repository, stopping its pending tasks
     * when downloadQueue is null or active.
     */
    public void fetchDownloadTasks() {
        if (downloadQueue == null || downloadQueue.isActive()) {
            CoreManager.getInstance().getGroupSpaceFileRepository().stopPendingTasks().compose(RxTransformers.ioToMainCompletable()).subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
