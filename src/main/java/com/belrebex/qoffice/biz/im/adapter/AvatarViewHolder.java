/*
 * Holds a single avatar view for a RecyclerView row; the constructor leaves the field null, so the
 * caller must assign it.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.widget.avatar.AvatarImageView;

class AvatarViewHolder extends RecyclerView.ViewHolder {
    AvatarImageView avatar;

    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
