/*
 * Holds an avatar view and a group avatar view for a RecyclerView row; the constructor only passes
 * the row view up, so both fields stay null until set.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;

class GroupMemberViewHolder extends RecyclerView.ViewHolder {
    AvatarImageView avatar;
    GroupAvatarItemView groupAvatar;

    public GroupMemberViewHolder(View itemView) {
        super(itemView);
    }

}
