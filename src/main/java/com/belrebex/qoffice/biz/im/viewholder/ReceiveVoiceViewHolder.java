/*
 * Incoming voice row. bindContent shows the play view only when audio metadata exists, prefers the
 * local file over msg.content as the play path, and attaches a listener that, on playback state 1,
 * persists the audio as read once, marks the message read and hides the unread dot. It retargets
 * VoiceManager's listener when that path is already playing, and starts playback when this
 * position matches ChatDetailActivity.voicePlayingPosition. The transcription area shows either a
 * progress bar or the recognized text.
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
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.File;

public class ReceiveVoiceViewHolder extends ReceiveViewHolder {

    private ChatPlayView playView;
    private View recordBackground, audioDot;
    private View voiceTextLayout, voiceTextDesc;
    private TextView voiceText;
    private ProgressBar progressBar;


    public ReceiveVoiceViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_received_voice, null);
        bindReceiveViews(ret);
        playView = (ChatPlayView) ret.findViewById(R.id.chat_audio);
        recordBackground = ret.findViewById(R.id.record_background);
        audioDot = ret.findViewById(R.id.chat_audio_dot);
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

            final AudioMessageVo audioMsg = ((AudioMessageVo) msg);

            // The dot is hidden first and re-shown later only for unread audio, so a reused row
            // starts from a clean state.
            audioDot.setVisibility(View.GONE);
            recordBackground.setTag(msg);
            recordBackground.setOnLongClickListener(longClickListener);
            if (msg.isNeedBack) {
                playView.setRecordBackground(R.drawable.xx_qp_me_red_feedback);
            } else {
                playView.setRecordBackground(R.drawable.xx_qp_other_white);
            }

            // The transcription area is hidden by default and re-shown only when there is text or
            // a recognition in progress.
            voiceTextLayout.setVisibility(View.GONE);

            String path = audioMsg.content;

            playView.setVisibility(audioMsg.audio != null ? View.VISIBLE : View.GONE);
            if (audioMsg.audio != null) {
                if (!TextUtils.isEmpty(audioMsg.audio.getPath()) && new File(audioMsg.audio.getPath()).exists()) {
                    path = audioMsg.audio.getPath();
                }

                VoicePlayListener voicePlayListener = new VoicePlayListener() {
                    @Override
                    public void onStateChanged(String path, int state) {
                        if (state == 1) {
                            // The read flag is flipped and the message saved through its
                            // conversation's data source only the first time. The data source for
                            // msg.cid is cast to ChatConversation for saveMessage.
                            if (audioMsg.audio != null && !audioMsg.audio.isRead()) {
                                audioMsg.audio.setRead(true);
                                MessageDataSource messageDataSource = DataManagerHub.getInstance().getImData().getDataSource(msg.cid);
                                ((ChatConversation) messageDataSource).saveMessage(msg);
                            }
                            // markAsRead runs on every start, even when the audio flag was already
                            // set.
                            markAsRead(msg);
                            audioDot.setVisibility(View.GONE);
                        }
                        playView.setState(state);
                    }


                    @Override
                    public void onProgress(String path, int progress) {

                    }

                    @Override
                    public void onError(String path, int error) {

                    }
                };

                // When this path is already playing, the active listener is replaced so this row's
                // view receives the remaining state changes.
                String currentPath = VoiceManager.getInstance().currentPath;
                if (!TextUtils.isEmpty(currentPath) && currentPath.equals(path)) {
                    VoiceManager.getInstance().playListener = voicePlayListener;
                }
                playView.setVoice(position, path, audioMsg.audio.getDuration(), voicePlayListener);

                if (audioMsg.audio != null && !audioMsg.audio.isRead()) {
                    audioDot.setVisibility(View.VISIBLE);
                }

                // A position queued in ChatDetailActivity starts playing here, and the reset to -1
                // consumes it so later rebinds do not restart playback.
                if (position == ChatDetailActivity.voicePlayingPosition) {
                    playView.play();
                    ChatDetailActivity.voicePlayingPosition = -1;
                }

                if (!TextUtils.isEmpty(audioMsg.audio.text) || audioMsg.audio.isProgress) {
                    voiceTextLayout.setVisibility(View.VISIBLE);
                    if (audioMsg.audio.isProgress) {
                        progressBar.setVisibility(View.VISIBLE);
                        // While recognition is in progress the long-click is removed and only the
                        // progress bar is shown.
                        voiceTextLayout.setOnLongClickListener(null);
                        voiceTextDesc.setVisibility(View.GONE);
                        voiceText.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        voiceTextDesc.setVisibility(View.VISIBLE);
                        voiceText.setVisibility(View.VISIBLE);
                        voiceTextLayout.setOnLongClickListener(longClickListener);
                        // The text state tags msg so the long-click listener can find the message.
                        voiceTextLayout.setTag(msg);
                        voiceText.setText(audioMsg.audio.text);
                    }
                }
            }

        }

    }

}
