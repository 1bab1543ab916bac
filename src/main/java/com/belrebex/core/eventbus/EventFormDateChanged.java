/*
 * Holds a long date behind a getter and setter; the no-argument constructor leaves it at 0.
 */
package com.belrebex.core.eventbus;

public class EventFormDateChanged {
    private long date;

    public EventFormDateChanged(long date) {
        this.date = date;
    }

    public EventFormDateChanged() {
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }


}
