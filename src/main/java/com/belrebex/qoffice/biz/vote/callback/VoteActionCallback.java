package com.belrebex.qoffice.biz.vote.callback;

/**
 * Callbacks a vote action reports back through; each method stands for one outcome, so a caller
 * may get any one of them.
 */
public interface VoteActionCallback {
    void onActionResult(int resultCode, String errMsg);
    void refresh();
    void onStatusChanged(int status);
    void onCancel();
    void onTimeout();
}
