/*
 * Binds one meeting invitation onto the header row of a RecyclerView detail screen, and turns taps
 * on that row into screen launches, dialogs and presenter calls. setData stores the invite and
 * calls bindView. bindView runs the bind helpers (content, time, attachments, cancel info, members
 * and sign-in, meeting needs), then the minutes, recorders, comment count and topic rows. onClick
 * switches on the tapped view's id. onClick and startSignBlink both read the stored meetInvite, so
 * setData must have run before either one. Sign-in opening and sign-code refresh are handed to the
 * presenter and are not applied to the views here.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMembersStatusActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMinutesDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignQrCodeActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignStatusActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.RecordersListActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetInviteDetailPresenter2;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCancelVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.router.model.MemberAble;
import com.belrebex.uban.R;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Header view holder whose views are injected by ButterKnife. Several ids come from other modules'
 * R classes, so each binding must match the inflated layout or bind fails.
 */
class MeetDetailHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(com.belrebex.ysx.R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(com.belrebex.ysx.R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(com.belrebex.ysx.R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;
    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.time_period_tv)
    TextView timePeriodTv;
    @BindView(R.id.time_count_tv)
    TextView timeCountTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.content_attach_layout)
    LinearLayout contentAttachLayout;
    @BindView(com.belrebex.ysx.R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;

    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.mail_fi)
    FontIcon mailFi;
    @BindView(R.id.mail_tv)
    TextView mailTv;
    @BindView(R.id.mail_layout)
    LinearLayout mailLayout;
    @BindView(R.id.msg_mail_layout)
    LinearLayout msgMailLayout;

    @BindView(R.id.member_arrow_iv)
    FontIcon memberArrowIv;
    /**
     * Bound to member_statue_tv. bindMembers fills it with either the member count or the "all
     * read" label, not a status word.
     */
    @BindView(R.id.member_statue_tv)
    TextView memberNumTv;
    @BindView(R.id.member_status_layout)
    RelativeLayout memberStatusLayout;
    @BindView(R.id.member_statuses_layout)
    LinearLayout memberStatusesLayout;

    @BindView(R.id.unread_status_layout)
    MemberStatusLayout unreadStatusLayout;

    @BindView(R.id.refuse_status_layout)
    MemberStatusLayout refuseStatusLayout;

    @BindView(R.id.open_sign_layout)
    LinearLayout openSignLayout;
    @BindView(R.id.open_sign_tv)
    TextView openSignTv;

    @BindView(R.id.sign_status_layout)
    RelativeLayout signStatusLayout;
    @BindView(R.id.sign_status_tv)
    TextView signStatusTv;
    @BindView(R.id.sign_number_tv)
    TextView signNumberTv;

    @BindView(R.id.sign_desc_tv)
    TextView signDescTv;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.update_no_code_tv)
    TextView updateNoCodeTv;

    @BindView(R.id.alert_time_layout)
    LinearLayout alertTimeLayout;
    @BindView(R.id.alert_time_tv)
    TextView alertTimeTv;
    @BindView(R.id.bottom_space)
    View bottomSpace;
    @BindView(R.id.attach_title_tv)
    TextView attachTitleTv;
    @BindView(R.id.attach_title_layout)
    RelativeLayout attachTitleLayout;

    @BindView(R.id.cancel_reason_layout)
    LinearLayout cancelReasonLayout;
    @BindView(R.id.cancel_avatar)
    AvatarImageView cancelAvatar;
    @BindView(R.id.cancel_name_tv)
    TextView cancelNameTv;
    @BindView(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @BindView(R.id.cancel_time_tv)
    TextView cancelTimeTv;

    @BindView(R.id.show_number_code_layout)
    RelativeLayout showNumberCodeLayout;
    @BindView(R.id.number_code_tv)
    TextView numberCodeTv;
    @BindView(R.id.divide_line)
    View divideLine;

    @BindView(R.id.show_qr_code_layout)
    RelativeLayout showQrCodeLayout;

    @BindView(R.id.mark_tv)
    TextView markTv;
    @BindView(R.id.staff_view)
    CommonItemView staffView;
    /**
     * Read-only tag list of requested devices. bindMeetNeed disables it before filling it, so its
     * tags cannot be toggled here.
     */
    @BindView(R.id.device_list)
    FlowLayoutTagView<Device> deviceList;
    @BindView(R.id.minutes_layout)
    RelativeLayout minutesLayout;
    @BindView(R.id.minutes_statue_tv)
    TextView minutesStatueTv;
    @BindView(R.id.minutes_title_tv)
    TextView minutesTitleTv;
    /**
     * Separator inside the meeting-needs block. bindMeetNeed hides it, with needText, for invitees
     * who are neither owner nor staff.
     */
    @BindView(R.id.view_separate)
    View sepatateView;
    @BindView(R.id.need_layout)
    LinearLayout needLayout;
    @BindView(R.id.need_text)
    View needText;
    @BindView(R.id.tv_meeting_type)
    TextView tvMeetingType;
    @BindView(R.id.meeting_leader_layout)
    View meetingLeaderLayout;
    @BindView(R.id.tv_leader_count)
    TextView tvLeaderCount;
    @BindView(R.id.reporter_layout)
    View reporterLayout;
    @BindView(R.id.tv_reporter_count)
    TextView tvReportCount;
    @BindView(R.id.ll_issue_container)
    LinearLayout llIssueContainer;
    @BindView(R.id.recorder_layout)
    RelativeLayout recorderLayout;
    @BindView(R.id.recorder_count_tv)
    TextView recorderCountTv;

    /**
     * Host screen, used for strings, toasts, dialogs and as the context for every screen launched
     * from this header.
     */
    private SwipeBackActivity activity;
    private MeetInviteDetailPresenter2 presenter;
    /**
     * Current invitation. It stays null until setData, and setData(null) hides the whole header.
     */
    private MeetInviteVo meetInvite;
    /**
     * Comment list passed in with the invite. It is stored by setData, while the comment count
     * shown comes from meetInvite.getComments().
     */
    private List<MeetCommentListVo> comments;

    /**
     * Binds the views, keeps the host activity and presenter, and wires the listeners. Long
     * presses copy text. The clickable views all share this holder's onClick, which tells them
     * apart by view id.
     */
    MeetDetailHeaderViewHolder(SwipeBackActivity activity, MeetInviteDetailPresenter2 presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.activity = activity;
        this.presenter = presenter;

        // Both the content layout and the content text copy contentTv's text, so a long press
        // anywhere on the content block copies the same string.
        contentLayout.setOnLongClickListener(this::copyContentLayoutText);
        contentTv.setOnLongClickListener(this::copyContentText);
        locationTv.setOnLongClickListener(this::copyLocationText);
        memberStatusLayout.setOnClickListener(this);
        unreadStatusLayout.setOnClickListener(this);
        refuseStatusLayout.setOnClickListener(this);
        openSignTv.setOnClickListener(this);
        signStatusLayout.setOnClickListener(this);
        updateNoCodeTv.setOnClickListener(this);
        showQrCodeLayout.setOnClickListener(this);
        minutesLayout.setOnClickListener(this);
        hostAvatarView.setOnClickListener(this);
        recorderLayout.setOnClickListener(this);
        staffView.setOnClickListener(this);
        meetingLeaderLayout.setOnClickListener(this);
        reporterLayout.setOnClickListener(this);
    }

    /**
     * Copies the content text view's text, not the layout's, and shows a success toast. Returning
     * true consumes the long press so no click follows it.
     */
    private boolean copyContentLayoutText(View v) {
        ClipboardUtils.copyText(contentTv.getText().toString());
        activity.showToast(activity.getString(com.belrebex.base.R.string.copy_success));
        return true;
    }

    private boolean copyContentText(View v) {
        ClipboardUtils.copyText(contentTv.getText().toString());
        activity.showToast(activity.getString(com.belrebex.base.R.string.copy_success));
        return true;
    }

    /**
     * Copies the displayed location line, which includes the address formatting from bindContent,
     * not just the raw address.
     */
    private boolean copyLocationText(View v) {
        ClipboardUtils.copyText(locationTv.getText().toString());
        activity.showToast(activity.getString(com.belrebex.base.R.string.copy_success));
        return true;
    }

    /**
     * Dispatches taps by view id. Most cases open another screen with the current invite or a
     * copied list. Sign-in and code refresh cases go through dialogs before reaching the
     * presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refuse_status_layout:
                // The refused-members row uses the overload with an extra argument of 1. The total
                // and unread rows use the two-argument overload.
                MeetMembersStatusActivity.start(activity, meetInvite, 1);
                break;
            case R.id.member_status_layout:
            case R.id.unread_status_layout:
                MeetMembersStatusActivity.start(activity, meetInvite);
                break;
            case R.id.open_sign_tv:
                OfficeEvents.onEvent(ClickEvents.MEET_OPEN_SIGN);
                // The option list comes from the meetSignType string array. Position 0 picks sign
                // type 2 (QR code) and position 1 picks sign type 1 (number code). Any other
                // position leaves the sign type unchanged.
                OptionListDialog dialog = new OptionListDialog(activity, activity.getResources().getStringArray(com.belrebex.ysx.R.array.meetSignType));
                dialog.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            OfficeEvents.onEvent(ClickEvents.MEET_SIGN_QR_CODE);
                            // The chosen type is written into meetInvite before the presenter
                            // call, so presenter.openSign receives the invite with the new type
                            // already set.
                            meetInvite.setSignType(2);
                            break;
                        case 1:
                            OfficeEvents.onEvent(ClickEvents.MEET_SIGN_NUMBER);
                            meetInvite.setSignType(1);
                            break;
                    }
                    // more than a day before the meeting, ask before opening sign-in
                    if (meetInvite.getBeginTime() - AccountManager.getInstance().getServerTime() >= 24 * 60 * 60 * 1000L) {
                        DialogUtils.showTextDialog(activity, activity.getText(R.string.meet_open_sign_tip), () -> {
                            openSign();
                        });
                    } else {
                        // Closer than 86,400,000 ms, for example a begin time 2 hours (7,200,000
                        // ms) after server time, sign-in opens at once. A begin time 30 hours away
                        // (108,000,000 ms) takes the confirmation path, which also ends in
                        // presenter.openSign through openSign().
                        presenter.openSign(meetInvite);
                    }
                    // The option list is dismissed right after a choice on both paths. The
                    // confirmation dialog, if shown, is a separate dialog.
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.sign_status_layout:
                OfficeEvents.onEvent(ClickEvents.MEET_SIGN_STATUS);
                MeetSignStatusActivity.start(activity, meetInvite);
                break;
            case R.id.update_no_code_tv:
                // The sign code is regenerated only after the user confirms the two-part hint
                // dialog. The presenter call happens in updateNoCode.
                DialogUtils.showConfirmDialog(activity, activity.getString(R.string.meet_no_code_update_hint_1), activity.getString(R.string.meet_no_code_update_hint_2),
                        () -> {
                            updateNoCode();
                        });
                break;
            case R.id.show_qr_code_layout:
                MeetSignQrCodeActivity.start(activity, meetInvite);
                break;
            case R.id.minutes_layout:
                // Existing non-empty minutes open the minutes detail with request code 20002.
                // Without them, only a user with minutes permission goes to the comment screen
                // with code 1001. For anyone else the tap does nothing.
                MeetingMinutesVo minutes = meetInvite.getMinutes();
                if (minutes != null && !minutes.isEmpty()) {
                    MeetMinutesDetailActivity.start(activity, meetInvite, 20002);
                } else {
                    if (meetInvite.hasMinutesOp()) {
                        WorkbenchNavigator.getInstance().openComment(activity, meetInvite.getMeetingId(), 1001);
                    }
                }
                break;
            case R.id.host_avatar_view:
                // Opens the creator's profile with an empty third argument and no contact source.
                PersonDetailActivity.start(activity, meetInvite.getCreatorName(), meetInvite.getCreatorUid(), "", ContactSource.SOURCE_NULL);
                break;
            case R.id.staff_view:
                // The staff row is visible only when bindMeetNeed found a non-null meet-need
                // object with staff. The list is copied into a new ArrayList before being handed
                // to the list screen.
                RecordersListActivity.launch(activity, activity.getString(R.string.meet_need_staff),
                        new ArrayList<>(meetInvite.getMeetNeedVO().getStaffList()));
                break;

            case R.id.recorder_layout:
                // The recorder row is shown only when the recorders list is non-empty and the user
                // has minutes permission, so the copied list has entries.
                RecordersListActivity.launch(activity, activity.getString(R.string.meeting_meet_recorder),
                        new ArrayList<>(meetInvite.getRecorders()));
                break;
            case R.id.meeting_leader_layout:
                // bindView does not hide the leader and reporter rows when ext data is missing, so
                // both rows check for null here and ignore the tap when the list is absent.
                if (meetInvite.getExtData() != null && meetInvite.getExtData().getTopicLeaders() != null) {
                    RecordersListActivity.launch(activity, activity.getString(R.string.meet_attend_leader),
                            new ArrayList<>(meetInvite.getExtData().getTopicLeaders()));
                }
                break;
            case R.id.reporter_layout:
                if (meetInvite.getExtData() != null && meetInvite.getExtData().getTopicReporters() != null) {
                    RecordersListActivity.launch(activity, activity.getString(R.string.meet_issue_reporter),
                            new ArrayList<>(meetInvite.getExtData().getTopicReporters()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wrapper so the confirmation dialog's callback can call the presenter with the current
     * invite.
     */
    private void openSign() {
        presenter.openSign(meetInvite);
    }

    /**
     * Wrapper used by the confirm callback. The presenter receives whatever invite is stored when
     * the user confirms.
     */
    private void updateNoCode() {
        presenter.updateNoCode(meetInvite);
    }

    /**
     * Stops playback only when the record view is on screen and has a non-blank local record path.
     * A hidden or never-played record view is left alone.
     */
    void stopRecordPlayback() {
        if (recordView.isShown() && !StringUtils.isBlank(recordView.getmRecordPath())) {
            recordView.stop();
        }
    }

    /**
     * Flashes the active sign-code row to draw the eye. It does nothing when sign type is 0, and
     * it is meant to be called after setData.
     */
    void startSignBlink() {
        if (meetInvite.getSignType() == 0) {
            return;
        }
        // flash the sign code layout a few times to draw attention to it
        Flowable.interval(300L, 300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<Long>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Long seconds) {
                        onBlinkTick(seconds);
                    }

                    // The sign type is re-read on every tick, so a type change during the 1.5 s
                    // flash switches which row is painted. A type other than 1 or 2 paints
                    // nothing.
                    public void onBlinkTick(Long seconds) {
                        // From tick 4 on, dispose() is called and the background is left as the last odd
                        // tick set it.
                        if (seconds >= 4) {
                            dispose();
                        } else if (meetInvite.getSignType() == 1) {
                            if (seconds % 2 == 0) {
                                showNumberCodeLayout.setBackgroundResource(com.belrebex.ysx.R.color.c_gray3);
                            } else {
                                showNumberCodeLayout.setBackgroundResource(com.belrebex.ysx.R.color.c_white);
                            }
                        } else if (meetInvite.getSignType() == 2) {
                            if (seconds % 2 == 0) {
                                showQrCodeLayout.setBackgroundResource(com.belrebex.ysx.R.color.c_gray3);
                            } else {
                                showQrCodeLayout.setBackgroundResource(com.belrebex.ysx.R.color.c_white);
                            }
                        }
                    }

                });

    }

    /**
     * Replaces the invite and comments and rebinds every view from scratch. Calling it again with
     * a new invite fully redraws the header.
     */
    public void setData(MeetInviteVo inviteVo, List<MeetCommentListVo> comments) {
        meetInvite = inviteVo;
        this.comments = comments;
        bindView();
    }

    /**
     * Hides the item for a null invite. Otherwise it draws the date block and status emblem, runs
     * the bind helpers, then sets the recorders, minutes, needs, comments and topic rows in that
     * order.
     */
    @SuppressLint("SetTextI18n")
    private void bindView() {
        if (meetInvite == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // The month, day and weekday labels all come from the begin time, not the end time.
        dateMonthTv.setText(TimeFormatter.formatRelativeDay(meetInvite.getBeginTime()));
        dateDayTv.setText(TimeFormatter.getDayOfMonth(meetInvite.getBeginTime()));
        weekdayTv.setText(TimeFormatter.getWeekdayName(meetInvite.getBeginTime()));
        statusIv.setVisibility(View.VISIBLE);
        // A cancelled meeting always shows the cancel emblem, even if it is signed. The signed
        // emblem appears only for a signed meeting that the viewer does not own. Any other case
        // hides the emblem.
        if (meetInvite.isCancel()) {
            statusIv.setImageResource(com.belrebex.ysx.R.drawable.work_details_emblem_cancel);
        } else if (meetInvite.isSign() && !meetInvite.belongMe()) {
            statusIv.setImageResource(com.belrebex.ysx.R.drawable.work_details_emblem_sign);
        } else {
            statusIv.setVisibility(View.GONE);
        }
        bindContent();
        bindCancelInfo();
        bindMembers();
        // The recorder row needs both minutes permission and at least one recorder. Three
        // recorders show "3".
        if (meetInvite.hasMinutesOp() && CollectionUtils.isNotEmpty(meetInvite.getRecorders())) {
            recorderLayout.setVisibility(View.VISIBLE);
            recorderCountTv.setText("" + meetInvite.getRecorders().size());
        } else {
            recorderLayout.setVisibility(View.GONE);
        }
        // There are three states. Non-empty minutes seen by an invitee show "minutes" with the
        // status label. Otherwise a user with minutes permission sees an "add minutes" entry
        // without the status label. Anyone else sees no minutes row.
        MeetingMinutesVo minutesVo = meetInvite.getMinutes();
        if (minutesVo != null && !minutesVo.isEmpty() && meetInvite.includeMe()) {
            minutesLayout.setVisibility(View.VISIBLE);
            minutesTitleTv.setText(R.string.meet_minutes);
            minutesStatueTv.setVisibility(View.VISIBLE);
        } else {
            if (meetInvite.hasMinutesOp()) {
                minutesLayout.setVisibility(View.VISIBLE);
                minutesTitleTv.setText(R.string.meet_minutes_add);
                minutesStatueTv.setVisibility(View.GONE);
            } else {
                minutesLayout.setVisibility(View.GONE);
            }
        }
        bindMeetNeed();

        // The comment header and the bottom spacer are mutually exclusive. A count above zero that
        // the viewer may see shows the header, for example "5" through the meet_comment_num
        // format, and hides the spacer.
        if (meetInvite.getComments() > 0 && meetInvite.includeMe()) {
            attachTitleLayout.setVisibility(View.VISIBLE);
            attachTitleTv.setText(activity.getString(R.string.meet_comment_num, meetInvite.getComments()));
            bottomSpace.setVisibility(View.GONE);
        } else {
            attachTitleLayout.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.VISIBLE);
        }

        tvMeetingType.setText(meetInvite.getMeetingType());
        MeetingInviteExtDataVo extDataVo = meetInvite.getExtData();
        // When ext data is null, the leader count, reporter count and topic rows are not touched
        // by this bind.
        if (extDataVo != null) {
            tvLeaderCount.setText(formatCount(extDataVo.getTopicLeaders()));
            tvReportCount.setText(formatCount(extDataVo.getTopicReporters()));
            // Old topic rows are removed first, so rebinding the same invite does not stack
            // duplicate rows.
            llIssueContainer.removeAllViews();
            // This return leaves bindView, but it is the last step, so skipping it only skips the
            // topic loop.
            if (CollectionUtils.isEmpty(extDataVo.getTopicInfos())) return;
            for (int i = 0; i < extDataVo.getTopicInfos().size(); i++) {
                MeetingInviteTopicInfoVo topicInfoVo = extDataVo.getTopicInfos().get(i);
                View view = LayoutInflater.from(activity).inflate(R.layout.item_meeting_issue_detail, llIssueContainer, false);
                TextView tvIssueTitle = view.findViewById(R.id.tv_issue_title);
                // The label is a fixed prefix, the 1-based index, a dot and the title. The first
                // topic titled "Budget" gets index 1 followed by ".Budget".
                tvIssueTitle.setText("议题" + (i + 1) + "." + topicInfoVo.getTopicTitle());
                llIssueContainer.addView(view);
                // The debouncing listener drops rapid repeat taps. Each row captures its own
                // topic, so it opens that topic's detail by its id.
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        IssueDetailActivity.start(activity, topicInfoVo.getMeetingTopicId());
                    }
                });
            }
        }
    }

    /**
     * A null or empty list yields "" rather than "0", so an empty count label stays blank. A list
     * of 3 yields "3".
     */
    private String formatCount(List list) {
        if (CollectionUtils.isEmpty(list)) return "";
        return list.size() + "";
    }

    /**
     * Shows meeting needs only when the meeting has needs and a needs object exists. The owner and
     * staff see devices and remark. Other invitees see the block with its devices, remark,
     * separator and header text hidden. Everyone else gets nothing.
     */
    private void bindMeetNeed() {
        if (meetInvite.getMeetNeed() && meetInvite.getMeetNeedVO() != null) {
            if (meetInvite.belongMe() || meetInvite.isStaff()) {
                needLayout.setVisibility(View.VISIBLE);
                if (CollectionUtils.isNotEmpty(meetInvite.getMeetNeedVO().getDevices())) {
                    deviceList.setVisibility(View.VISIBLE);
                    deviceList.setEnabled(false);
                    deviceList.setData(meetInvite.getMeetNeedVO().getDevices());
                } else {
                    deviceList.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(meetInvite.getMeetNeedVO().getRemark())) {
                    markTv.setText(TextFormatUtils.formatText(activity, meetInvite.getMeetNeedVO().getRemark()));
                    markTv.setVisibility(View.VISIBLE);
                } else {
                    markTv.setVisibility(View.GONE);
                }
            } else {
                if (meetInvite.includeMe()) {
                    needLayout.setVisibility(View.VISIBLE);
                    deviceList.setVisibility(View.GONE);
                    markTv.setVisibility(View.GONE);
                    sepatateView.setVisibility(View.GONE);
                    needText.setVisibility(View.GONE);
                } else {
                    needLayout.setVisibility(View.GONE);
                }
            }
            // The staff count defaults to 0 for a null or empty staff list. The staff row is then
            // hidden, even for invitees and staff.
            int size = 0;
            if (CollectionUtils.isNotEmpty(meetInvite.getMeetNeedVO().getStaffList())) {
                size = meetInvite.getMeetNeedVO().getStaffList().size();
            }
            if (meetInvite.includeMe() || meetInvite.isStaff()) {
                if (size > 0) {
                    // When the needs block is hidden, the staff row gets a 15 dp top margin and
                    // style argument 0. When the block is shown, the row sits flush with margin 0
                    // and style argument 1.
                    if (needLayout.getVisibility() == View.GONE) {
                        ((ViewGroup.MarginLayoutParams) staffView.getLayoutParams()).topMargin = AppUtils.dpToPx(activity, 15.0F);
                        staffView.setContent(activity.getString(R.string.meet_need_staff), size + "", 0);
                    } else {
                        ((ViewGroup.MarginLayoutParams) staffView.getLayoutParams()).topMargin = 0;
                        staffView.setContent(activity.getString(R.string.meet_need_staff), size + "", 1);
                    }
                    staffView.setVisibility(View.VISIBLE);
                } else {
                    staffView.setVisibility(View.GONE);
                }
            } else {
                staffView.setVisibility(View.GONE);
            }
        } else {
            needLayout.setVisibility(View.GONE);
            staffView.setVisibility(View.GONE);
        }
    }

    /**
     * The cancel block appears only for a cancelled meeting whose cancel info has a non-empty
     * reason. Its name reads "me" when the current user id equals the canceller's uid.
     */
    private void bindCancelInfo() {
        if (meetInvite.isCancel()) {
            MeetCancelVO cancelVO = meetInvite.getCancelInfo();
            if (cancelVO == null || TextUtils.isEmpty(cancelVO.getReason())) {
                cancelReasonLayout.setVisibility(View.GONE);
            } else {
                cancelReasonLayout.setVisibility(View.VISIBLE);
                cancelAvatar.setOrgUserAvatar(cancelVO.getName(), cancelVO.getUid());
                if (AccountManager.getInstance().getUserId().equals(cancelVO.getUid())) {
                    cancelNameTv.setText(com.belrebex.mail.R.string.me);
                } else {
                    cancelNameTv.setText(cancelVO.getName());
                }
                cancelReasonTv.setText(cancelVO.getReason());
                cancelTimeTv.setText(TimeFormatter.formatDateTimeFull(cancelVO.getCancelTime()));
            }
        } else {
            cancelReasonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The helper fills the attachment layout. The divider under the content is shown only when
     * there are no attachments, so the attachment list is not followed by a line.
     */
    private void bindAttachments() {
        MeetInviteHelper.showAttachments(activity, meetInvite.getAttachments(), contentAttachLayout);
        if (CollectionUtils.isEmpty(meetInvite.getAttachments())) {
            divideLine.setVisibility(View.VISIBLE);
        } else {
            divideLine.setVisibility(View.GONE);
        }
    }

    /**
     * The owner of a fully read invite sees the "all read" label. Everyone else sees the member
     * count, 0 for a null or empty list. Non-owners then lose every status and sign-in section,
     * and the method returns.
     */
    private void bindMembers() {
        int memberSize = 0;
        if (meetInvite.isAllReaded() && meetInvite.belongMe()) {
            memberNumTv.setText(R.string.meet_all_readed_label);
        } else {
            if (CollectionUtils.isEmpty(meetInvite.getMembers())) {
                memberSize = 0;
            } else {
                memberSize = meetInvite.getMembers().size();
            }
            memberNumTv.setText(memberSize + "");
        }

        if (!meetInvite.belongMe()) {
            memberStatusesLayout.setVisibility(View.GONE);
            openSignLayout.setVisibility(View.GONE);
            signStatusLayout.setVisibility(View.GONE);
            showNumberCodeLayout.setVisibility(View.GONE);
            showQrCodeLayout.setVisibility(View.GONE);
            return;
        }

        memberStatusesLayout.setVisibility(View.VISIBLE);

        // Only status 0 (unread) and status 3 (refused) are collected, and other statuses are
        // skipped. Member statuses [0, 3, 1, 0] give 2 unread and 1 refused.
        List<MemberAble> refuseds = new ArrayList<>();
        List<MemberAble> unreads = new ArrayList<>();

        if (!CollectionUtils.isEmpty(meetInvite.getMembers())) {
            for (MeetInviteMemberVo memberVo : meetInvite.getMembers()) {
                if (memberVo.getStatus() == 0) {
                    unreads.add(memberVo);
                } else if (memberVo.getStatus() == 3) {
                    refuseds.add(memberVo);
                }
            }
        }

        refuseStatusLayout.setTitle(activity.getString(com.belrebex.ysx.R.string.refuse));
        refuseStatusLayout.setMembers(refuseds);
        unreadStatusLayout.setTitle(activity.getString(R.string.unread));
        unreadStatusLayout.setMembers(unreads);


        /**
         * 选择考勤方式
         */
        if (meetInvite.isSignUnopen()) {
            // Sign-in not yet opened shows only the open button. Closed shows the status row with
            // the closed text and sign count. Any other state counts as open and also shows the
            // code row that matches the sign type.
            openSignLayout.setVisibility(View.VISIBLE);
            signStatusLayout.setVisibility(View.GONE);
            showNumberCodeLayout.setVisibility(View.GONE);
            showQrCodeLayout.setVisibility(View.GONE);
        } else if (meetInvite.isSignClosed()) {
            showNumberCodeLayout.setVisibility(View.GONE);
            signStatusLayout.setVisibility(View.VISIBLE);
            showQrCodeLayout.setVisibility(View.GONE);
            openSignLayout.setVisibility(View.GONE);
            signStatusTv.setText(R.string.meet_sign_closed);
            signNumberTv.setText(activity.getString(R.string.meet_sign_count_detail, meetInvite.getSigns()));
        } else {
            openSignLayout.setVisibility(View.GONE);
            signStatusLayout.setVisibility(View.VISIBLE);
            signStatusTv.setText(R.string.meet_sign_2);
            signNumberTv.setText(activity.getString(R.string.meet_sign_count_detail, meetInvite.getSigns()));
            if (meetInvite.getSignType() == 1) {
                showNumberCodeLayout.setVisibility(View.VISIBLE);
                showQrCodeLayout.setVisibility(View.GONE);
                // Type 1 shows the numeric sign code as text. Type 2 builds a sign URL from the
                // meeting id and code and renders it as a QR bitmap at the size set by the
                // dimension resource.
                numberCodeTv.setText(meetInvite.getSignCode());
            } else if (meetInvite.getSignType() == 2) {
                showNumberCodeLayout.setVisibility(View.GONE);
                showQrCodeLayout.setVisibility(View.VISIBLE);
                String url = MeetInviteHelper.buildSignUrl(meetInvite.getMeetingId(), meetInvite.getSignCode());
                Bitmap bitmap = AppUtils.createQrCode(url, activity.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.meet_sign_qr_code_size));
                qrCodeIv.setImageBitmap(bitmap);
                signDescTv.setText(activity.getString(com.belrebex.ysx.R.string.meet_sign_qr_code_title_common_hint, activity.getString(com.belrebex.ysx.R.string.app_name)));
            } else {
                showNumberCodeLayout.setVisibility(View.GONE);
                showQrCodeLayout.setVisibility(View.GONE);
            }
        }

        // This runs after the sign-in branches, so a cancelled meeting never offers the open-sign
        // button, even when sign-in is still unopened.
        if (meetInvite.isCancel()) {
            openSignLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A meeting within one calendar day shows "begin - end" and hides the day count, for example
     * 09:00 - 10:30. A meeting across days shows only the begin time, plus the days_count text
     * with the day gap from DateTimeUtils.getDaysBetween.
     */
    private void bindTime() {
        long beginTime = meetInvite.getBeginTime();
        long endTime = meetInvite.getEndTime();
        if (DateTimeUtils.isSameDay(meetInvite.getBeginTime(), meetInvite.getEndTime())) {
            String beginTimeStr = DateTimeUtils.formatTime(beginTime);
            String endTimeStr = DateTimeUtils.formatTime(endTime);
            timePeriodTv.setText(beginTimeStr + " - " + endTimeStr);
            timeCountTv.setVisibility(View.GONE);
        } else {
            timePeriodTv.setText(DateTimeUtils.formatTime(beginTime));
            timeCountTv.setVisibility(View.VISIBLE);
            timeCountTv.setText(activity.getString(R.string.days_count,
                    DateTimeUtils.getDaysBetween(beginTime, endTime)));
        }
    }

    /**
     * Fills the voice clip, text, time, address, attachments, creator, publish time and reminder
     * rows. Each optional row is hidden when its source value is empty.
     */
    private void bindContent() {
        if (!TextUtils.isEmpty(meetInvite.getVoiceUrl())) {
            // The voice clip is set up for playback only, and its delete control is hidden.
            recordView.setRecord(meetInvite.getVoiceUrl(), meetInvite.getVoiceLength(), meetInvite.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
            recordView.setDeleteViewVisible(false);
        } else {
            recordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(meetInvite.getContent())) {
            // The text is formatted, then links are detected in the text view, so linkify runs on
            // the formatted text.
            contentTv.setText(TextFormatUtils.formatText(activity, meetInvite.getContent()));
            contentTv.setVisibility(View.VISIBLE);
            TextLinkHelper.getInstance().linkify(activity, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        bindTime();

        if (!TextUtils.isEmpty(meetInvite.getAddress())) {
            locationTv.setText(activity.getString(R.string.meet_address_info, meetInvite.getAddress()));
            locationTv.setVisibility(View.VISIBLE);
        } else {
            locationTv.setVisibility(View.GONE);
        }

        bindAttachments();

        // The creator's name reads "me" when the current user is the creator. The avatar always
        // uses the real name and uid.
        if (AccountManager.getInstance().getUserId().equals(meetInvite.getCreatorUid())) {
            ownerNameTv.setText(activity.getString(com.belrebex.mail.R.string.me));
        } else {
            ownerNameTv.setText(meetInvite.getCreatorName());
        }

        hostAvatarView.setOrgUserAvatar(meetInvite.getCreatorName(), meetInvite.getCreatorUid());

        publishTimeTv.setText(activity.getString(R.string.publish_time, TimeFormatter.formatDateTime(meetInvite.getCreateTime())));

        // The reminder time is shown when the viewer has a personal reminder, or when the viewer
        // is neither an invitee nor staff. Otherwise the text reads that reminders are closed.
        if (meetInvite.isPersonRemind() || (!meetInvite.includeMe() && !meetInvite.isStaff())) {
            switch (meetInvite.getRemindMin()) {
                case 30:
                    alertTimeTv.setText(activity.getString(com.belrebex.ysx.R.string.remind_before_30min) + activity.getString(com.belrebex.ysx.R.string.remind));
                    break;
                case 60:
                    alertTimeTv.setText(activity.getString(com.belrebex.ysx.R.string.remind_before_60min) + activity.getString(com.belrebex.ysx.R.string.remind));
                    break;
                // 1440 minutes is 24 × 60, so it gets the fixed one-day text. Any value without
                // its own case, such as 15, goes through the remind_before_xmin format with 15
                // filled in.
                case 1440:
                    alertTimeTv.setText(activity.getString(com.belrebex.ysx.R.string.remind_before_1day) + activity.getString(com.belrebex.ysx.R.string.remind));
                    break;
                case 0:
                    alertTimeTv.setText(activity.getString(R.string.remind_at_time));
                    break;
                default:
                    alertTimeTv.setText(String.format(activity.getString(com.belrebex.ysx.R.string.remind_before_xmin), meetInvite.getRemindMin()) +
                            activity.getString(com.belrebex.ysx.R.string.remind));
                    break;
            }
        } else {
            alertTimeTv.setText(activity.getString(R.string.team_remind_time_close));
        }

        boolean showMsgRemind = true;
        // The message reminder shows only when the remind type is 1. It is hidden for an invitee
        // who has no personal reminder, whatever the type.
        if (meetInvite.getRemindType() != 1 ||
                (meetInvite.includeMe() && !meetInvite.isPersonRemind())) {
            showMsgRemind = false;
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
        } else {
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
        }

        boolean showPhoneRemind = true;
        // The phone reminder follows the same invitee rule as the message reminder, but is driven
        // by the voice-reminder flag.
        if (!meetInvite.getIsVoiceRemind() || (meetInvite.includeMe() && !meetInvite.isPersonRemind())) {
            showPhoneRemind = false;
            phoneRemindFi.setVisibility(View.GONE);
            phoneRemindTv.setVisibility(View.GONE);
        } else {
            phoneRemindFi.setVisibility(View.VISIBLE);
            phoneRemindTv.setVisibility(View.VISIBLE);
        }

        // The container is hidden only when both the message and phone indicators are hidden. If
        // either is shown, the container stays visible.
        if (!showMsgRemind && !showPhoneRemind) {
            msgMailLayout.setVisibility(View.GONE);
        } else {
            msgMailLayout.setVisibility(View.VISIBLE);
        }

        // The mail indicator is set on its own. It needs mail push enabled, plus either a personal
        // reminder or a viewer who is not an invitee.
        if ((meetInvite.isPushMail() && (meetInvite.isPersonRemind() || !meetInvite.includeMe()))) {
            mailLayout.setVisibility(View.VISIBLE);
        } else {
            mailLayout.setVisibility(View.GONE);
        }

    }
}
