/*
 * Receives a text IM message as a string.
 */
package com.chinamobile.ysx.im;

public interface YSXIMMessageEvent {
    void onTextMessage(String message);
}
