package com.belrebex.qoffice.biz.clouddisk.filelist;

import android.support.v4.util.Pair;

import com.google.common.base.Preconditions;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileViewHolder;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads, uploads and deletes the files of one folder in one space and fetches its opt type.
 * Subscriptions go into a shared composite.
 */
public class FileListPresenter {

  /**
   * Manager used for listing (server fetch, then the refreshed cache), upload, sync, delete and
   * opt type; the cached listing alone comes from CoreManager's local repository.
   */
  private CloudDiskManager diskFileService = new CloudDiskManagerImpl();
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private FileListContract.FileListView view;

  private long orgId;
  private int shareType;
  private long dirId;
  private long shareId;

  public FileListPresenter(FileListContract.FileListView tasksView, long orgId, int shareType, long shareId, long dirId) {
    this.view = Preconditions.checkNotNull(tasksView, "tasksView cannot be null!");
    this.orgId = orgId;
    this.shareType = shareType;
    this.dirId = dirId;
    this.shareId = shareId;
  }

  /**
   * With withRemote, the local and then the remote results are both concatenated and delivered.
   * Otherwise only the local listing is used.
   */
  public void loadFiles(boolean withRemote) {
    // Loading is skipped while the view is locked; it receives an empty list flagged as not remote.
    if (view.isLocked()) {
      view.showFiles(new ArrayList<>(), false);
      return;
    }

    int sortMode = view.getSortMode();
    Observable<Pair<Boolean, List<DiskFileInfoVo>>> local =
        CoreManager.getInstance().getCloudDiskLocalRepository().loadDiskFiles(orgId, shareType, shareId, dirId, sortMode)
            .map(FileListPresenter::wrapLocalResult);

    Observable<Pair<Boolean, List<DiskFileInfoVo>>> remote =
        diskFileService.listFiles(orgId, shareType, shareId, dirId, sortMode)
            .map(FileListPresenter::wrapRemoteResult);

    DisposableObserver<Pair<Boolean, List<DiskFileInfoVo>>> processor =
        new DisposableObserver<Pair<Boolean, List<DiskFileInfoVo>>>() {
          @Override
          public void onNext(Pair<Boolean, List<DiskFileInfoVo>> pair) {
            // The second pair element is filtered by the view's current file type. The first tells
            // the view whether the list was fetched from the server.
            view.showFiles(DiskFileUtils.filterFilesByType(pair.second, view.getFileType()), pair.first);
          }

          @Override
          public void onError(Throwable e) {
            ErrorMessages.handleFileError(e, this::showError);
          }

          private void showError(Integer code, String msg) {
            view.showError(msg);
            // Code 1008 additionally triggers the view's auth error handling after the message is
            // shown.
            if (code == 1008) {
              view.onAuthError();
            }
          }

          @Override
          public void onComplete() {

          }
        };

    if (withRemote) {
      // This subscription is not added to the composite, so it is not tracked there like the
      // others.
      Observable.concat(local, remote).compose(RxTransformers.ioToMainDelayError()).subscribe(processor);
    } else {
      compositeDisposable.add(
          local
              .compose(RxTransformers.ioToMainDelayError())
              .subscribeWith(processor));
    }
  }

  /**
   * Marks a result as local, so first is false.
   */
  private static Pair<Boolean, List<DiskFileInfoVo>> wrapLocalResult(List<DiskFileInfoVo> list) throws Exception {
    return new Pair<>(false, list);
  }

  /**
   * Marks a result as remote, so first is true.
   */
  private static Pair<Boolean, List<DiskFileInfoVo>> wrapRemoteResult(List<DiskFileInfoVo> list) throws Exception {
    return new Pair<>(true, list);
  }

  public void uploadFiles(String[] filePaths, boolean showLoading) {
    if (showLoading) {
      view.showLoading2();
    }

    compositeDisposable.add(
        diskFileService.uploadFiles(orgId, shareType, shareId, dirId, filePaths)
            .compose(RxTransformers.ioToMainDelayError())
            .subscribeWith(new DisposableObserver<List<DiskFileInfoVo>>() {
              @Override
              public void onNext(List<DiskFileInfoVo> files) {
                // Returned files are queued for upload before being shown, and they are appended
                // rather than replacing the list.
                DiskTransferManager.getInstance().enqueueUploads(files);
                view.appendFiles(DiskFileUtils.filterFilesByType(files, view.getFileType()));
                // Loading is hidden on both success and error, but only when it was shown.
                if (showLoading) {
                  view.hideLoading();
                }
              }

              @Override
              public void onError(Throwable e) {
                ErrorMessages.handleFileError(e, this::showError);
                if (showLoading) {
                  view.hideLoading();
                }
              }

              private void showError(Integer code, String msg) {
                view.showError(msg);
              }

              @Override
              public void onComplete() {

              }
            }));
  }

  public void requestUploadUrl(final DiskFileInfoVo file, FileViewHolder holder) {
    compositeDisposable.add(diskFileService.syncFile(file)
        .compose(RxTransformers.<DiskFileInfoVo>ioToMainDelayError())
        .subscribeWith(new DisposableObserver<DiskFileInfoVo>() {
          @Override
          public void onNext(DiskFileInfoVo result) {
            DiskTransferManager.getInstance().enqueueUpload(result);

            // Only the upload URL and id are copied onto the caller's object, so the instance the
            // list already holds is updated in place.
            file.uploadUrl = result.uploadUrl;
            file.id = result.id;
            view.updateFile(file);
          }

          private void showError(Integer code, String msg) {
            view.showError(msg);
          }

          @Override
          public void onError(Throwable e) {
            ErrorMessages.handleFileError(e, this::showError);
            // After any sync error the item is marked failed, whatever the error code.
            view.markUploadFailed(file);
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  public void deleteFiles(List<DiskFileInfoVo> files) {
    compositeDisposable.add(diskFileService.deleteFilesInShare(orgId, shareType, shareId, dirId, files)
        .compose(RxTransformers.ioToMainCompletable())
        .subscribeWith(new DisposableCompletableObserver() {

          @Override
          public void onComplete() {
            // Loading is shown and hidden on the same main-thread pass around the removal.
            view.showLoading();
            view.removeFiles(files);
            view.hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            ErrorMessages.handleFileError(e, this::showError);
          }

          private void showError(Integer code, String msg) {
            view.showError(msg);
          }
        }));
  }

  public void loadOptType() {

    // Share type 1 always gets opt type 1 without a request.
    if (shareType == 1) {
      view.setOptType(1);
      return;
    }

    compositeDisposable.add(diskFileService.getShareOptType(orgId, shareType, shareId)
        .compose(RxTransformers.<Integer>ioToMainDelayError())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override
          public void onNext(Integer optType) {
            view.setOptType(optType);
          }

          // Errors are ignored, so the previous opt type stays.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        }));
  }

  public void cancelTransfer(final DiskFileInfoVo file, final boolean deleteLocal) {
    compositeDisposable.add(diskFileService.cancelTransfer(file, deleteLocal)
        .compose(RxTransformers.ioToMainCompletable())
        .subscribeWith(new DisposableCompletableObserver() {

          @Override
          public void onComplete() {
            // Deleting the local record removes the one item; otherwise the whole list is redrawn.
            if (deleteLocal) {
              view.removeFile(file);
            } else {
              view.getAdapter().notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            ErrorMessages.handleFileError(e, this::showError);
          }

          private void showError(Integer code, String msg) {
            view.showError(msg);
          }
        }));
  }
}
