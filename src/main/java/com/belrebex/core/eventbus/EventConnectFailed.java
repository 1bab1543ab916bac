/*
 * Marker class holding no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

public class EventConnectFailed {

    public EventConnectFailed() {
    }
}
