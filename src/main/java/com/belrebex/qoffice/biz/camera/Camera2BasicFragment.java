/*
 * Builds its layout in code, binds the views with ButterKnife, and runs a camera2 preview on a
 * background HandlerThread that exists between onResume and onPause. openCamera picks the first
 * camera facing the chosen way, sizes a JPEG ImageReader to that camera's largest output and the
 * preview to the closest matching size. startPreview then opens a session over both surfaces, and
 * repeatPreview keeps the preview running. takePicture snapshots the watermark view and fires one
 * still capture. onImage copies the JPEG bytes and hands them to CameraManager.savePicture, which
 * reports back through onPhotoTaken.
 */
package com.belrebex.qoffice.biz.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.camera.model.Item;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.ysx.R;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

/**
 * The watermark camera on the camera2 API: a preview in mTextureView, the watermark lines in
 * waterView at the top (position 0) or bottom, flash cycling on/off/auto, front/back switch.
 * A shot is turned upright, the watermark drawn in, saved to the given path and shown for
 * confirmation (request 10086, answered by the host activity).
 */
public class Camera2BasicFragment extends Fragment implements TakePictureCallback {
    /**
     * These view fields are filled by ButterKnife.bind from the ids given to the generated views
     * in onCreateView, and unbind clears them again.
     */
    AutoFitTextureView mTextureView;
    LinearLayout waterView;
    TextView tvCameraFlash;
    TextView change;
    TextView cameraCancelButton;
    ImageView cameraShotBtn;

    private Unbinder unbinder;
    private String filePath;
    private WaterInfo waterInfo;
    /**
     * Toggled by the change button. openCamera accepts only a camera whose LENS_FACING equals this
     * value.
     */
    private int facing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Starts at 1, which applyFlash maps to no flash, matching the camera_flash_close label set in
     * onCreateView.
     */
    private int flashMode = 1;
    /**
     * Read from the camera just opened and passed to savePicture so the saved shot is turned
     * upright for that sensor.
     */
    private int sensorOrientation;
    /**
     * A new thread and handler are made in each onResume. Camera state callbacks, session
     * callbacks and the ImageReader listener all run on this thread.
     */
    private HandlerThread thread;
    private Handler handler;
    /**
     * device, session and reader are set asynchronously on the handler thread and nulled by
     * closeCamera. A null session means the camera is not ready, so repeatPreview and takePicture
     * return early.
     */
    private CameraDevice device;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewRequest;
    private ImageReader reader;
    /**
     * Snapshot taken on the UI thread when the shot button is pressed, and read later by onImage
     * on the camera thread; it is null when there are no watermark lines.
     */
    private Bitmap shotWater;

    /**
     * The keys "filepath" and "waterdata" must match the ones onCreateView reads back.
     */
    public static Camera2BasicFragment newInstance(String filePath, WaterInfo waterInfo) {
        Camera2BasicFragment fragment = new Camera2BasicFragment();
        Bundle args = new Bundle();
        args.putString("filepath", filePath);
        args.putParcelable("waterdata", waterInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Precondition: the fragment was created through newInstance, otherwise getArguments()
        // returns null here.
        filePath = getArguments().getString("filepath");
        waterInfo = getArguments().getParcelable("waterdata");
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the texture view fills the whole frame.
        root.addView(view(new AutoFitTextureView(context, null), R.id.texture), new FrameLayout.LayoutParams(-1, -1));
        LinearLayout water = view(new LinearLayout(context), R.id.water_view);
        water.setOrientation(LinearLayout.VERTICAL);
        // The watermark goes to the top when there is no waterInfo or its position is 0. The
        // button bar is then placed on the opposite edge, so the two never overlap; for example,
        // position 1 puts the watermark at the bottom and the bar at the top.
        boolean top = waterInfo == null || waterInfo.getPosition() == 0;
        root.addView(water, new FrameLayout.LayoutParams(-2, -2, top ? Gravity.TOP : Gravity.BOTTOM));
        root.addView(view(new TextView(context), R.id.tv_camera_flash), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        // Cancel and switch both get zero width with weight 1, so they split the spare width
        // equally and the shot button stays centred.
        bar.addView(view(new TextView(context), R.id.camera_cancel_button), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(view(new ImageView(context), R.id.camera_shot_btn), new LinearLayout.LayoutParams(-2, -2));
        bar.addView(view(new TextView(context), R.id.change), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, top ? Gravity.BOTTOM : Gravity.TOP));
        // Must run after every view has its id and sits in root, because bind finds the fields'
        // views by id inside root; waterView then refers to the same layout as water.
        unbinder = ButterKnife.bind(this, root);

        cameraCancelButton.setText(com.belrebex.uban.R.string.cancel);
        cameraShotBtn.setImageResource(android.R.drawable.ic_menu_camera);
        change.setText("⟲");
        tvCameraFlash.setText(R.string.camera_flash_close);
        // Each non-null item adds one line. Its icon is decoded from base64 and hidden when
        // decoding gives null, and its text comes from getData().
        if (waterInfo != null && waterInfo.getList() != null) {
            for (Item item : waterInfo.getList()) {
                if (item == null) {
                    continue;
                }
                // attachToRoot is false so the line gets layout params from waterView without
                // being added twice; the explicit addView below attaches it.
                View line = inflater.inflate(R.layout.camera_water_item, waterView, false);
                Bitmap icon = BitmapUtils.decodeBase64(item.getIcon());
                ImageView iconView = line.findViewById(R.id.icon);
                if (icon != null) {
                    iconView.setImageBitmap(icon);
                } else {
                    iconView.setVisibility(View.GONE);
                }
                ((TextView) line.findViewById(R.id.text)).setText(item.getData());
                waterView.addView(line);
            }
        }
        return root;
    }

    /**
     * Sets the id and returns the same instance with its own type, so building a view, giving it
     * an id and adding it fit in one expression.
     */
    private static <V extends View> V view(V view, int id) {
        view.setId(id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh thread is needed on every resume, because onPause quits the previous one and a
        // stopped thread cannot be started again.
        thread = new HandlerThread("camera2");
        thread.start();
        handler = new Handler(thread.getLooper());
        // When returning to a visible screen the surface texture already exists and the camera
        // opens at once; otherwise opening waits for the listener, because openCamera needs a
        // non-null surface texture.
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true leaves the TextureView to release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        // The camera is closed first. quitSafely then lets callbacks already queued on the handler
        // run before the looper stops.
        closeCamera();
        thread.quitSafely();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the bound view fields are cleared once the view hierarchy is gone.
        unbinder.unbind();
    }

    /**
     * Used for every failure: no permission, no matching camera, device errors and failed session
     * setup. Work is posted to the UI thread, and the getActivity() check covers callbacks that
     * arrive after the fragment has detached.
     */
    private void fail() {
        ThreadUtils.runOnUiThread(() -> {
            if (getActivity() != null) {
                ToastUtils.showToastRes(getActivity(), R.string.open_camera_fail_permission);
                getActivity().finish();
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        android.hardware.camera2.CameraManager manager =
                (android.hardware.camera2.CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        // Without the camera permission the screen shows the toast and closes; no permission
        // request is made here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fail();
            return;
        }
        try {
            // The first camera facing the chosen way wins, and the return below keeps more than
            // one from opening. If the loop finds none, for example no front camera, it falls
            // through to fail().
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lens = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lens == null || lens != facing) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Largest JPEG output by pixel area. The area is computed in long and reduced with
                // Long.signum so the comparator returns only -1, 0 or 1. Example: 4000x3000
                // (12,000,000) beats 3840x2160 (8,294,400).
                Size picture = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                        (a, b) -> Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight()));
                Size preview = closest(map.getOutputSizes(SurfaceTexture.class), picture);
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // The arguments are swapped relative to the buffer size set on the next line, so
                // the view's ratio is the preview's height over its width.
                mTextureView.setAspectRatio(preview.getHeight(), preview.getWidth());
                mTextureView.getSurfaceTexture().setDefaultBufferSize(preview.getWidth(), preview.getHeight());
                // Sized to the chosen JPEG output and holding up to two images, whose slots
                // onImage frees by closing each one.
                reader = ImageReader.newInstance(picture.getWidth(), picture.getHeight(), ImageFormat.JPEG, 2);
                // The listener runs on the camera thread, so onImage and savePicture start there,
                // not on the UI thread.
                reader.setOnImageAvailableListener(this::onImage, handler);
                // Opening is asynchronous: device is set and the preview started only in onOpened,
                // on the handler thread.
                manager.openCamera(id, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        device = camera;
                        startPreview();
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        camera.close();
                        device = null;
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        camera.close();
                        device = null;
                        fail();
                    }
                }, handler);
                return;
            }
            fail();
        } catch (CameraAccessException | RuntimeException e) {
            fail();
        }
    }

    // the preview size with the picture's shape, as large as the screen allows
    private Size closest(Size[] sizes, Size picture) {
        // Score = aspect-ratio gap times 10000, plus distance from the longer screen side divided
        // by 100, so matching the picture's shape dominates and screen size breaks ties. Example:
        // picture 4000x3000, screen 2340: 1920x1080 scores about 4448.2, 1440x1080 scores 9,
        // 1600x1200 scores 7.4 and wins. sizes must not be empty.
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        Size best = sizes[0];
        double bestScore = Double.MAX_VALUE;
        for (Size size : sizes) {
            double score = Math.abs((double) size.getWidth() / size.getHeight() - (double) picture.getWidth() / picture.getHeight()) * 10000
                    + Math.abs(size.getWidth() - screen) / 100.0;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    /**
     * Runs on the handler thread from onOpened. The session is given both surfaces because later
     * still captures target the reader, and a session only accepts requests for its own outputs.
     */
    private void startPreview() {
        try {
            Surface surface = new Surface(mTextureView.getSurfaceTexture());
            previewRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The preview request targets only the screen surface, so repeating frames never fill
            // the reader.
            previewRequest.addTarget(surface);
            device.createCaptureSession(Arrays.asList(surface, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    // session is set before repeatPreview, which returns early when it is null.
                    session = captureSession;
                    repeatPreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    fail();
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            fail();
        }
    }

    /**
     * Called when the session is configured and after each flash change. Setting a new repeating
     * request replaces the old one, so a new flash mode shows in the preview at once.
     */
    private void repeatPreview() {
        if (session == null) {
            return;
        }
        try {
            previewRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            applyFlash(previewRequest);
            session.setRepeatingRequest(previewRequest.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            fail();
        }
    }

    // 0 on, 1 off, 2 auto
    private void applyFlash(CaptureRequest.Builder request) {
        // Any value other than 0 or 2 falls to plain auto-exposure without flash.
        request.set(CaptureRequest.CONTROL_AE_MODE, flashMode == 0 ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                : flashMode == 2 ? CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
    }

    /**
     * Closes the session, then the device, then the reader, nulling each one, so a second call is
     * harmless. onPause and the camera switch both call it.
     */
    private void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    /**
     * Dispatches on the ids assigned in onCreateView.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.camera_cancel_button) {
            getActivity().finish();
        } else if (id == R.id.camera_shot_btn) {
            takePicture();
        } else if (id == R.id.change) {
            // Switching flips the facing, then closes and reopens the camera. The texture is
            // already available at this point, which openCamera requires.
            facing = facing == CameraCharacteristics.LENS_FACING_BACK
                    ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            closeCamera();
            openCamera();
        } else if (id == R.id.tv_camera_flash) {
            // Cycles 1, 2, 0, 1: off, auto, on, off. takePicture reads flashMode again, so the
            // still capture uses the same mode as the preview.
            flashMode = (flashMode + 1) % 3;
            tvCameraFlash.setText(flashMode == 0 ? R.string.camera_flash_start
                    : flashMode == 1 ? R.string.camera_flash_close : R.string.camera_flash_auto);
            repeatPreview();
        }
    }

    private void takePicture() {
        if (session == null) {
            return;
        }
        // Disabled until onPhotoTaken re-enables it on the UI thread, so a second capture cannot
        // start while one is still being saved.
        cameraShotBtn.setEnabled(false);
        shotWater = null;
        // The watermark is captured only when it has lines. createBitmap copies the drawing cache
        // so later redraws do not change the saved snapshot.
        if (waterView.getChildCount() > 0) {
            waterView.setDrawingCacheEnabled(true);
            shotWater = Bitmap.createBitmap(waterView.getDrawingCache());
        }
        try {
            CaptureRequest.Builder capture = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            capture.addTarget(reader.getSurface());
            capture.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            applyFlash(capture);
            // No capture callback is given; the picture arrives through the reader listener, which
            // calls onImage.
            session.capture(capture.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            // A failed request is reported as unsuccessful so the shot button is enabled again,
            // and no confirmation screen opens.
            onPhotoTaken(false, filePath, 0, 0);
        }
    }

    private void onImage(ImageReader imageReader) {
        byte[] data;
        // The bytes are copied before try-with-resources closes the image. Closing frees one of
        // the reader's two slots, and the plane buffer is not valid afterwards.
        try (Image image = imageReader.acquireNextImage()) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            data = new byte[buffer.remaining()];
            buffer.get(data);
        }
        // Without waterInfo, the position passed to savePicture is 0.
        int position = waterInfo != null ? waterInfo.getPosition() : 0;
        CameraManager.savePicture(data, sensorOrientation, facing == CameraCharacteristics.LENS_FACING_FRONT,
                shotWater, position, filePath, this);
    }

    @Override
    public void onPhotoTaken(boolean success, String path, int waterHeight, int imageHeight) {
        // savePicture may report from any thread, so the work is posted to the UI thread and
        // skipped once the fragment has no activity.
        ThreadUtils.runOnUiThread(() -> {
            if (getActivity() == null) {
                return;
            }
            cameraShotBtn.setEnabled(true);
            if (success) {
                // Only a successful save opens the confirmation screen. Without waterInfo it is
                // given position 1; otherwise it gets the watermark's own position.
                WaterPictureShowActivity.start(getActivity(), waterInfo != null ? waterInfo.getPosition() : 1,
                        path, waterHeight, imageHeight, 10086);
            }
        });
    }
}
