package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

/**
 * Loads a memo and moves its remind time, holding subscriptions in one container.
 */
public class MemoDetailPresenter {

  private MemoDetailContract.MemoDetailView view;

  private long memoId;

  private MemoRepository memoService;

  private io.reactivex.b.a_2 disposable;

  public MemoDetailPresenter(MemoDetailContract.MemoDetailView view, long memoId) {
    this.view = view;
    this.memoId = memoId;
    this.disposable = RxUtils.ensureNotDisposed(this.disposable);
    memoService = DataManagerHub.getInstance().getWorkbenchAction();
  }

  /**
   * Changes which memo loadMemo fetches; updateRemindTime takes its own id.
   */
  public void setMemoId(long memoId) {
    this.memoId = memoId;
  }

  /**
   * Moves the given memo to the new remind time; loading is hidden on both completion and error.
   */
  public void updateRemindTime(long memoId, long time) {
    view.showLoading();
    disposable.a(memoService.moveMemo(memoId, time).a(RxTransformers.ioToMainCompletable())
            .b(new io.reactivex.e.b_2() {
              @Override
              public void d_() {
                view.hideLoading();
                view.onActionSuccess();
              }

              @Override
              public void a(Throwable throwable) {
                ErrorMessages.handleMeetSignError(throwable, this::showError);
              }

              private void showError(Integer errCode, String msg) {
                view.hideLoading();
                view.onMessage(msg);
              }
            }
    ));
  }

  /**
   * Applies no thread transformer here, unlike the other calls, so callbacks run where getMemo
   * delivers them.
   */
  public void loadMemo() {
    view.showLoading();
    disposable.a(memoService.getMemo(memoId)
        .c(new io.reactivex.e.c<MemoVO>() {
          @Override
          public void c_() {

          }

          @Override
          public void a_(MemoVO memoVO) {
            view.showMemo(memoVO);
            view.hideLoading();
          }

          @Override
          public void a(Throwable throwable) {
            ErrorMessages.handleMeetSignError(throwable, this::showError);
          }

          private void showError(Integer errCode, String msg) {
            view.hideLoading();
            view.onMessage(msg);
          }
        }));
  }
}
