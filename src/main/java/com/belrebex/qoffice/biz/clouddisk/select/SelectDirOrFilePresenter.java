/*
 * Loads, filters, moves, copies and opens cloud-disk entries for a SelectDirOrFileView. loadFiles
 * picks between the cloud-disk source and the group-space source by keyword and folder type. In
 * either case it concatenates a local repository read with a remote call, so the view receives the
 * stored list first and then the fetched one, each passing through listObserver. Move, copy and
 * open each run one Completable or Observable composed with RxTransformers and report back through
 * view callbacks. Errors from every operation go through ErrorMessages.handleFileError and end as
 * a toast of its message.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.text.TextUtils;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.im.file.datasource.GroupFileService;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSourceImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SelectDirOrFilePresenter extends BasePresenter<SelectDirOrFileView> {

    private CloudDiskManager diskApi;
    private GroupFileService fileApi;

    private final int type;

    public SelectDirOrFilePresenter(SelectDirOrFileView view) {
        type = 0;
        attachView(view);
        diskApi = new CloudDiskManagerImpl();
        fileApi = new GroupSpaceFileServiceImpl();
    }

    public void loadFiles(String keyword, long orgId, long shareId, int shareType,
                          long parentId, long selectDeptId, int folderFileType) {
        // A keyword search goes to the group-space source unless folderFileType is 3, which lists
        // the cloud-disk folder; an empty keyword lists it too.
        if (TextUtils.isEmpty(keyword) || folderFileType == 3) {
            // Share type 1 ignores the given share id: for example, shareType 1 with shareId 42
            // queries share id 0, while shareType 2 with 42 keeps 42.
            long realShareId = shareType == 1 ? 0 : shareId;

            // concat subscribes to the remote listing only after the local load completes, so
            // showFiles runs once per emitted list, with the local ones first.
            Observable.concat(
                    CoreManager.getInstance().getCloudDiskLocalRepository().loadDiskFiles(realShareId, shareType, parentId, selectDeptId, 0),
                    diskApi.listFiles(realShareId, shareType, parentId, selectDeptId, 0)
            ).compose(RxTransformers.ioToMainDelayError()).subscribe((DisposableObserver) listObserver);

        } else {
            // The local group-space query takes no keyword, so only the remote fetch narrows by
            // it; both results still pass the same FINISHED filter.
            Observable.concat(
                    CoreManager.getInstance().getGroupSpaceFileRepository().queryFiles(orgId, selectDeptId, 0),
                    fileApi.fetchFiles(orgId, keyword, selectDeptId, 0)
            ).compose(RxTransformers.ioToMainDelayError()).subscribe((DisposableObserver) listObserver);
        }
    }

    /**
     * One observer instance receives the lists from both branches of loadFiles.
     */
    private DisposableObserver<List<BaseFileInfo>> listObserver = new DisposableObserver<List<BaseFileInfo>>() {
        @Override
        public void onNext(List<BaseFileInfo> list) {
            filterAndShow(list);
        }

        @Override
        public void onError(Throwable throwable) {
            ErrorMessages.handleFileError(throwable, (errorCode, errorMessage) -> showError(errorCode, errorMessage));
        }

        @Override
        public void onComplete() {

        }

        // Removes every entry whose status differs from FINISHED, then shows that same list. For
        // example, statuses FINISHED, other, FINISHED leave two rows. The emitted list itself is
        // changed, not a copy.
        public void filterAndShow(List<BaseFileInfo> list) {
            List<BaseFileInfo> filter = new ArrayList<>();
            for (BaseFileInfo file : list) {
                if (file.status != DiskFileState.FINISHED.value()) {
                    filter.add(file);
                }
            }
            list.removeAll(filter);

            getView().showFiles(list);
        }

        private void showError(Integer errCode, String errMsg) {
            getView().showToast(errMsg);
        }
    };

    public void moveFiles(long orgId, int targetShareType, long targetShareId, long targetDirId,
                          long selectDeptId, String keyword, long folderId,
                          List<? extends BaseFileInfo> files) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword moves the files through the cloud-disk manager by target share and
            // directory; a keyword moves them through the group file service, keyed by folderId.
            addDisposable(diskApi.moveFiles(orgId, targetShareType, targetShareId, selectDeptId, targetDirId, files)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(actionObserver::onComplete, actionObserver::onError));
        } else {
            addDisposable(fileApi.moveFiles(folderId, keyword, selectDeptId, targetDirId, files)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(actionObserver::onComplete, actionObserver::onError));
        }

    }

    private DisposableCompletableObserver actionObserver = new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
            getView().onMoveSuccess();
        }

        @Override
        public void onError(Throwable throwable) {
            ErrorMessages.handleFileError(throwable, (errorCode, errorMessage) -> showError(errorCode, errorMessage));
        }

        private void showError(Integer errCode, String errMsg) {
            getView().showToast(errMsg);
        }
    };

    public void copyFile(int targetShareType, long targetShareid,
                           long moveTargetShareid, DiskFileInfoVo vo) {
        // The copy call takes a list of ids, so the single entry is wrapped in one; the source
        // share type, share id and directory come from vo itself.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(vo.id);
        addDisposable(diskApi.copyFilesByIds(targetShareType, targetShareid, moveTargetShareid, vo.shareType, vo.shareId, vo.dirId, ids)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().onCopySuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleFileError(throwable, (errorCode, errorMessage) -> showError(errorCode, errorMessage));
                    }

                    private void showError(Integer errCode, String errMsg) {
                        getView().showToast(errMsg);
                    }
                }));
    }

    /**
     * 查看
     */
    public void openFile(DiskFileInfoVo file, long groupId, String groupToken) {
        // One handler serves both branches; handleError's throws clause matches Consumer.accept,
        // so it can be used here directly.
        Consumer<Throwable> errConsumer = e -> handleError(e);

        // Group id 0 or an empty groupToken means the file is copied out for a public id;
        // otherwise it is copied into the group and only the new file id is passed.
        if (groupId == 0 || TextUtils.isEmpty(groupToken)) {
            addDisposable(new LocalFileSourceImpl().copyOrgFile(file.orgId, file.shareType, file.shareId, file.id)
                    .compose(RxTransformers.ioToMainDelayError())
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(p -> onPublicIdResolved(file, p), errConsumer));

        } else {
            addDisposable(new LocalFileSourceImpl().copyOrgFileToGroup(groupId, groupToken, 0, file.id,
                    file.orgId, file.shareType, file.shareId).compose(RxTransformers.ioToMainDelayError())
                    .subscribe(fileId -> onFileIdResolved(file, fileId), errConsumer));
        }
    }

    /**
     * Shared by both openFile branches; it toasts the message chosen by handleFileError and
     * ignores the code.
     */
    private void handleError(Throwable throwable) throws Exception {
        ErrorMessages.handleFileError(throwable, (errorCode, errorMessage) -> showError(errorCode, errorMessage));
    }

    private void showError(Integer errCode, String errMsg) {
        getView().showToast(errMsg);
    }

    /**
     * A file id result opens with an empty public id; a public id result opens with file id 0.
     */
    private void onFileIdResolved(DiskFileInfoVo file, Long fileId) throws Exception {
        getView().openFile(file, "", fileId);
    }

    private void onPublicIdResolved(DiskFileInfoVo file, String publicId) throws Exception {
        getView().openFile(file, publicId, 0);
    }
}
