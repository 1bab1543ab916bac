package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMCallBack (not on Maven Central): the outcome of
 * an IM call.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
