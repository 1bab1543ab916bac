/*
 * Receives recording volume levels, which VoiceManager scales to one through ten.
 */
package com.belrebex.core.voice;

/**
 * 音量接口
 */
public interface AmplitudeListener {
    public void onAmplitude(int amplitude);
}
