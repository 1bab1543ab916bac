/*
 * Renders a received mail notification by delegating to a NotificationBinder built over the
 * inflated layout. createContentView must run before bindContent, because bindContent calls that
 * binder and passes this holder along with the message.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedMailHolder extends ReceiveViewHolder {

    private NotificationBinder mailHolder;

    public ReceivedMailHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_receive_mail, null);
        super.bindReceiveViews(view);
        mailHolder = new NotificationBinder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, final MessageVo msgVo) {
        super.bindContent(position, msgVo);
        mailHolder.bind(msgVo, this);
    }

}
