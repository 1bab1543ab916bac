/*
 * Shows message search results, one row per message. Each row has the sender name, the content
 * with the current keyword highlighted, the formatted send time and the sender's avatar.
 * setSearchKeyword stores the keyword and redraws, so the highlight follows the latest query.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.List;

public class GroupSearchAdapter extends BaseListAdapter<MessageVo> {
    /**
     * Null until setSearchKeyword is called; it is passed as is to ChatUtils.setHighlightText on
     * each bind.
     */
    private String searchKeyword;

    public GroupSearchAdapter(Context context, List<MessageVo> messageVos) {
        super(context, messageVos);
    }


    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.group_search_item, null);
        }
        TextView mNameTv = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        TextView mContentTv = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_sub_title);
        TextView mTimeTv = ViewFinder.findCachedView(convertView, R.id.send_time);
        // Visibility is set on every bind because convertView may be recycled; the time is always
        // shown, the group avatar is always hidden, and only the single avatar is used.
        mTimeTv.setVisibility(View.VISIBLE);
        GroupAvatarItemView mGroupAvatar = ViewFinder.findCachedView(convertView, R.id.img_group_avatar);
        mGroupAvatar.setVisibility(View.GONE);
        AvatarImageView avatarView = ViewFinder.findCachedView(convertView, R.id.img_single_avatar);

        MessageVo messageVo = items.get(position);
        ChatUtils.setHighlightText(mContentTv, messageVo.content, searchKeyword);
        mNameTv.setText(messageVo.name);
        mTimeTv.setText(TimeFormatter.formatMessageTime(messageVo.sendTime));
        // The avatar is keyed by the sender's name and sender id, not by a conversation.
        avatarView.setOrgUserAvatar(messageVo.name, messageVo.sendId);
        return convertView;
    }
}
