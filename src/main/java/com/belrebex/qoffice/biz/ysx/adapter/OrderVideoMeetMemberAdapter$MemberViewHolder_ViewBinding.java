/*
 * Connects an OrderVideoMeetMemberAdapter.MemberViewHolder to its item layout, storing the avatar,
 * state label, name label and delete icon in the holder's fields before the holder hides two of
 * them and attaches the avatar click. unbind nulls all four fields so the holder no longer
 * references the views.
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

public class OrderVideoMeetMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private OrderVideoMeetMemberAdapter.MemberViewHolder target;

    @UiThread
    public OrderVideoMeetMemberAdapter$MemberViewHolder_ViewBinding(OrderVideoMeetMemberAdapter.MemberViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has another type.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderVideoMeetMemberAdapter.MemberViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.stateTv = null;
        target.nameTv = null;
        target.deleteIv = null;
    }
}
