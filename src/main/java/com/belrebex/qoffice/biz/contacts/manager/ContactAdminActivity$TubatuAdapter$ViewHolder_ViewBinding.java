/*
 * Wires one contact card's views into its adapter view holder: the constructor looks up eight
 * views by id inside the inflated card and stores each in a holder field, and unbind later nulls
 * them so the holder no longer references the card's views.
 */
package com.belrebex.qoffice.biz.contacts.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class ContactAdminActivity$TubatuAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContactAdminActivity.TubatuAdapter.ViewHolder target;

    public ContactAdminActivity$TubatuAdapter$ViewHolder_ViewBinding(ContactAdminActivity.TubatuAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field description only appears in the exception findRequiredViewAsType throws
        // when the id is absent from the card layout or the view found has another type, so a
        // renamed layout id fails when the card is bound.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.department_tv, "field 'tvDepartment'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.position_tv, "field 'tvPosition'", TextView.class);
        target.callLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.call_layout, "field 'callLayout'", LinearLayout.class);
        target.chatLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
        target.chatIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.chat_icon, "field 'chatIcon'", ImageView.class);
        target.chatTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.chat_tv, "field 'chatTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactAdminActivity.TubatuAdapter.ViewHolder target = this.target;
        // Clearing target first makes unbind single-use: a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.tvDepartment = null;
        target.tvPosition = null;
        target.callLayout = null;
        target.chatLayout = null;
        target.chatIcon = null;
        target.chatTv = null;
    }
}
