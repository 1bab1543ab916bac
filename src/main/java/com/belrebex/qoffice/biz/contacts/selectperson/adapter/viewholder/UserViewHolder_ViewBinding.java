/*
 * Binds UserViewHolder's seven view fields on top of what BaseViewHolder_ViewBinding binds, and
 * clears them on unbind. The constructor calls super first, so the base fields are set before this
 * class looks up its own. unbind nulls its own fields and then calls super.unbind, which releases
 * the base ones.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class UserViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private UserViewHolder target;

  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view has the
    // wrong type. The quoted string names the field in that error.
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'", CheckBox.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.badgeImg = Utils.findRequiredViewAsType(source, R.id.badge_img, "field 'badgeImg'", ImageView.class);
    // The name and title ids resolve from the mail module's R, while the other ids use the uban
    // module's R. This matches the @BindView annotations in UserViewHolder.
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserViewHolder target = this.target;
    // Target is already null after a first unbind, so a repeated call throws here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCb = null;
    target.avatarView = null;
    target.badgeImg = null;
    target.nameTv = null;
    target.titleTv = null;
    target.statusTv = null;
    target.userLayout = null;

    super.unbind();
  }
}
