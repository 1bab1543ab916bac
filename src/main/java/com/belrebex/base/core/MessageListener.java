/*
 * Receives a single text message; the base contract for presenter views.
 */
package com.belrebex.base.core;

public interface MessageListener {
    void onMessage(String msg);
}
