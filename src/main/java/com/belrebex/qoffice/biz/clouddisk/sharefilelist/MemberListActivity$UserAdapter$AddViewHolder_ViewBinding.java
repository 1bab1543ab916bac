/*
 * Binds the add-row holder's four view fields from an inflated row view and clears them again. The
 * constructor looks up each id in the source view through ButterKnife's Utils, which fails if a
 * required view is absent. It keeps the holder so that unbind can null those same fields.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class MemberListActivity$UserAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private MemberListActivity.UserAdapter.AddViewHolder target;

  public MemberListActivity$UserAdapter$AddViewHolder_ViewBinding(
      MemberListActivity.UserAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.addIcon = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_icon, "field 'addIcon'");
  }

  @Override
  public void unbind() {
    MemberListActivity.UserAdapter.AddViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addLayout = null;
    target.checkBox = null;
    target.addIcon = null;
  }
}
