/*
 * View side of MemoEditPresenter: loading, save success, messages, and create or edit mode.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.base.core.LoadingView;

public interface MemoEditContract {

  interface MemoEditView extends LoadingView {

    void onSaveSuccess();

    void showCreateView();

    void showEditView();

    @Override
    void onMessage(String message);
  }
}
