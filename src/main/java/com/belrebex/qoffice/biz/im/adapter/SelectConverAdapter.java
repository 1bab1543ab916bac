/*
 * Shows conversations as a RecyclerView of avatars. onCreateViewHolder and onBindViewHolder only
 * forward to createItemHolder and bindItemHolder. Each holder carries both a single avatar and a
 * group avatar view, and binding decides which of the two is visible.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Row of conversation avatars; a conversation whose getConversationType is 2 gets the group avatar
 * view, every other one a single avatar.
 */
public class SelectConverAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MessageDataSource> conversations;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((GroupMemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public SelectConverAdapter(Context context, List<MessageDataSource> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    public GroupMemberViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params
        // apply.
        View view = LayoutInflater.from(context).inflate(R.layout.select_conver_avatar_item, parent, false);
        GroupMemberViewHolder viewHolder = new GroupMemberViewHolder(view);
        viewHolder.avatar = (AvatarImageView) view.findViewById(com.belrebex.ysx.R.id.user_avatar);
        // Both views are found once here; bindItemHolder only switches their visibility and
        // content.
        viewHolder.groupAvatar = (GroupAvatarItemView) view.findViewById(R.id.user_group);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public void bindItemHolder(GroupMemberViewHolder holder, final int position) {
        // Out-of-range positions and null entries leave the holder as it was.
        if (position >= 0 && position < conversations.size()) {
            final MessageDataSource info = conversations.get(position);
            if (info != null) {

                // Both visibilities are set in each branch because holders are recycled; a holder
                // last used for a type 2 conversation would otherwise still show its group avatar.
                if (info.getConversationType() == 2) {
                    holder.avatar.setVisibility(View.GONE);
                    holder.groupAvatar.setVisibility(View.VISIBLE);
                    // The group avatar takes the whole MessageDataSource.
                    holder.groupAvatar.setAvatar(info);
                } else {
                    holder.avatar.setVisibility(View.VISIBLE);
                    holder.groupAvatar.setVisibility(View.GONE);
                    // The conversation id is passed where the avatar expects a user id.
                    holder.avatar.setOrgUserAvatar(info.getChatName(), info.getConversationId());
                }
            }
        }
    }


}
