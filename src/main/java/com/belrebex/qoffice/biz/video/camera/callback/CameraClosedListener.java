/*
 * Notified after a camera is closed, with that camera's id.
 */
package com.belrebex.qoffice.biz.video.camera.callback;

public interface CameraClosedListener <CameraId> {

    void onCameraClosed(CameraId id);
}
