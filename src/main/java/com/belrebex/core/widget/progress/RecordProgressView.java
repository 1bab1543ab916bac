/*
 * Lays out a play icon, a VoiceWaveView, a duration label and a delete icon in one row, and acts
 * as its own VoicePlayListener. A tap on the row either stops the clip or plays mRecordPath
 * through VoiceManager with this view as the listener. The state and progress callbacks are
 * filtered by path, so only this clip updates the icon and the wave. A tap does nothing until
 * bindAudio has set a path, and reset clears the binding after a delete.
 */
package com.belrebex.core.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.inputbar.VoiceWaveView;

import java.util.List;

/**
 * Voice attachment of a memo, remind or meeting: play button, waveform with playback progress,
 * length in seconds and a delete button. Playback goes through VoiceManager.
 */
public class RecordProgressView extends LinearLayout implements VoicePlayListener {

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    private ImageView playView;
    private VoiceWaveView waveView;
    private TextView durationView;
    private ImageView deleteView;
    private String mRecordPath;
    /**
     * Changed only through setState; true only for state 1.
     */
    private boolean playing;
    private OnDeleteClickListener deleteClickListener;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = AppUtils.dpToPx(context, 8);
        playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        waveView = new VoiceWaveView(context, null);
        addView(waveView, new LayoutParams(LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(context, 24)));
        durationView = new TextView(context);
        durationView.setPadding(pad, 0, pad, 0);
        addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_menu_delete);
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(v -> {
            if (playing) {
                stop();
            } else if (mRecordPath != null) {
                // Passes this view as the listener, so from here on onStateChanged and onProgress
                // drive the icon and the wave.
                VoiceManager.getInstance().play(mRecordPath, this);
            }
        });
        deleteView.setOnClickListener(v -> {
            // The binding is cleared before the listener runs, so the listener sees a view that no
            // longer holds a clip.
            reset();
            if (deleteClickListener != null) {
                deleteClickListener.onDeleteClick();
            }
        });
    }

    /**
     * Binds a voice clip: url or local path, length in seconds and the amplitude levels (1-10).
     */
    public void setRecord(String url, int duration, List<Integer> wave) {
        int[] levels = null;
        if (wave != null) {
            levels = new int[wave.size()];
            for (int i = 0; i < levels.length; i++) {
                // Null entries become level 1, the lowest, so a wave of [3, null, 7] is drawn as
                // 3, 1, 7.
                levels[i] = wave.get(i) == null ? 1 : wave.get(i);
            }
        }
        bindAudio(url, duration, levels);
    }

    public void bindAudio(String url, int duration, int[] wave) {
        // Only a playing clip with a different url is stopped here. The old path is still in
        // mRecordPath, so stop targets the old clip.
        if (playing && mRecordPath != null && !mRecordPath.equals(url)) {
            stop();
        }
        mRecordPath = url;
        durationView.setText(duration + "\"");
        waveView.setLevels(wave, duration);
        // After any bind the view starts out as stopped.
        setState(2);
    }

    public String getmRecordPath() {
        return mRecordPath;
    }

    public void setDeleteViewVisible(boolean visible) {
        deleteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDeleteClickListener(OnDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    /**
     * Stops this clip if it is the one playing.
     */
    public void stop() {
        if (mRecordPath != null) {
            VoiceManager.getInstance().stop(mRecordPath);
        }
        // The icon is set to play even when no clip is bound.
        setState(2);
    }

    public void reset() {
        stop();
        mRecordPath = null;
        durationView.setText("");
        waveView.setLevels(null, 0);
    }

    private void setState(int state) {
        playing = state == 1;
        playView.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (!playing) {
            // Progress is hidden whenever the state is not playing, so pause (3) and completed (4)
            // hide it just like stopped (2).
            waveView.hideProgress();
        }
    }

    @Override
    public void onStateChanged(String url, int state) {
        // Callbacks for any other url are ignored, and a null url never matches.
        if (url != null && url.equals(mRecordPath)) {
            setState(state);
        }
    }

    @Override
    public void onProgress(String url, int progress) {
        if (url != null && url.equals(mRecordPath)) {
            // The progress value goes to the wave as given, with no scaling here.
            waveView.setProgress(progress);
        }
    }

    @Override
    public void onError(String url, int error) {
        // Unlike the other callbacks, an error resets the view whatever url it names.
        setState(2);
    }
}
