package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

/**
 * Contract between the memo detail screen and its presenter.
 */
public interface MemoDetailContract {

  /**
   * Presenter results arrive here; onMemoDeleted follows a successful delete.
   */
  interface MemoDetailView extends LoadingView {

    void onMemoDeleted();

    void showMemo(MemoVO memoVO);

    @Override
    void onMessage(String message);
  }
}
