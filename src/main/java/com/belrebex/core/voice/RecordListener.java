/*
 * Callback for recording state (1 started, 2 stopped), elapsed seconds, and error code 3.
 */
package com.belrebex.core.voice;

public interface RecordListener {

    public void onStateChanged(int state);

    public void onProgress(int duration);

    public void onError(int error);
}
