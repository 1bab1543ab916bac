/*
 * Renders a sent mail notification by delegating to a NotificationBinder created over the inflated
 * send layout. bindContent relies on createContentView having run first, and passes this holder
 * together with the message to the binder.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SentMailHolder extends SendViewHolder {

    private NotificationBinder mailHolder;

    public SentMailHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_mail, null);
        super.bindSendViews(view);
        mailHolder = new NotificationBinder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, final MessageVo msgVo) {
        super.bindContent(position, msgVo);
        mailHolder.bind(msgVo, this);
    }

}
