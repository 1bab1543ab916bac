/*
 * Holder for sent contact cards, matching the received one but with the send layout. The send base
 * class binds its common views first, then a CardItemBinder fills the card and routes clicks to
 * this holder.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendCardViewHolder extends SendViewHolder {

    private CardItemBinder cardBinder = new CardItemBinder();

    public SendCardViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_card, null);
        super.bindSendViews(view);
        cardBinder.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        cardBinder.bind(vo, this, longClickListener);
    }

}
