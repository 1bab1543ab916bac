/*
 * Binds the views of one admin/member list row to the fields of
 * MeetingRoomAdminAdapter.ViewHolder, and clears them again in unbind(). The row's views are
 * looked up by id in the source view, with a type check where the field is not a plain View.
 * Lookups throw if an id is absent from the layout. A second call to unbind() throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class MeetingRoomAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingRoomAdminAdapter.ViewHolder target;

  public MeetingRoomAdminAdapter$ViewHolder_ViewBinding(MeetingRoomAdminAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups require the view to match the field's class, for example an AvatarImageView
    // here.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
    // Ids here come from either this package's R or com.belrebex.uban.R and must match the R class
    // on the field annotation.
    target.deleteBtn = Utils.findRequiredView(source, com.belrebex.uban.R.id.delete_btn, "field 'deleteBtn'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imgBadge'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.mTvDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing the target first lets only one unbind() succeed; later calls throw.
    MeetingRoomAdminAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.nameTv = null;
    target.deleteBtn = null;
    target.line = null;
    target.imgBadge = null;
    target.itemLayout = null;
    target.headerLayout = null;
    target.mTvDesc = null;
  }
}
