package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager (not on Maven Central): the
 * conversations and message listeners. With no IM service no message arrives, so the listeners
 * are kept but never called, and loading finds no conversations.
 */
public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;

    public void loadAllConversations() {
        loaded = true;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }
}
