/*
 * Carries a capture's outcome back from CameraManager, which may call it on a background thread.
 */
package com.belrebex.qoffice.biz.camera;

/**
 * Result of CameraManager.takePicture: whether the JPEG was written to path, the height of the
 * watermark drawn into it (0 without one) and the height of the final picture.
 */
public interface TakePictureCallback {
    void onPhotoTaken(boolean success, String path, int waterHeight, int imageHeight);
}
