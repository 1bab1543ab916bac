/*
 * Holder for received contact cards. createContentView inflates the received card layout and hands
 * it to both the receive base class and a CardItemBinder. On each bind, the binder fills the card
 * after the base content is bound.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedCardViewHolder extends ReceiveViewHolder {

    private CardItemBinder cardBinder = new CardItemBinder();

    public ReceivedCardViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_receive_card, null);
        super.bindReceiveViews(view);
        // Must run on this same view before any bindContent call, since the binder's fields are
        // set here.
        cardBinder.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        cardBinder.bind(vo, this, longClickListener);
    }

}
