/*
 * Camera screen: hosts the preview, turns control-panel clicks into VideoRecorderImpl calls, and
 * tracks device orientation from the accelerometer. The presenter receives this activity as both
 * its CameraView and its VideoConfig, so getMode reports the latest orientation. The lifecycle
 * drives the presenter: permissions are requested on each resume and prepare runs once they are
 * granted, while pause and release follow onPause and onDestroy. When recording stops, a preview
 * screen opens with request 1001, and an OK result from it is passed back to whoever started this
 * screen.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.video.config.VideoConfig;
import com.belrebex.qoffice.biz.video.recorder.VideoRecorder;
import com.belrebex.qoffice.biz.video.recorder.impl.VideoRecorderImpl;
import com.belrebex.qoffice.biz.video.presenter.view.CameraView;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.qoffice.biz.video.ui.view.CameraControlPanel;
import com.belrebex.qoffice.biz.video.ui.view.CameraSwitchView;
import com.belrebex.qoffice.biz.video.ui.view.RecordButton;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CameraActivity extends AppBaseActivity implements SensorEventListener, VideoConfig, CameraView,
        CameraSwitchView.OnCameraTypeChangeListener, RecordButton.RecordListener {
    private static final String KEY_UPLOAD_URL = "upload_url";

    @BindView(com.belrebex.ysx.R.id.previewContainer)
    AspectFrameLayout mPreviewContainer;
    @BindView(R.id.controlPanel)
    CameraControlPanel mControlPanel;

    private VideoRecorder presenter;
    private SensorManager sensorManager;
    private String uploadUrl;
    /**
     * Stays -1 until the first accelerometer reading sets it to 0, 90, 180 or 270.
     */
    private int deviceOrientation = -1;

    /**
     * Opens the screen for a result; uploadUrl is later passed on to the preview screen.
     */
    public static void start(Activity activity, String uploadUrl, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_UPLOAD_URL, uploadUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and initialised before the layout is set and the views are
        // bound.
        presenter = new VideoRecorderImpl(this, this);
        presenter.initialize(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        setContentView(R.layout.camera_layout);
        ButterKnife.bind(this);
        mControlPanel.resetToIdle();
        mControlPanel.setRecordButtonListener(this);
        mControlPanel.setOnCameraTypeChangeListener(this);
        uploadUrl = getIntent().getStringExtra(KEY_UPLOAD_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Requested on every resume: a grant calls prepare, a denial closes the screen.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::handlePermissionResult);
    }

    private void handlePermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            presenter.prepare();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // values[0] is x acceleration and values[1] is y; when one axis is under 4 in
                // size, the other's sign picks the orientation. Example: (0.5, 9.8) gives 90. When
                // both reach 4 or more, or the deciding value is 0, the last orientation is kept.
                if (event.values[0] < 4 && event.values[0] > -4) {
                    if (event.values[1] > 0) {
                        deviceOrientation = 90;
                    } else if (event.values[1] < 0) {
                        deviceOrientation = 270;
                    }
                } else if (event.values[1] < 4 && event.values[1] > -4) {
                    if (event.values[0] > 0) {
                        deviceOrientation = 0;
                    } else if (event.values[0] < 0) {
                        deviceOrientation = 180;
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public int getMode() {
        return deviceOrientation;
    }

    /**
     * Swaps the new preview view in and sets the container ratio to height over width, so
     * 1920x1080 gives 0.5625; it also re-enables recording, which a camera switch disables.
     */
    @Override
    public void showPreview(PreviewSize previewSize, View previewView) {
        mControlPanel.showCameraSwitch();
        mControlPanel.setRecordEnabled(true);
        if (mPreviewContainer != null && previewView != null) {
            mPreviewContainer.removeAllViews();
            mPreviewContainer.addView(previewView);
            mPreviewContainer.setAspectRatio((double) previewSize.getHeight() / (double) previewSize
                    .getWidth());
        }
    }

    @Override
    public void onCameraOpenFailed() {
        // Shows a failure toast and closes the screen.
        ToastUtils.showToastRes(AppContext.getApplication(), com.belrebex.ysx.R.string.record_fail);
        finish();
    }

    @Override
    public void onRecordStarted() {
        mControlPanel.startClock(presenter.getOutputFile());
    }

    /**
     * Disables recording and stops the clock, then passes the file path, upload URL and the
     * panel's video time to the preview screen.
     */
    @Override
    public void onRecordStopped() {
        mControlPanel.setRecordEnabled(false);
        mControlPanel.stopClock();
        openPreview();
    }

    @Override
    public void onPreviewStopped() {
        if (mPreviewContainer != null) {
            mPreviewContainer.removeAllViews();
        }
    }

    private void openPreview() {
        startActivityForResult(
                PreviewActivity.newIntent(this, presenter.getOutputFile().toString(), uploadUrl, mControlPanel.getVideoTime()), 1001);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartRecordClick() {
        presenter.startRecording();
    }

    @Override
    public void onStopRecordClick() {
        presenter.stopRecording();
    }

    @Override
    public void onCameraSwitched(int cameraId) {
        // Recording stays disabled until showPreview runs for the reopened camera.
        mControlPanel.resetForCameraSwitch();
        mControlPanel.setRecordEnabled(false);
        presenter.switchCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the preview request is forwarded, with the preview's data as this
        // screen's result; other results leave the camera screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is left to the control panel; super.onBackPressed is not called here.
        if (mControlPanel != null) {
            mControlPanel.handleBack(this);
        }
    }
}
