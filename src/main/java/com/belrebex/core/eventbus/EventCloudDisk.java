/*
 * Carries an int type; RELOAD_DATA (1) is the one value defined here.
 */
package com.belrebex.core.eventbus;

public class EventCloudDisk {
    public static final int RELOAD_DATA = 1;

    public int type;

    public EventCloudDisk(int type) {
        this.type = type;
    }
}
