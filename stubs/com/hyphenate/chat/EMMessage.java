package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMMessage (not on Maven Central): one IM message.
 */
public class EMMessage {

    private EMMessageBody body;

    public EMMessageBody getBody() {
        return body;
    }
}
