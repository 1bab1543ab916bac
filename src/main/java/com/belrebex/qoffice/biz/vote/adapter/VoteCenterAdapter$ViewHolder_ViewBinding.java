/*
 * Wires the views of one vote-list row into a VoteCenterAdapter.ViewHolder and clears them again.
 * The constructor looks up each view in the inflated row by its resource id and assigns it to the
 * matching holder field, and unbind() later nulls those same fields. Each binding instance can be
 * unbound only once.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class VoteCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteCenterAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a row layout missing any of these ids fails right here, and the
   * description string names the field in that failure.
   */
  public VoteCenterAdapter$ViewHolder_ViewBinding(VoteCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.readStatus = Utils.findRequiredViewAsType(source, R.id.read_status, "field 'readStatus'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.haveVote = Utils.findRequiredViewAsType(source, R.id.have_vote, "field 'haveVote'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.name, "field 'name'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
    // These two are bound as plain View, with no type check, because the holder declares them as
    // View.
    target.historyLayout = Utils.findRequiredView(source, R.id.see_history_layout, "field 'historyLayout'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
  }

  @Override
  public void unbind() {
    VoteCenterAdapter.ViewHolder target = this.target;
    // A second unbind() on the same instance throws, because the first call already dropped the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is no longer reachable
    // from this binding once unbind() returns.
    this.target = null;

    target.readStatus = null;
    target.title = null;
    target.haveVote = null;
    target.name = null;
    target.endTime = null;
    target.status = null;
    target.avatar = null;
    target.historyLayout = null;
    target.header = null;
  }
}
