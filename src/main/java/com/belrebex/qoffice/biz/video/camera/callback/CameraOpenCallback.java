/*
 * Reports whether opening a camera worked; on success gives the id, preview size and a surface
 * listener.
 */
package com.belrebex.qoffice.biz.video.camera.callback;

import com.belrebex.base.core.util.PreviewSize;

public interface CameraOpenCallback <CameraId, SurfaceListener> {

    void onCameraOpened(CameraId id, PreviewSize previewSize, SurfaceListener listener);

    void onCameraOpenFailed();
}
