/*
 * A borderless camera-icon button that keeps which camera is wanted, starts at back, and flips
 * between back and front on each tap. After flipping it hands the new facing constant to the
 * registered listener, if there is one; with no listener a tap still flips the state.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The button that turns the video camera between back and front; each tap reports the camera
 * now wanted.
 */
public class CameraSwitchView extends ImageButton {

    public interface OnCameraTypeChangeListener {
        void onCameraSwitched(int cameraId);
    }

    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private OnCameraTypeChangeListener listener;

    public CameraSwitchView(Context context) {
        this(context, null);
    }

    public CameraSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_menu_camera);
        setBackground(null);
        setOnClickListener(v -> {
            // The state flips before the listener runs, so the listener sees the new value; the
            // first tap reports front.
            facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            if (listener != null) {
                listener.onCameraSwitched(facing);
            }
        });
    }

    public void setOnCameraTypeChangeListener(OnCameraTypeChangeListener listener) {
        this.listener = listener;
    }
}
