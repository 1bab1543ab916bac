/*
 * Callbacks WorkPresenter uses to update the work screen with counts, banners, list reloads and
 * the loading icon.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.base.core.LoadingView;

public interface WorkView extends LoadingView {

    void showTodoCount(Integer integer);

    void showApplyCount(Integer integer);

    void showSignedCount(Integer integer);

    void shrinkLoadingIcon();

    void reloadWorkList();

    void showBanners();
}
