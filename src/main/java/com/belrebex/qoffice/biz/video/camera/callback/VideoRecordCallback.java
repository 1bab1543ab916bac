/*
 * Notified when video recording starts, and when it stops with the recorded file.
 */
package com.belrebex.qoffice.biz.video.camera.callback;

import java.io.File;

public interface VideoRecordCallback {

    void onVideoRecordStopped(File file);

    void onVideoRecordStarted();
}
