/*
 * Received bida row. It inflates chat_received_bida, finds the common receive views and then the
 * BidaViewHelper views, and on each bind lets the receive base fill the avatar and name before the
 * helper fills the body with isSend false, which hides the read-status line.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceiveBidaViewHolder extends ReceiveViewHolder {

    BidaViewHelper bidaHelper = new BidaViewHelper();

    public ReceiveBidaViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_received_bida, null);
        bindReceiveViews(ret);
        bidaHelper.bindViews(ret);
        return ret;
    }


    @Override
    protected void bindContent(int position, MessageVo msg) {
        super.bindContent(position, msg);
        bidaHelper.bindBida(msg,position,chatType,this,doubleClickListener,longClickListener,false);
    }

}
