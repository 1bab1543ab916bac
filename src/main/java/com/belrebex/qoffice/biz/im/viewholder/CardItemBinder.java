/*
 * Binds a contact-card chat bubble for both send and receive holders. findViews caches the views.
 * bind then tags the item with its message, routes clicks to the holder, sets the bubble
 * background, and fills the name and organization from one of two card message types.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardMessageVo;
import com.belrebex.uban.R;

public class CardItemBinder {
    private TextView nameText;
    private TextView companyText;
    private AvatarImageView avatarView;
    private View itemView;

    public void findViews(View view) {
        itemView = view.findViewById(R.id.message_card_item);
        nameText = view.findViewById(R.id.card_item_name);
        companyText = view.findViewById(R.id.card_item_company);
        avatarView = view.findViewById(R.id.card_avatar);

    }

    /**
     * The holder itself acts as the click listener and reads the message back from the tag.
     */
    public void bind(MessageVo vo, BaseMessageHolder holder, View.OnLongClickListener listener) {
        itemView.setTag(vo);
        itemView.setOnClickListener(holder);
        itemView.setOnLongClickListener(listener);
        holder.setBubbleBackground(itemView, vo.isNeedBack);

        // Plain card messages hide the avatar and take the name from the message content. Personal
        // cards show the avatar, loaded from the card's name and uid.
        if (vo instanceof CardMessageVo) {
            avatarView.setVisibility(View.GONE);
            CardMessageVo cardMessageVo = (CardMessageVo) vo;
            BaseMessageHolder.setTextOrHide(nameText, cardMessageVo.content);
            if (cardMessageVo.cardVo != null) {
                BaseMessageHolder.setTextOrHide(companyText, cardMessageVo.cardVo.getOrgName());
            }
        }
        if (vo instanceof PersonalCardMessageVo) {
            avatarView.setVisibility(View.VISIBLE);
            PersonalCardMessageVo cardMessageVo = (PersonalCardMessageVo) vo;
            if (cardMessageVo.cardVo != null) {
                avatarView.setOrgUserAvatar(cardMessageVo.cardVo.getName(), cardMessageVo.cardVo.getUid());
                BaseMessageHolder.setTextOrHide(nameText, cardMessageVo.cardVo.getName());
                BaseMessageHolder.setTextOrHide(companyText, cardMessageVo.cardVo.getOrgName());
            }
        }
    }

}
