/*
 * Carries one recording flag, which stays false until a sender sets it.
 */
package com.belrebex.core.eventbus;

public class EventTrailRecord {
    public boolean isRecording;

}
