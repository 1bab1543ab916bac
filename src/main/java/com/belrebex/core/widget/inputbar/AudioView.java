/*
 * Builds a vertical panel in code: a 40 dp waveform, a seconds label and a 48 dp record button,
 * and registers itself as the button's listener. The button's callbacks drive the panel.
 * onStateChanged records the state and wipes the previous waveform and time when a new hold
 * begins. onVolumeChanged adds one level and shows the seconds. onRecordFinished passes the path,
 * length and amplitudes on.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.widget.audio.AudioRecorderButton;

/**
 * Voice input panel: the live waveform and seconds over a hold-to-record button. A finished
 * recording is handed to the RecordCompleteListener.
 */
public class AudioView extends LinearLayout implements AudioRecorderButton.AudioFinishRecorderListener {

    public interface RecordCompleteListener {
        void onRecordComplete(String record, int duration, int[] voice);
    }

    private final VoiceView voiceView;
    private final TextView timeView;
    private RecordCompleteListener recordCompleteListener;
    /**
     * The last state reported by the button. 0 counts as idle; any other value counts as held.
     */
    private int state;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        voiceView = new VoiceView(context, null);
        addView(voiceView, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 40)));
        timeView = new TextView(context);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        AudioRecorderButton button = new AudioRecorderButton(context, null);
        button.setGravity(Gravity.CENTER);
        button.setText(com.belrebex.uban.R.string.str_recorder_normal);
        button.setAudioFinishRecorderListenter(this);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 48)));
    }

    public void setRecordCompleteListener(RecordCompleteListener listener) {
        this.recordCompleteListener = listener;
    }

    /** True while the button is held (recording, or armed to cancel). */
    public boolean isRecording() {
        return state != 0;
    }

    @Override
    public void onStateChanged(int state) {
        // Clears only when moving from 0 to another value. A change between two non-zero states
        // keeps the waveform already drawn.
        if (this.state == 0 && state != 0) {
            voiceView.clear();
            timeView.setText("");
        }
        this.state = state;
    }

    @Override
    public void onVolumeChanged(int amplitude, int elapsedTimeInSeconds) {
        voiceView.addLevel(amplitude);
        // Seconds are shown followed by a double-quote mark; 5 seconds appears as 5".
        timeView.setText(elapsedTimeInSeconds + "\"");
    }

    @Override
    public void onRecordFinished(int seconds, String localUrl, int[] amplitudes) {
        // The argument order differs: the button gives seconds before the path, while the listener
        // takes the path first. With no listener set, nothing is forwarded.
        if (recordCompleteListener != null) {
            recordCompleteListener.onRecordComplete(localUrl, seconds, amplitudes);
        }
    }
}
