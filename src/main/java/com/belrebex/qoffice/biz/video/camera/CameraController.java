/*
 * Contract for a camera that is initialised, opened by id, records video into a file, then closed
 * and released. Results arrive through the callback interfaces.
 */
package com.belrebex.qoffice.biz.video.camera;

import android.content.Context;

import com.belrebex.qoffice.biz.video.camera.callback.CameraClosedListener;
import com.belrebex.qoffice.biz.video.camera.callback.CameraOpenCallback;
import com.belrebex.qoffice.biz.video.camera.callback.VideoRecordCallback;
import com.belrebex.qoffice.biz.video.config.VideoConfig;

import java.io.File;

/**
 * CameraId is how cameras are named; SurfaceListener is what a successful open hands back for
 * attaching the preview surface.
 */
public interface CameraController<CameraId, SurfaceListener> {

    void init(VideoConfig mode, Context context);

    void openCamera(CameraId id, CameraOpenCallback<CameraId, SurfaceListener> callback);

    void closeCamera(CameraClosedListener<CameraId> listener);

    void startRecording(File file, VideoRecordCallback listener);

    void stopRecording();

    void release();

    CameraId getCurrentCameraId();

    CameraId getFrontCameraId();

    CameraId getBackCameraId();
}
