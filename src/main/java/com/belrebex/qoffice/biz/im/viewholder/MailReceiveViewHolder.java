/*
 * Shows a received mail message. createContentView inflates the mail layout, binds the shared
 * receive views and wraps the inflated view in a NotificationBinder. bindContent runs the base
 * binding and then passes the message and this holder to that binder, so createContentView must
 * run before any bind.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class MailReceiveViewHolder extends ReceiveViewHolder {
    private NotificationBinder mailHelper;

    public MailReceiveViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_receive_mail, null);
        super.bindReceiveViews(view);
        mailHelper = new NotificationBinder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        mailHelper.bind(vo, this);
    }
}
