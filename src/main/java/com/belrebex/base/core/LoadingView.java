/*
 * View contract for showing and hiding loading; errors and toasts both default to onMessage.
 */
package com.belrebex.base.core;

public interface LoadingView extends MessageListener {

    void showLoading();

    void hideLoading();

    default void showError(String msg) {
        onMessage(msg);
    }

    default void showToast(String msg) {
        onMessage(msg);
    }
}
