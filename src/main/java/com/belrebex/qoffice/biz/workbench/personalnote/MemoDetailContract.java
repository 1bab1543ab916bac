package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

/**
 * Contract between the memo detail screen and its presenter.
 */
public interface MemoDetailContract {

  /**
   * Presenter results arrive here; onActionSuccess follows a remind time change.
   */
  interface MemoDetailView extends LoadingView {

    void onActionSuccess();

    void showMemo(MemoVO memoVO);

    @Override
    void onMessage(String message);
  }
}
