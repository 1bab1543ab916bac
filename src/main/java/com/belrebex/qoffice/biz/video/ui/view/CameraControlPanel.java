/*
 * Lays out a row with the clock text on the left, the record button in the middle and the camera
 * switch on the right, and moves them through the recording cycle. The owner hands its listeners
 * through to the two buttons and calls resetToIdle, showCameraSwitch, setRecordEnabled, startClock
 * and stopClock as the camera's state changes. The clock is a Runnable that posts itself again
 * every second while recording. It measures from startedAt, so delays in posting never add up, and
 * each tick stores the seconds it shows in videoTime.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * The controls of the video camera: elapsed time, record button and camera switch.
 */
public class CameraControlPanel extends LinearLayout {
    private final TextView timeView;
    private final RecordButton recordButton;
    private final CameraSwitchView switchView;
    private long startedAt;
    private int videoTime;
    /**
     * Posts itself again, so only one pending copy may exist at a time; every start and stop
     * removes pending copies first.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Seconds are derived from the start instant rather than counted, so a late tick still
            // shows the true time: 65 400 ms after the start gives 65, shown as 01:05.
            showTime((int) ((SystemClock.elapsedRealtime() - startedAt) / 1000));
            postDelayed(this, 1000);
        }
    };

    public CameraControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setGravity(Gravity.CENTER);
        recordButton = new RecordButton(context, null);
        switchView = new CameraSwitchView(context);
        // The time view and the switch both get zero width and weight 1, so they split the space
        // beside the wrap-content record button equally and keep it centred.
        addView(timeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(recordButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(switchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setRecordButtonListener(RecordButton.RecordListener listener) {
        recordButton.setup(listener);
    }

    public void setOnCameraTypeChangeListener(CameraSwitchView.OnCameraTypeChangeListener listener) {
        switchView.setOnCameraTypeChangeListener(listener);
    }

    /** Idle: no time shown, recording off until a preview runs. */
    public void resetToIdle() {
        // Stopping the tick first keeps it from overwriting the 00:00 written next.
        removeCallbacks(tick);
        showTime(0);
        recordButton.setRecordState(1);
        setRecordEnabled(false);
    }

    /** A preview is running: the camera may be switched again. */
    public void showCameraSwitch() {
        switchView.setVisibility(View.VISIBLE);
    }

    public void setRecordEnabled(boolean enabled) {
        recordButton.setEnabled(enabled);
    }

    /** Recording into file has started: the switch hides and the clock runs. */
    public void startClock(File file) {
        switchView.setVisibility(View.INVISIBLE);
        startedAt = SystemClock.elapsedRealtime();
        // Removing any pending tick before posting keeps two copies from running, which would
        // otherwise update the clock twice a second.
        removeCallbacks(tick);
        post(tick);
    }

    /** Recording has stopped: the clock keeps the length recorded. */
    public void stopClock() {
        // Only the tick is removed; the last shown time and videoTime stay, and that is what
        // getVideoTime then reports.
        removeCallbacks(tick);
        recordButton.setRecordState(1);
    }

    /** The camera is being switched: back to idle. */
    public void resetForCameraSwitch() {
        resetToIdle();
        switchView.setVisibility(View.INVISIBLE);
    }

    /** Back closes the screen unless a recording runs. */
    public void handleBack(Activity activity) {
        // While isRecording is true, back does nothing here.
        if (!recordButton.isRecording()) {
            activity.finish();
        }
    }

    /** Seconds recorded. */
    public int getVideoTime() {
        return videoTime;
    }

    private void showTime(int seconds) {
        // videoTime follows what is displayed, so resetToIdle sets it to 0 and stopClock leaves it
        // at the last second shown.
        videoTime = seconds;
        timeView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
