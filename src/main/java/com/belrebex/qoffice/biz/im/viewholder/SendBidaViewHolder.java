/*
 * Sent bida row. It inflates chat_send_bida, finds the send views and then the BidaViewHelper
 * views, and after the send base binds status and avatar it calls the helper with isSend true, so
 * the read-status line is filled using chatType as the display mode.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendBidaViewHolder extends SendViewHolder {

    BidaViewHelper bidaHelper = new BidaViewHelper();

    public SendBidaViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_send_bida, null);
        bindSendViews(ret);
        bidaHelper.bindViews(ret);
        return ret;
    }


    @Override
    protected void bindContent(int position, MessageVo msg) {
        super.bindContent(position, msg);
        bidaHelper.bindBida(msg,position,chatType,this,doubleClickListener,longClickListener,true);

    }

}
