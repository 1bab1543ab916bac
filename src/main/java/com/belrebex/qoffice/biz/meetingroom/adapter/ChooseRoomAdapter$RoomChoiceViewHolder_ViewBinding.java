/*
 * Fills the room-row holder's view fields from the children of an inflated row and clears them
 * again. The constructor finds each child by id inside the source view and stores it on the
 * holder. unbind() nulls the same fields so the holder stops referencing the views, and it can run
 * only once per binding.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class ChooseRoomAdapter$RoomChoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private ChooseRoomAdapter.RoomChoiceViewHolder target;

  public ChooseRoomAdapter$RoomChoiceViewHolder_ViewBinding(ChooseRoomAdapter.RoomChoiceViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the source or the view has another class, so a mismatched layout fails here
    // instead of later. The check icon's id comes from a different R class than the rest, matching
    // the holder's annotation.
    target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.order_time_layout, "field 'orderTimeLayout'", LinearLayout.class);
    target.locationTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.location_tv, "field 'locationTv'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    target.seatTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.seat_tv, "field 'seatTv'", TextView.class);
    target.seatLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.seat_layout, "field 'seatLayout'", LinearLayout.class);
    target.deviceTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.device_tv, "field 'deviceTv'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
    target.memoTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.memo_tv, "field 'memoTv'", TextView.class);
    target.memoLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.memo_layout, "field 'memoLayout'", LinearLayout.class);
    target.memberArrowFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_arrow_fi, "field 'memberArrowFi'", FontIcon.class);
    // Kept as plain View, so only presence is checked, not class.
    target.dividerView = Utils.findRequiredView(source, com.belrebex.uban.R.id.divider_view, "field 'dividerView'");
    target.approveTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.approve_tv, "field 'approveTv'");
  }

  @Override
  public void unbind() {
    ChooseRoomAdapter.RoomChoiceViewHolder target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkFi = null;
    target.roomNameTv = null;
    target.orderTimeTv = null;
    target.orderTimeLayout = null;
    target.locationTv = null;
    target.locationLayout = null;
    target.seatTv = null;
    target.seatLayout = null;
    target.deviceTv = null;
    target.deviceLayout = null;
    target.memoTv = null;
    target.memoLayout = null;
    target.memberArrowFi = null;
    target.dividerView = null;
    target.approveTv = null;
  }
}
