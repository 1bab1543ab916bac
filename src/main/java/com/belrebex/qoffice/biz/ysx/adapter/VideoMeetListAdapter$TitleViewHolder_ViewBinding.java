/*
 * Binds the row's title_tv TextView into TitleViewHolder.titleTv when the holder is built and
 * releases it on unbind. Target is cleared before the field, so any later unbind call raises
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class VideoMeetListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private VideoMeetListAdapter.TitleViewHolder target;

  public VideoMeetListAdapter$TitleViewHolder_ViewBinding(VideoMeetListAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMeetListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
