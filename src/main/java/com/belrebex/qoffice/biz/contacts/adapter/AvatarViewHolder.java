/*
 * Holds one RecyclerView row's avatar; the constructor leaves avatarView null, so the creator must
 * assign it.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.widget.avatar.AvatarImageView;

class AvatarViewHolder extends RecyclerView.ViewHolder {

    AvatarImageView avatarView;

    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
