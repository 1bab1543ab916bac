/*
 * Marker class with no data; a bare instance is the whole message.
 */
package com.belrebex.core.eventbus;

public class EventOnLongClick {

    public EventOnLongClick() {

    }

}
