package com.belrebex.qoffice.biz.im.file;

import android.content.Context;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.im.file.datasource.GroupFileService;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSource;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSourceImpl;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;

import io.reactivex.Observable;

import java.util.List;

public class GroupFilePresenter extends BasePresenter<GroupFileView> {

    private GroupFileService remoteSource;
    private LocalFileSource localSource;
    private Context context;

    private long groupId, dirId, folderId;

    private String keyword;

    GroupFilePresenter(Context context) {
        this.context = context;
        remoteSource = new GroupSpaceFileServiceImpl();
        localSource = new LocalFileSourceImpl();
    }

    public void setQueryParams(long groupId, long dirId, String keyword, long folderId) {
        this.groupId = groupId;
        this.dirId = dirId;
        this.keyword = keyword;
        this.folderId = folderId;
    }

    /**
     * When local is true the local result is emitted first and the remote result follows, so the
     * view gets showFiles twice; when false only the local query runs.
     */
    public void loadFiles(boolean local, int sortTyp) {
        // Both sources are built before the branch, but only subscription starts work, so the
        // remote one costs nothing when it is not chosen.
        Observable<List<GroupSpaceFileVo>> remoteSource = this.remoteSource.fetchFiles(dirId, keyword, folderId, sortTyp);
        // The repository takes (groupId, dirId, sortType), so here dirId fills its groupId slot
        // and folderId its dirId slot.
        Observable<List<GroupSpaceFileVo>> localSource = CoreManager.getInstance().getGroupSpaceFileRepository()
                .queryFiles(dirId, folderId, sortTyp);
        Observable<List<GroupSpaceFileVo>> observable;
        if (local) {
            observable = Observable.concat(localSource, remoteSource);
        } else {
            observable = localSource;
        }
        // Delay-error keeps the local emission reaching the view even if the remote fetch later
        // fails.
        disposables.add(observable.compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onFilesLoaded, this::onLoadFailed));
    }

    private void onFilesLoaded(List<GroupSpaceFileVo> files) throws Exception {
        getView().showFiles(files);
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        ErrorMessages.handleFileError(throwable, new com.annimon.stream.function.BiConsumer<Integer, String>() {
            @Override
            public void accept(Integer integer, String s) {
                showError(integer, s);
            }

            public void showError(Integer type, String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Results go to showNameMatches, not showFiles, so the current list is left untouched.
     */
    public void loadByNames(String[] names, boolean make) {
        disposables.add(this.remoteSource.createFilesFromPaths(dirId, keyword, folderId, names, make)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onNamesLoaded, this::onNamesFailed));
    }

    private void onNamesLoaded(List<GroupSpaceFileVo> files) throws Exception {
        getView().showNameMatches(files);
    }

    private void onNamesFailed(Throwable throwable) throws Exception {
        ErrorMessages.handleFileError(throwable, (integer, s) -> showNamesError(integer, s));
    }

    private void showNamesError(Integer integer, String s) {
        getView().showError(s);
    }

    /**
     * On success the server's id, upload URL and status are copied onto the caller's object before
     * the view swaps it, so references to vo stay valid.
     */
    public void updateFile(GroupSpaceFileVo vo, boolean local) {
        disposables.add(remoteSource.saveFile(dirId, keyword, folderId, vo, local)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(savedVo -> copyFileInfo(vo, savedVo), this::onUpdateFailed));
    }

    private void copyFileInfo(GroupSpaceFileVo vo, GroupSpaceFileVo savedVo) throws Exception {
        vo.id = savedVo.id;
        vo.uploadUrl = savedVo.uploadUrl;
        vo.status = savedVo.status;
        getView().replaceFile(vo, savedVo);
    }

    private void onUpdateFailed(Throwable throwable) throws Exception {
        ErrorMessages.handleFileError(throwable, (integer, s) -> showUpdateError(integer, s));
    }

    private void showUpdateError(Integer integer, String s) {
        getView().showError(s);
    }

    /**
     * An empty or null list does nothing, not even the loading indicator.
     */
    public void uploadFiles(List<GroupSpaceFileVo> vos) {
        if (CollectionUtils.isNotEmpty(vos)) {
            getView().showLoading();
            // Only after the call completes are the same objects appended to the view; on failure
            // the list is left as it was.
            disposables.add(remoteSource.deleteFiles(dirId, keyword, folderId, vos)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().appendFiles(vos);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideLoading();
                            ErrorMessages.handleFileError(throwable, (integer, s) -> showError(integer, s));
                        }

                        private void showError(Integer integer, String s) {
                            getView().showError(s);
                        }
                    }));
        }
    }

    /**
     * A local removal drops the row; otherwise the row stays and the adapter is refreshed so its
     * changed state redraws.
     */
    public void removeFile(GroupSpaceFileVo vo, boolean local) {
        getView().showLoading();
        disposables.add(remoteSource.cancelUpload(vo, local)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        if (local) {
                            getView().removeFile(vo);
                        } else if (getView().getAdapter() != null) {
                            getView().getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        ErrorMessages.handleFileError(throwable, (integer, s) -> showError(integer, s));
                    }

                    private void showError(Integer integer, String s) {
                        getView().showError(s);
                    }
                }));
    }

    /**
     * hideLoading is only reached on success here; any failure path is left to DataCallback2.
     */
    public void checkQuota() {
        getView().showLoading();
        DiskFileUtils.checkGroupManageRight(groupId, dirId, new DataCallback2<Boolean>(context) {
            @Override
            protected void onDataSuccess(Boolean aBoolean) {
                onQuotaChecked(aBoolean);
            }

            protected void onQuotaChecked(Boolean value) {
                getView().hideLoading();
                getView().setQuotaAvailable(value);
            }
        });
    }
}
