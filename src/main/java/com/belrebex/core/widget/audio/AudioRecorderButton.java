/*
 * A press-and-hold voice recording button. ACTION_DOWN starts a recording through the VoiceManager
 * singleton, with this view registered for both progress and amplitude callbacks. Dragging outside
 * the button's width, or more than 50dp above or below it, switches to the cancel state (3).
 * Dragging back in returns to the recording state (1). Releasing then either lets the recording
 * through or stops it and deletes the file. The state field drives updateUi, which restyles the
 * button and reports the state to the listener. A finished take reaches the listener only through
 * the recorder's state-2 callback, and only while this view is still in state 1.
 */
package com.belrebex.core.widget.audio;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.VideoUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.voice.AmplitudeListener;
import com.belrebex.core.voice.RecordListener;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.ysx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioRecorderButton extends AppCompatTextView implements RecordListener, AmplitudeListener {

    private AudioFinishRecorderListener listener;
    /**
     * Pixel value of 50dp. It is the vertical slack allowed above and below the button before a
     * drag counts as wanting to cancel.
     */
    private int               cancelDistance;
    private VoiceManager recorder;
    private String    filePath;
    // 0: normal, 1: recording, 3: want cancel
    private int       state;
    /**
     * Last value from onProgress, which stopRecord overwrites with the value stopRecording
     * returns. It is sent with every amplitude sample to the listener.
     */
    private int       elapsedSeconds;
    /**
     * Volume samples for the current take. They are cleared on each ACTION_DOWN, so the array
     * passed to onRecordFinished holds only this recording's samples.
     */
    private List<Integer> amplitudes = new ArrayList<>();


    @Override
    public void onAmplitude(int amplitude) {
        amplitudes.add(amplitude);
        if(listener != null){
            listener.onVolumeChanged(amplitude, elapsedSeconds);
        }
    }

    @Override
    public void onError(int errorResId) {
    }

    @Override
    public void onStateChanged(int state) {
        // Only a recorder report of 2 while this view is still in state 1 is handled. ACTION_UP
        // and onProgress call stopRecord before reset, so a report made inside stopRecording still
        // sees 1. ACTION_CANCEL sets state 3 first, and a cancelled release is already 3, so those
        // recordings never reach onRecordFinished.
        if (state == 1) {
        } else if (state == 2 && this.state == 1) {
            // If the duration VideoUtils measures from the saved file is below 1, the take is
            // discarded with a too-short toast instead of being reported.
            int duration = VideoUtils.getVideoDuration(filePath);
            if (duration < 1) {
                deleteRecordFile();
                ToastUtils.showToastRes(getContext(), R.string.record_too_short);
            } else if (listener != null) {
                // Copies the boxed samples into an int array in recording order, for the listener.
                int[] volumes = new int[amplitudes.size()];
                for(int i = 0; i < amplitudes.size(); i++){
                    volumes[i] = amplitudes.get(i);
                }
                listener.onRecordFinished(duration, filePath, volumes);
            }
        }
    }

    @Override
    public void onProgress(int elapsedTimeInSeconds) {
        this.elapsedSeconds = elapsedTimeInSeconds;
        if (elapsedTimeInSeconds >= 60) {// 最大录音时长为60秒
            // This can fire while the finger is still down. After reset the state is 0, so later
            // MOVE events are ignored and the eventual UP only resets again.
            stopRecord();
            reset();
        }
    }

    public void setAudioFinishRecorderListenter(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        recorder = VoiceManager.getInstance();
        cancelDistance = AppUtils.dpToPx(getContext(), 50.0F);
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new recording starts only from the idle state. startRecording returns the path
                // the audio is written to, which later stop, delete and duration checks use.
                if (state == 0) {
                    amplitudes.clear();
                    filePath = recorder.startRecording(this, this);
                    state = 1;
                    updateUi();
                    AppLogger.logDebug("--", "MotionEvent.ACTION_DOWN========RECORD_START");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == 1 || state == 3) {
                    // Toggles only between 1 and 3, and calls updateUi only when the state
                    // actually flips, so the listener is not flooded during a drag.
                    if (isOutsideBounds(x, y)) {
                        if (state != 3) {
                            state = 3;
                            AppLogger.logDebug("--", "MotionEvent.ACTION_MOVE========RECORD_WANT_CANCEL");
                            updateUi();
                        }
                    } else {
                        if (state != 1) {
                            state = 1;
                            AppLogger.logDebug("--", "MotionEvent.ACTION_MOVE========RECORD_START");
                            updateUi();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the recording.
                if (state == 1 || state == 3) {
                    state = 3;
                    stopRecord();
                    deleteRecordFile();
                }
                reset();
                break;
            case MotionEvent.ACTION_UP:
                if (state == 1) {
                    AppLogger.logDebug("--", "MotionEvent.ACTION_UP========RECORD_START");
                    stopRecord();
                } else if (state == 3) {
                    AppLogger.logDebug("--", "MotionEvent.ACTION_UP========RECORD_WANT_CANCEL");
                    stopRecord();
                    deleteRecordFile();
                }
                AppLogger.logDebug("--", "MotionEvent.ACTION_UP");
                reset();
                break;
        }

        // Events still go through the TextView's own handling, so its return value decides whether
        // the gesture stream continues.
        return super.onTouchEvent(event);
    }

    private void reset() {
        state = 0;
        updateUi();
    }

    /**
     * Example: width 200, height 100, cancelDistance 150. Then (50, -100) is inside, (50, -200) is
     * outside, and (-1, 50) is outside, because the horizontal edge has no slack.
     */
    private boolean isOutsideBounds(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        } else if (y < -cancelDistance || y > getHeight() + cancelDistance) {
            return true;
        } else {
            return false;
        }
    }

    // 更新状态
    private void updateUi() {
        // The listener hears every change, including the reset to 0, before the button is
        // restyled. Only states 0, 1 and 3 are ever assigned, so the default branch is never
        // reached.
        if (listener != null) {
            listener.onStateChanged(state);
        }
        switch (state) {
            case 0:
                setBackgroundResource(R.drawable.btn_recorder_normal);
                setText(com.belrebex.uban.R.string.str_recorder_normal);
                setTextColor(getContext().getResources().getColor(R.color.c_gray5));
                break;
            case 1:
                setBackgroundResource(R.drawable.btn_recorder_recordering);
                setText(com.belrebex.uban.R.string.str_recorder_recording);
                setTextColor(getContext().getResources().getColor(R.color.c_white));
                break;
            case 3:
                setBackgroundResource(R.drawable.btn_recorder_recordering);
                setText(com.belrebex.uban.R.string.str_recorder_want_cancel);
                setTextColor(getContext().getResources().getColor(R.color.c_white));
                break;
            default:
                break;

        }
    }

    public void stopRecord() {
        // If no recording was ever started, filePath is null and the recorder is not asked to
        // stop.
        if (filePath != null) {
            elapsedSeconds = recorder.stopRecording();
        }
    }

    private void deleteRecordFile() {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * onStateChanged receives 0, 1 or 3. onVolumeChanged receives each sample with the current
     * elapsed seconds. onRecordFinished receives the measured duration, the file path and all
     * samples.
     */
    public interface AudioFinishRecorderListener {
        void onStateChanged(int state);

        void onVolumeChanged(int amplitude, int elapsedTimeInSeconds);

        void onRecordFinished(int seconds, String localUrl, int[] amplitudes);
    }

}
