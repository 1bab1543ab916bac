/*
 * Connects the avatar view's package-private fields to its child views. ButterKnife.bind in
 * GroupAvatarItemView.init reaches the constructor here with the view as both target and source.
 * Each field is found by id and checked against its expected type. unbind clears them again.
 */
package com.belrebex.core.widget.avatar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.qoffice.widget.AvatarMaskView;
import com.belrebex.uban.R;

public class GroupAvatarItemView_ViewBinding implements Unbinder {
    private GroupAvatarItemView target;

    /**
     * Every lookup is required. If an id is missing or has the wrong type, it throws with the
     * field name in the message, so the avatar view is never left half bound.
     */
    public GroupAvatarItemView_ViewBinding(GroupAvatarItemView target,
            View source) {
        this.target = target;

        target.fourLayout = Utils.findRequiredView(source, R.id.avatar_four,
                "field 'fourLayout'");
        target.fourone = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.four_one, "field 'fourone'",
            AvatarImageView.class);
        target.fourtwo = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.four_two, "field 'fourtwo'",
            AvatarImageView.class);
        target.fourthree = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.four_three, "field 'fourthree'",
            AvatarImageView.class);
        target.fourfour = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.four_four, "field 'fourfour'",
            AvatarImageView.class);
        target.defaultImg = Utils.findRequiredViewAsType(source,
                R.id.img_default, "field 'defaultImg'",
                FontIconWidget.class);
        target.mask = Utils.findRequiredViewAsType(source,
                R.id.mask, "field 'mask'",
                AvatarMaskView.class);
        target.singleAvatar = Utils.findRequiredViewAsType(source,
                                                                           R.id.img_single_avatar,
                                                                           "field 'singleAvatar'",
                                                                           SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        GroupAvatarItemView target = this.target;
        // unbind works once per binding. A second call throws because the target reference was
        // cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the child views. Any render after this point will fail on
        // these references.
        target.fourLayout = null;
        target.fourone = null;
        target.fourtwo = null;
        target.fourthree = null;
        target.fourfour = null;
        target.defaultImg = null;
        target.mask = null;
        target.singleAvatar = null;
    }
}
