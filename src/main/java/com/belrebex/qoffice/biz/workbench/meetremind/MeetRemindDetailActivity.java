package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.ActionPopup.ActionItem;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.comment.activity.AddCommentActivity;
import com.belrebex.qoffice.biz.comment.model.CommentMapper;
import com.belrebex.qoffice.biz.comment.model.CommentObject;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetCommentContract;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetInviteDetailPresenter2;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.MeetDetailAdapter;
import com.belrebex.qoffice.biz.workbench.meetremind.dialog.SignCodeDialog;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Meeting-invite detail screen. The intent extra "meetingId" is required; a missing id shows a
 * toast and finishes in onCreate. A result of RESULT_OK is set on exit when dataChanged is true,
 * so callers that started it for a result can reload.
 */
public class MeetRemindDetailActivity extends SwipeBackActivity implements MeetCommentContract.View2 {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;

    @BindView(R.id.rv_comments)
    AutoLoadRecyclerView recyclerView;

    @BindView(R.id.staff_mark_tv)
    View staffMarkTv;
    @BindView(R.id.small_sign_tv)
    TextView smallSignTv;
    @BindView(R.id.sign_dialog_root_layout)
    LinearLayout signDialogRootLayout;
    private SignCodeDialog signCodeDialog;
    private boolean dataChanged = false;

    @BindView(R.id.big_sign_tv)
    TextView bigSignTv;
    @BindView(R.id.later_sign_tv)
    TextView laterSignTv;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_top_line)
    View bottomTopLine;

    @BindView(com.belrebex.ysx.R.id.ll_container)
    LinearLayout bottomContainer;
    @BindView(com.belrebex.ysx.R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.cancel_vertical_line)
    View cancelVerticalLine;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.edit_vertical_line)
    View editVerticalLine;
    @BindView(R.id.force_remind_tv)
    TextView forceRemindTv;
    @BindView(R.id.force_remind_vertical_line)
    View forceRemindVerticalLine;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.refuse_vertical_line)
    View refuseVerticalLine;
    @BindView(R.id.enrol_tv)
    TextView enrolTv;
    @BindView(R.id.enrol_vertical_line)
    View enrolVerticalLine;
    @BindView(R.id.comment_tv)
    TextView commentTv;


    private ActionPopup moreMenu;
    private List<ActionItem> actionItems = new ArrayList<>();

    private MeetInviteVo meetInvite;

    private MeetDetailAdapter adapter;

    private MeetInviteDetailPresenter2 presenter;

    private Unbinder unbinder;

    private long bookRoomId;

    private long meetingId;

    /**
     * Only ever read back as 0, 1 or 2 here; it is reset to 0 after its one-shot action in
     * showMeetInviteAndComments, so the action runs on the first detail load only.
     */
    private int signType; //0 默认 1 弹出签到方式选择 2 直接签到

    private CommentObject commentObject = new CommentObject();

    public static void start(Context context, long meetingId) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", meetingId);
        context.startActivity(intent);
    }

    public static void startWithSign(Activity context, long meetingId, int signType) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", meetingId);
        // The key is spelled "sigh" and onCreate reads the same key, so both places must change
        // together.
        intent.putExtra("sigh", signType);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, long meetingId, int request) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", meetingId);
        context.startActivityForResult(intent, request);
    }

    /**
     * When isbiz is true the code is passed through MeetInviteHelper.encryptText keyed by the
     * meeting id before it travels in the intent; otherwise it is passed as given.
     */
    public static void startWithSignCode(Context context, long meetingId, String signCode, boolean isbiz) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        if (isbiz) {
            signCode = MeetInviteHelper.encryptText(String.valueOf(meetingId), signCode);
        }
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("signCode", signCode);
        context.startActivity(intent);
    }

    /**
     * The room id is stored under "meetingId", so onCreate treats it as the meeting id; bookRoomId
     * is only echoed back in EventRoom posts and the result intent.
     */
    public static void startWithBookRoom(Context context, long roomId, long bookRoomId) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", roomId);
        intent.putExtra("bookRoomId", bookRoomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so brightness is reset before the window content is created.
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetremind_detail);
        // Registered before the id check; the early finish() path still reaches onDestroy, which
        // unregisters.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        presenter = new MeetInviteDetailPresenter2(this);
        // -1 is the "absent" sentinel for both ids; a real id of -1 would be rejected as missing.
        meetingId = getIntent().getLongExtra("meetingId", -1);
        bookRoomId = getIntent().getLongExtra("bookRoomId", -1);
        String signCode = getIntent().getStringExtra("signCode");
        signType = getIntent().getIntExtra("sigh", 0);
        if (meetingId == -1) {
            showCenterToast(getResources().getString(com.belrebex.ysx.R.string.resource_does_not_exist));
            finish();
            return;
        }
        // meetInvite is always null here on a fresh instance; the placeholder only carries the id
        // so refreshView and event filtering can run before the server data arrives.
        if (meetInvite == null) {
            meetInvite = new MeetInviteVo();
        }
        meetInvite.setMeetingId(meetingId);

        titleTv.setText(getString(R.string.meet_remind));
        moreFi.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MeetDetailAdapter(new ArrayList<>(0), presenter, this, meetingId);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(this::loadMoreComments);
        // Initial load goes through signMeetWithCode with 20 and the optional sign code; a null
        // code is passed when the activity was not opened with one.
        presenter.signMeetWithCode(meetingId, 20, signCode);
    }

    private void loadMoreComments() {
        presenter.loadComments(meetingId, -1, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so visibility reflects any changes made while
        // another screen was on top.
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.refreshHeader();
        }
    }

    /**
     * Rebuilds the item list each time from the current invite. If no item applies, the menu is
     * not shown and the view is refreshed instead, which also hides the more button.
     */
    private void showMoreMenu(View triggerView) {
        actionItems.clear();
        if (meetInvite.showRemindOp()) {
            actionItems.add(new ActionItem("", getString(meetInvite.isPersonRemind() ? R.string.no_remind_meetinvite : R.string.remind_meetinvite)));
        }
        if (meetInvite.showForwardOp()) {
            actionItems.add(new ActionItem("", getString(R.string.forward_meetinvite)));
        }
        if (meetInvite.showCopyOp()) {
            actionItems.add(new ActionItem("", getString(R.string.copy_meetinvite)));
        }
        if (meetInvite.showDeleteOp()) {
            actionItems.add(new ActionItem("", getString(com.belrebex.ysx.R.string.delete), getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }

        // actionItems is the same list object handed to the popup once in initMoreMenu, so
        // clearing and refilling it here changes what the popup shows without recreating it.
        if (CollectionUtils.isNotEmpty(actionItems)) {
            initMoreMenu();
            moreMenu.showAtRight(triggerView, this);
        } else {
            refreshView();
        }
    }

    private void dismissMoreMenu() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
    }

    public void initMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new ActionPopup(this, actionItems, v -> onMoreMenuItemClick(v));
        }
    }

    private void onMoreMenuItemClick(View view) {
        // The popup tags each item view with its index into actionItems, so the list must not
        // change between showing the menu and handling the click.
        int position = (int) view.getTag();
        ActionItem item = actionItems.get(position);
        String title = item.content;
        // Items are matched by their display text, so two options must never share the same string
        // resource.
        if (title.equals(getString(R.string.no_remind_meetinvite))) {
            presenter.disableRemind(meetInvite);

            if (meetInvite.belongMe()) {
                OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMysentDetailMoreNoreceiveClick);
            } else {
                OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailMoreNoreceiveClick);
            }
        } else if (title.equals(getString(R.string.remind_meetinvite))) {
            presenter.enableRemind(meetInvite);
        } else if (title.equals(getString(R.string.forward_meetinvite))) {
            if (meetInvite != null) {
                ForwardMessageVo messageVo = new ForwardMessageVo();
                ImScheduleVo scheduleVo = new ImScheduleVo();
                scheduleVo.setUid(meetInvite.getCreatorUid());
                scheduleVo.setName(meetInvite.getCreatorName());
                scheduleVo.setTime(meetInvite.getCreateTime());
                scheduleVo.setAudioUrl(meetInvite.getVoiceUrl());
                scheduleVo.setDuration(meetInvite.getVoiceLength());
                scheduleVo.setVoice(CollectionUtils.toArray(meetInvite.getVoiceWave()));
                scheduleVo.setBizName(getString(com.belrebex.ysx.R.string.invite_meeting));
                scheduleVo.setAction(AppUtils.buildOpenPageUrl(3, meetInvite.getMeetingId()));
                scheduleVo.setColor("#4E9AFA");
                scheduleVo.setTitle(meetInvite.getContent());
                List<CharSequence> content = new ArrayList<>();
                content.add(getString(com.belrebex.ysx.R.string.meet_time));
                content.add(DateTimeUtils.formatDate(meetInvite.getBeginTime()) + " - " + DateTimeUtils.formatDate(meetInvite.getEndTime()));
                scheduleVo.setContent(content);
                messageVo.setContent("[" + getString(com.belrebex.ysx.R.string.invite_meeting) + "]");
                // Message type 27 with a schedule card; the card action opens page kind 3 for this
                // meeting id.
                messageVo.setType(27);
                messageVo.setScheduleVo(scheduleVo);
                SelectChatActivity.startWithMessage(this, messageVo);

                if (meetInvite.belongMe()) {
                    OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMysentDetailMoreForwardClick);
                } else {
                    OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailMoreForwardClick);
                }
            }
        } else if (title.equals(getString(R.string.copy_meetinvite))) {
            // Set before the copy screen returns, so going back reports a change even if the copy
            // is abandoned.
            dataChanged = true;
            MeetInviteVo newMeetInvite = new MeetInviteVo();
            newMeetInvite.setContent(meetInvite.getContent());
            newMeetInvite.setVoiceUrl(meetInvite.getVoiceUrl());
            newMeetInvite.setVoiceLength(meetInvite.getVoiceLength());
            if (!CollectionUtils.isEmpty(meetInvite.getVoiceWave())) {
                newMeetInvite.setVoiceWave(new ArrayList<>(meetInvite.getVoiceWave()));
            }
            // Unlike voice wave and recorders, members are copied without an empty check, so
            // getMembers() must not be null here.
            newMeetInvite.setMembers(new ArrayList<>(meetInvite.getMembers()));
            if (CollectionUtils.isNotEmpty(meetInvite.getRecorders())) {
                newMeetInvite.setRecorders(new ArrayList<>(meetInvite.getRecorders()));
            }
            CreateOrEditMeetActivity.startCreateForResult(this, newMeetInvite, 20001);
        } else if (title.equals(getString(com.belrebex.ysx.R.string.delete))) {
            showDeleteDialog();
        }
        dismissMoreMenu();
    }

    private void toggleMoreMenu(View triggerView) {
        if (moreMenu != null && moreMenu.isShowing()) {
            dismissMoreMenu();
        } else {
            showMoreMenu(triggerView);
        }
    }

    public void onEventMainThread(MeetChangeEvent event) {
        // Events for other meetings are ignored. Status 1 only stores the new time and does not
        // redraw; 2, 3 and 4 update one field and redraw; any other status just redraws.
        if (event.meetId != meetInvite.getMeetingId()) {
            return;
        }
        switch (event.status) {
            case 1:
                meetInvite.setRemindAgainTime(event.remindAgainTime);
                break;
            case 2:
                meetInvite.setSignModel(event.signModel);
                refreshView();
                break;
            case 3:
                meetInvite.setSign(event.isSign);
                refreshView();
                break;
            case 4:
                meetInvite.setSignCode(event.signCode);
                refreshView();
                break;
            default:
                refreshView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter is destroyed, so any presenter callback arriving
        // later must not touch bound views.
        unbinder.unbind();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.small_sign_tv, R.id.big_sign_tv, R.id.later_sign_tv, R.id.edit_tv, R.id.enrol_tv, R.id.more_fi,
            R.id.comment_tv, com.belrebex.ysx.R.id.cancel_tv, R.id.refuse_tv, R.id.force_remind_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (dataChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.small_sign_tv:
                onSmallSignClick();
                break;
            case R.id.big_sign_tv:
                // Sign type 1 is code entry, 2 is QR scan and 0 is a plain sign-in; any other
                // value does nothing.
                if (meetInvite.getSignType() == 1) {
                    //暗号
                    if (signCodeDialog == null) {
                        // The dialog is created once and reused. Its callbacks are fixed at
                        // creation, so whichever of this path or onSmallSignClick creates it first
                        // decides which pair of callbacks runs.
                        signCodeDialog = new SignCodeDialog(MeetRemindDetailActivity.this, this::signWithCode, this::onSignCodeDismissed);
                    }
                    smallSignTv.setVisibility(View.GONE);
                    signDialogRootLayout.setVisibility(View.GONE);
                    signCodeDialog.show();
                    signCodeDialog.showHint(getString(R.string.meet_sign_code_hint),
                            getResources().getColor(R.color.c_gray4), false);
                    signCodeDialog.clearAllCodes();
                } else if (meetInvite.getSignType() == 2) {
                    // 二维码
                    QrcodeActivity.startScan(this);
                } else if (meetInvite.getSignType() == 0){
                    OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailMeetingcheckinClick);
                    presenter.signMeet(meetInvite);
                }
                break;
            case R.id.later_sign_tv:
                skipSignLater();
                break;
            case R.id.edit_tv:
                CreateOrEditMeetActivity.startEdit(this, meetInvite, 20000);
                break;
            case R.id.enrol_tv:
                DialogUtils.showTextDialog(this, "是否确定报名?",
                        this::doEnrol);
                break;
            case R.id.more_fi:
                toggleMoreMenu(view);
                break;
            case R.id.comment_tv:
                // At 200 or more comments the add-comment screen is not opened.
                if (meetInvite.getComments() >= 200) {
                    showCenterToast(getString(R.string.meet_max_attachment_hint));
                    return;
                }
                AddCommentActivity.start(this, commentObject, 1000);
                break;
            case com.belrebex.ysx.R.id.cancel_tv:
                showCancelDialog();
                break;
            case R.id.refuse_tv:
                // The button's behaviour is chosen from its current label, which
                // updateBottomButtons sets; any other label makes a click do nothing.
                if (getString(R.string.meet_cant_attend).equals(refuseTv.getText().toString())) {//不能参加
                    showRefuseDialog();
                } else if (getString(R.string.refused_wait_approve).equals(refuseTv.getText().toString())) {//等待审批按钮点击进入会议请假审批详情
                    MeetInviteHelper.openMeetDetail(this, meetInvite.leaveApproveId(), meetInvite.getOrgId());
                } else if (getString(R.string.refused_success_approve).equals(refuseTv.getText().toString())) {//已批准
                    MeetInviteHelper.openMeetDetail(this, meetInvite.leaveApproveId(), meetInvite.getOrgId());
                }
                break;
            case R.id.force_remind_tv:
                // Members who refused are left out of the reminder list; hasVisibleMember uses the
                // same rule to enable this button.
                List<PinyinMemberAble> list = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(meetInvite.getMembers())) {
                    for (MeetInviteMemberVo memberVo : meetInvite.getMembers()) {
                        if (!memberVo.isRefuse()) {//排除拒绝参加的人
                            list.add(memberVo);
                        }
                    }
                }
                ForceRemindActivity.start(this, meetingId, list, 0);
                break;
            default:
                break;
        }
    }

    private void doEnrol() {
        presenter.acceptMeet(meetInvite);
    }

    private void signWithCode(String signCode) {
        meetInvite.setSignCode(signCode);
        presenter.signMeet(meetInvite);
    }

    private void onSignCodeDismissed() {
        // Both the dismiss path and skipSignLater tell the presenter to stop showing the large
        // sign prompt for this invite.
        presenter.markBigSignUp(meetInvite);
        smallSignTv.setVisibility(View.VISIBLE);
    }

    private void skipSignLater() {
        // INVISIBLE, not GONE, keeps the layout size fixed while the animation moves the large
        // button onto the small one.
        laterSignTv.setVisibility(View.INVISIBLE);
        MeetInviteHelper.animateFlyTo(bigSignTv, smallSignTv, signDialogRootLayout);
        presenter.markBigSignUp(meetInvite);
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private void showCancelDialog() {
        // The cancel reason is capped at 50 characters; refusal reasons are capped at 30.
        DialogUtils.showTextInputDialogWithError(this,
                getString(com.belrebex.ysx.R.string.dialog_cancel_meet_invite),
                null, getString(R.string.meet_refuse_reason_dialog_hint),
                null, 50, this::cancelWithReason);
    }

    private void cancelWithReason(String reason) {
        presenter.cancelMeet(meetInvite, reason);
        OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMysentDetailMoreCancleClick);
    }

    private void showDeleteDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        textView.setText(getText(com.belrebex.ysx.R.string.dialog_delete_team_invite));
        CommonDialog dialog = new CommonDialog(this, this::doDelete);
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void doDelete() {
        presenter.deleteMeet(meetInvite);

        if (meetInvite.belongMe()) {
            OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMysentDetailMoreDeleteClick);
        } else {
            OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailMoreDeleteClick);
        }
    }

    private void showRefuseDialog() {
        // Without leave approval, the refusal goes straight to the presenter. With approval, it
        // opens the reply screen with request 20003, whose result reloads the detail.
        if (!meetInvite.getOpenLeaveApprove()) {
            DialogUtils.showTextInputDialogWithError(this,
                    getString(R.string.meet_refuse_reason_dialog_title),
                    null, getString(R.string.meet_refuse_reason_dialog_hint),
                    null, 30, this::refuseWithReason);
        } else {
            DialogUtils.showTextInputDialogWithError(this,
                    getString(R.string.meet_refuse_reason_dialog_title_1),
                    null, getString(R.string.meet_refuse_reason_dialog_hint_1),
                    getString(R.string.meet_refuse_reason_dialog_hint_1), 30, this::approveRefuseWithReason);
        }
    }

    private void refuseWithReason(String reason) {
        presenter.declineMeet(meetInvite, reason);
        OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailRefuseClick);
    }

    private void approveRefuseWithReason(String reason) {
        MeetInviteHelper.openMeetReply(this, meetInvite.getMeetingId(),
                meetInvite.getOrgId(), reason, 20003);
        OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailRefuseClick);
    }

    @Override
    public void showMeetInvite(MeetInviteVo meetInvite) {
        this.meetInvite = meetInvite;
        refreshView();
    }

    @Override
    public void onSignOpened() {
        refreshView();
        if (adapter != null) {
            adapter.refreshHeaderDelayed();
        }
        showCenterToast(getString(R.string.meet_sign_be_opened));
    }

    @Override
    public void showSignSuccess() {
        // Only the code-entry dialog needs closing; the other sign types open no dialog here.
        if (meetInvite.getSignType() == 1) {
            if (signCodeDialog != null) {
                signCodeDialog.dismiss();
            }
        }
        refreshView();
        showCenterToast(getString(R.string.meet_sign_success));
    }

    @Override
    public void showSignResult(String msg, boolean success) {
        // With sign type 1 and an open dialog, a failure keeps the dialog up with an error hint
        // and clears the entered digits instead of showing a toast.
        if (meetInvite.getSignType() == 1) {
            if (signCodeDialog != null) {
                if (success) {
                    signCodeDialog.dismiss();
                    onMessage(msg);
                } else {
                    signCodeDialog.showHint(getString(R.string.meet_sign_code_error_hint),
                            getResources().getColor(com.belrebex.ysx.R.color.c_caution), true);
                    signCodeDialog.clearAllCodes();
                }
            } else {
                onMessage(msg);
            }
        } else {
            onMessage(msg);
        }
    }

    private void updateSignViews() {
        // The large sign prompt shows only when no one-shot sign action is pending; otherwise the
        // small button or nothing is shown.
        if (meetInvite.shouldShowBigSign() && signType == 0) {
            // INVISIBLE keeps the small button's slot, which is where skipSignLater animates the
            // large one to.
            smallSignTv.setVisibility(View.INVISIBLE);
            signDialogRootLayout.setVisibility(View.VISIBLE);
        } else {
            if (meetInvite.shouldShowSmallSign()) {
                smallSignTv.setVisibility(View.VISIBLE);
            } else {
                smallSignTv.setVisibility(View.GONE);
            }
            signDialogRootLayout.setVisibility(View.GONE);
        }
    }

    private void refreshView() {
        // An invite with neither text nor voice is treated as not loaded or gone, and every
        // section is hidden, including the more button that onCreate made visible.
        if (StringUtils.isBlank(meetInvite.getContent())
                && StringUtils.isBlank(meetInvite.getVoiceUrl())) {
            staffMarkTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            smallSignTv.setVisibility(View.GONE);
            signDialogRootLayout.setVisibility(View.GONE);
            return;
        }
        if (meetInvite.isStaff()) {
            staffMarkTv.setVisibility(View.VISIBLE);
        } else {
            staffMarkTv.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter gets the current invite before the sign views and bottom buttons are updated
        // from it.
        adapter.setMeetInvite(meetInvite);
        updateSignViews();
        updateBottomButtons();

        if (meetInvite.showRemindOp() || meetInvite.showForwardOp() || meetInvite.showCopyOp() || meetInvite.showDeleteOp()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    private void updateBottomButtons() {
        // Users not included in the meeting get no bottom bar at all.
        if (!meetInvite.includeMe()) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            commentTv.setVisibility(View.VISIBLE);
            // Members see refuse and enrol actions; the owner branch below shows cancel, edit and
            // remind instead. Each branch first resets all buttons, because the views are reused
            // across refreshes.
            if (meetInvite.isInMember()) {
                cancelTv.setVisibility(View.GONE);
                cancelVerticalLine.setVisibility(View.GONE);
                editTv.setVisibility(View.GONE);
                editVerticalLine.setVisibility(View.GONE);
                forceRemindTv.setVisibility(View.GONE);
                forceRemindVerticalLine.setVisibility(View.GONE);
                refuseTv.setVisibility(View.VISIBLE);
                refuseVerticalLine.setVisibility(View.VISIBLE);
                enrolTv.setVisibility(View.VISIBLE);
                enrolVerticalLine.setVisibility(View.VISIBLE);

                if (meetInvite.getOpenLeaveApprove()) {//开启了会议请假审批
                    if (meetInvite.isRefusedMeetApproveIng()) {
                        refuseTv.setText(R.string.refused_wait_approve);
                        refuseTv.setTextColor(getResources().getColor(R.color.c_dark));
                        refuseTv.setClickable(true);
                        enrolTv.setVisibility(View.GONE);
                        enrolVerticalLine.setVisibility(View.GONE);
                    } else if (meetInvite.isRefusedMeetApproveSuccess()) {
                        refuseTv.setText(R.string.refused_success_approve);
                        refuseTv.setTextColor(getResources().getColor(R.color.c_dark));
                        refuseTv.setClickable(true);
                        enrolTv.setVisibility(View.GONE);
                        enrolVerticalLine.setVisibility(View.GONE);
                    } else if (meetInvite.isCancel() || meetInvite.isSign() || (!meetInvite.notRefuseAndAccept() && !meetInvite.isRefusedMeetApproveRefused() && !meetInvite.isRefusedMeetApproveCancel())) {
                        refuseTv.setVisibility(View.GONE);
                        refuseVerticalLine.setVisibility(View.GONE);
                        enrolTv.setVisibility(View.GONE);
                        enrolVerticalLine.setVisibility(View.GONE);
                    } else {//不能参加
                        refuseTv.setText(R.string.meet_cant_attend);
                        refuseTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_caution));
                        refuseTv.setClickable(true);
                    }
                } else {//未开启会议请假审批
                    if (meetInvite.isRefusedMeetWithoutApply()) {
                        refuseTv.setText(R.string.refused);
                        refuseTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_dark_50));
                        refuseTv.setClickable(false);
                        enrolTv.setVisibility(View.GONE);
                        enrolVerticalLine.setVisibility(View.GONE);
                    } else {
                        if (!meetInvite.isCancel() && meetInvite.notDealWithoutApply() && !meetInvite.isSign()) {
                            refuseTv.setText(R.string.meet_cant_attend);
                            refuseTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_caution));
                            refuseTv.setClickable(true);
                        } else {
                            if (meetInvite.isEnrol()) {
                                refuseTv.setText(R.string.enrolled);
                                refuseTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_dark_50));
                                refuseTv.setClickable(false);
                                enrolTv.setVisibility(View.GONE);
                                enrolVerticalLine.setVisibility(View.GONE);
                            } else {
                                refuseTv.setVisibility(View.GONE);
                                refuseVerticalLine.setVisibility(View.GONE);
                                enrolTv.setVisibility(View.GONE);
                                enrolVerticalLine.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else if (meetInvite.belongMe()) {
                cancelTv.setVisibility(View.VISIBLE);
                cancelVerticalLine.setVisibility(View.VISIBLE);
                editTv.setVisibility(View.VISIBLE);
                editVerticalLine.setVisibility(View.VISIBLE);
                forceRemindTv.setVisibility(View.VISIBLE);
                forceRemindVerticalLine.setVisibility(View.VISIBLE);
                refuseTv.setVisibility(View.GONE);
                refuseVerticalLine.setVisibility(View.GONE);
                enrolTv.setVisibility(View.GONE);
                enrolVerticalLine.setVisibility(View.GONE);

                // Editing is disabled once the start time has passed; cancelling is disabled once
                // the end time has passed. Both are disabled for deleted invites or status 2.
                if (meetInvite.isPersonDelete() || meetInvite.getStatus() == 2
                        || TimeFormatter.isBeforeMinDate(meetInvite.getBeginTime())) {
                    editTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_dark_50));
                    editTv.setClickable(false);
                } else {
                    editTv.setTextColor(getResources().getColor(R.color.c_dark));
                    editTv.setClickable(true);
                }
                if (meetInvite.isPersonDelete() || meetInvite.getStatus() == 2
                        || TimeFormatter.isBeforeMinDate(meetInvite.getEndTime())) {
                    cancelTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_dark_50));
                    cancelTv.setClickable(false);
                } else {
                    cancelTv.setTextColor(getResources().getColor(R.color.c_dark));
                    cancelTv.setClickable(true);
                }
                if (meetInvite.isCancel() || !hasVisibleMember()) {
                    forceRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_dark_50));
                    forceRemindTv.setClickable(false);
                } else {
                    forceRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
                    forceRemindTv.setClickable(true);
                }
            }
        }

    }

    /**
     * True when at least one member has not refused; an empty or null member list counts as none.
     */
    private boolean hasVisibleMember() {
        if (CollectionUtils.isEmpty(meetInvite.getMembers())) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : meetInvite.getMembers()) {
            if (!meetInviteMemberVo.isRefuse()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1000 is the add-comment screen, 20000 is
        // edit, 20003 is the leave reply and 20002 passes back a whole invite. The copy flow
        // (20001) has no case, so its result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The returned object replaces the field, so the next add-comment screen
                    // starts from it; onCommentAdded later resets it to a new object.
                    commentObject = (CommentObject) data.getSerializableExtra("commentObject");
                    if (commentObject.isSendComment()) {
                        CommentVO comment = CommentMapper.INSTANCE.convertToMeetComment(commentObject);
                        // The comment is tied to the meeting through its task id.
                        comment.setTaskId(meetingId);
                        presenter.addComment(comment);
                    }
                    break;
                case 1001:
                    presenter.loadMeetDetail(meetingId);
                    break;
                case 20000:
                    presenter.loadMeetDetail(meetingId);
                    dataChanged = true;
                    break;

                case 20003:
                    presenter.loadMeetDetail(meetingId);
                    break;

                case 20002:
                    MeetInviteVo meetInviteVo = (MeetInviteVo) IntentWrapper.getExtra(data, "meetInviteVo");
                    if (meetInviteVo != null) {
                        meetInvite = meetInviteVo;
                        refreshView();
                    }
                    break;
            }
        }
    }

    @Override
    public void onMeetingCancelled() {
        showCenterToast("取消成功");
        dataChanged = true;
        refreshView();
        EventRoom eventRoom = new EventRoom();
        // Posts EventRoom type 8 for the booking and then reloads the detail; onMeetingDeleted posts
        // type 6.
        eventRoom.type = 8;
        eventRoom.bId = bookRoomId;
        EventBus.getDefault().post(eventRoom);

        presenter.loadMeetDetail(meetInvite.getMeetingId());
    }

    @Override
    public void onMeetingDeleted() {
        Intent resultIntent = new Intent();
        // The booking id goes back under "del_bookId" with RESULT_OK, and the screen closes.
        resultIntent.putExtra("del_bookId", bookRoomId);
        setResult(Activity.RESULT_OK, resultIntent);
        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 6;
        eventRoom.bId = bookRoomId;
        EventBus.getDefault().post(eventRoom);
        finish();
    }

    @Override
    public void onLikeCancelled() {
        refreshView();
    }

    @Override
    public void onRefresh() {
        dataChanged = true;
        refreshView();
    }

    @Override
    public void showNoMore() {
        refreshView();
    }

    @Override
    public void hideNoMore() {
        refreshView();
    }

    @Override
    public void showComments(List<MeetCommentListVo> comments, boolean isRefresh, boolean hasMore) {
        adapter.setComments(comments);
        if (isRefresh) {
            if (!CollectionUtils.isEmpty(comments)) {
                // Position 1 is used, which suggests the list holds one item ahead of the
                // comments; it is only used when a refresh brings comments.
                recyclerView.scrollToPosition(1);
            }
        }
        recyclerView.setLoading(hasMore);
    }

    @Override
    public void showMeetInviteAndComments(MeetInviteVo meetInvite, List<MeetCommentListVo> comments, boolean hasMore) {
        this.meetInvite = meetInvite;
        // 与自己无关的会议不展示评论
        if (!this.meetInvite.includeMe() && !CollectionUtils.isEmpty(comments)) {
            comments.clear();
        }
        // Pending action 1 offers the sign-method picker only while sign-in is not yet open.
        // Position 0 picks QR (type 2) and position 1 picks code entry (type 1).
        if (signType == 1) {// 未开启签到时弹出签到方式选择
            signType = 0;
            if (this.meetInvite.isSignUnopen()) {
                OptionListDialog optionListDialog = new OptionListDialog(this, getResources().getStringArray(com.belrebex.ysx.R.array.meetSignType));
                optionListDialog.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0://二维码
                            OfficeEvents.onEvent(ClickEvents.scheduleMeetinginviteQrCheckinClick);
                            this.meetInvite.setSignType(2);
                            break;
                        case 1://暗号签到
                            OfficeEvents.onEvent(ClickEvents.scheduleMeetinginviteNumberCheckinClick);
                            this.meetInvite.setSignType(1);
                            break;
                        default:
                            break;
                    }
                    // If the meeting starts 24 hours or more from server time (1000*60*60*24 =
                    // 86,400,000 ms), a confirmation appears before opening sign-in; otherwise it
                    // opens at once and the screen is marked changed.
                    if (this.meetInvite.getBeginTime() - AccountManager.getInstance().getServerTime() >= 1000 * 60 * 60 * 24) {
                        DialogUtils.showTextDialog(MeetRemindDetailActivity.this, getText(R.string.meet_open_sign_tip), this::doOpenSign);
                    } else {
                        dataChanged = true;
                        presenter.openSign(this.meetInvite);
                    }
                    optionListDialog.dismiss();
                });
                optionListDialog.show();
            }
        } else if (signType == 2) {// 直接签到
            signType = 0;
            // Pending action 2 runs the small-sign flow as if the button had been tapped.
            onSmallSignClick();
        }
        // refreshView runs before the comments are set, so the adapter already holds the new
        // invite when the list is filled.
        refreshView();
        adapter.setComments(comments);
        recyclerView.setLoading(hasMore);
        if (!CollectionUtils.isEmpty(comments)) {
            // On a full load the list scrolls to the last item, unlike showComments, which scrolls
            // to position 1.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        if (this.meetInvite.belongMe()) {
            OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedOpendetailClick);
        }
    }

    private void doOpenSign() {
        presenter.openSign(meetInvite);
    }

    private void onSmallSignClick() {
        if (meetInvite.getSignType() == 1) {
            if (signCodeDialog == null) {
                signCodeDialog = new SignCodeDialog(MeetRemindDetailActivity.this, this::signWithSmallCode, this::showSmallSign);
            }
            signCodeDialog.show();
            smallSignTv.setVisibility(View.GONE);
            signCodeDialog.showHint(getString(R.string.meet_sign_code_hint),
                    getResources().getColor(R.color.c_gray4), false);
            signCodeDialog.clearAllCodes();
        } else if (meetInvite.getSignType() == 2) {
            QrcodeActivity.startScan(this);
        } else if (meetInvite.getSignType() == 0) {
            TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
            textView.setText(getText(R.string.meet_sign_confirm));
            CommonDialog dialog = new CommonDialog(this, this::doSignConfirm);
            dialog.setCustomView(textView);
            dialog.show();
        }
    }

    private void signWithSmallCode(String signCode) {
        meetInvite.setSignCode(signCode);
        presenter.signMeet(meetInvite);
    }

    private void showSmallSign() {
        smallSignTv.setVisibility(View.VISIBLE);
    }

    private void doSignConfirm() {
        OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteMyreceivedDetailMeetingcheckinClick);
        presenter.signMeet(meetInvite);
    }

    @Override
    public void onCommentDeleted(int position) {
        // The count is always reduced by one; position only tells the adapter which comment to
        // remove.
        meetInvite.setComments(meetInvite.getComments() - 1);
        adapter.removeComment(position);
    }

    @Override
    public void onMessage(String msg) {
        refreshView();
        showCenterToast(msg);
    }

    @Override
    public void onLoadMoreFinish() {
        onMeetingDeleted();
    }

    @Override
    public void showMessageRes(int messageRes) {
        ToastUtils.showToastRes(this, messageRes);
    }

    @Override
    public void onCommentAdded() {
        // A new CommentObject drops any draft from the previous add-comment round before the
        // reload with 1000.
        commentObject = new CommentObject();
        presenter.signMeetWithCode(meetingId, 1000, null);
    }

    @Override
    public void onNumberCodeRefreshed() {
        showCenterToast("已生成新签到口令");
        refreshView();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

}
