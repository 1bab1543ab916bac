/*
 * Marker class with no data; a bare instance is the whole message.
 */
package com.belrebex.core.eventbus;

/**
 * 通讯录点电话需要弹出拨打电话
 */
public class EventCall {

    public EventCall() {

    }

}
