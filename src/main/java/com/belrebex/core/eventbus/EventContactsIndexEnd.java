/*
 * Marker class holding no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

/**
 * 通讯录索引完结消息
 */
public class EventContactsIndexEnd {

    public EventContactsIndexEnd() {
    }

}
