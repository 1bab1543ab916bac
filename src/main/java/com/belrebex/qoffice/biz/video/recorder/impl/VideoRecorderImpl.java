/*
 * Drives a shared camera controller on behalf of a camera view and relays the controller's
 * callbacks back to that view. initialize must run first: it fetches the controller, initializes
 * it with the config and the view's activity, and selects the back camera. Opening, closing and
 * recording go through the controller, with this object passed as the open, close and record
 * callback. switchCamera relies on the close callback to reopen the camera with the newly chosen
 * id.
 */
package com.belrebex.qoffice.biz.video.recorder.impl;

import android.os.Bundle;
import android.view.SurfaceHolder;

import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.base.core.util.VideoUtils;
import com.belrebex.qoffice.biz.video.camera.CameraController;
import com.belrebex.qoffice.biz.video.camera.impl.CameraControllerImpl;
import com.belrebex.qoffice.biz.video.camera.callback.CameraClosedListener;
import com.belrebex.qoffice.biz.video.camera.callback.CameraOpenCallback;
import com.belrebex.qoffice.biz.video.camera.callback.VideoRecordCallback;
import com.belrebex.qoffice.biz.video.config.VideoConfig;
import com.belrebex.qoffice.biz.video.recorder.VideoRecorder;
import com.belrebex.qoffice.biz.video.presenter.view.CameraView;
import com.belrebex.qoffice.biz.video.ui.view.CameraSurfaceView;

import java.io.File;

public class VideoRecorderImpl implements VideoRecorder,
        CameraClosedListener<Integer>, CameraOpenCallback<Integer, SurfaceHolder.Callback>, VideoRecordCallback {

    private CameraController<Integer, SurfaceHolder.Callback> controller;
    private CameraView view;
    private VideoConfig config;
    private File outputFile;
    private Integer cameraId;

    public VideoRecorderImpl(CameraView newView , VideoConfig newConfig) {
        view = newView;
        config = newConfig;
    }

    @Override
    public void initialize(Bundle bundle) {
        // Every other method dereferences controller, so calling any of them before this one
        // throws a NullPointerException.
        controller = CameraControllerImpl.getInstance();
        controller.init(config, view.getActivity());
        cameraId = controller.getBackCameraId();
    }

    @Override
    public void prepare() {
        controller.openCamera(cameraId, this);
    }

    @Override
    public void pause() {
        // Passes no close listener, whereas switchCamera passes this recorder, whose
        // onCameraClosed reopens the camera.
        controller.closeCamera(null);
    }

    @Override
    public void resume() {
        controller.openCamera(cameraId, this);
    }

    @Override
    public void startRecording() {
        // A fresh file is chosen for each recording and kept, so getOutputFile returns the latest
        // one.
        outputFile = VideoUtils.getVideoFile(view.getActivity());
        controller.startRecording(outputFile, this);
    }

    @Override
    public void stopRecording() {
        controller.stopRecording();
    }

    @Override
    public void switchCamera() {
        // Close the current camera first; it is reopened with the new id once closed
        cameraId = controller.getCurrentCameraId().equals(controller.getFrontCameraId()) ? controller.getBackCameraId()
                : controller.getFrontCameraId();
        controller.closeCamera(this);
    }

    @Override
    public File getOutputFile() {
        return outputFile;
    }

    @Override
    public void release() {
        controller.release();
    }

    @Override
    public void onCameraClosed(Integer cameraId) {
        view.onPreviewStopped();
        // Reopens with the field cameraId, the id chosen by switchCamera, not the closed camera's
        // id passed in.
        controller.openCamera(this.cameraId, this);
    }

    @Override
    public void onVideoRecordStarted() {
        view.onRecordStarted();

    }

    @Override
    public void onVideoRecordStopped(File file) {
        view.onRecordStopped();
    }

    @Override
    public void onCameraOpened(Integer cameraId, PreviewSize previewSize, SurfaceHolder.Callback previewCallback) {
        // Each open wraps the controller's preview callback in a new surface view, which is handed
        // to the view together with the preview size.
        view.showPreview(previewSize, new CameraSurfaceView(view.getActivity(), previewCallback));
    }

    @Override
    public void onCameraOpenFailed() {
        view.onCameraOpenFailed();
    }
}
