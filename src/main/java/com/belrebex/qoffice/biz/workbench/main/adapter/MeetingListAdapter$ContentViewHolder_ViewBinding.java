/*
 * Looks up the three views of a MeetingListAdapter.ContentViewHolder in its item view, stores them
 * in the holder's fields, and clears them on unbind.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class MeetingListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.ContentViewHolder target;

  public MeetingListAdapter$ContentViewHolder_ViewBinding(
      MeetingListAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws when the id is missing or the view has
    // the wrong type, and names the quoted field in the message.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.mDivider = Utils.findRequiredView(source, com.belrebex.uban.R.id.view_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MeetingListAdapter.ContentViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.dataLayout = null;
    target.mDivider = null;
  }
}
