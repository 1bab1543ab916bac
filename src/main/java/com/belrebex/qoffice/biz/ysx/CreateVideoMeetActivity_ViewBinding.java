/*
 * Connects each view field of CreateVideoMeetActivity to the view with the matching id in the
 * given root view, and clears those fields again. The constructor fills every field through
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type. unbind
 * nulls the same fields and drops the target, so a second call throws. The ids used here must
 * match the @BindView ids on the activity's fields, or the fields and layout fall out of step.
 */
package com.belrebex.qoffice.biz.ysx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

public class CreateVideoMeetActivity_ViewBinding implements Unbinder {
  private CreateVideoMeetActivity target;

  public CreateVideoMeetActivity_ViewBinding(CreateVideoMeetActivity target, View source) {
    this.target = target;

    // The string names the field, so that a failed lookup can report which binding broke.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.memberStatueTv = Utils.findRequiredViewAsType(source, R.id.member_statue_tv, "field 'memberStatueTv'", TextView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.subjectEt = Utils.findRequiredViewAsType(source, R.id.subject_et, "field 'subjectEt'", SmileEditText.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderTimeArrowIv = Utils.findRequiredViewAsType(source, R.id.order_time_arrow_iv, "field 'orderTimeArrowIv'", FontIcon.class);
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", RelativeLayout.class);
    target.videoOpenSbtn = Utils.findRequiredViewAsType(source, R.id.video_open_sbtn, "field 'videoOpenSbtn'", SwitchButton.class);
    target.videoOpenLayout = Utils.findRequiredViewAsType(source, R.id.video_open_layout, "field 'videoOpenLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateVideoMeetActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.backFi = null;
    target.titleTv = null;
    target.memberStatueTv = null;
    target.memberLayout = null;
    target.recyclerView = null;
    target.subjectEt = null;
    target.orderTimeTv = null;
    target.orderTimeArrowIv = null;
    target.orderTimeLayout = null;
    target.videoOpenSbtn = null;
    target.videoOpenLayout = null;
    target.scrollView = null;
    target.confirmTv = null;
  }
}
