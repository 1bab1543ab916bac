package com.belrebex.base.core;

/**
 * Views that can show and hide a blocking progress indicator; BasePresenter pairs every show with
 * a hide.
 */
public interface LoadingView extends MessageListener {

    void showLoading();

    void hideLoading();
}
