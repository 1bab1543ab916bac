/*
 * Assigns ShowCodeActivity's four view fields from the layout by id with a type check, and sets
 * them back to null on unbind. No listeners are attached, so unbind only clears fields; a second
 * unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class ShowCodeActivity_ViewBinding implements Unbinder {
  private ShowCodeActivity target;

  /**
   * The ids come from two R classes, uban and ysx, matching the activity's annotations; each
   * lookup throws if its id is missing.
   */
  public ShowCodeActivity_ViewBinding(ShowCodeActivity target, View source) {
    this.target = target;

    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.img_avatar, "field 'mImgAvatar'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.name, "field 'nameTv'", TextView.class);
    target.orgnameTv = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgnameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCode = null;
    target.mImgAvatar = null;
    target.nameTv = null;
    target.orgnameTv = null;
  }
}
