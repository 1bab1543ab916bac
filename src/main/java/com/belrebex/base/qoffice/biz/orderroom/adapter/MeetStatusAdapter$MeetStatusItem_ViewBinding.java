/*
 * Wires the six view fields of MeetStatusAdapter.MeetStatusItem to views in its row layout and
 * releases them on unbind. Each field is looked up by id in the source view, with the quoted field
 * name used in the error when a required view is absent or of the wrong class. After unbind the
 * target reference is gone, so calling unbind again throws an IllegalStateException.
 */
package com.belrebex.base.qoffice.biz.orderroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.avatar.AvatarImageView;

public class MeetStatusAdapter$MeetStatusItem_ViewBinding implements Unbinder {
    private MeetStatusAdapter.MeetStatusItem target;

    public MeetStatusAdapter$MeetStatusItem_ViewBinding(MeetStatusAdapter.MeetStatusItem target, View source) {
        this.target = target;

        // Both holder classes use the same ids, so this binding matches the refuse binding line
        // for line apart from the target type.
        target.itemRootLayout = Utils.findRequiredView(source, R.id.item_root_layout, "field 'itemRootLayout'");
        target.memberAvatarView = Utils.findRequiredViewAsType(source, R.id.member_avatar_view, "field 'memberAvatarView'", AvatarImageView.class);
        target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
        target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    }

    @Override
    public void unbind() {
        MeetStatusAdapter.MeetStatusItem target = this.target;
        // Clearing the target first makes unbind one-shot: the second call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemRootLayout = null;
        target.memberAvatarView = null;
        target.memberNameTv = null;
        target.timeTv = null;
        target.reasonTv = null;
        target.bottomLineView = null;
    }
}
