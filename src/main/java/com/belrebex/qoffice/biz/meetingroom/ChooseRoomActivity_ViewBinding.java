/*
 * Fills ChooseRoomActivity's view fields from a root view and clears them again. The constructor
 * looks up each id under source and stores the view on the target as the field's type. unbind
 * nulls the same fields and releases the target.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChooseRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the guard against a second
   * unbind.
   */
  private ChooseRoomActivity target;

  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, and names the quoted
    // field in its error.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.timeTitleTv = Utils.findRequiredViewAsType(source, R.id.time_title_tv, "field 'timeTitleTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    // This id comes from the base module's R rather than the app's, and the view is bound as a
    // ListView.
    target.listView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'listView'", ListView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", SmileEditText.class);
    target.deleteFi = Utils.findRequiredViewAsType(source, R.id.delete_fi, "field 'deleteFi'", FontIcon.class);
    target.noRoomLayout = Utils.findRequiredViewAsType(source, R.id.no_room_layout, "field 'noRoomLayout'", LinearLayout.class);
    target.noRoomHintTv = Utils.findRequiredViewAsType(source, R.id.no_room_hint_tv, "field 'noRoomHintTv'", TextView.class);
    target.noRoomHintLayout = Utils.findRequiredViewAsType(source, R.id.no_room_hint_layout, "field 'noRoomHintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseRoomActivity target = this.target;
    // Clearing the target before the fields are reset makes any second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.timeTitleTv = null;
    target.timeLayout = null;
    target.endTimeTitleTv = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.startTimeTitleTv = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.listView = null;
    target.addressEt = null;
    target.deleteFi = null;
    target.noRoomLayout = null;
    target.noRoomHintTv = null;
    target.noRoomHintLayout = null;
  }
}
