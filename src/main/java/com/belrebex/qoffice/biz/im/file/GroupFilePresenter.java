/*
 * Presenter for a group's shared file list. setQueryParams stores the organisation, group, token
 * and directory that every later call uses, so it must run first. Each operation builds an RxJava
 * chain on a remote service or the cached repository, applies a shared scheduling transformer, and
 * adds the subscription to the inherited disposables. Results and errors come back through
 * GroupFileView callbacks, with errors turned into a message by ErrorMessages.handleFileError.
 */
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

    /**
     * All three default to 0 until setQueryParams runs; remote and cache queries are keyed on
     * them.
     */
    private long orgId, groupId, dirId;

    private String groupToken;

    /**
     * The remote service is built here and shared by all later calls; the context is kept only for
     * the manage-right callback.
     */
    GroupFilePresenter(Context context) {
        this.context = context;
        remoteSource = new GroupSpaceFileServiceImpl();
        localSource = new LocalFileSourceImpl();
    }

    public void setQueryParams(long orgId, long groupId, String groupToken, long dirId) {
        this.orgId = orgId;
        this.groupId = groupId;
        this.groupToken = groupToken;
        this.dirId = dirId;
    }

    /**
     * sortTyp is passed unchanged to both sources. In the repository, 0 sorts by time and any
     * other value sorts by name.
     */
    public void loadFiles(boolean local, int sortTyp) {
        Observable<List<GroupSpaceFileVo>> remoteSource = this.remoteSource.fetchFiles(groupId, groupToken, dirId, sortTyp);
        Observable<List<GroupSpaceFileVo>> localSource = CoreManager.getInstance().getGroupSpaceFileRepository()
                .queryFiles(groupId, dirId, sortTyp);
        Observable<List<GroupSpaceFileVo>> observable;
        // When the flag is true, concat subscribes to the cached query first and to the remote
        // fetch only after it completes, so showFiles runs twice: once with cached rows, then with
        // server data. When the flag is false, only the database query is used.
        if (local) {
            observable = Observable.concat(localSource, remoteSource);
        } else {
            observable = localSource;
        }
        disposables.add(observable.compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onFilesLoaded, this::onLoadFailed));
    }

    private void onFilesLoaded(List<GroupSpaceFileVo> files) throws Exception {
        getView().showFiles(files);
    }

    /**
     * The inline BiConsumer ignores the error type and passes only the message to the view.
     */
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
     * Results go to showNewFiles, not showFiles, so the current list is left untouched.
     */
    public void uploadLocalFiles(String[] paths, boolean needSend) {
        // Each path becomes a new entry on the server side; needSend is forwarded unchanged to the
        // service.
        disposables.add(this.remoteSource.createFilesFromPaths(groupId, groupToken, dirId, paths, needSend)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onNamesLoaded, this::onNamesFailed));
    }

    private void onNamesLoaded(List<GroupSpaceFileVo> files) throws Exception {
        getView().showNewFiles(files);
    }

    private void onNamesFailed(Throwable throwable) throws Exception {
        ErrorMessages.handleFileError(throwable, (integer, s) -> showNamesError(integer, s));
    }

    private void showNamesError(Integer integer, String s) {
        getView().showError(s);
    }

    /**
     * vo is captured by the success lambda, so the object already shown is updated in place rather
     * than swapped for the saved one.
     */
    public void startUpload(GroupSpaceFileVo vo, boolean isCloudFile) {
        disposables.add(remoteSource.saveFile(groupId, groupToken, dirId, vo, isCloudFile)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(savedVo -> copyFileInfo(vo, savedVo), this::onUpdateFailed));
    }

    /**
     * Only id, uploadUrl and status are copied; all other fields of vo keep their local values.
     * Both objects go to replaceFile so the view can locate the old item.
     */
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
     * An empty list is ignored without showing the loading indicator.
     */
    public void deleteFiles(List<GroupSpaceFileVo> vos) {
        if (CollectionUtils.isNotEmpty(vos)) {
            getView().showLoading();
            // Only after the call completes are the same objects removed from the view; on failure
            // the list is left as it was.
            disposables.add(remoteSource.deleteFiles(groupId, groupToken, dirId, vos)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().removeFiles(vos);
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
     * The loading indicator is shown before the call and hidden on both success and error.
     */
    public void cancelUpload(GroupSpaceFileVo vo, boolean local) {
        getView().showLoading();
        disposables.add(remoteSource.cancelUpload(vo, local)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        // With local set, the item leaves the list; otherwise the whole adapter is
                        // redrawn so the changed entry is shown. The redraw is skipped if the view
                        // has no adapter.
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
     * Only the success path hides the loading indicator and passes the Boolean on to
     * setManageRight. Failures go through DataCallback2's own handling.
     */
    public void checkManageRight() {
        getView().showLoading();
        DiskFileUtils.checkGroupManageRight(orgId, groupId, new DataCallback2<Boolean>(context) {
            @Override
            protected void onDataSuccess(Boolean aBoolean) {
                onManageRightChecked(aBoolean);
            }

            protected void onManageRightChecked(Boolean value) {
                getView().hideLoading();
                getView().setManageRight(value);
            }
        });
    }
}
