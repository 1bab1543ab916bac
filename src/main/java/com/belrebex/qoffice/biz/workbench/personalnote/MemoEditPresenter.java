/*
 * Saves a memo from the edit screen. saveMemo shows loading. If the voice url is set but does not
 * start with http, it first uploads that local file through the file data service and swaps in the
 * returned url. It then calls addMemo for type 1 or updateMemo for any other type, or calls them
 * directly when there is no local file. Both report onSaveSuccess on the first emitted id, or pass
 * the error message to the view, and hide loading either way. initView chooses edit mode for ids
 * above zero and create mode otherwise.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import java.io.File;

public class MemoEditPresenter {

  private MemoEditContract.MemoEditView view;

  private long memoId;

  private MemoRepository memoService;

  private io.reactivex.disposables.CompositeDisposable disposable;

  public MemoEditPresenter(MemoEditContract.MemoEditView view, long memoId) {
    this.view = view;
    this.memoId = memoId;
    this.disposable = RxUtils.ensureNotDisposed(this.disposable);
    memoService = DataManagerHub.getInstance().getMemoRepository();
  }

  /**
   * type 1 creates a memo, and any other value, for example 0 or 2, updates one; a null or empty
   * voice url skips the upload branch.
   */
  public void saveMemo(final MemoVO memo, int type) {
    view.showLoading();
    // A local voice file is uploaded first, then moved into the cache under the hash of its remote url
    if (!TextUtils.isEmpty(memo.getVoiceUrl()) && !memo.getVoiceUrl().startsWith("http")) {
      // view is cast to Context here and below, so the view passed to the constructor must also be
      // a Context or this throws ClassCastException.
      DataCallback2<String> voiceCallback = new DataCallback2<String>((Context) view) {

        @Override
        public void onDataSuccess(String s) {
          // The local recording is moved into the voice cache directory instead of copied, so the
          // original path stops holding the file.
          File newVoiceFile = new File(CacheDirUtils.getVoiceDir((Context) view), Md5Utils.md5String(s));
          File voiceFile = new File(memo.getVoiceUrl());
          voiceFile.renameTo(newVoiceFile);
          // The caller's memo object is changed in place, so after upload it holds the remote url
          // rather than the local path.
          memo.setVoiceUrl(s);
          if (type == 1) {
            addMemo(memo);
          } else {
            updateMemo(memo);
          }
        }

        @Override
        public void onException(int errorCode, String errMsg) {
          // The base handling runs first, then loading is hidden and the message shown, because no
          // save follows a failed upload.
          super.onException(errorCode, errMsg);
          view.hideLoading();
          view.onMessage(errMsg);
        }
      };
      DataManagerHub.getInstance().getFileData().fetchImageUrl(memo.getVoiceUrl(), false, voiceCallback);
    } else {
      if (type == 1) {
        addMemo(memo);
      } else {
        updateMemo(memo);
      }
    }

  }

  /**
   * addMemo does not show loading itself; saveMemo has already done so, and a direct caller must
   * do it if it wants the spinner.
   */
  public void addMemo(MemoVO memo) {
    disposable.add(memoService.saveMemo(memo).compose(RxTransformers.ioToMainDelayError())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onNext(Long aLong) {
            // Success is reported on the emitted id, and onComplete below has nothing left to do.
            view.hideLoading();
            view.onSaveSuccess();
          }

          @Override
          public void onError(Throwable throwable) {
            ErrorMessages.handleMeetSignError(throwable, this::showError);
          }

          private void showError(Integer errCode, String msg) {
            view.hideLoading();
            view.onMessage(msg);
          }
        }));
  }

  /**
   * Mirrors addMemo but calls updateMemo on the repository; results and errors reach the view the
   * same way.
   */
  public void updateMemo(MemoVO memo) {
    disposable.add(memoService.updateMemo(memo).compose(RxTransformers.ioToMainDelayError())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onNext(Long aLong) {
            view.hideLoading();
            view.onSaveSuccess();
          }

          @Override
          public void onError(Throwable throwable) {
            ErrorMessages.handleMeetSignError(throwable, this::showError);
          }

          private void showError(Integer errCode, String msg) {
            view.hideLoading();
            view.onMessage(msg);
          }
        }));
  }

  public void initView() {
    // An id of 0 or a negative id is treated as a new memo.
    if (memoId > 0) {
      view.showEditView();
    } else {
      view.showCreateView();
    }
  }
}
