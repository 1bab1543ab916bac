/*
 * Attaches GroupViewHolder's seven view fields to views under a root and releases them on unbind.
 * The constructor runs the base binding first, then looks up each view by the id used in the
 * matching @BindView annotation, drawn from several R classes. unbind nulls this class's fields
 * before deferring to the base unbind.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.uban.R;

public class GroupViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private GroupViewHolder target;

  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'", CheckBox.class);
    target.groupAvatar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.group_avatar, "field 'groupAvatar'", GroupAvatarItemView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nextFi = Utils.findRequiredViewAsType(source, R.id.next_fi, "field 'nextFi'", FontIcon.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.next_layout, "field 'nextLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCb = null;
    target.groupAvatar = null;
    target.groupLayout = null;
    target.nameTv = null;
    target.nextFi = null;
    target.nextTv = null;
    target.nextLayout = null;

    // Base fields are released only after this class's own fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
