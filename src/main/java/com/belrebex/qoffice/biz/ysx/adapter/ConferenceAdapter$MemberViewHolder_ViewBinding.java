/*
 * Connects a ConferenceAdapter.MemberViewHolder to its item layout, storing the avatar, state
 * label, name label and delete icon in the holder's fields so bindMember can fill them for each
 * row. unbind nulls all four fields and clears target, so a holder must be bound before it is
 * unbound.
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

public class ConferenceAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private ConferenceAdapter.MemberViewHolder target;

    @UiThread
    public ConferenceAdapter$MemberViewHolder_ViewBinding(ConferenceAdapter.MemberViewHolder target, View source) {
        this.target = target;

        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceAdapter.MemberViewHolder target = this.target;
        // A repeated unbind finds target already null and throws, which makes release a one-time
        // step for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.stateTv = null;
        target.nameTv = null;
        target.deleteIv = null;
    }
}
