/*
 * Generated ButterKnife binder for the room list's row holder. The constructor looks up each view
 * by ID in the inflated row and stores it in the holder's matching field, and unbind() releases
 * them again. Every lookup is required, so a row layout that lacks any of these IDs, or holds a
 * view of another type, fails at bind time. The resulting exception names the field from its
 * description string.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.meetingroom.view.RoomListTable;
import com.belrebex.uban.R;

public class MeetingRoomListAdapter$RoomItemViewHlder_ViewBinding implements Unbinder {
  private MeetingRoomListAdapter.RoomItemViewHlder target;

  public MeetingRoomListAdapter$RoomItemViewHlder_ViewBinding(
      MeetingRoomListAdapter.RoomItemViewHlder target, View source) {
    this.target = target;

    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.viewItem = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'viewItem'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // The suspend icon and the button bar are stored as plain View, so no type cast is checked for
    // them.
    target.suspendIcon = Utils.findRequiredView(source, R.id.suspend_icon, "field 'suspendIcon'");
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    // This ID comes from the com.belrebex.ysx resource class rather than the app's own R, so the
    // row layout must carry that btn_layout ID.
    target.btnLayout = Utils.findRequiredView(source, com.belrebex.ysx.R.id.btn_layout, "field 'btnLayout'");
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    target.btnSuspend = Utils.findRequiredViewAsType(source, R.id.btn_suspend, "field 'btnSuspend'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.timeTable = Utils.findRequiredViewAsType(source, R.id.time_layout2, "field 'timeTable'", RoomListTable.class);
  }

  @Override
  public void unbind() {
    MeetingRoomListAdapter.RoomItemViewHlder target = this.target;
    // Calling unbind() a second time throws, because target is set to null on the first call
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameTv = null;
    target.remarkTv = null;
    target.viewItem = null;
    target.itemLayout = null;
    target.suspendIcon = null;
    target.deviceList = null;
    target.locationTv = null;
    target.btnLayout = null;
    target.btnEdit = null;
    target.btnSuspend = null;
    target.btnDel = null;
    target.statusTv = null;
    target.timeTable = null;
  }
}
