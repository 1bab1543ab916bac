/*
 * Carries a schedule time as a string set by the constructor.
 */
package com.belrebex.core.eventbus;

public class EventNewNoteSchedule {
    public String scheduleTime;

    public EventNewNoteSchedule(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

}
