/*
 * Outgoing voice row. bindContent tags the bubble for long presses, picks a feedback or plain
 * background, and resolves the play path: the local file when it exists, otherwise msg.content.
 * Its listener only forwards playback state to the play view, so nothing is marked read on play.
 * If VoiceManager is already playing that path, this listener replaces the current one. With audio
 * metadata the clip is bound and the transcription area shows either a progress state or the
 * recognized text.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.File;

public class SendVoiceViewHolder extends SendViewHolder {

    private ChatPlayView voicePlayView;
    private View recordBackground;
    private View voiceTextLayout, voiceTextDesc;
    private TextView voiceText;
    private ProgressBar progressBar;


    public SendVoiceViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_send_voice, null);
        bindSendViews(ret);
        voicePlayView = (ChatPlayView) ret.findViewById(R.id.voice_bg);
        recordBackground = ret.findViewById(R.id.record_background);
        voiceTextLayout = ret.findViewById(R.id.voice_text_layout);
        voiceText = (TextView) ret.findViewById(R.id.voice_text);
        voiceTextDesc = ret.findViewById(R.id.voice_text_desc);
        progressBar = (ProgressBar) ret.findViewById(com.belrebex.ysx.R.id.progress);
        return ret;
    }

    @Override
    protected void bindContent(int position, MessageVo msg) {
        super.bindContent(position, msg);

        if (msg instanceof AudioMessageVo) {

            AudioMessageVo audioMsg = ((AudioMessageVo) msg);
            recordBackground.setTag(msg);
            recordBackground.setOnLongClickListener(longClickListener);

            if (msg.isNeedBack) {
                voicePlayView.setRecordBackground(R.drawable.xx_qp_me_red_feedback);
            } else {
                voicePlayView.setRecordBackground(R.drawable.xx_qp_me_red);
            }

            // The transcription area is hidden by default and re-shown only when text exists or
            // recognition is in progress.
            voiceTextLayout.setVisibility(View.GONE);

            // msg.content is the fallback path. It is kept even when audio metadata is present but
            // its file path is empty or missing.
            String path = audioMsg.content;
            if (audioMsg.audio != null) {
                if (!TextUtils.isEmpty(audioMsg.audio.getPath()) && new File(audioMsg.audio.getPath()).exists()) {
                    path = audioMsg.audio.getPath();
                }
            }

            VoicePlayListener voicePlayListener = new VoicePlayListener() {
                @Override
                public void onStateChanged(String path, int state) {
                    voicePlayView.setState(state);
                }


                @Override
                public void onProgress(String path, int progress) {

                }

                @Override
                public void onError(String path, int error) {

                }
            };
            // The listener swap happens whether or not audio metadata exists, because it compares
            // paths only.
            String currentPath = VoiceManager.getInstance().currentPath;
            if (!TextUtils.isEmpty(currentPath) && currentPath.equals(path)) {
                VoiceManager.getInstance().playListener = voicePlayListener;
            }

            // Without audio metadata the play view is hidden, so it cannot play an earlier row's clip.
            voicePlayView.setVisibility(audioMsg.audio != null ? View.VISIBLE : View.GONE);
            if (audioMsg.audio != null) {
                voicePlayView.setVoice(position, path, audioMsg.audio.getDuration(), voicePlayListener);
                // Text or an in-progress recognition shows the area. The progress state removes
                // the long-click, and the text state restores it and tags msg for it.
                if (!TextUtils.isEmpty(audioMsg.audio.text) || audioMsg.audio.isProgress) {
                    voiceTextLayout.setVisibility(View.VISIBLE);
                    if (audioMsg.audio.isProgress) {
                        progressBar.setVisibility(View.VISIBLE);
                        voiceTextLayout.setOnLongClickListener(null);
                        voiceTextDesc.setVisibility(View.GONE);
                        voiceText.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        voiceTextDesc.setVisibility(View.VISIBLE);
                        voiceText.setVisibility(View.VISIBLE);
                        voiceTextLayout.setOnLongClickListener(longClickListener);
                        voiceTextLayout.setTag(msg);
                        voiceText.setText(audioMsg.audio.text);
                    }
                }
            }
        }
    }

}
