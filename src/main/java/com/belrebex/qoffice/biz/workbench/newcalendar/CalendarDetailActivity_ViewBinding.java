/*
 * Connects a CalendarDetailActivity to the views of its layout. The constructor looks up each view
 * by resource id under a source view and stores it in a field of the activity. unbind later sets
 * every one of those fields back to null. The lookups go through the ButterKnife Utils helpers,
 * which throw at once if a view is missing or of the wrong type. The constructor must run first,
 * and unbind may be called only once per instance.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

public class CalendarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CalendarDetailActivity target;

  /**
   * Every field is assigned before the constructor returns, so a missing id stops binding with an
   * exception instead of leaving a null field behind.
   */
  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name in its description string, so the exception raised for a
    // missing view or a wrong type says which field failed.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.moreFi = Utils.findRequiredViewAsType(source, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    // Some ids come from the R classes of other packages (ysx, base) instead of this app's R. The
    // lookup still searches the same source tree by numeric id.
    target.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.timePeriodTv = Utils.findRequiredViewAsType(source, R.id.time_period_tv, "field 'timePeriodTv'", TextView.class);
    target.timeCountTv = Utils.findRequiredViewAsType(source, R.id.time_count_tv, "field 'timeCountTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Only the MapView reference is stored here; no map lifecycle method is called by this
    // binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // contentLine and addressMapLayout use findRequiredView without a type, so their fields
    // receive a plain View and no cast check is made.
    target.contentLine = Utils.findRequiredView(source, R.id.content_line, "field 'contentLine'");
    target.addressMapLayout = Utils.findRequiredView(source, R.id.address_map_layout, "field 'addressMapLayout'");
    target.mapTitleTv = Utils.findRequiredViewAsType(source, R.id.map_title_tv, "field 'mapTitleTv'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
    target.remindTimeLayout = Utils.findRequiredViewAsType(source, R.id.remind_time_layout, "field 'remindTimeLayout'", LinearLayout.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    target.msgPhoneLayout = Utils.findRequiredViewAsType(source, R.id.msg_phone_layout, "field 'msgPhoneLayout'", LinearLayout.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", CommonItemView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", SmileEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.hostAvatarView = Utils.findRequiredViewAsType(source, R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
    target.contentAttachLayout = Utils.findRequiredViewAsType(source, R.id.content_attach_layout, "field 'contentAttachLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalendarDetailActivity target = this.target;
    // A null target means unbind has already run, so calling it twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer keeps the activity reachable, even
    // though the activity's fields are still being nulled below.
    this.target = null;

    // These fields match the constructor's list one for one, so any field added there must also be
    // cleared here. Activity code must not use these fields after unbind.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.weekdayTv = null;
    target.statusIv = null;
    target.timePeriodTv = null;
    target.timeCountTv = null;
    target.contentTv = null;
    target.descTv = null;
    target.addressTv = null;
    target.mapView = null;
    target.contentLine = null;
    target.addressMapLayout = null;
    target.mapTitleTv = null;
    target.ownerNameTv = null;
    target.publishTimeTv = null;
    target.remindTimeLayout = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;
    target.msgPhoneLayout = null;
    target.memberLayout = null;
    target.remarkEt = null;
    target.scrollView = null;
    target.hostAvatarView = null;
    target.contentAttachLayout = null;
  }
}
