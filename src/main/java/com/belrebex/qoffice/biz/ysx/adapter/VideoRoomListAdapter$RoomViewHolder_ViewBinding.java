/*
 * Resolves a room row's name label, delete and start buttons, in-meeting label and divider into
 * RoomViewHolder's fields, and nulls them on unbind. Required lookups fail while the holder is
 * being built if an id is missing; a second unbind throws because target is cleared first.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.ysx.R;

public class VideoRoomListAdapter$RoomViewHolder_ViewBinding implements Unbinder {
  private VideoRoomListAdapter.RoomViewHolder target;

  public VideoRoomListAdapter$RoomViewHolder_ViewBinding(VideoRoomListAdapter.RoomViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // deleteTv and startTv are cast to CustomizedButton despite their Tv suffix, so the layout
    // must use that widget for both ids.
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", CustomizedButton.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", CustomizedButton.class);
    target.inMeetTv = Utils.findRequiredViewAsType(source, R.id.in_meet_tv, "field 'inMeetTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    VideoRoomListAdapter.RoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.deleteTv = null;
    target.startTv = null;
    target.inMeetTv = null;
    target.lineView = null;
  }
}
