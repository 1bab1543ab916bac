package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMMessage (not on Maven Central): one IM message.
 */
public class EMMessage {

    private final EMMessageBody body;

    public EMMessage(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
