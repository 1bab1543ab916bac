/*
 * Playback callback keyed by the requested path: state codes, percent progress and error codes.
 */
package com.belrebex.core.voice;

public interface VoicePlayListener {

    public void onStateChanged(String url, int state);

    public void onProgress(String url, int progress);

    public void onError(String url, int error);

}
