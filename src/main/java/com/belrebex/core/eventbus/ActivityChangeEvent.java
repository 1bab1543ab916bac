/*
 * Event carrying one refresh flag, which stays false unless the boolean constructor sets it.
 */
package com.belrebex.core.eventbus;

/**
 * 活动聊天信息发生变化
 */
public class ActivityChangeEvent {
    public boolean refresh = false;

    public ActivityChangeEvent(){}

    public ActivityChangeEvent(boolean refresh){
        this.refresh = refresh;
    }
}
