/*
 * Shows a sent mail message. createContentView inflates the send-side mail layout, binds the
 * shared send views and wraps the view in a NotificationBinder. bindContent runs the base binding
 * and then gives the message and this holder to that binder, which exists only after
 * createContentView.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class MailSendViewHolder extends SendViewHolder {
    private NotificationBinder mailHelper;

    public MailSendViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_mail, null);
        super.bindSendViews(view);
        mailHelper = new NotificationBinder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        mailHelper.bind(vo, this);
    }
}
