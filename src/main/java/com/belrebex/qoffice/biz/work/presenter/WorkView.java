package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.base.core.LoadingView;

/**
 * Callbacks the work-tab presenter uses to update its screen.
 */
public interface WorkView extends LoadingView {

    void showTodoCount(Integer integer);

    void showDoneCount(Integer integer);

    void showSignedCount(Integer integer);

    void refreshData();

    void onWorkListReady();

    void showBanners();
}
