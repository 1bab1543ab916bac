/*
 * Binds twenty-seven view fields of OrderRoomActivity from its layout and clears every one of them
 * on unbind. No click listeners are set, so unbind only has fields to clear. Each lookup both
 * finds the view by id and checks its class. A missing id or a view of another type throws while
 * binding, and the message names the field.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.tipsview.TipsView;
import com.belrebex.component.widget.scrollview.CustomHorizontalScrollView;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.meetingroom.view.DayTimeSelectView;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

public class OrderRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private OrderRoomActivity target;

  /**
   * The source must contain every id listed below. If a lookup fails, the exception leaves the
   * constructor with the earlier fields already assigned and the later ones untouched.
   */
  public OrderRoomActivity_ViewBinding(OrderRoomActivity target, View source) {
    this.target = target;

    target.roomLayout = Utils.findRequiredViewAsType(source, R.id.room_layout, "field 'roomLayout'", LinearLayout.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", SmileEditText.class);
    target.addAttachFi = Utils.findRequiredViewAsType(source, R.id.add_attach_fi, "field 'addAttachFi'", FontIcon.class);
    target.attachFileLayout = Utils.findRequiredViewAsType(source, R.id.attach_file_layout, "field 'attachFileLayout'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    // Unlike most ids here, time_tv is taken from the mail module's R class.
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.selectTimeView = Utils.findRequiredViewAsType(source, R.id.select_time_view, "field 'selectTimeView'", DayTimeSelectView.class);
    target.hideTv = Utils.findRequiredViewAsType(source, R.id.hide_tv, "field 'hideTv'", TextView.class);
    target.selectMemberView = Utils.findRequiredViewAsType(source, R.id.select_member_view, "field 'selectMemberView'", SelectMemberView.class);
    // remindTimeView and needMoreView share the CommonItemView class but are bound to separate
    // ids.
    target.remindTimeView = Utils.findRequiredViewAsType(source, R.id.remind_time_view, "field 'remindTimeView'", CommonItemView.class);
    target.notifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'notifyView'", NotifyWayItemView.class);
    target.mailSbtn = Utils.findRequiredViewAsType(source, R.id.mail_sbtn, "field 'mailSbtn'", SwitchButton.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", RelativeLayout.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", CustomHorizontalScrollView.class);
    // content_layout is taken from the ysx module's R class, which is a third R class in this
    // binding.
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TipsView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // recorderView uses the same SelectMemberView class as selectMemberView but is bound to its
    // own id.
    target.recorderView = Utils.findRequiredViewAsType(source, R.id.recorder_view, "field 'recorderView'", SelectMemberView.class);
    target.needMoreView = Utils.findRequiredViewAsType(source, R.id.need_more_view, "field 'needMoreView'", CommonItemView.class);
    target.memberTagTv = Utils.findRequiredViewAsType(source, R.id.member_tag_tv, "field 'memberTagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the assignments below can still
    // reach the activity.
    OrderRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other.
    target.roomLayout = null;
    target.roomNameTv = null;
    target.locationTv = null;
    target.remarkTv = null;
    target.deviceList = null;
    target.contentEt = null;
    target.addAttachFi = null;
    target.attachFileLayout = null;
    target.dateTv = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.selectTimeView = null;
    target.hideTv = null;
    target.selectMemberView = null;
    target.remindTimeView = null;
    target.notifyView = null;
    target.mailSbtn = null;
    target.mailLayout = null;
    target.moreLayout = null;
    target.scrollView = null;
    target.horizontalScrollView = null;
    target.contentLayout = null;
    target.tipsView = null;
    target.rightTv = null;
    target.recorderView = null;
    target.needMoreView = null;
    target.memberTagTv = null;
  }
}
