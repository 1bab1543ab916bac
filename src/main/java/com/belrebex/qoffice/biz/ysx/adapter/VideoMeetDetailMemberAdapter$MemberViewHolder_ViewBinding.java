/*
 * Connects a VideoMeetDetailMemberAdapter.MemberViewHolder to its item layout: the avatar, state
 * label, name label and delete icon are stored in the holder's fields so the holder can hide, wire
 * and fill them, and unbind releases all four.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class VideoMeetDetailMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private VideoMeetDetailMemberAdapter.MemberViewHolder target;

    @UiThread
    public VideoMeetDetailMemberAdapter$MemberViewHolder_ViewBinding(VideoMeetDetailMemberAdapter.MemberViewHolder
            target, View source) {
        this.target = target;

        // A missing id or mismatched view type makes this throw IllegalStateException with the
        // quoted field name.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoMeetDetailMemberAdapter.MemberViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling an
        // already released holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.stateTv = null;
        target.nameTv = null;
        target.deleteIv = null;
    }
}
