/*
 * Looks up five views in a not-started meeting row and assigns them to OrderNotStartViewHolder's
 * fields, then nulls them all on unbind. Every lookup is required, so a layout missing any of
 * these ids fails while the holder is being built; unbind clears target first, so a repeated call
 * throws.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class VideoMeetListAdapter$OrderNotStartViewHolder_ViewBinding implements Unbinder {
  private VideoMeetListAdapter.OrderNotStartViewHolder target;

  public VideoMeetListAdapter$OrderNotStartViewHolder_ViewBinding(
      VideoMeetListAdapter.OrderNotStartViewHolder target, View source) {
    this.target = target;

    // duringPhoneView is fetched as a plain View with no cast, unlike the TextView fields below.
    target.duringPhoneView = Utils.findRequiredView(source, R.id.during_phone_view, "field 'duringPhoneView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.enterPhoneTv = Utils.findRequiredViewAsType(source, R.id.enter_phone_tv, "field 'enterPhoneTv'", TextView.class);
    target.leftTimeTv = Utils.findRequiredViewAsType(source, R.id.left_time_tv, "field 'leftTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMeetListAdapter.OrderNotStartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duringPhoneView = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.enterPhoneTv = null;
    target.leftTimeTv = null;
  }
}
