/*
 * Lists chat conversations for picking; each row shows a group avatar or a single-user avatar with
 * the chat name. An optional checkbox reflects whether the chat is already in selectedChats.
 * setSelectable switches the checkboxes on or off and redraws. The adapter only reads
 * selectedChats and never changes it. A caller that changes that list must notify the adapter
 * before the check marks update.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.uban.R;

import java.util.List;

/**
 * A chat matches a selected one only when both its conversation type and its conversation id are
 * equal; see isChatSelected.
 */
public class SelectChatAdapter extends BaseListAdapter<ChatConversation> {
    /**
     * Held by reference from the constructor; null is treated as no selection.
     */
    private List<MessageDataSource> selectedChats;
    /**
     * False by default, so checkboxes stay hidden until setSelectable(true) is called.
     */
    private boolean selectable;

    public SelectChatAdapter(Context context, List<ChatConversation> chats, List<MessageDataSource> selectedChats) {
        super(context, chats);
        this.selectedChats = selectedChats;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.select_chat_item, null);
        }

        MessageDataSource chat = items.get(position);

        AvatarImageView avatarView = ViewFinder.findCachedView(convertView, R.id.select_chat_item_avatar);
        TextView nameView = ViewFinder.findCachedView(convertView, R.id.select_chat_item_name);
        GroupAvatarItemView groupAvatarItemView = ViewFinder.findCachedView(convertView, R.id.select_chat_item_group_avatar);
        CheckBox checkBox = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        if (selectable) {
            checkBox.setVisibility(View.VISIBLE);
            // The checked state is set both ways, because convertView may be recycled from a
            // checked row; no change listener is attached here.
            if (isChatSelected(chat)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The name color is reset on every bind before the VIP check, so a recycled VIP row does
        // not keep its color.
        nameView.setTextColor(ContextCompat.getColor(context, R.color.c_dark));
        // A conversation type of 2 selects the group avatar display; types 2 and 4 in that case get
        // the VIP name color.
        if (chat.getConversationType() == 2) {
            groupAvatarItemView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            groupAvatarItemView.setAvatar(chat);
            if(chat.getGroupType() == 2 ||
              chat.getGroupType() == 4) {
                nameView.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_vip));
            }
        } else {
            groupAvatarItemView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            // For a non-group chat, the avatar is keyed by the chat name and the conversation id.
            avatarView.setOrgUserAvatar(chat.getChatName(), chat.getConversationId());
        }
        nameView.setText(chat.getChatName());

        return convertView;
    }

    //是否在已选联系人列表中
    private boolean isChatSelected(MessageDataSource itemChat) {
        // A null list returns false; otherwise this is a linear scan of the selection for each
        // bound row.
        if (selectedChats != null) {
            for (MessageDataSource existChat : selectedChats) {
                // The id alone is not enough: two chats with the same conversation id but
                // different conversation types are treated as different.
                if (existChat.getConversationType() == itemChat.getConversationType() &&
                        existChat.getConversationId().equals(itemChat.getConversationId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
