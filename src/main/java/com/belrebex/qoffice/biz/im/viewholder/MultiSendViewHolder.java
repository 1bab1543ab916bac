/*
 * Shows a sent multi message, with a MultiMessageBinder finding its views in createContentView and
 * filling them in bindContent. The root layout's tag, click and long-press listeners are set only
 * when the message is a MultiMessageVo, so for other types they keep whatever an earlier bind set.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

public class MultiSendViewHolder extends SendViewHolder {
    private MultiMessageBinder multiHelper = new MultiMessageBinder();
    private View rootView;

    public MultiSendViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_multi, null);
        super.bindSendViews(view);
        rootView = view.findViewById(R.id.chat_multi_layout);
        multiHelper.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        if (messageVo instanceof MultiMessageVo) {
            final MultiMessageVo multi = (MultiMessageVo) messageVo;
            // The tag is set before the listeners, so a click or long press on the root always
            // finds the message being shown.
            rootView.setTag(multi);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(longClickListener);
            multiHelper.bind(multi);
        }
    }

}
