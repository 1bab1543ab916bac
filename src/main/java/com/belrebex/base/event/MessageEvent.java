/*
 * A plain mutable holder: the constructor sets only type, and senders fill uid and flagged
 * directly.
 */
package com.belrebex.base.event;

/**
 * EventBus payload of the mail screens: what happened (type) to which message (uid).
 */
public class MessageEvent {

    public int type;
    public String uid;
    public boolean flagged;

    public MessageEvent(int type) {
        this.type = type;
    }
}
