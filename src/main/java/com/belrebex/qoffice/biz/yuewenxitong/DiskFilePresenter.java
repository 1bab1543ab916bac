package com.belrebex.qoffice.biz.yuewenxitong;

import android.support.v4.util.Pair;

import com.google.common.base.Preconditions;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for a cloud disk file list; every subscription it starts is collected in disposables,
 * and none is disposed in the code shown.
 */
public class DiskFilePresenter {
    private FileListContract.FileListView view;

    private CloudDiskManager diskRepository = new CloudDiskManagerImpl();
    private CompositeDisposable disposables = new CompositeDisposable();

    private long orgId;
    private int shareType;
    private long dirId;
    private long shareId;

    public DiskFilePresenter(FileListContract.FileListView tasksView, long orgId, int shareType, long shareId, long dirId) {
        this.view = Preconditions.checkNotNull(tasksView, "tasksView cannot be null!");
        this.orgId = orgId;
        this.shareType = shareType;
        this.dirId = dirId;
        this.shareId = shareId;
    }

    /**
     * When mixin is true, the cached and then the remote list are both requested, so the view
     * receives two results. Otherwise only the cached list is read.
     */
    public void loadFileList(boolean mixin) {
        // While the view is locked no request is made; an empty list with false is shown instead.
        if (view.isLocked()) {
            view.showFiles(new ArrayList<>(), false);
        } else {

            // The view's sort type is passed for both the remote and the cached listing.
            int sortType = view.getSortType();

            // Cached results are tagged false in the pair's first slot, remote ones true, so the
            // view can tell the two sources apart.
            Observable<Pair<Boolean, List<DiskFileInfoVo>>> cachedDisks
                    = CoreManager.getInstance().getCloudDiskLocalRepository().loadDiskFiles(orgId, shareType, shareId, dirId, sortType)
                    .map((List<DiskFileInfoVo> files) -> toCachedResult(files));

            Observable<Pair<Boolean, List<DiskFileInfoVo>>> remoteDisks
                    = diskRepository.listFiles(orgId, shareType, shareId, dirId, sortType)
                    .map((List<DiskFileInfoVo> files) -> toRemoteResult(files));

            DisposableObserver<Pair<Boolean, List<DiskFileInfoVo>>> listObserver = new DisposableObserver<Pair<Boolean, List<DiskFileInfoVo>>>() {
                @Override
                public void onNext(Pair<Boolean, List<DiskFileInfoVo>> booleanListPair) {
                    handleResult(booleanListPair);
                }

                public void handleResult(Pair<Boolean, List<DiskFileInfoVo>> booleanListPair) {
                    // Files are filtered by the view's file category, directories always kept, before
                    // being shown with the source flag.
                    view.showFiles
                            (DiskFileUtils.filterFilesByTypeKeepDirs(booleanListPair.second, view.getFileCategory())
                                    , booleanListPair.first);
                }

                @Override
                public void onError(Throwable e) {
                    // Only code 1008 clears the list; any other error just shows its message and
                    // leaves the current entries in place.
                    ErrorMessages.handleFileError(e, (code, message) -> {
                        handleError(code, message);
                    });
                }

                private void handleError(Integer code, String message) {
                    view.showErrorMessage(message);
                    if (code == 1008) {
                        view.clearFileList();
                    }
                }

                @Override
                public void onComplete() {

                }
            };

            if (mixin) {
                // This merged subscription is not added to disposables, unlike the single cached
                // listing below.
                Observable.concat(cachedDisks, remoteDisks)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(listObserver);
            } else {
                disposables.add(cachedDisks
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(listObserver));
            }
        }
    }

    /**
     * Declared to throw because it is used as a mapping function passed to the stream.
     */
    private static Pair<Boolean, List<DiskFileInfoVo>> toCachedResult(List<DiskFileInfoVo> files) throws Exception {
        return new Pair<>(false, files);
    }

    private static Pair<Boolean, List<DiskFileInfoVo>> toRemoteResult(List<DiskFileInfoVo> files) throws Exception {
        return new Pair<>(true, files);
    }

    /**
     * When showProgress is true, showLoading2 is called before the request and hideLoading after
     * success or failure.
     */
    public void uploadFiles(String[] filePaths, boolean showProgress) {
        if (showProgress) view.showLoading2();

        disposables.add(diskRepository.uploadFiles(orgId, shareType, shareId, dirId, filePaths)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<DiskFileInfoVo>>() {
                    @Override
                    public void onNext(List<DiskFileInfoVo> files) {
                        handleFiles(files);
                    }

                    public void handleFiles(List<DiskFileInfoVo> files) {
                        // Returned files are queued for transfer before the view shows them, so
                        // the queue holds the full list even though the view gets a filtered one.
                        DiskTransferManager.getInstance().enqueueUploads(files);
                        view.appendFiles(DiskFileUtils.filterFilesByType(files, view.getFileCategory()));
                        if (showProgress) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleFileError(e, (code, message) -> {
                            handleError(code, message);
                        });
                        if (showProgress) view.hideLoading();
                    }

                    private void handleError(Integer code, String message) {
                        view.showErrorMessage(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * On success the synced record's uploadUrl and id are copied onto the caller's object, then it
     * is updated in the view; on failure it is marked through markUploadFailed.
     */
    public void updateFileInfo(DiskFileInfoVo fileInfo, FileViewHolder1 viewHolder) {
        disposables.add(diskRepository.syncFile(fileInfo)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<DiskFileInfoVo>() {
                    @Override
                    public void onNext(DiskFileInfoVo diskFileInfoVo) {
                        handleSynced(diskFileInfoVo);
                    }

                    public void handleSynced(DiskFileInfoVo diskFileInfoVo) {
                        DiskTransferManager.getInstance().enqueueUpload(diskFileInfoVo);
                        fileInfo.uploadUrl = diskFileInfoVo.uploadUrl;
                        fileInfo.id = diskFileInfoVo.id;
                        view.updateFile(fileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleFileError(e, (code, message) -> {
                            handleError(code, message);
                        });
                        view.markUploadFailed(fileInfo);
                    }

                    private void handleError(Integer code, String message) {
                        view.showErrorMessage(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The files passed in are removed from the view only after deleteFilesInShare completes;
     * nothing is removed on error, only the message is shown.
     */
    public void deleteFiles(final List<DiskFileInfoVo> files) {
        disposables.add(diskRepository.deleteFilesInShare(orgId, shareType, shareId, dirId, files)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.showLoading();
                        // showLoading and hideLoading run back to back on the same thread around
                        // removeFiles.
                        view.removeFiles(files);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleFileError(e, (code, message) -> {
                            handleError(code, message);
                        });
                    }

                    private void handleError(Integer code, String message) {
                        view.showErrorMessage(message);
                    }
                }));
    }

    /**
     * Share type 1 skips the request and sets opt type 1 directly; other share types use the
     * fetched opt type.
     */
    public void refreshOptType() {
        if (shareType == 1) {
            view.setOptType(1);
            return;
        }
        disposables.add(diskRepository.getShareOptType(orgId, shareType, shareId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        handleOptType(integer);
                    }

                    public void handleOptType(Integer optType) {
                        view.setOptType(optType);
                    }

                    // Errors here are ignored, so the opt type is left unchanged when it
                    // cannot be fetched.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The deleteLocal flag is passed to cancelTransfer; on success deleteLocal removes the one item,
     * otherwise the whole adapter is refreshed.
     */
    public void cancelTransfer(DiskFileInfoVo fileInfo, boolean deleteLocal) {
        disposables.add(diskRepository.cancelTransfer(fileInfo, deleteLocal)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (deleteLocal) {
                            view.removeFile(fileInfo);
                        } else {
                            view.getFileAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleFileError(e, (code, message) -> {
                            handleError(code, message);
                        });
                    }

                    private void handleError(Integer code, String message) {
                        view.showErrorMessage(message);
                    }
                }));
    }
}
