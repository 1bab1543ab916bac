/*
 * Keeps one shared camera session behind getInstance. init stores the context; openCamera opens
 * the camera of the current facing, fits the preview and picture sizes, and hands back a
 * SurfaceView whose surface callbacks start and stop the preview; closeCamera or release frees it.
 * The camera field is the shared state, and the other methods check it for null, so calls made
 * while it is closed do nothing or report failure. Facing and flash choices outlive a close.
 * takePicture passes the JPEG bytes to savePicture, which rotates, mirrors, stamps and writes
 * them.
 */
package com.belrebex.qoffice.biz.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ThreadUtils;

import java.util.List;

/**
 * The phone camera (android.hardware.Camera) for the photo screens: a SurfaceView preview whose
 * size is the camera size closest to the shape of the given area, flash, front/back switch, and
 * still pictures saved as JPEG, with an optional watermark bitmap drawn across the top (type 0)
 * or the bottom (any other type).
 */
public class CameraManager {

    public enum FlashMode {ON, OFF, AUTO}

    public interface CameraStateListener {
        default void onPreviewReady(SurfaceView surfaceView, PreviewSize size) {
        }

        /** The preview is gone: the camera was closed. */
        void clearPreview();
    }

    /**
     * openCamera does not take this listener separately: it finds it with an instanceof check on
     * the state listener. It is called for any failure to open or to preview, not only for a
     * refused permission.
     */
    public interface CameraErrorListener {
        void onPermissionDenied();
    }

    private static CameraManager instance;

    /**
     * Application context, so the singleton never holds an Activity; init must run before
     * openCamera reads it.
     */
    private Context context;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private FlashMode flashMode = FlashMode.OFF;
    /**
     * Set by open. rotation and takePicture read the orientation of this camera, so the value only
     * means something after a successful open.
     */
    private int cameraIndex;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the camera and hands a preview view to the listener, which also gets
     * onPermissionDenied (when it is a CameraErrorListener) if the camera cannot be opened.
     */
    public void openCamera(int width, int height, CameraStateListener listener) {
        // Frees any camera still held from an earlier call without telling a listener to clear its
        // preview.
        closeCamera(null);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || !open()) {
            if (listener instanceof CameraErrorListener) {
                ((CameraErrorListener) listener).onPermissionDenied();
            }
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes(), width, height);
        parameters.setPreviewSize(size.width, size.height);
        // The picture size is chosen to match the preview's shape; closestSize compares long side
        // over short side, so swapping the arguments gives the same ratio.
        Camera.Size pictureSize = closestSize(parameters.getSupportedPictureSizes(), size.height, size.width);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Runs after setParameters because it reads the parameters back and writes them again with
        // the flash value.
        applyFlash();
        camera.setDisplayOrientation(rotation());

        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (camera == null) {
                    return;
                }
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (Exception e) {
                    if (listener instanceof CameraErrorListener) {
                        ((CameraErrorListener) listener).onPermissionDenied();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only stops the preview; the camera stays open until closeCamera.
                if (camera != null) {
                    camera.stopPreview();
                }
            }
        });
        // Called before the surface exists; the preview starts only once the listener adds this
        // view and its surface is created.
        listener.onPreviewReady(surfaceView, new PreviewSize(size));
    }

    private boolean open() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera whose facing matches. If opening it throws, for example because
        // it is in use, other cameras with the same facing are not tried.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(i);
                    cameraIndex = i;
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        }
        return false;
    }

    // degrees the sensor image is turned against the portrait screen
    private int rotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        // Example: a back sensor at 90 gives 90; a front sensor at 270 gives (360 - 270) % 360 =
        // 90.
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - info.orientation) % 360 : info.orientation;
    }

    // sizes are landscape (width > height); the area is portrait, so its height is matched to width
    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        // Long side over short side, with the short side held at 1 or more so that a zero-size
        // area does not divide by zero.
        double ratio = (double) Math.max(width, height) / Math.max(1, Math.min(width, height));
        Camera.Size best = sizes.get(0);
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Shape dominates and width only breaks near ties. An area of 1080x1920 gives a ratio
            // of 1.778. A 1920x1080 size scores 0; 1280x720 scores 0 + 640/100 = 6.4; 1440x1080
            // scores 0.444*10000 + 4.8 = 4449.2. So 1920x1080 wins, and strict < keeps the first
            // of equal scores.
            double score = Math.abs((double) size.width / size.height - ratio) * 10000
                    + Math.abs(size.width - Math.max(width, height)) / 100.0;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    /** Stops the preview and frees the camera; the listener then clears its preview. */
    public void closeCamera(CameraStateListener listener) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (listener != null) {
            listener.clearPreview();
        }
    }

    /** Uses the other camera (front or back) from the next openCamera on. */
    public void switchCamera() {
        // The open camera is not touched; the caller must call openCamera again to get the other
        // side.
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void setFlashMode(FlashMode mode) {
        flashMode = mode;
        applyFlash();
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String value = flashMode == FlashMode.ON ? Camera.Parameters.FLASH_MODE_ON
                : flashMode == FlashMode.AUTO ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF;
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(value)) {
            parameters.setFlashMode(value);
            camera.setParameters(parameters);
        }
    }

    /** Focuses once, for a tap on the preview. */
    public void focus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // focus is not possible while the preview is stopped
            }
        }
    }

    /**
     * Takes a picture, turns it upright, draws water (scaled to the picture width) at the top
     * for type 0 or the bottom otherwise, and writes it to path. The callback runs on a
     * background thread; a failure reports false.
     */
    public void takePicture(Bitmap water, int type, String path, TakePictureCallback callback,
                            CameraErrorListener errorListener) {
        if (camera == null) {
            if (errorListener != null) {
                errorListener.onPermissionDenied();
            }
            // With no camera open, the callback runs at once on the caller's thread rather than in
            // the background.
            callback.onPhotoTaken(false, path, 0, 0);
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        // Orientation and facing are read before the capture, so savePicture gets the values of
        // the camera that took the picture.
        final int degrees = info.orientation;
        final boolean mirror = facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            camera.takePicture(null, null, (data, cam) -> {
                // Taking a picture stops the preview, so it is restarted here before the slower
                // save.
                cam.startPreview();
                ThreadUtils.execute(() -> savePicture(data, degrees, mirror, water, type, path, callback));
            });
        } catch (RuntimeException e) {
            callback.onPhotoTaken(false, path, 0, 0);
        }
    }

    static void savePicture(byte[] data, int degrees, boolean mirror, Bitmap water, int type,
                                    String path, TakePictureCallback callback) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            callback.onPhotoTaken(false, path, 0, 0);
            return;
        }
        Matrix matrix = new Matrix();
        // Rotation comes first, then a horizontal flip for the front camera, so the upright image
        // is mirrored left to right.
        matrix.postRotate(degrees);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        int waterHeight = 0;
        if (water != null) {
            // Example: a 4000x3000 JPEG at 90 degrees becomes 3000x4000. water is scaled to 3000
            // wide; if that makes it 600 high, type 1 draws it at y = 4000 - 600 = 3400 and type 0
            // draws it at y = 0.
            Bitmap scaled = BitmapUtils.scaleToWidth(water, upright.getWidth());
            waterHeight = scaled.getHeight();
            // Canvas needs a mutable bitmap, so an immutable one is copied first.
            Bitmap marked = upright.isMutable() ? upright : upright.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(marked).drawBitmap(scaled, 0, type == 0 ? 0 : marked.getHeight() - waterHeight, null);
            upright = marked;
        }
        // JPEG quality is 90. The watermark and final heights are passed on even when the save
        // fails.
        boolean saved = BitmapUtils.saveJpeg(path, upright, 90);
        callback.onPhotoTaken(saved, path, waterHeight, upright.getHeight());
    }

    /** Closes the camera when its screen is destroyed. */
    public void release() {
        closeCamera(null);
    }
}
