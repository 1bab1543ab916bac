/*
 * Shows a received multi message, leaving view lookup and filling to a MultiMessageBinder: its
 * findViews runs in createContentView and its bind runs in bindContent. The root layout is tagged
 * with the message and wired to this holder's click and the shared long-press listener before the
 * type check, so it responds for any message type.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

public class MultiReceiveViewHolder extends ReceiveViewHolder {
    private MultiMessageBinder multiHelper = new MultiMessageBinder();
    private View rootView;

    public MultiReceiveViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_multi, null);
        super.bindReceiveViews(view);
        rootView = view.findViewById(R.id.chat_multi_layout);
        multiHelper.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        rootView.setTag(messageVo);
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(longClickListener);
        if (messageVo instanceof MultiMessageVo) {
            MultiMessageVo multi = (MultiMessageVo) messageVo;
            // Only a MultiMessageVo reaches the binder; other types leave the binder's views as
            // they were.
            multiHelper.bind(multi);
        }
    }
}
