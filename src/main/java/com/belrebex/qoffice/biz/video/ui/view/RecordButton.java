/*
 * An image button that switches between idle (1) and recording (2). Each accepted click flips the
 * state, plays the platform start or stop recording sound where available, notifies the
 * RecordListener and swaps the icon. A click less than 1 s after the last accepted one is ignored.
 * Click handling is installed only by setup. setRecordState lets the owner force the state without
 * notifying the listener.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaActionSound;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.ysx.R;

/**
 * An image button that keeps track of its recording state.
 */
public class RecordButton extends AppCompatImageButton {
    /**
     * 1 means idle and 2 means recording. Any other value leaves the icon unchanged and makes
     * clicks do nothing.
     */
    private int recordState = 1;
    private Drawable idleIcon;
    private Drawable recordingIcon;
    private RecordListener listener;

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        idleIcon = ContextCompat.getDrawable(context, R.drawable.ic_record);
        recordingIcon = ContextCompat.getDrawable(context, R.drawable.ic_recording);
    }

    public void setup(RecordListener listener) {
        this.listener = listener;
        updateIcon();
        setOnClickListener(new RecordClickListener());
        // the click listener plays its own sounds
        setSoundEffectsEnabled(false);
    }

    /**
     * Changes the state and icon without calling the listener, for keeping the button in step with
     * recording that changed elsewhere.
     */
    public void setRecordState(int state) {
        recordState = state;
        updateIcon();
    }

    public boolean isRecording() {
        return recordState == 2;
    }

    private void updateIcon() {
        if (1 == recordState) {
            setImageDrawable(idleIcon);
        } else if (2 == recordState) {
            setImageDrawable(recordingIcon);
        }
    }

    @TargetApi(21)
    private void playStartSoundAndRecord(MediaActionSound sound) {
        sound.play(MediaActionSound.START_VIDEO_RECORDING);
        startRecording();
    }

    private void startRecording() {
        // The state is set before the listener runs, so isRecording is already true inside
        // onStartRecordClick.
        recordState = 2;
        if (listener != null) {
            listener.onStartRecordClick();
        }
    }

    @TargetApi(21)
    private void playStopSoundAndStop(MediaActionSound sound) {
        sound.play(MediaActionSound.STOP_VIDEO_RECORDING);
        stopRecording();
    }

    private void stopRecording() {
        // The state is cleared before the listener runs, so isRecording is false inside
        // onStopRecordClick.
        recordState = 1;
        if (listener != null) {
            listener.onStopRecordClick();
        }
    }

    private class RecordClickListener implements OnClickListener {

        //click时间间隔，大于1秒才进行响应
        private long lastClickTime = 0;

        @Override
        public void onClick(View view) {
            //双击间隔时间大于1秒才可以进行下一次点击
            if(System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // MediaActionSound exists from API 16, which is what SDK_INT > 15 selects; older
            // devices switch state without a sound.
            if (android.os.Build.VERSION.SDK_INT > 15) {
                MediaActionSound sound = new MediaActionSound();
                if (1 == recordState) {
                    playStartSoundAndRecord(sound);
                } else if (2 == recordState) {
                    playStopSoundAndStop(sound);
                }
            } else {
                if (1 == recordState) {
                    startRecording();
                } else if (2 == recordState) {
                    stopRecording();
                }
            }
            // Runs after the listener and shows the state the click just switched to.
            updateIcon();
        }
    }

    public interface RecordListener {
        void onStartRecordClick();

        void onStopRecordClick();
    }
}
