/*
 * Holder for received birthday cards. It inflates the received layout, lets the receive base class
 * bind its common views, and delegates the card content to a BirthCardBinder, passing itself as
 * the click listener.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedBirthCardViewHolder extends ReceiveViewHolder {

    BirthCardBinder cardHolder = new BirthCardBinder();

    public ReceivedBirthCardViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_birthcard, null);
        super.bindReceiveViews(view);
        cardHolder.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        // Base content is bound before the card, and the binder also gets the holder's long-click
        // listener.
        super.bindContent(position, vo);
        cardHolder.bind(context, vo,this,longClickListener);
    }
}
