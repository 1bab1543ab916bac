/*
 * Submits a comment in one of three ways, after first uploading any of its attachments that exist
 * only as local files. submitComment shows loading and calls uploadAttachments. That method
 * uploads the qualifying files in parallel and points each attachment at its uploaded key. Only
 * after every upload completes does it call dispatchComment, which picks the destination by mode.
 * Each destination then hides loading and either calls onCommentAdded or shows a failure string.
 * An upload failure hides loading, reports the handler's message, and sends nothing.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.ImageCacheManager;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.comment.TaskService;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.uban.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddCommentPresenter extends MvpPresenter<CommentContract.CommentView> {

  /**
   * Held apart from MvpPresenter's own view. The send paths report through this field, while the
   * upload-failure path reports through getView().
   */
  private CommentContract.CommentView view;
  private TaskService taskService;

  public AddCommentPresenter(CommentContract.CommentView view) {
    this.view = view;
    taskService = DataManagerHub.getInstance().getTaskData();
  }

  /**
   * target is used only when mode is 0. A mode other than 0, 1 or 2 sends nothing once the uploads
   * finish.
   */
  public void submitComment(CommentVO comment, long target, int mode) {
    view.showLoading();

    uploadAttachments(comment, () -> dispatchComment(mode, comment, target));
  }

  /**
   * Mode 0 posts through TaskService to target. Mode 1 adds the comment through the meeting
   * repository. Mode 2 maps the comment to minutes and updates the minutes keyed by
   * comment.getTaskId().
   */
  private void dispatchComment(int mode, CommentVO comment, long target) {
    if (mode == 0) {
      addCommentToServer(comment, target);
    } else if (mode == 1) {
      addComment(comment);
    } else if (mode == 2) {
      addMinutesComment(comment);
    }
  }

  private void addMinutesComment(CommentVO comment) {

    // On any error, the fixed minutes-failure string is shown. The code and message passed to
    // showFailure are ignored.
    DataManagerHub.getInstance()
        .getMeetingRepository()
        .updateMinutes(comment.getTaskId(), MeetInviteMapper.INSTANCE.minutesCommentVOToMinutesVO(comment))
        .compose(RxTransformers.ioToMainCompletable())
        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

      @Override
      public void onComplete() {
        view.hideLoading();
        view.onCommentAdded();
      }

      @Override
      public void onError(Throwable e) {
       ErrorMessages.handleMeetSignError(e, this::showFailure);
      }

      private void showFailure(Integer code, String message) {
        view.hideLoading();
        view.showMessage(R.string.comment_add_minutes_failed);
      }
    });
  }

  private void addComment(CommentVO comment) {
    // Success is reported on the emitted id, and onComplete does nothing. So if the repository
    // completes without an id, loading is never hidden here.
    DataManagerHub.getInstance()
        .getMeetingRepository()
        .addComment(comment)
        .compose(RxTransformers.ioToMainDelayError())
        .subscribe(new io.reactivex.observers.DisposableObserver<Long>() {

          @Override
          public void onError(Throwable e) {
            ErrorMessages.handleMeetSignError(e, this::showFailure);
          }

          private void showFailure(Integer code, String message) {
            view.hideLoading();
            view.showMessage(R.string.comment_add_failed);
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onNext(Long id) {
            view.hideLoading();
            view.onCommentAdded();
          }
        });
  }

  private void addCommentToServer(CommentVO comment, long target) {
    // Both callbacks hide loading. On failure, the server's errorMsg is dropped in favour of the
    // fixed comment_add_failed string.
    taskService.postComment(comment, target, new DataCallback2<Void>(null) {

      @Override
      public void onDataSuccess(Void aVoid) {
        view.hideLoading();
        view.onCommentAdded();
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        view.hideLoading();
        view.showMessage(R.string.comment_add_failed);
      }
    });
  }

  /**
   * Only attachments with source 1 and a null or empty original URL are uploaded; others are sent
   * as they are. When the comment has no files, or none qualify, runAfterUpload runs at once on
   * the calling thread.
   */
  private void uploadAttachments(CommentVO comment, Runnable runAfterUpload) {
    if (CollectionUtils.isEmpty((Collection<?>) comment.getFiles())) {
      if (runAfterUpload != null) {
        runAfterUpload.run();
      }
      return;
    }

    List<AttachmentVO> attachments = new ArrayList<>();
    for (AttachmentVO att : comment.getFiles()) {
      if (att.getSource() == 1
          && (att.getOriginalUrl() == null || att.getOriginalUrl().length() == 0)) {
        attachments.add(att);
      }
    }

    if (CollectionUtils.isEmpty((Collection<?>) attachments)) {
      if (runAfterUpload != null) {
        runAfterUpload.run();
      }
      return;
    }

    List<Observable<String>> list = new ArrayList<>();
    for (int i = 0; i < attachments.size(); i++) {
      final AttachmentVO att = attachments.get(i);
      // doOnNext rewrites the attachment before its key goes downstream. So by the time onComplete
      // runs, every uploaded attachment already carries its key and an empty local path.
      list.add(DataManagerHub.getInstance()
          .getFileData()
          .uploadFile(att.getLocalPath(), false)
          .doOnNext((String key) -> {
            replaceLocalPath(att, key);
          }).compose(RxTransformers.subscribeIo())
      );
    }

    // upload all files in parallel, then continue once every upload has completed
    disposables.add(
        Observable.fromIterable(list).flatMap(io.reactivex.internal.functions.Functions.identity(), list.size()).compose(RxTransformers.ioToMainDelayError())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {

          // One failed upload ends the merged stream with onError, so runAfterUpload is not run
          // and the comment is not sent.
          @Override
          public void onError(Throwable e) {
            ErrorMessages.handleMeetSignError(e, this::showFailure);
          }

          private void showFailure(Integer code, String message) {
            getView().hideLoading();
            getView().onMessage(message);
          }

          @Override
          public void onComplete() {
            if (runAfterUpload != null) {
              runAfterUpload.run();
            }
          }

          @Override
          public void onNext(String url) {

          }
        }));
  }

  /**
   * oldPath is read before the local path is cleared. The local file can then be placed in the
   * image cache under the new key, if nothing is cached there yet.
   */
  private static void replaceLocalPath(AttachmentVO att, String key)
      throws Exception {
    String oldPath = att.getLocalPath();
    att.setLocalPath("");
    att.setOriginalUrl(key);
    ImageCacheManager.cacheImageIfAbsent(key, oldPath, ImageRequest.CacheChoice.DEFAULT);
  }
}
