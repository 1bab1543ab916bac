/*
 * Event object carrying the list position whose voice playback has finished.
 */
package com.belrebex.core.eventbus;

/**
 * 语音播放完毕
 */

public class EventVoiceFinish {
    public int position;

    public EventVoiceFinish(int position) {
        this.position = position;
    }
}
