/*
 * Marker class holding no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

/**
 * 好友信息更新
 */
public class EventFriendUpdate {

    public EventFriendUpdate() {
    }

}
