/*
 * Carries a stage code in a public final field that listeners read directly, with no getter.
 */
package com.belrebex.core.eventbus;

/**
 * Posted when a stage of loading the work data has finished; type tells which (2: the contacts
 * sync of the current organization has finished).
 */
public class EventWorkLoad {
    public final int type;

    public EventWorkLoad(int type) {
        this.type = type;
    }
}
