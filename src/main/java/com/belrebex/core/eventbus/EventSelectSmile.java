/*
 * Carries an enable flag, which stays false until a sender sets it.
 */
package com.belrebex.core.eventbus;

public class EventSelectSmile {
    public boolean enable;

    public EventSelectSmile() {
    }
}
