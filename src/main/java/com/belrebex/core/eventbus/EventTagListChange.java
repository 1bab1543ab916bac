/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

public class EventTagListChange {

    public EventTagListChange() {
    }
}
