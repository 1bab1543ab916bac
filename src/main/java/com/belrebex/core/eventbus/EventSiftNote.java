/*
 * Carries one int sift option chosen by the sender.
 */
package com.belrebex.core.eventbus;

public class EventSiftNote {
    public int siftOption;

    public EventSiftNote(int siftOption) {
        this.siftOption = siftOption;
    }
}
