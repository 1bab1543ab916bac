/*
 * Carries one visibility flag set by the constructor.
 */
package com.belrebex.core.eventbus;

public class EventScheduleTodayStatus {

    public boolean visable;

    public EventScheduleTodayStatus(boolean visable) {
        this.visable = visable;
    }

}
