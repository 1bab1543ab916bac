/*
 * Marker class with no data; a bare instance is the whole message.
 */
package com.belrebex.core.eventbus;

/**
 * 头像更换了需要刷新最近通话界面
 */
public class EventHeadChange {

    public EventHeadChange() {

    }

}
