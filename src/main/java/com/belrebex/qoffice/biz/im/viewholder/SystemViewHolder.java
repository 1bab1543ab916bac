/*
 * Shows a system notice through a NotificationBinder created in createContentView. bindContent
 * passes the message to the binder without calling super.bindContent.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SystemViewHolder extends BaseMessageHolder {
    private NotificationBinder systemHelper;
    public SystemViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_new_system, null);
        bindCommonViews(view);
        systemHelper = new NotificationBinder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo msg) {
        systemHelper.bind(msg,this);
    }
}
