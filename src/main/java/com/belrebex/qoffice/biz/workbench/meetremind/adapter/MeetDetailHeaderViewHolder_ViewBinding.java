/*
 * Connects a MeetDetailHeaderViewHolder to the views of its inflated header layout, and later
 * disconnects it. The constructor looks up each view id under the given root view, checks its type
 * where a class is passed, and stores it in the matching holder field. unbind sets every one of
 * those fields back to null. Ids come from three resource classes (the imported R,
 * com.belrebex.uban.R and com.belrebex.base.R), so the layout must contain ids from all three. The
 * holder may only read its view fields between construction and unbind, and unbind may run only
 * once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.ysx.R;

/**
 * Implements Butter Knife's Unbinder, so the code that created this binding can release the views
 * through unbind without knowing the list of fields.
 */
public class MeetDetailHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It stays non-null from the constructor until unbind, and unbind relies
   * on the null value to detect a repeated call.
   */
  private MeetDetailHeaderViewHolder target;

  /**
   * The assignments run in the listed order and stop at the first failure. If an id is missing
   * under source, or the view found is of another type, the Utils lookup throws, and the holder
   * keeps only the fields assigned before that line. source must be a view whose subtree contains
   * every id listed below.
   */
  public MeetDetailHeaderViewHolder_ViewBinding(MeetDetailHeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. The quoted field description is used only in the exception message, so it shows which
    // binding failed; if content_tv is absent, for example, the message names field 'contentTv'.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // Most ids from here on come from com.belrebex.uban.R. contentTv, dateMonthTv, dateDayTv,
    // weekdayTv and contentLayout use the imported R instead, so moving a view to a layout in
    // another module means changing which R class its line names.
    target.ownerNameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
    target.dateMonthTv = Utils.findRequiredViewAsType(source, R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.timePeriodTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.time_period_tv, "field 'timePeriodTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.location_tv, "field 'locationTv'", TextView.class);
    // The field memberNumTv is filled from the id member_statue_tv. The field and id names differ,
    // so renaming either side must keep this pairing.
    target.memberNumTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_statue_tv, "field 'memberNumTv'", TextView.class);
    target.memberStatusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_status_layout, "field 'memberStatusLayout'", RelativeLayout.class);
    target.alertTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.alert_time_tv, "field 'alertTimeTv'", TextView.class);
    // Custom widget fields such as recordView, the MemberStatusLayout fields, deviceList and
    // staffView are checked against their own classes. The layout must use those widget types or
    // subclasses of them.
    target.recordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'recordView'", RecordProgressView.class);
    target.alertTimeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.alert_time_layout, "field 'alertTimeLayout'", LinearLayout.class);
    target.openSignTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.open_sign_tv, "field 'openSignTv'", TextView.class);
    target.openSignLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.open_sign_layout, "field 'openSignLayout'", LinearLayout.class);
    target.memberArrowIv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_arrow_iv, "field 'memberArrowIv'", FontIcon.class);
    // statusIv is the only field resolved through com.belrebex.base.R.
    target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.mailTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_tv, "field 'mailTv'", TextView.class);
    target.refuseStatusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.refuse_status_layout, "field 'refuseStatusLayout'", MemberStatusLayout.class);
    target.unreadStatusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.unread_status_layout, "field 'unreadStatusLayout'", MemberStatusLayout.class);
    target.memberStatusesLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_statuses_layout, "field 'memberStatusesLayout'", LinearLayout.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.mailFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_fi, "field 'mailFi'", FontIcon.class);
    target.msgMailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_mail_layout, "field 'msgMailLayout'", LinearLayout.class);
    target.timeCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.time_count_tv, "field 'timeCountTv'", TextView.class);
    target.signStatusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sign_status_layout, "field 'signStatusLayout'", RelativeLayout.class);
    target.signStatusTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sign_status_tv, "field 'signStatusTv'", TextView.class);
    target.signNumberTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sign_number_tv, "field 'signNumberTv'", TextView.class);
    target.showNumberCodeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.show_number_code_layout, "field 'showNumberCodeLayout'", RelativeLayout.class);
    target.numberCodeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.number_code_tv, "field 'numberCodeTv'", TextView.class);
    target.showQrCodeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.show_qr_code_layout, "field 'showQrCodeLayout'", RelativeLayout.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_layout, "field 'mailLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.attachTitleLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attach_title_layout, "field 'attachTitleLayout'", RelativeLayout.class);
    target.attachTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attach_title_tv, "field 'attachTitleTv'", TextView.class);
    target.contentAttachLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.content_attach_layout, "field 'contentAttachLayout'", LinearLayout.class);
    // findRequiredView does no type check and returns a plain View. It is used for divideLine,
    // needText, sepatateView, bottomSpace, meetingLeaderLayout and reporterLayout, so these fields
    // accept any widget the layout places under these ids.
    target.divideLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.divide_line, "field 'divideLine'");
    target.minutesTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.minutes_title_tv, "field 'minutesTitleTv'", TextView.class);
    target.minutesStatueTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.minutes_statue_tv, "field 'minutesStatueTv'", TextView.class);
    target.minutesLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.minutes_layout, "field 'minutesLayout'", RelativeLayout.class);
    target.hostAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
    target.recorderCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recorder_count_tv, "field 'recorderCountTv'", TextView.class);
    target.recorderLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recorder_layout, "field 'recorderLayout'", RelativeLayout.class);
    target.deviceList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
    target.markTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mark_tv, "field 'markTv'", TextView.class);
    target.staffView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.staff_view, "field 'staffView'", CommonItemView.class);
    target.needLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.need_layout, "field 'needLayout'", LinearLayout.class);
    target.needText = Utils.findRequiredView(source, com.belrebex.uban.R.id.need_text, "field 'needText'");
    // The field sepatateView is paired with the id view_separate, and both names must stay as
    // written.
    target.sepatateView = Utils.findRequiredView(source, com.belrebex.uban.R.id.view_separate, "field 'sepatateView'");
    target.bottomSpace = Utils.findRequiredView(source, com.belrebex.uban.R.id.bottom_space, "field 'bottomSpace'");
    target.signDescTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sign_desc_tv, "field 'signDescTv'", TextView.class);
    target.updateNoCodeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.update_no_code_tv, "field 'updateNoCodeTv'", TextView.class);
    target.cancelAvatar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.cancel_avatar, "field 'cancelAvatar'", AvatarImageView.class);
    target.cancelNameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.cancel_name_tv, "field 'cancelNameTv'", TextView.class);
    target.cancelReasonTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.cancel_reason_tv, "field 'cancelReasonTv'", TextView.class);
    target.cancelTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.cancel_time_tv, "field 'cancelTimeTv'", TextView.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.cancel_reason_layout, "field 'cancelReasonLayout'", LinearLayout.class);
    target.tvLeaderCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_leader_count, "field 'tvLeaderCount'", TextView.class);
    // tvReportCount reads the id tv_reporter_count, another place where the field and id names do
    // not match.
    target.tvReportCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter_count, "field 'tvReportCount'", TextView.class);
    target.llIssueContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_issue_container, "field 'llIssueContainer'", LinearLayout.class);
    target.meetingLeaderLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.meeting_leader_layout, "field 'meetingLeaderLayout'");
    target.reporterLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.reporter_layout, "field 'reporterLayout'");
    // tvMeetingType is the last binding, so an exception on any earlier line leaves it unset.
    target.tvMeetingType = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_meeting_type, "field 'tvMeetingType'", TextView.class);
  }

  /**
   * Releases the holder's view references, so the holder no longer keeps the layout's views
   * reachable through these fields.
   */
  @Override
  public void unbind() {
    MeetDetailHeaderViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer reaches the holder
    // even while the fields are being nulled.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line in this list, or unbind leaves that view reachable from the holder.
    target.contentTv = null;
    target.ownerNameTv = null;
    target.publishTimeTv = null;
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.timePeriodTv = null;
    target.weekdayTv = null;
    target.locationTv = null;
    target.memberNumTv = null;
    target.memberStatusLayout = null;
    target.alertTimeTv = null;
    target.recordView = null;
    target.alertTimeLayout = null;
    target.openSignTv = null;
    target.openSignLayout = null;
    target.memberArrowIv = null;
    target.statusIv = null;
    target.msgRemindTv = null;
    target.mailTv = null;
    target.refuseStatusLayout = null;
    target.unreadStatusLayout = null;
    target.memberStatusesLayout = null;
    target.msgRemindFi = null;
    target.mailFi = null;
    target.msgMailLayout = null;
    target.timeCountTv = null;
    target.signStatusLayout = null;
    target.signStatusTv = null;
    target.signNumberTv = null;
    target.showNumberCodeLayout = null;
    target.numberCodeTv = null;
    target.showQrCodeLayout = null;
    target.qrCodeIv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;
    target.mailLayout = null;
    target.contentLayout = null;
    target.attachTitleLayout = null;
    target.attachTitleTv = null;
    target.contentAttachLayout = null;
    target.divideLine = null;
    target.minutesTitleTv = null;
    target.minutesStatueTv = null;
    target.minutesLayout = null;
    target.hostAvatarView = null;
    target.recorderCountTv = null;
    target.recorderLayout = null;
    target.deviceList = null;
    target.markTv = null;
    target.staffView = null;
    target.needLayout = null;
    target.needText = null;
    target.sepatateView = null;
    target.bottomSpace = null;
    target.signDescTv = null;
    target.updateNoCodeTv = null;
    target.cancelAvatar = null;
    target.cancelNameTv = null;
    target.cancelReasonTv = null;
    target.cancelTimeTv = null;
    target.cancelReasonLayout = null;
    target.tvLeaderCount = null;
    target.tvReportCount = null;
    target.llIssueContainer = null;
    target.meetingLeaderLayout = null;
    target.reporterLayout = null;
    target.tvMeetingType = null;
  }
}
