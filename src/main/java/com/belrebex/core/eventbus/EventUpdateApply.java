package com.belrebex.core.eventbus;

/**
 * Posted when a topic application changed; the list redraws the row at position, and type 1 marks
 * it approved.
 */
public class EventUpdateApply {
    private final int position;
    private int type;

    public EventUpdateApply(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
