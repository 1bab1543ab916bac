/*
 * ButterKnife binder for PersonDetailHeader. The constructor finds each required child in the
 * source view, assigns it to the header's fields and routes avatar clicks to onViewClicked. unbind
 * nulls those fields and detaches the click listener. A second unbind call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class PersonDetailHeader_ViewBinding implements Unbinder {
    private PersonDetailHeader target;

    /**
     * Kept here so unbind can remove the click listener after target.imgAvatar has been nulled.
     */
    private View imgAvatarView;

    public PersonDetailHeader_ViewBinding(final PersonDetailHeader target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method when the id is
        // missing from the inflated layout.
        view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
        target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
        imgAvatarView = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the current
        // one finishes dispatching, so fast double taps open the image once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEspecially = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_especially, "field 'tvEspecially'", FontIcon.class);
        target.tvFlagDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_flag_desc, "field 'tvFlagDesc'", TextView.class);
        target.flagIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_flag, "field 'flagIcon'", FontIcon.class);
        target.flagLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.flag_layout, "field 'flagLayout'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a repeated call hits the
        // null check and throws.
        PersonDetailHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.tvEspecially = null;
        target.tvFlagDesc = null;
        target.flagIcon = null;
        target.flagLayout = null;

        // Detaching the listener drops the anonymous listener's reference to the header.
        imgAvatarView.setOnClickListener(null);
        imgAvatarView = null;
    }
}
