/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

/**
 * 最近聊天中活动聊天信息
 */
public class ActivityListChangeEvent {

    public ActivityListChangeEvent() {
    }

}
