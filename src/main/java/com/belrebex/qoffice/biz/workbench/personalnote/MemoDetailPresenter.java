/*
 * Drives the memo detail screen. loadMemo fetches the memo whose id came from the constructor or
 * setMemoId and hands each result to showMemo; deleteMemo removes the memo at one remind time and
 * reports onMemoDeleted. Both show loading before the request and hide it on result or error, with
 * errors turned into a message through ErrorMessages. Both subscriptions go into one
 * CompositeDisposable, and release passes it to RxUtils.dispose to end pending requests.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

public class MemoDetailPresenter {

  private MemoDetailContract.MemoDetailView view;

  private long memoId;

  private MemoRepository memoService;

  /**
   * Shared by loadMemo and deleteMemo, so one release call covers requests from both.
   */
  private io.reactivex.disposables.CompositeDisposable disposable;

  public MemoDetailPresenter(MemoDetailContract.MemoDetailView view, long memoId) {
    this.view = view;
    this.memoId = memoId;
    this.disposable = RxUtils.ensureNotDisposed(this.disposable);
    memoService = DataManagerHub.getInstance().getMemoRepository();
  }

  /**
   * Changes which memo loadMemo fetches; deleteMemo takes its own id.
   */
  public void setMemoId(long memoId) {
    this.memoId = memoId;
  }

  /**
   * Deletes the memo at the given remind time; loading is hidden on both completion and error.
   */
  public void deleteMemo(long memoId, long remindTime) {
    view.showLoading();
    disposable.add(memoService.deleteMemo(memoId, remindTime).compose(RxTransformers.ioToMainCompletable())
            .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
              @Override
              public void onComplete() {
                view.hideLoading();
                view.onMemoDeleted();
              }

              @Override
              public void onError(Throwable throwable) {
                // Loading is hidden only through showError, which handleMeetSignError receives as
                // its callback with a code and a message.
                ErrorMessages.handleMeetSignError(throwable, this::showError);
              }

              private void showError(Integer errCode, String msg) {
                view.hideLoading();
                view.onMessage(msg);
              }
            }
    ));
  }

  public void loadMemo() {
    view.showLoading();
    disposable.add(memoService.getMemo(memoId)
        .subscribeWith(new io.reactivex.observers.DisposableObserver<MemoVO>() {
          @Override
          public void onComplete() {

          }

          // Each emission redraws the memo and hides loading, so a stream that emits again simply
          // refreshes the screen.
          @Override
          public void onNext(MemoVO memoVO) {
            view.showMemo(memoVO);
            view.hideLoading();
          }

          @Override
          public void onError(Throwable throwable) {
            // Errors follow the same path as in deleteMemo: the view gets only the message and the
            // error code is dropped.
            ErrorMessages.handleMeetSignError(throwable, this::showError);
          }

          private void showError(Integer errCode, String msg) {
            view.hideLoading();
            view.onMessage(msg);
          }
        }));
  }

  /**
   * Ends every request added to the shared disposable.
   */
  public void release() {
    RxUtils.dispose(disposable);
  }
}
