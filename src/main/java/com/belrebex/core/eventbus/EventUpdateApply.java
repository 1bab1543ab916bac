/*
 * Immutable event holding a list position and a type code. The one-argument constructor always
 * posts type 0, so only the two-argument form can carry type 1.
 */
package com.belrebex.core.eventbus;

/**
 * Posted when a topic application changed; the list redraws the row at position, and type 1
 * (approved by the reviewer) also marks it approved.
 */
public class EventUpdateApply {
    private final int position;
    private final int type;

    public EventUpdateApply(int position) {
        this(position, 0);
    }

    public EventUpdateApply(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
