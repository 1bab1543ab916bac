/*
 * Finds the eight views SystemDetailActivity displays in the source view and assigns them to its
 * fields, with no click handlers. unbind nulls the same fields and throws if the bindings were
 * already cleared.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

public class SystemDetailActivity_ViewBinding implements Unbinder {
  private SystemDetailActivity target;

  public SystemDetailActivity_ViewBinding(SystemDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted text
    // used in the message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mAvatar'", AvatarImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mNotification = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_not_notify, "field 'mNotification'", SwitchButton.class);
    target.mTop = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.set_top, "field 'mTop'", SwitchButton.class);
    target.mToReceive = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.set_to_receive, "field 'mToReceive'", SwitchButton.class);
    target.mLlNotReceive = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_not_receive, "field 'mLlNotReceive'", LinearLayout.class);
    // The divider and notification row are bound as plain View, so no cast is checked.
    target.mDividerTop = Utils.findRequiredView(source, com.belrebex.uban.R.id.divider_top, "field 'mDividerTop'");
    target.mNotiView = Utils.findRequiredView(source, com.belrebex.uban.R.id.msg_not_notify_layout, "field 'mNotiView'");
  }

  @Override
  public void unbind() {
    SystemDetailActivity target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mNotification = null;
    target.mTop = null;
    target.mToReceive = null;
    target.mLlNotReceive = null;
    target.mDividerTop = null;
    target.mNotiView = null;
  }
}
