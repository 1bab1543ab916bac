/*
 * Binds the views of one booked-room list row to the fields of MeetingBookRoomAdapter.ViewHolder,
 * then clears them again. The constructor looks up each view by id in the row's root view and
 * stores it on the holder. unbind() later sets those same fields back to null. ButterKnife's
 * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from the row or
 * the view has the wrong type. So the row layout must contain every id listed here.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MeetingBookRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound, kept so unbind() can clear it; null once unbind() has run.
   */
  private MeetingBookRoomAdapter.ViewHolder target;

  public MeetingBookRoomAdapter$ViewHolder_ViewBinding(MeetingBookRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup checks the view's class against the field's type, so changing a widget
    // type in the layout or the holder breaks binding at row creation.
    target.dateMonthTv = Utils.findRequiredViewAsType(source, R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    // Ids here mix this package's R with com.belrebex.uban.R and must match the R class used on the
    // matching field annotation.
    target.roomNameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateTv2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_tv2, "field 'dateTv2'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_tv, "field 'statusTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    // Untyped lookups serve fields declared as plain View, so any widget class is accepted for
    // these ids.
    target.suspendIcon = Utils.findRequiredView(source, com.belrebex.uban.R.id.suspend_icon, "field 'suspendIcon'");
    target.suspendLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.suspend_layout, "field 'suspendLayout'");
    target.peopleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.people_tv, "field 'peopleTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.dateView = Utils.findRequiredView(source, com.belrebex.uban.R.id.date_view, "field 'dateView'");
    target.purposeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_purpose_tv, "field 'purposeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and nulls the target first, so a second unbind() call fails fast instead of clearing
    // fields twice.
    MeetingBookRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.weekdayTv = null;
    target.roomNameTv = null;
    target.dateTv = null;
    target.dateTv2 = null;
    target.statusTv = null;
    target.itemLayout = null;
    target.suspendIcon = null;
    target.suspendLayout = null;
    target.peopleTv = null;
    target.reasonTv = null;
    target.dateView = null;
    target.purposeTv = null;
  }
}
