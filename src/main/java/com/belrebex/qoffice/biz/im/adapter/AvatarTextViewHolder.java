/*
 * Holds an avatar view and a title text view for a RecyclerView row; the constructor leaves both
 * fields null, so the caller must assign them.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;

class AvatarTextViewHolder extends RecyclerView.ViewHolder {
    AvatarImageView avatar;
    TextView titleView;

    public AvatarTextViewHolder(View itemView) {
        super(itemView);
    }
}
