/*
 * Builds a horizontal row of an icon and a duration label, and turns taps into VoiceManager calls
 * keyed by the clip path. A tap never changes the icon directly: the icon changes only when
 * setState is called, either by the row's listener or, after setAudio, by the built-in listener.
 * playing mirrors the last state given and decides whether a tap stops or plays.
 */
package com.belrebex.core.widget.progress;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;

/**
 * Voice bubble of a chat or collected audio message: a play icon and the length in seconds on a
 * bubble background. A tap plays the clip through VoiceManager, or stops it while it plays; the
 * playback states (1 playing, 2 stopped, 3 paused, 4 completed) come back through setState.
 */
public class ChatPlayView extends LinearLayout {

    private ImageView iconView;
    private TextView durationView;
    private String path;
    private VoicePlayListener playListener;
    /**
     * True only after setState(1); every other state counts as not playing.
     */
    private boolean playing;

    public ChatPlayView(Context context) {
        this(context, null);
    }

    public ChatPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = AppUtils.dpToPx(context, 10);
        setPadding(pad, pad / 2, pad, pad / 2);
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_media_play);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        durationView = new TextView(context);
        durationView.setPadding(pad, 0, 0, 0);
        addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // A tap while playing stops this path; otherwise it starts playback, which play skips
            // when no path is bound.
            if (playing) {
                VoiceManager.getInstance().stop(path);
            } else {
                play();
            }
        });
    }

    /**
     * Binds the clip of a chat row; the row's listener receives the playback states and hands
     * them back through setState.
     */
    public void setVoice(int position, String path, int duration, VoicePlayListener listener) {
        this.path = path;
        this.playListener = listener;
        // Seconds followed by a double quote, so a duration of 12 shows as 12".
        durationView.setText(duration + "\"");
        // A reused row whose clip is VoiceManager's current one shows the pause icon at once;
        // every other clip starts as stopped.
        setState(TextUtils.equals(VoiceManager.getInstance().currentPath, path) ? 1 : 2);
    }

    /**
     * Binds a clip that has no row listener: the view follows its own playback state.
     */
    public void setAudio(String url, int duration) {
        setVoice(-1, url, duration, new VoicePlayListener() {
            @Override
            public void onStateChanged(String url, int state) {
                // The state is applied as is, so 1 shows pause and 2, 3 or 4 show play.
                setState(state);
            }

            @Override
            public void onProgress(String url, int progress) {
            }

            @Override
            public void onError(String url, int error) {
                // An error is shown as stopped, which also makes the next tap play again.
                setState(2);
            }
        });
    }

    public void setRecordBackground(int res) {
        setBackgroundResource(res);
    }

    public void setState(int state) {
        playing = state == 1;
        iconView.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void play() {
        // Nothing starts when no path is bound, for example before setVoice or with an empty url.
        if (!TextUtils.isEmpty(path)) {
            VoiceManager.getInstance().play(path, playListener);
        }
    }
}
