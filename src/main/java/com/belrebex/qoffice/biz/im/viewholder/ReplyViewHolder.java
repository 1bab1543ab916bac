/*
 * Shows a sent text message that quotes another message, drawing the quote in a red outgoing
 * bubble on top of the SendViewHolder layout. Non-text messages get only the common send-side
 * binding.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.uban.R;

public class ReplyViewHolder extends SendViewHolder {

    private View replyLayout;
    private ReplyBinder replyHelper = new ReplyBinder();

    public ReplyViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_send_reply, null);
        super.bindSendViews(contentView);
        replyLayout = contentView.findViewById(R.id.chat_reply_layout);

        // ReplyBinder looks up its views in the same layout, which is required before bind is
        // called on it in bindContent.
        replyHelper.findViews(contentView);
        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);
        if (message instanceof TextMessageVo) {
            TextMessageVo messageVo = (TextMessageVo) message;
            // The reply bubble carries the message as its tag so the holder's click and long-click
            // handlers can identify it.
            replyLayout.setTag(messageVo);
            replyLayout.setOnClickListener(this);
            replyLayout.setOnLongClickListener(longClickListener);
            replyLayout.setBackgroundResource(R.drawable.xx_qp_me_red);

            // The true flag is passed through to ReplyBinder.bind, together with this holder and
            // the shared long-click listener.
            replyHelper.bind(context, messageVo, this, true, longClickListener);
        }
    }
}
