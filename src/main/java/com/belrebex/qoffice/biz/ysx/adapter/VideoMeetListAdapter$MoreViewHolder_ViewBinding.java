/*
 * Wires the more_tv TextView from an inflated row into MoreViewHolder.moreTv and clears it again
 * on unbind. Unbind works once: target is nulled first, so a second call throws instead of
 * touching a released holder.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class VideoMeetListAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private VideoMeetListAdapter.MoreViewHolder target;

  public VideoMeetListAdapter$MoreViewHolder_ViewBinding(VideoMeetListAdapter.MoreViewHolder target,
      View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMeetListAdapter.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
