/*
 * Binds a text message that quotes an earlier message. The message's own text and the quoted text
 * are formatted and made selectable through the holder. Both views carry the message as tag and
 * share one long-click listener, and the quoted name, content and time are filled from the ReplyVo
 * when present.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.uban.R;

public class ReplyBinder {

    private TextView replyName;
    private TextView replyTime;
    private TextView replyContent; //回复内容

    private TextView messageContent; //普通消息内容
    private TextView replyText;
    private View dividerView;


    public void findViews(View view) {
        replyName = view.findViewById(R.id.chat_reply_name);
        replyTime = view.findViewById(R.id.chat_reply_time);
        replyContent = view.findViewById(R.id.chat_reply_content);
        messageContent = view.findViewById(R.id.message_reply_content);
        replyText = view.findViewById(R.id.chat_reply_text);
        dividerView = view.findViewById(R.id.chat_reply_devide);

    }

    /**
     * Reply fields are set only when the message has a text payload with a reply. Each field is
     * then updated only when its value is present: a non-null name, non-null content, and a
     * non-zero time.
     */
    public void bind(Context context,final TextMessageVo vo,final BaseMessageHolder holder, boolean isSendMessage, View.OnLongClickListener longClickListener) {
        messageContent.setText(TextFormatUtils.formatText(context, vo.content));
        holder.showSelectableText(messageContent);

        // Both text views are tagged with the message so the long-click listener can tell which
        // message was pressed.
        replyContent.setOnLongClickListener(longClickListener);
        replyContent.setTag(vo);
        messageContent.setOnLongClickListener(longClickListener);
        messageContent.setTag(vo);

        if (vo.textVo != null && vo.textVo.getReply() != null) {
            ReplyVo replyVo = vo.textVo.getReply();
            if(replyVo.getName() != null){
                replyName.setText(replyVo.getName());
            }
            if (replyVo.getContent() != null) {
                replyContent.setText(TextFormatUtils.formatText(context, replyVo.getContent()));

                if (isSendMessage) {
                    holder.showSelectableText(replyContent);
                } else {
                    holder.showSelectableText(replyContent);
                }
            }
            // A time of 0 counts as absent and leaves the time text unchanged.
            if (replyVo.getTime() != 0) {
                replyTime.setText(TimeFormatter.formatDateTime(replyVo.getTime()));
            }
        }
    }

}
