/*
 * Receives how start(callback, timeoutMillis) ended: success, failure with a code and text, or
 * timeout.
 */
package com.ralvalor.sslvpn.api;

/**
 * Told how a start of the secure access ended
 */
public interface VpnStartCallback {
    void onSuccess();

    void onFailed(int code, String message);

    void onTimeout();
}
