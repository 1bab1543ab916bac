/*
 * Marker class with no data; a bare instance is the whole message.
 */
package com.belrebex.core.eventbus;

/**
 * 常用工具排序完成
 */
public class EventCommonToolEdit {

    public EventCommonToolEdit() {

    }

}
