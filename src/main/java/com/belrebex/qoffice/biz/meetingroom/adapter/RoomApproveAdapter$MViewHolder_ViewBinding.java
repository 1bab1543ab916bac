/*
 * Generated ButterKnife binder for the approval row holder. It looks up the room name, device tag
 * view and approval container by ID in the inflated row, assigns them to the holder, and unbind()
 * nulls them again.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.uban.R;

public class RoomApproveAdapter$MViewHolder_ViewBinding implements Unbinder {
  private RoomApproveAdapter.MViewHolder target;

  public RoomApproveAdapter$MViewHolder_ViewBinding(RoomApproveAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
    target.approveLayout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'approveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomApproveAdapter.MViewHolder target = this.target;
    // Calling unbind() twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameTv = null;
    target.deviceList = null;
    target.approveLayout = null;
  }
}
