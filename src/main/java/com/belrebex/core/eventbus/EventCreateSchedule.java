/*
 * Event object that carries which add screen the workbench should open, fixed when it is built.
 */
package com.belrebex.core.eventbus;

/**
 * Asks the workbench to open its add screen: type 0 a meeting, 1 a memo, other a team remind.
 */
public class EventCreateSchedule {
    private final int type;

    public EventCreateSchedule(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
