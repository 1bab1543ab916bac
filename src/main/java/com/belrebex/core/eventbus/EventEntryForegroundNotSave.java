/*
 * Marker class with no data; a bare instance is the whole message.
 */
package com.belrebex.core.eventbus;

/**
 * 客户端进入前台
 */
public class EventEntryForegroundNotSave {

    public EventEntryForegroundNotSave() {

    }

}
