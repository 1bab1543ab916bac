/*
 * A VoiceView subclass with nothing of its own: its two-argument constructor passes straight to
 * VoiceView.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat screen's name for VoiceView: the live waveform shown over the chat while recording.
 */
public class ChatVoiceView extends VoiceView {

    public ChatVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
