/*
 * Marker class holding no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

/**
 * 网络状态改变
 */
public class EventNetworkChanged {

    public EventNetworkChanged() {

    }
}
