/*
 * Immutable event wrapping the long business id of the read item; it is set once and only read
 * afterwards.
 */
package com.belrebex.core.eventbus;

/**
 * Posted when a workbench item (meeting, team remind, shared schedule) has been read; the lists
 * mark the row with this business id as read.
 */
public class EventWorkbenchRead {
    private final long id;

    public EventWorkbenchRead(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
