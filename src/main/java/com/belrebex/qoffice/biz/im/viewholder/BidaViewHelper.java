/*
 * Binds the bida message body for both sent and received rows. bindViews looks up the four child
 * views once on the inflated layout, and bindBida then fills them from a MessageVo on every bind.
 * Sent rows get a read-status line whose text after the first space is grayed with a color span,
 * and received rows hide that line. Audio messages show the ChatPlayView and hide the text view,
 * and other messages do the reverse. The play listener calls back into the given holder to mark
 * the message read once playback reaches state 1.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.io.File;

public class BidaViewHelper {

    private ChatPlayView playView;
    private TextView newUnread;
    private TextView bidaContent;
    private View bidaItem;

    /**
     * bindBida dereferences all four fields directly, so this must run on the inflated view before
     * the first bindBida call.
     */
    public void bindViews(View ret) {
        playView = (ChatPlayView) ret.findViewById(R.id.voice_bg);
        bidaContent = (TextView) ret.findViewById(R.id.bida_content);
        bidaItem = ret.findViewById(R.id.chat_bida_item);
        newUnread = (TextView) ret.findViewById(R.id.new_unread);
    }

    /**
     * Callers pass their chatType as displayMode: 1 selects the short read/unread wording, and any
     * other value selects the unread-count wording. The holder is captured by the audio listener
     * so playback can mark msg read.
     */
    public void bindBida(final MessageVo msg, int position, int displayMode, final BaseMessageHolder holder, View.OnClickListener doubleClickListener, View.OnLongClickListener longClickListener, boolean isSend) {

        bidaItem.setOnLongClickListener(longClickListener);
        bidaItem.setOnClickListener(doubleClickListener);
        // The message travels as the view tag, so the click and long-click listeners can recover
        // it from the view alone.
        bidaItem.setTag(msg);

        if (isSend) {
            if (displayMode == 1) {
                if (msg.unreadCount > 0) {
                    String unread = AppContext.getApplication().getString(com.belrebex.ysx.R.string.unreaded);
                    // The second part depends only on the isMsmSend flag here, with the hard-coded
                    // literal as the fallback.
                    String tip = unread + " " + (msg.isMsmSend ? AppContext.getApplication().getString(com.belrebex.ysx.R.string.msm_arrived) : "稍后将短信提醒");
                    SpannableString tipUnread = new SpannableString(tip);
                    // The span runs from unread.length() + 1 to the end, which skips the label and
                    // the joining space. For example, a 3-character label puts the gray span over
                    // index 4 up to tip.length().
                    tipUnread.setSpan(new ForegroundColorSpan(YbApplication.instance().getResources().getColor(R.color.c_gray4))
                            , unread.length() + 1, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    newUnread.setText(tipUnread);


                } else {
                    newUnread.setText(AppContext.getApplication().getString(com.belrebex.ysx.R.string.readed));
                }
            } else {
                if (msg.unreadCount > 0) {
                    String unread = AppContext.getApplication().getString(com.belrebex.ysx.R.string.unread_count, String.valueOf(msg.unreadCount));
                    // Elapsed time is server time minus sendTime. More than 3 * 60 * 1000 = 180000
                    // picks msm_arrived, and anything else picks the literal. For example, an
                    // elapsed 200000 picks msm_arrived and 100000 picks the literal.
                    String tip = unread + " " + (AccountManager.getInstance().getServerTime() - msg.sendTime > 3 * 60 * 1000 ?
                            AppContext.getApplication().getString(com.belrebex.ysx.R.string.msm_arrived) :
                            "稍后将短信提醒");
                    SpannableString tipUnread = new SpannableString(tip);
                    tipUnread.setSpan(new ForegroundColorSpan(YbApplication.instance().getResources().getColor(R.color.c_gray4))
                            , unread.length() + 1, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    newUnread.setText(tipUnread);

                } else {
                    newUnread.setText(AppContext.getApplication().getString(com.belrebex.ysx.R.string.all_readed));
                }
            }
        } else {
         // Received rows have no read-status line.
         newUnread.setVisibility(View.GONE);
        }


        if (msg instanceof AudioMessageVo) {
            bidaContent.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);
            AudioMessageVo audioMsg = ((AudioMessageVo) msg);
            playView.setRecordBackground(R.drawable.xx_qp_other_grey);
            // The path starts as the message content and is replaced by the local audio path only
            // when that path is non-empty and the file exists.
            String path = audioMsg.content;
            if (audioMsg.audio != null) {
                if (!TextUtils.isEmpty(audioMsg.audio.getPath()) && new File(audioMsg.audio.getPath()).exists()) {
                    path = audioMsg.audio.getPath();
                }

                VoicePlayListener voicePlayListener = new VoicePlayListener() {
                    @Override
                    public void onStateChanged(String path, int state) {
                        // State 1 is the only state that triggers read marking. Every state is
                        // forwarded to the play view.
                        if (state == 1) {
                            holder.markAsRead(msg);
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

                // If VoiceManager is already playing this same path, for example because the row
                // was rebound mid-playback, its listener is swapped so state changes reach this
                // row's play view.
                String currentPath = VoiceManager.getInstance().currentPath;
                if (!TextUtils.isEmpty(currentPath) && currentPath.equals(path)) {
                    VoiceManager.getInstance().playListener = voicePlayListener;
                }
                playView.setVoice(position, path, audioMsg.audio.getDuration(), voicePlayListener);
            } else {
                // Without audio metadata there is nothing to play, so the play view is hidden and
                // the text view stays hidden too.
                playView.setVisibility(View.GONE);
            }
        } else {
            bidaContent.setVisibility(View.VISIBLE);
            playView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg.content)) {
                bidaContent.setText(msg.content);
            }
        }

    }

}
