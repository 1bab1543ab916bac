/*
 * Drives android.hardware.Camera and MediaRecorder from one shared instance. init finds the front
 * and back camera ids and starts a background handler thread. Opening, closing, starting and
 * stopping are posted to that thread, and results are posted back to the main looper for the
 * caller's callbacks. The instance is also the SurfaceHolder.Callback handed out on a successful
 * open, so surface events restart the preview and update the surface the recorder previews into.
 */
package com.belrebex.qoffice.biz.video.camera.impl;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.base.core.util.VideoUtils;
import com.belrebex.qoffice.biz.video.camera.CameraController;
import com.belrebex.qoffice.biz.video.camera.callback.CameraClosedListener;
import com.belrebex.qoffice.biz.video.camera.callback.CameraOpenCallback;
import com.belrebex.qoffice.biz.video.camera.callback.VideoRecordCallback;
import com.belrebex.qoffice.biz.video.config.VideoConfig;

import java.io.File;
import java.util.List;

public class CameraControllerImpl implements SurfaceHolder.Callback, CameraController<Integer, SurfaceHolder.Callback> {

    /**
     * Single shared controller created lazily by getInstance; notifyOpenResult also passes it as
     * the surface listener.
     */
    private static CameraControllerImpl instance;
    /**
     * Worker thread and its handler are created in init and cleared in release; open, close, start
     * and stop work runs on it in posting order.
     */
    HandlerThread cameraThread;
    Handler cameraHandler;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only on the camera thread after MediaRecorder.start succeeds, and cleared by
     * stopRecording; startRecording also reads it on the caller's thread to drop repeated starts.
     */
    boolean recording = false;
    private Context context;
    /**
     * Source of the device orientation, read when a recording is prepared.
     */
    private VideoConfig orientationProvider;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * Surface from the latest surface callback; the recorder previews into it.
     */
    private Surface previewSurface;
    /**
     * Chosen in configureSizes: videoSize is the supported size closest to the camcorder profile,
     * and previewSize is the preview size closest to videoSize. previewSize goes to the preview
     * and to the open callback.
     */
    private PreviewSize previewSize;
    private PreviewSize videoSize;
    /**
     * Front and back ids stay null when init finds no camera facing that way; currentCameraId is
     * set by openCamera before the open is posted.
     */
    private Integer currentCameraId = null, frontCameraId = null, backCameraId = null;
    /**
     * Sensor mount angles from CameraInfo, used by getRecordOrientation.
     */
    private int frontOrientation;
    private int backOrientation;
    /**
     * Kept for the camera thread and for stopRecording; each accepted startRecording call replaces
     * it and the callback.
     */
    private File outputFile;
    private VideoRecordCallback recordCallback;

    private CameraControllerImpl() {
    }

    /**
     * Lazily creates the one instance. init must run before open or record calls, because the
     * camera handler is only created there.
     */
    public static CameraControllerImpl getInstance() {
        if (instance == null) {
            instance = new CameraControllerImpl();
        }
        return instance;
    }

    @Override
    public void init(VideoConfig orientationProvider, Context context) {
        this.context = context;
        this.orientationProvider = orientationProvider;
        // The thread starts before any camera work can be posted to it.
        startCameraThread();
        int cameraCount = Camera.getNumberOfCameras();
        // A later camera with the same facing overwrites an earlier one, so the highest index of
        // each facing wins.
        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
                backOrientation = info.orientation;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
                frontOrientation = info.orientation;
            }
        }
    }

    /**
     * Opens asynchronously; the callback gets the result on the main looper.
     */
    @Override
    public void openCamera(Integer cameraId, CameraOpenCallback<Integer, SurfaceHolder.Callback> callback) {
        // Set on the caller's thread before posting, so configureSizes on the camera thread reads
        // this id.
        currentCameraId = cameraId;
        cameraHandler.post(() -> openCameraOnThread(cameraId, callback));
    }

    private void openCameraOnThread(Integer cameraId, CameraOpenCallback callback) {
        boolean success = true;
        try {
            // An exception from either opening or choosing sizes is reported as a failure.
            camera = Camera.open(cameraId);
            configureSizes();
        } catch (Exception e) {
            success = false;
        }
        if (callback != null) {
            boolean finalSuccess = success;
            // The result is posted to the main looper; with a null callback the outcome goes
            // unreported.
            mainHandler.post(() -> notifyOpenResult(finalSuccess, callback, cameraId));
        }
    }

    private void notifyOpenResult(boolean success, CameraOpenCallback callback, Integer cameraId) {
        if (success) {
            // Hands back this shared instance as the surface listener, so surface events reach
            // startPreview.
            callback.onCameraOpened(cameraId, previewSize, instance);
        } else {
            callback.onCameraOpenFailed();
        }
    }

    /**
     * Release runs on the camera thread after any earlier posted work. The listener is called on
     * the main looper only if a camera was open, and it receives currentCameraId.
     */
    @Override
    public void closeCamera( CameraClosedListener listener) {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCameraClosed(currentCameraId);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Stores the file and callback, then prepares and starts the recorder on the camera thread;
     * onVideoRecordStarted is posted only when start succeeds.
     */
    @Override
    public void startRecording(File outputFile, VideoRecordCallback callback) {
        // Quick rejection on the caller's thread. The flag is set later on the camera thread, so
        // two fast calls can both get past this check.
        if (recording) {
            AppLogger.logDebug("startVideoRecord", "is already startVideoRecord=====");
            return;
        }
        this.outputFile = outputFile;
        this.recordCallback = callback;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                // This second check catches such a repeat: runnables run in order, so the earlier
                // one has already set the flag if its start succeeded.
                if (recording) {
                    return;
                }
                // On failure prepareRecorder releases the recorder itself and returns false, so
                // nothing is reported.
                if (prepareRecorder()) {
                    try {
                        mediaRecorder.start();
                        recording = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.logDebug("startVideoRecord", "startVideoRecord success");

                                if (recordCallback != null) {
                                    recordCallback.onVideoRecordStarted();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A failed start releases the recorder and relocks the camera; recording
                        // stays false and no callback runs.
                        releaseRecorder();
                    }
                }
            }
        });
    }

    /**
     * Stops, releases and reports on the camera thread; if stop throws, the output file is deleted
     * before the stop is still reported.
     */
    @Override
    public void stopRecording() {
        AppLogger.logDebug("stopVideoRecord", "isVideoRecording==" + recording);

        // Posted even when nothing is recording: with no recorder the stop is skipped, but the
        // recorder is still released, the flag cleared and onVideoRecordStopped posted with the
        // last output file.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                    }
                } catch (Exception e) {
                    // stop throws when no data was recorded yet, as right after start; the file
                    // then holds no playable video and is removed
                    outputFile.delete();
                }
                // Cleared whether or not stop succeeded, so a new start is accepted afterwards.
                recording = false;
                releaseRecorder();
                if (recordCallback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logDebug("stopVideoRecord", "onVideoRecordStopped=====");

                            recordCallback.onVideoRecordStopped(outputFile);
                        }
                    });
                }
            }
        });
    }

    /**
     * Drops only the context and the worker thread and leaves the camera and recorder as they are;
     * init must run again before further calls, since the handler becomes null.
     */
    @Override
    public void release() {
        context = null;
        stopCameraThread();
    }

    /**
     * Builds a recorder on the current camera in the order MediaRecorder requires: camera and
     * sources, then output format, then encoders and sizes, then output file, then prepare. Any
     * failure releases the recorder and returns false.
     */
    private boolean prepareRecorder() {
        mediaRecorder = new MediaRecorder();
        try {
            camera.lock();
            // Unlocking lets MediaRecorder take over the camera, which setCamera needs.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 3 * 1024 * 1024 = 3,145,728 bits per second.
            mediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoSize(1280, 720);
            mediaRecorder.setOutputFile(outputFile.toString());
            // Rotation comes from the device orientation at preparation time; turning the device
            // later does not change this file.
            mediaRecorder.setOrientationHint(
                    getRecordOrientation(orientationProvider.getMode()));
            // Uses the surface from the last surface callback.
            mediaRecorder.setPreviewDisplay(previewSurface);
            mediaRecorder.prepare();
        } catch (Throwable e) {
            releaseRecorder();
            return false;
        }

        return true;
    }

    /**
     * Resets and frees the recorder, ignoring errors, and the finally block always nulls the field
     * so later stops and prepares see no stale recorder. It then relocks the camera for the app; a
     * lock error, including one from a null camera, is ignored.
     */
    private void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
            }
        } catch (Exception e) {
            //do nothing
        } finally {
            mediaRecorder = null;
        }
        try {
            camera.lock();
        } catch (Exception e) {

        }
    }

    @Override
    public Integer getCurrentCameraId() {
        return currentCameraId;
    }

    @Override
    public Integer getFrontCameraId() {
        return frontCameraId;
    }

    @Override
    public Integer getBackCameraId() {
        return backCameraId;
    }

    private void startCameraThread() {
        // Background priority keeps camera work below the UI thread.
        cameraThread = new HandlerThread("cameramamaner", Process.THREAD_PRIORITY_BACKGROUND);
        cameraThread.start();

        cameraHandler = new Handler(cameraThread.getLooper());
    }

    private void stopCameraThread() {

        // quitSafely, available from API 18, still runs messages already due, such as a queued
        // close; quit on older levels drops pending messages.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cameraThread.quitSafely();
        } else {
            cameraThread.quit();
        }
        try {
            // Waits for the thread to end; the fields are cleared even if the wait is interrupted.
            cameraThread.join();
        } catch (InterruptedException e) {
            //nothing
        } finally {
            cameraThread = null;
            cameraHandler = null;
        }
    }

    /**
     * Keeps the surface for the recorder and restarts the preview; with no camera open, both the
     * stop and the start fail and are ignored.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        previewSurface = surfaceHolder.getSurface();

        try {
            //stop preview before make changes
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        //start preview with new settings
        startPreview(surfaceHolder);
    }

    /**
     * Same steps as surfaceCreated, so each size or format change restarts the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        if (surfaceHolder.getSurface() == null) {
            return;
        }
        previewSurface = surfaceHolder.getSurface();

        try {
            //stop preview before make changes
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        //start preview with new settings
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        //surface destroyed
    }

    /**
     * Applies focus, display rotation, stabilisation and previewSize, then binds the holder and
     * starts the preview; any exception silently ends these steps and leaves no preview.
     */
    private void startPreview(SurfaceHolder surfaceHolder) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(currentCameraId, info);
            int rotation = info.orientation;

            Camera.Parameters parameters = camera.getParameters();
            // Continuous video focus, where supported, replaces the auto mode set just before it;
            // auto remains only when continuous video is unsupported.
            enableAutoFocus(camera, parameters);
            enableContinuousFocus(camera, parameters);
            //set rotation

            int degrees = 0;
            // Display rotation in degrees; an unlisted value leaves 0.
            switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result;
            // Example, front camera: sensor 270 and display 0 give 270, mirrored to (360-270)%360
            // = 90. Back camera: sensor 90 and display 90 give (90-90+360)%360 = 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (rotation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (rotation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);

            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(true);
            }

            // previewSize was picked from the supported preview list in configureSizes.
            parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception ignored) {
            //do nothing
        }
    }


    /**
     * Errors are swallowed here, unlike enableContinuousFocus, whose exceptions reach
     * startPreview's catch.
     */
    private void enableAutoFocus(Camera c, Camera.Parameters p) {
        try {
            if (p.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                c.setParameters(p);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    private void enableContinuousFocus(Camera c, Camera.Parameters p) {
        if (p.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        c.setParameters(p);
    }

    /**
     * Targets the camcorder profile's frame size. Supported video sizes are null when the camera
     * has no sizes separate from preview, and preview sizes stand in then. The preview size is
     * then matched to the chosen video size: a 1920x1080 profile picks the video size closest to
     * 1920x1080, then the preview size closest to that.
     */
    private void configureSizes() {
        CamcorderProfile profile = getCamcorderProfile(currentCameraId);
        List<PreviewSize> previewSizes = PreviewSize.toPreviewSizes(camera.getParameters().getSupportedPreviewSizes());
        List<PreviewSize> videoSizes = PreviewSize.toPreviewSizes(camera.getParameters().getSupportedVideoSizes());
        videoSize = VideoUtils.pickClosestSize(videoSizes == null || videoSizes.isEmpty() ? previewSizes : videoSizes,
                profile.videoFrameWidth, profile.videoFrameHeight);
        previewSize = VideoUtils.pickClosestSize(previewSizes, videoSize.getWidth(), videoSize.getHeight());
    }

    /**
     * Prefers 1080p, then 720p, then the device's high-quality profile.
     */
    private CamcorderProfile getCamcorderProfile(int cameraId) {
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P)) {
            return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_1080P);
        }
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
            return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
        }
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
    }

    /**
     * Maps the device orientation to an offset and combines it with the sensor angle, adding for
     * front and subtracting for back. Unlisted values, 90 and the -1 seen before any sensor
     * reading, give offset 0. Example: back sensor 90 with device 0 gives offset 90 and
     * (90+360-90)%360 = 0; with device 90 it gives 90.
     */
    private int getRecordOrientation(int orientation) {
        int result = 0;
        switch (orientation) {
            case 0:
                result = 90;
                break;
            case 180:
                result = 270;
                break;
            case 270:
                result = 180;
                break;
        }
        // currentCameraId must already be set by openCamera, or equals throws.
        return currentCameraId.equals(frontCameraId) ? (frontOrientation + 360 + result) % 360 : (backOrientation + 360 - result) % 360;
    }
}
