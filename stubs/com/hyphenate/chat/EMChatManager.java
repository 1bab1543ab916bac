package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager (not on Maven Central): the
 * conversations and message listeners. With no IM service no message arrives, so a listener
 * is never called, and loading finds no conversations.
 */
public class EMChatManager {

    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
    }
}
