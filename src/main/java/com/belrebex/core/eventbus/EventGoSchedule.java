/*
 * Marker class with no data; a bare instance is the whole message.
 */
package com.belrebex.core.eventbus;

/**
 * 设置成功后修改返回当前时间（成功了之后才提速跟新fragment）
 */
public class EventGoSchedule {

    public EventGoSchedule() {

    }

}
