/*
 * Fills OrderStartedViewHolder's title, subtitle and time TextViews from the row's view tree when
 * the holder is built, and sets them back to null on unbind so the holder stops referencing those
 * views.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class VideoMeetListAdapter$OrderStartedViewHolder_ViewBinding implements Unbinder {
  private VideoMeetListAdapter.OrderStartedViewHolder target;

  public VideoMeetListAdapter$OrderStartedViewHolder_ViewBinding(
      VideoMeetListAdapter.OrderStartedViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMeetListAdapter.OrderStartedViewHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so only the first
    // call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.timeTv = null;
  }
}
