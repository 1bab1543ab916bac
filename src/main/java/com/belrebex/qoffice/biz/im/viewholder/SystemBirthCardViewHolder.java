/*
 * Holder for birthday cards shown as system messages. It inflates its own layout and binds only
 * the common views of BaseMessageHolder. bindContent passes each message directly to a
 * BirthCardBinder, with this holder as the click listener.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SystemBirthCardViewHolder extends BaseMessageHolder {

    BirthCardBinder cardHolder = new BirthCardBinder();

    public SystemBirthCardViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View view = View.inflate(context,R.layout.chat_system_birthcard,null);
        bindCommonViews(view);
        cardHolder.findViews(view);
        return view;
    }

    @Override
    protected void bindContent(int index, MessageVo vo) {
        cardHolder.bind(context,vo,this,longClickListener);
    }

}
