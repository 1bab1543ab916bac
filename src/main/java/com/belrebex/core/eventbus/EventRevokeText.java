/*
 * Carries one text string passed to the constructor.
 */
package com.belrebex.core.eventbus;

public class EventRevokeText {
    public String text;

    public EventRevokeText(String text) {
        this.text = text;
    }

}
