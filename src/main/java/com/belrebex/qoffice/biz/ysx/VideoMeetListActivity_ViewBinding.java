/*
 * Binds the six view fields of VideoMeetListActivity from the inflated layout and clears them in
 * unbind, which throws if called a second time.
 */
package com.belrebex.qoffice.biz.ysx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class VideoMeetListActivity_ViewBinding implements Unbinder {
  private VideoMeetListActivity target;

  public VideoMeetListActivity_ViewBinding(VideoMeetListActivity target, View source) {
    // Each lookup throws if its id is absent or the view has the wrong type, so all six ids must
    // exist in the layout.
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.orderMeetTv = Utils.findRequiredViewAsType(source, R.id.order_meet_tv, "field 'orderMeetTv'", CustomizedButton.class);
    target.startMeetTv = Utils.findRequiredViewAsType(source, R.id.start_meet_tv, "field 'startMeetTv'", CustomizedButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMeetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail at the null check above.
    this.target = null;

    target.backFi = null;
    target.recyclerView = null;
    target.orderMeetTv = null;
    target.startMeetTv = null;
    target.bottomLayout = null;
    target.rightTv = null;
  }
}
