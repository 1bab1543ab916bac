package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMTextMessageBody (not on Maven Central): the text
 * of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
