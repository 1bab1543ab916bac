/*
 * Shows a received reply message. createContentView lets a ReplyBinder find its views, and
 * bindContent tags the reply layout, wires its listeners and resets its background before handing
 * text messages to the binder. The binder receives the context, the message, this holder, false
 * and the shared long-press listener.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.uban.R;

public class ReplyReceiveViewHolder extends ReceiveViewHolder {
    private ReplyBinder replyHelper = new ReplyBinder();
    private View replyLayout;

    public ReplyReceiveViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_reply, null);
        super.bindReceiveViews(view);
        replyLayout = view.findViewById(R.id.chat_reply_layout);
        replyHelper.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        replyLayout.setTag(messageVo);
        replyLayout.setOnClickListener(this);
        replyLayout.setOnLongClickListener(longClickListener);
        // The background is set on every bind, so a recycled layout always returns to the white
        // received-message bubble.
        replyLayout.setBackgroundResource(R.drawable.xx_qp_other_white);
        if (messageVo instanceof TextMessageVo) {
            TextMessageVo msg = (TextMessageVo) messageVo;
            // Only a TextMessageVo is passed on; for other types the binder's views keep what they
            // showed before.
            replyHelper.bind(context, msg, this, false, longClickListener);
        }
    }
}
