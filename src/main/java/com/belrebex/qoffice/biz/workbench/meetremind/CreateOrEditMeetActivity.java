/*
 * Lets the user compose a new meeting invitation or change an existing one: text or voice content,
 * a time range, a reminder lead time, reminder channels, attendees, recorders, topic leaders, an
 * ordered topic list, a room or free-text address, a meeting type and mail push. The static start
 * methods put a MeetInviteVo and a mode number into the intent. onCreate reads them, runs one mode
 * initializer, wires the listeners and then calls refreshViews, which paints every widget from
 * meetInvite. Click handlers and results from picker screens (onActivityResult, matched by request
 * code) change meetInvite, the single piece of shared state, and repaint what they touched. submit
 * validates the invite and hands it to MeetRemindPresenter, which answers through the View2
 * callbacks; in edit mode originalMeetInvite keeps a clone of the invite from before any change.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.eventbus.DropMeetInviteEvent;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.protocol.meetingroom.MeetingTypeInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.issue.collect.select.IssueSelectActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.ChooseRoomActivity;
import com.belrebex.qoffice.biz.meetingroom.service2.MeetingTypeManager;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.SelectIssueAdapter;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetRemindContract;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetRemindPresenter;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetNeedVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteCommonUserVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Attachments handled by the upload base class are read and written through getAttachments and
 * setAttachments, so they live in meetInvite and travel with it to the presenter.
 */
public class CreateOrEditMeetActivity extends BaseUploadAttachmentActivity implements MeetRemindContract.View2 {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @BindView(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.smv_leader)
    SelectMemberView smvLeader;
    @BindView(R.id.smv_attendee)
    SelectMemberView smvAttendee;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.app_remind_tv)
    TextView appRemindTv;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.remind_time_layout)
    RelativeLayout remindTimeLayout;
    @BindView(com.belrebex.ysx.R.id.remind_time_arrow_iv)
    View remindTimeArrowIv;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;
    @BindView(R.id.mail_sbtn)
    SwitchButton mailSbtn;
    @BindView(R.id.mail_layout)
    RelativeLayout mailLayout;
    @BindView(com.belrebex.ysx.R.id.choose_Type)
    ChooseType chooseType;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.meet_type_tv)
    TextView mTvMeetType;
    @BindView(R.id.need_more_view)
    CommonItemView needMoreView;
    @BindView(R.id.member_tag_tv)
    TextView memberTagTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.recorder_view)
    SelectMemberView recorderView;
    @BindView(R.id.rv_issue_list)
    RecyclerView mRvIssueList;

    /**
     * Loaded once in onCreate; buildRemindOptions exposes a prefix of this array, so the order of
     * its entries decides which choices disappear as the meeting start gets closer.
     */
    private String[] remindOptions;

    private Unbinder unbinder;
    /**
     * Created in onCreate with this activity as its view and released in onDestroy; it reports
     * back through onMeetingCreated, onMeetingEdited, onRoomApproveConflict and onMessage.
     */
    private MeetRemindPresenter presenter;
    /**
     * The invitation being built. Every widget is painted from it in refreshViews and every
     * handler writes into it; after the mode initializer has run, the rest of the class treats it
     * as non-null.
     */
    private MeetInviteVo meetInvite;
    /**
     * Set only in edit mode, by cloning meetInvite before anything is changed; submit uses it for
     * the overdue check, the member pickers copy reply state from it, and editMeet receives it
     * next to the changed invite.
     */
    private MeetInviteVo originalMeetInvite; // 原定值
    /**
     * Read from the "type" extra; an absent or unknown value makes onCreate finish. Besides setup
     * it decides back-press behaviour, the submit path, the conflict retry path and the extras put
     * into the result.
     */
    private int type; // 1-创建, 2-编辑, 3-快捷预定, 4-快捷转发
    /**
     * Holds the topic rows shown in mRvIssueList; its list is replaced by showTopicInfos and can
     * be reordered by dragging.
     */
    private SelectIssueAdapter issueAdapter;

    /**
     * Mode 3 passes only the booking and no meetInviteVo extra, so initBookRoomMode builds a fresh
     * invite from the booking's times and room.
     */
    public static void startFromBookRoom(Activity activity, MyBookRoomVo myBookRoomVo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("myBookRoomVo", myBookRoomVo);
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Mode 4 runs the same setup as create in onCreate; the difference shows in onMeetingCreated,
     * which adds a forward-message payload to the result.
     */
    public static void startForward(Activity activity, MeetInviteVo meetInviteVo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("meetInviteVo", meetInviteVo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Create mode with a chosen start; initCreateMode then sets the end to begin plus two hours
     * and picks the reminder from the time left before the start.
     */
    public static void startWithBeginTime(Activity activity, long beginTime, int requestCode) {
        MeetInviteVo vo = new MeetInviteVo();
        vo.setBeginTime(beginTime);
        startCreateForResult(activity, vo, requestCode);
    }

    /**
     * The begin time of -1 makes initCreateMode fall back to the default start time; startActivity
     * is used, so no result goes back to the caller, and any Context can launch it.
     */
    public static void startCreate(Context from) {
        MeetInviteVo vo = new MeetInviteVo();
        vo.setBeginTime(-1);
        Intent intent = new Intent(from, CreateOrEditMeetActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("meetInviteVo", vo);
        from.startActivity(intent);
    }

    /**
     * Create mode whose outcome (RESULT_OK with a "createTime" extra) reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void startCreateForResult(Activity activity, MeetInviteVo vo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("meetInviteVo", vo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * vo is the existing invite; initEditMode clones it into originalMeetInvite before any change
     * is made.
     */
    public static void startEdit(Activity activity, MeetInviteVo vo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("meetInviteVo", vo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it affects the views inflated by
        // setContentView.
        AppUtils.applyAnimationFontSizeTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_meetremind);

        // All @BindView fields stay null until this call, so nothing below may run before it.
        unbinder = ButterKnife.bind(this);
        // Registration lets onEventMainThread close this screen when a DropMeetInviteEvent is
        // posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new MeetRemindPresenter(this);

        // Must be loaded before initAttachClick, because refreshRemindOptions there indexes this
        // array.
        remindOptions = getResources().getStringArray(com.belrebex.ysx.R.array.remind_array);

        //调整start和end的宽度
        int width = AppUtils.getScreenWidth(this) / 2 + AppUtils.dpToPx(this, 4 * 2);
        // Each time block gets half the screen width plus the pixel size of 8 dp; on a 1080 px
        // wide screen that is 540 px plus that margin.
        startTimeLayout.getLayoutParams().width = width;
        endTimeLayout.getLayoutParams().width = width;

        mRvIssueList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; refreshViews fills it through showTopicInfos.
        issueAdapter = new SelectIssueAdapter(new ArrayList<>(), this);
        mRvIssueList.setAdapter(issueAdapter);

        // 拖动排序，禁用侧滑
        SimpleItemTouchHelperCallback itemTouchHelperCallback = new SimpleItemTouchHelperCallback(issueAdapter) {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            // Once a drag is released every row is rebound, so the list redraws in its new order.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                issueAdapter.notifyDataSetChanged();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mRvIssueList);

        // This is null when the screen was opened through startFromBookRoom; the mode initializers
        // create an invite in that case.
        meetInvite = (MeetInviteVo) getIntent().getSerializableExtra("meetInviteVo");

        // Creating extData here means the initializers and refreshViews can read topic leaders and
        // topic infos without a null check.
        if (meetInvite != null && meetInvite.getExtData() == null) {
            MeetingInviteExtDataVo extDataVo = new MeetingInviteExtDataVo();
            meetInvite.setExtData(extDataVo);
        }

        type = getIntent().getIntExtra("type", 0);
        // Modes 1 and 4 share the create setup. For an unknown mode the method returns right after
        // finish, so no listener is wired and refreshViews never runs against a possibly null
        // invite.
        switch (type) {
            case 1:
            case 4:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            case 3:
                initBookRoomMode();
                break;
            default:
                finish();
                return;
        }

        // Runs after the mode initializer because the reminder option list it builds depends on
        // the begin time set there.
        initAttachClick();

        // One full paint of all widgets from the prepared invite.
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback of the attached recording is stopped when the screen leaves the foreground, but
        // only if the recording view is visible and holds a path.
        if (recordView.isShown() && !StringUtils.isBlank(recordView.getmRecordPath())) {
            recordView.stop();
        }
    }

    @Override
    protected List<AttachmentVO> getAttachments() {
        return meetInvite.getAttachments();
    }

    @Override
    protected void setAttachments(List attachments) {
        meetInvite.setAttachments(attachments);
    }

    /**
     * CheckResult is suppressed because the results of the RxView subscribe calls below are not
     * kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initAttachClick() {
        // The base class sets up its own attachment handling first; the listeners for this screen
        // are added after it.
        super.initAttachClick();

        scrollView.setOnScrollListener(this::onScrolled);
        // Deleting the recording clears all three voice fields, so submit and onBackPressed then
        // treat the invite as having no voice content.
        recordView.setDeleteClickListener(this::clearVoice);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter text is built from the current length and the 1000-character limit;
                // highlightSplit then colours the part the length's digit count covers (4
                // characters for a length of 1024) differently from the rest.
                String temp = getString(R.string.hint_content_length, s.length(), 1000);
                String length = s.length() + "";
                // Typing past 1000 characters is not blocked here; the counter switches to the
                // caution colour and submit rejects the text later.
                if (s.length() > 1000) {
                    CharSequence text = StringUtils.highlightSplit(temp, length.length(), getResources().getColor(com.belrebex.ysx.R.color.c_caution), getResources().getColor(R.color.c_gray4));
                    textLimitTv.setText(text);
                } else {
                    CharSequence text = StringUtils.highlightSplit(temp, length.length(), getResources().getColor(R.color.c_dark), getResources().getColor(R.color.c_gray4));
                    textLimitTv.setText(text);
                }

                // Every edit is written straight into meetInvite, so submit and onBackPressed see
                // the current text. refreshViews calls contentEt.setText, which runs this watcher
                // again and stores the formatted text's string form.
                meetInvite.setContent(s.toString());
            }
        });

        mailSbtn.setOnCheckedChangeListener(this::onMailSwitchChanged);

        //选择提醒时间
        chooseType.setTitle(getString(com.belrebex.ysx.R.string.schedule_new_alert_time));
        // The option list depends on the begin time that the mode initializer has just set.
        refreshRemindOptions();

        // The picker reports the chosen label; onRemindOptionSelected turns it back into minutes.
        chooseType.setPickerListener(this::onRemindOptionSelected);

        // throttleFirst drops further taps within 500 ms of the first, so a double tap opens one
        // DatePicker rather than two.
        RxView.clicks(startTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::showStartTimePicker);
        RxView.clicks(endTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::showEndTimePicker);

        // The recorder, topic-leader and extra-needs rows each open another screen whose result
        // comes back to onActivityResult.
        bindDebouncedClick(recorderView, this::onSelectRecorder);
        bindDebouncedClick(smvLeader, this::onSelectLeader);
        bindDebouncedClick(needMoreView, this::onAddAttachClick);
    }

    /**
     * Scrolling the form hides the soft keyboard.
     */
    private void onScrolled() {
        hideKeyboard();
    }

    /**
     * Called from the recording view's delete button.
     */
    private void clearVoice() {
        meetInvite.setVoiceUrl(null);
        meetInvite.setVoiceLength(0);
        meetInvite.setVoiceWave(null);
    }

    /**
     * Turning the switch on sets pushMail only if the mail service reports at least one local
     * account. Otherwise, including when no mail service is registered (size stays 0), the mail
     * login screen opens under request code 30001 and pushMail is left unchanged until
     * onActivityResult sets the switch and the flag from the login outcome. Turning it off clears
     * the flag at once.
     */
    private void onMailSwitchChanged(CompoundButton compoundButton, boolean checked) {
        OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteSendemailClick);

        if (checked) {
            MailService mailService = Router.getService(MailService.class, "mail");
            int size = 0;
            if (mailService != null) {
                size = mailService.getLocalAccountSize();
            }
            if (size > 0) {
                meetInvite.setPushMail(true);
            } else {
                new DefaultUriRequest(CreateOrEditMeetActivity.this, "/mail/loginForMailActivity")
                        .putExtra("loginType", 1)
                        .activityRequestCode(30001)
                        .start();
            }
        } else {
            meetInvite.setPushMail(false);
        }
    }

    /**
     * The label is mapped back to minutes by comparing it with each string resource; for example,
     * picking the 30-minute label stores 30, and the one-day label stores 1440. A label that
     * matches none of them updates the text but leaves remindMin unchanged.
     */
    private void onRemindOptionSelected(String s) {
        remindTimeTv.setText(s);
        if (s.equals(getString(R.string.remind_at_time))) {
            meetInvite.setRemindMin(0);
        } else if (s.equals(getString(com.belrebex.ysx.R.string.remind_before_5min))) {
            meetInvite.setRemindMin(5);
        } else if (s.equals(getString(com.belrebex.ysx.R.string.remind_before_10min))) {
            meetInvite.setRemindMin(10);
        } else if (s.equals(getString(com.belrebex.ysx.R.string.remind_before_15min))) {
            meetInvite.setRemindMin(15);
        } else if (s.equals(getString(com.belrebex.ysx.R.string.remind_before_30min))) {
            meetInvite.setRemindMin(30);
        } else if (s.equals(getString(com.belrebex.ysx.R.string.remind_before_60min))) {
            meetInvite.setRemindMin(60);
        } else if (s.equals(getString(com.belrebex.ysx.R.string.remind_before_1day))) {
            meetInvite.setRemindMin(1440);
        }
    }

    /**
     * While the picker is open the start title and time are drawn in the brand colour;
     * onStartTimeDismissed restores the normal colours. The current begin time is pushed into the
     * picker after show.
     */
    private void showStartTimePicker(Object obj) throws Exception {
        DatePicker datePicker = new DatePicker(this, this::onBeginTimePicked);
        datePicker.setOnDismissListener(this::onStartTimeDismissed);
        startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
        datePicker.show();
        datePicker.setTime(meetInvite.getBeginTime());
    }

    /**
     * A time before the minimum date is rejected with a toast and the invite is left untouched. If
     * the new begin lies after the current end, the end moves to begin plus two hours: with 10:00
     * to 12:00, picking 13:00 as the begin gives 13:00 to 15:00. An equal begin and end is left as
     * it is. The reminder choices are then narrowed to the new time left, the chosen lead is
     * shortened if it no longer fits, and all views are repainted.
     */
    private void onBeginTimePicked(String s) {
        long time = DateTimeUtils.parseDateTime(s);
        if (TimeFormatter.isBeforeMinDate(time)) {
            showCenterToast(getString(R.string.begin_time_overdue));
            return;
        }
        meetInvite.setBeginTime(time);
        if (meetInvite.getBeginTime() > meetInvite.getEndTime()) {
            meetInvite.setEndTime(time + 2 * DateUtils.HOUR_IN_MILLIS);
        }
        refreshRemindOptions();
        adjustRemindMin();
        refreshViews();
    }

    /**
     * Undoes the brand highlight applied in showStartTimePicker.
     */
    private void onStartTimeDismissed(DialogInterface dialogInterface) {
        startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
    }

    private void showEndTimePicker(Object obj) throws Exception {
        DatePicker datePicker = new DatePicker(this, this::onEndTimePicked);
        datePicker.setOnDismissListener(this::onEndTimeDismissed);
        endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
        datePicker.show();
        datePicker.setTime(meetInvite.getEndTime());
    }

    /**
     * Both a time before the minimum date and an end before the current begin are rejected with a
     * toast, leaving the invite unchanged; an end equal to the begin is accepted. Unlike the begin
     * picker, the reminder lead is not adjusted here.
     */
    private void onEndTimePicked(String s) {
        long time = DateTimeUtils.parseDateTime(s);
        if (TimeFormatter.isBeforeMinDate(time)) {
            showCenterToast(getString(R.string.end_time_overdue));
            return;
        }

        if (time < meetInvite.getBeginTime()) {
            showCenterToast(getString(R.string.end_time_smaller));
            return;
        }

        meetInvite.setEndTime(DateTimeUtils.parseDateTime(s));
        refreshViews();
    }

    /**
     * Undoes the brand highlight applied in showEndTimePicker.
     */
    private void onEndTimeDismissed(DialogInterface dialogInterface) {
        endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
    }

    /**
     * With recorders already chosen, the receiver screen opens preloaded with them; otherwise the
     * plain person picker opens. Both report back under 30004.
     */
    private void onSelectRecorder(View v) {
        if (CollectionUtils.isNotEmpty(recorderView.getSelectMember())) {
            SelectReceiverActivity.start(this, 1, 4, 2, 433, recorderView.getSelectMember(), 30004);
        } else {
            SelectPersonActivity.startSimpleForResult(this, 1, 4, 2, 433, 30004);
        }
    }

    /**
     * Same pattern as the recorder row, for topic leaders, reporting back under 30006.
     */
    private void onSelectLeader(View v) {
        if (CollectionUtils.isNotEmpty(smvLeader.getSelectMember())) {
            SelectReceiverActivity.start(this, 1, 4, 2, 433, smvLeader.getSelectMember(), 30006);
        } else {
            SelectPersonActivity.startSimpleForResult(this, 1, 4, 2, 433, 30006);
        }
    }

    /**
     * Opens the meeting-needs screen with the whole invite and the current mode, under request
     * code 30005.
     */
    private void onAddAttachClick(View v) {
        MeetNeedActivity.startWithTypeForResult(this, meetInvite, type, 30005);
    }

    /**
     * 刷新视图
     */
    private void refreshViews() {
        // The recording view is shown only when the invite carries a voice URL.
        if (!TextUtils.isEmpty(meetInvite.getVoiceUrl())) {
            recordView.setRecord(meetInvite.getVoiceUrl(), meetInvite.getVoiceLength(), meetInvite.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
        } else {
            recordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(meetInvite.getContent())) {
            contentEt.setText(TextFormatUtils.formatText(CreateOrEditMeetActivity.this, meetInvite.getContent()));
            contentEt.setSelection(meetInvite.getContent().length());
        } else {
            contentEt.setText("");
        }

        refreshAttachViews();

        //展示会议地址，或者会议室
        if (!TextUtils.isEmpty(meetInvite.getAddress())) {
            addressTv.setText(TextFormatUtils.formatText(CreateOrEditMeetActivity.this, meetInvite.getAddress()));
        } else {
            addressTv.setText("");
        }

        refreshAttendees();

        recorderView.setMemberAbles(meetInvite.getRecorders());

        // Guarantees extData before the leader and topic reads below, in case something replaced
        // it with null since onCreate.
        MeetingInviteExtDataVo meetingInviteExtDataVo = meetInvite.getExtData();
        if (meetingInviteExtDataVo == null) {
            meetingInviteExtDataVo = new MeetingInviteExtDataVo();
            meetInvite.setExtData(meetingInviteExtDataVo);
        }
        smvLeader.setMemberAbles(meetingInviteExtDataVo.getTopicLeaders());
        showTopicInfos(meetingInviteExtDataVo.getTopicInfos());

        refreshTimeViews();

        // Minute values equal to the named MeetInviteVo constants get their fixed labels; any
        // other count, for example 15, is formatted into the generic "x minutes before" label.
        switch (meetInvite.getRemindMin()) {
            case MeetInviteVo.REMIND_AT_TIME:
                remindTimeTv.setText(getString(R.string.remind_at_time));
                break;
            case MeetInviteVo.REMIND_BEFORE_HALF_HOUR:
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_30min));
                break;
            case MeetInviteVo.REMIND_BEFORE_ONE_HOUR:
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_60min));
                break;
            case MeetInviteVo.REMIND_BEFORE_ONE_DAY:
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_1day));
                break;
            default:
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_xmin, meetInvite.getRemindMin()));
                break;
        }


        //短信提醒
        if (meetInvite.getRemindType() == 1) { //打开
            msgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else { // 关闭
            msgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
            msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }

        //语音提醒
        if (meetInvite.getIsVoiceRemind()) { //打开
            phoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            phoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
            phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }

        //邮件推送
        if (meetInvite.isPushMail()) {
            mailSbtn.setChecked(true);
        } else {
            mailSbtn.setChecked(false);
        }
        // The mail-push row is made visible on every refresh, whatever the mail account state.
        mailLayout.setVisibility(View.VISIBLE); //显示邮件推送选项

        mTvMeetType.setText(meetInvite.getMeetingType());
    }

    /**
     * Replaces the adapter's list with datas; used by refreshViews and by the topic picker result.
     */
    public void showTopicInfos(List<MeetingInviteTopicInfoVo> datas) {
        issueAdapter.setIssues(datas);
    }

    /**
     * 刷新时间相关的view
     */
    private void refreshTimeViews() {
        // Month and day are enough when both ends fall in the same year; otherwise both get the
        // full date, so a meeting from 30 December to 2 January shows the years. The weekday name
        // is appended to each date in the labels.
        String startDay;
        String endDay;
        if (DateTimeUtils.isSameYear(meetInvite.getBeginTime(), meetInvite.getEndTime())) {
            startDay = DateTimeUtils.formatMonthDay(meetInvite.getBeginTime());
            endDay = DateTimeUtils.formatMonthDay(meetInvite.getEndTime());
        } else {
            startDay = DateTimeUtils.formatFullDate(meetInvite.getBeginTime());
            endDay = DateTimeUtils.formatFullDate(meetInvite.getEndTime());
        }

        String startWeek = TimeFormatter.getWeekdayName(meetInvite.getBeginTime());
        String endWeek = TimeFormatter.getWeekdayName(meetInvite.getEndTime());
        startTimeTitleTv.setText(getString(R.string.start_time_label, startDay + " " + startWeek));
        endTimeTitleTv.setText(getString(R.string.end_time_label, endDay + " " + endWeek));

        String beginTime = DateTimeUtils.formatTime(meetInvite.getBeginTime());
        String endTime = DateTimeUtils.formatTime(meetInvite.getEndTime());

        startTimeTv.setText(beginTime);
        endTimeTv.setText(endTime);
    }

    private void initEditMode() {
        // The title is set before the null check, so the screen finishes without painting anything
        // when no invite was passed.
        titleTv.setText(getString(R.string.edit_meet_invite));

        if (meetInvite == null) {
            finish();
            return;
        }
        // The clone is taken before the mail override below, so a forced pushMail=false shows up
        // as a difference between the edited invite and the original.
        originalMeetInvite = meetInvite.clone();

        //从邮件模块判断是否关联了邮箱, 如果没有关联,默认关闭邮件推送
        MailService mailService = Router.getService(MailService.class, "mail");
        // Push mail is turned off only when the mail module exists and reports no local account;
        // if the module is absent the flag is left as it came.
        if (mailService != null && mailService.getLocalAccountSize() == 0) {
            meetInvite.setPushMail(false);
        }
    }

    private void initBookRoomMode() {
        titleTv.setText(getString(R.string.create_meet_invite));
        // Mode 3 requires a booking; without one the screen closes.
        MyBookRoomVo myBookRoomVo = (MyBookRoomVo) getIntent().getSerializableExtra("myBookRoomVo");
        if (myBookRoomVo == null) {
            finish();
            return;
        }

        if (meetInvite == null) {
            meetInvite = new MeetInviteVo();
            MeetingInviteExtDataVo extDataVo = new MeetingInviteExtDataVo();
            meetInvite.setExtData(extDataVo);
        }

        // Times, room name (also used as the address), booking id, room org and room id are copied
        // from the booking; getRoom() is expected to be non-null.
        meetInvite.setBeginTime(myBookRoomVo.getBeginTime()); // 开始时间
        meetInvite.setEndTime(myBookRoomVo.getEndTime()); // 结束时间
        meetInvite.setAddress(myBookRoomVo.getRoom().getName()); // 会议室地址
        meetInvite.setMeetingRoomId(myBookRoomVo.getBid()); // 会议预订ID
        meetInvite.setRoomOrgId(myBookRoomVo.getOrgId());
        meetInvite.setRoomAddrId(myBookRoomVo.getRoomId());
        meetInvite.setRoomName(myBookRoomVo.getRoomName());

        // 设置提醒信息
        long leftTime = meetInvite.getBeginTime() - AccountManager.getInstance().getServerTime();
        if (leftTime > DateUtils.MINUTE_IN_MILLIS * 15) {
            meetInvite.setRemindMin(15);
        } else if (leftTime > DateUtils.MINUTE_IN_MILLIS * 10) {
            meetInvite.setRemindMin(10);
        } else if (leftTime > DateUtils.MINUTE_IN_MILLIS * 5) {
            meetInvite.setRemindMin(5);
        } else {
            meetInvite.setRemindMin(0);
        }

        // Bookings start with SMS reminders off, as in create mode.
        meetInvite.setRemindType(0); // 关闭短信提醒
    }

    private void initCreateMode() {
        titleTv.setText(getString(R.string.create_meet_invite));
        if (meetInvite == null) {
            meetInvite = new MeetInviteVo();

            MeetingInviteExtDataVo extDataVo = new MeetingInviteExtDataVo();
            meetInvite.setExtData(extDataVo);
        }

        // A begin time of 0 or less (startCreate passes -1) takes the default start, a two-hour
        // duration and a fixed 15-minute reminder without checking how far away the start is.
        if (meetInvite.getBeginTime() <= 0) {
            meetInvite.setBeginTime(DateTimeUtils.getDefaultStartTime());
            meetInvite.setEndTime(meetInvite.getBeginTime() + 2 * DateUtils.HOUR_IN_MILLIS);
            meetInvite.setRemindMin(15); // 在开始15分钟之前提醒
        } else {
            // Any end time in the passed invite is overwritten with begin plus two hours, also for
            // forwarded invites in mode 4. The reminder then follows the same tiers as
            // initBookRoomMode; a start 20 minutes away gets 15.
            meetInvite.setEndTime(meetInvite.getBeginTime() + 2 * DateUtils.HOUR_IN_MILLIS);

            long leftTime = meetInvite.getBeginTime() - AccountManager.getInstance().getServerTime();
            if (leftTime > DateUtils.MINUTE_IN_MILLIS * 15) {
                meetInvite.setRemindMin(15);
            } else if (leftTime > DateUtils.MINUTE_IN_MILLIS * 10) {
                meetInvite.setRemindMin(10);
            } else if (leftTime > DateUtils.MINUTE_IN_MILLIS * 5) {
                meetInvite.setRemindMin(5);
            } else {
                meetInvite.setRemindMin(0);
            }
        }

        meetInvite.setRemindType(0); // 关闭短信提醒

        // When no recorders were passed, the signed-in user becomes the sole recorder.
        if(CollectionUtils.isEmpty(meetInvite.getRecorders())) {
            // 默认自己为记录人
            meetInvite.setRecorders(new ArrayList<>());
            meetInvite.getRecorders().add(new MeetInviteMemberVo(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName()));
        }
    }

    /**
     * 刷新提醒时间选项
     */
    private void refreshRemindOptions() {
        // Uses the device clock. The further away the start, the more options are offered: over a
        // day gives all 7, over an hour 6, over 30 minutes 5, and so on down to 1 option at 5
        // minutes or less; 45 minutes away gives 5.
        long time = meetInvite.getBeginTime() - System.currentTimeMillis();
        List<String> list;
        if (time > DateUtils.DAY_IN_MILLIS) {
            list = buildRemindOptions(7);
        } else if (time > DateUtils.HOUR_IN_MILLIS) {
            list = buildRemindOptions(6);
        } else if (time > DateUtils.MINUTE_IN_MILLIS * 30) {
            list = buildRemindOptions(5);
        } else if (time > DateUtils.MINUTE_IN_MILLIS * 15) {
            list = buildRemindOptions(4);
        } else if (time > DateUtils.MINUTE_IN_MILLIS * 10) {
            list = buildRemindOptions(3);
        } else if (time > DateUtils.MINUTE_IN_MILLIS * 5) {
            list = buildRemindOptions(2);
        } else {
            list = buildRemindOptions(1);
        }

        chooseType.setData(list);
    }

    /**
     * 调整提醒时间, 确保在开始前提醒
     * 当开始时间变更后, 可调用此方法
     */
    private void adjustRemindMin() {
        long remindTime = meetInvite.getRemindMin() * DateUtils.MINUTE_IN_MILLIS;
        long currentTime = meetInvite.getBeginTime() - System.currentTimeMillis();
        if (remindTime > currentTime) {
            if (DateUtils.DAY_IN_MILLIS < currentTime) {
                meetInvite.setRemindMin(1440);
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_1day));
            } else if (DateUtils.HOUR_IN_MILLIS < currentTime) {
                meetInvite.setRemindMin(60);
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_60min));
            } else if (DateUtils.MINUTE_IN_MILLIS * 30 < currentTime) {
                meetInvite.setRemindMin(30);
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_30min));
            } else if (DateUtils.MINUTE_IN_MILLIS * 15 < currentTime) {
                meetInvite.setRemindMin(15);
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_15min));
            } else if (DateUtils.MINUTE_IN_MILLIS * 10 < currentTime) {
                meetInvite.setRemindMin(10);
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_10min));
            } else if (DateUtils.MINUTE_IN_MILLIS * 5 < currentTime) {
                meetInvite.setRemindMin(5);
                remindTimeTv.setText(getString(com.belrebex.ysx.R.string.remind_before_5min));
            } else {
                meetInvite.setRemindMin(0);
                remindTimeTv.setText(getString(R.string.remind_at_time));
            }
        }
    }

    /**
     * n is clamped to 1 through 7, so remindOptions needs at least seven entries; the first n are
     * returned in array order.
     */
    private List<String> buildRemindOptions(int n) {
        if (n < 1) n = 1;
        if (n > 7) n = 7;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(remindOptions[i]);
        }
        return list;
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; any posted
     * DropMeetInviteEvent closes the screen without saving.
     */
    public void onEventMainThread(DropMeetInviteEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, releases the presenter and unregisters from EventBus, undoing the
        // setup done in onCreate.
        unbinder.unbind();
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Edit mode always asks before leaving. Create modes leave silently only when content,
        // voice and members are all empty; a changed time, room or attachment alone does not
        // trigger the dialog.
        if (type == 2) { // 编辑模式
            showExitDialog();
            return;
        }

        if (StringUtils.isBlank(meetInvite.getContent()) && StringUtils.isBlank(meetInvite.getVoiceUrl()) &&
                CollectionUtils.isEmpty(meetInvite.getMembers())) {
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Confirming the dialog runs closeActivity, which discards all changes; the message differs
     * between edit and create.
     */
    private void showExitDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        if (type == 2) {
            textView.setText(getText(com.belrebex.ysx.R.string.not_finish_content));
        } else {
            textView.setText(getText(com.belrebex.ysx.R.string.dialog_cancel_create_meet_invite));
        }
        CommonDialog dialog = new CommonDialog(this, this::closeActivity);
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    @OnClick({2131296468, 2131299139, 2131299105, 2131299514, 2131298309, 2131297914, 2131297146, 2131296326,
            2131296399, 2131298896, 2131298373, 2131298273, 2131296357, 2131299831})
    public void onClick(View view) {
        // Dispatches the clicks bound by @OnClick according to the tapped view's id.
        switch (view.getId()) {
            case R.id.address_layout:
                OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteChoosemeetingroom);
                // Without a room id the free-text address picker opens with the current address;
                // with one, the room picker opens preselected with that room. Both pass the
                // meeting's time range and report back under 30003.
                if (meetInvite.getRoomAddrId() <= 0) {
                    ChooseRoomActivity.startForAddress(this, AccountManager.getInstance().getCurrentOrgId(),
                            meetInvite.getBeginTime(), meetInvite.getEndTime(), meetInvite.getAddress(),
                            30003);
                } else {
                    RoomVo room = new RoomVo();
                    room.setRoomId(meetInvite.getRoomAddrId());
                    room.setName(meetInvite.getRoomName());
                    room.setOrgId(meetInvite.getRoomOrgId());
                    ChooseRoomActivity.startForRoom(this, AccountManager.getInstance().getCurrentOrgId(),
                            meetInvite.getBeginTime(), meetInvite.getEndTime(), new RoomChoiceVo(3, room),
                            30003);
                }
                break;
            case R.id.meet_type_layout:
                showLoading();
                // The loading indicator is hidden in both showMeetTypeDialog and onMeetTypeError;
                // the subscription is kept in the base class's disposables.
                disposables.add(MeetingTypeManager.getInstance().fetchMeetingTypes(AccountManager.getInstance().getCurrentOrgId())
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(this::showMeetTypeDialog, this::onMeetTypeError));
                break;
            case R.id.member_tag_tv:
                //选择成员
                ArrayList<UserVo> selectUserVos = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(meetInvite.getMembers())) {
                    UserVo vo;
                    for (MeetInviteMemberVo m : meetInvite.getMembers()) {
                        vo = new UserVo();
                        vo.uid = Long.valueOf(m.getUid());
                        vo.name = m.getName();
                        selectUserVos.add(vo);
                    }
                }
                SelectPersonActivity.startWithDefaultType(this,
                        1,
                        1,
                        2000,
                        1,
                        256,
                        selectUserVos,
                        1,
                        30000);
                break;
            case R.id.phone_remind_tv:
                // Each reminder toggle flips the model and restyles its button directly, without a
                // full refresh.
                if (meetInvite.getIsVoiceRemind()) {
                    meetInvite.setIsVoiceRemind(false);
                    phoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
                    phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    meetInvite.setIsVoiceRemind(true);
                    phoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.msg_remind_tv:
                if (meetInvite.getRemindType() == 1) {
                    meetInvite.setRemindType(0);
                    msgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
                    msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    meetInvite.setRemindType(1);
                    msgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.app_remind_tv:
                // App reminders cannot be toggled; tapping that button only shows a hint.
                showCenterToast(getString(R.string.meet_app_remind_hint));
                break;
            case R.id.content_et:
            case R.id.input_layout:
                // Tapping the content area or input layout closes the reminder picker if it is
                // open.
                if (chooseType.isShown()) {
                    chooseType.setVisibility(View.GONE);
                }
                break;
            case R.id.remind_time_layout:
                // The picker opens with the currently shown label preselected.
                chooseType.setSelected(remindTimeTv.getText().toString());
                chooseType.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_tv:
                // The keyboard is hidden before validation, so a toast from submit is not covered
                // by it.
                hideKeyboard();
                submit();
                break;
            case R.id.smv_attendee:
                AppUtils.hideKeyboard(CreateOrEditMeetActivity.this, contentEt);
                // 选择参会人员
                if (meetInvite.getMembers() == null || meetInvite.getMembers().isEmpty()) {
                    SelectPersonActivity.startSimpleForResult(this, 1, 2000, 1, 433, 30000);
                } else {
                    ArrayList<UserVo> userVos = new ArrayList<>();
                    UserVo userVo;
                    for (MeetInviteMemberVo p : meetInvite.getMembers()) {
                        userVo = new UserVo();
                        userVo.uid = Long.valueOf(p.getUid());
                        userVo.name = p.getName();
                        userVos.add(userVo);
                    }

                    SelectReceiverActivity.start(this, 1, 2000, 1, 433, userVos, 30000);
                }
                break;
            case R.id.tv_add_issue:
                // Opens topic selection; the chosen topics are appended in the 30008 branch of
                // onActivityResult.
                IssueSelectActivity.startWithStatus(this, 3, 30008);
                break;
            default:
                break;
        }
    }

    /**
     * pair.first carries the type list. An empty list only shows a toast. The names array runs
     * parallel to infos, so one dialog position indexes both; picking an item stores the name and
     * the id of the same type.
     */
    private void showMeetTypeDialog(Pair pair) throws Exception {
        hideLoading();
        List<MeetingTypeInfo> infos = (List<MeetingTypeInfo>) pair.first;
        if (CollectionUtils.isEmpty(infos)) {
            ToastUtils.showToast(this, "暂无会议类型");
            return;
        }

        String[] items = new String[infos.size()];
        int i = 0;
        for (MeetingTypeInfo info : infos) {
            items[i++] = info.getName();
        }

        OptionListDialog dialog = new OptionListDialog(this, items);
        dialog.setOnItemClickListener((parent, view1, position, id) -> {
            dialog.dismiss();
            String select = items[position];
            mTvMeetType.setText(select);
            meetInvite.setMeetingType(select);
            meetInvite.setMeetingTypeId(infos.get(position).getId());
        });
        dialog.show();
    }

    /**
     * ErrorMessages.handle turns the throwable into a code and a message, which showErrorToast
     * displays.
     */
    private void onMeetTypeError(Throwable throwable) throws Exception {
        hideLoading();
        ErrorMessages.handle(throwable, this::showErrorToast);
    }

    private void showErrorToast(Integer errorCode, String errorMsg) {
        ToastUtils.showToast(this, errorMsg);
    }

    /**
     * Checks run in order and the first failure shows a toast and stops, so one submit reports at
     * most one problem. There must be text or voice content.
     */
    private void submit() {
        // 检查内容
        if (StringUtils.isBlank(meetInvite.getContent()) && StringUtils.isBlank(meetInvite.getVoiceUrl())) {
            showCenterToast(getString(R.string.meet_content_check));
            return;
        }

        // 检查开始时间是否已过期(允许5分钟误差)
        if (TimeFormatter.isBeforeMinDate(meetInvite.getBeginTime() + 5 * DateUtils.MINUTE_IN_MILLIS)) {
            showCenterToast(getString(R.string.begin_time_overdue));
            return;
        }

        //检查结束时间
        if (meetInvite.getEndTime() < meetInvite.getBeginTime()) {
            showCenterToast(getString(R.string.end_time_smaller));
            return;
        }

        // 检查提醒时间是否早于当前时间
        if (TimeFormatter.isBeforeMinDate(meetInvite.getBeginTime() - meetInvite.getRemindMin() * DateUtils.MINUTE_IN_MILLIS)) {
            showCenterToast(getString(R.string.remind_time_early_now));
            return;
        }

        //检查内容
        if (contentEt.getText().length() > 1000) {
            showCenterToast(getString(R.string.meet_invite_content_exceed, 1000));
            return;
        }

        //检查地址
        if (meetInvite.getRoomAddrId() > 0) {
            if (DateTimeUtils.getDaysBetween(meetInvite.getBeginTime(), meetInvite.getEndTime()) > 3) {
                showCenterToast(getString(R.string.meet_room_max_length));
                return;
            }
        } else {
            String address = meetInvite.getAddress();
            if (!TextUtils.isEmpty(address) && address.length() > 100) {
                showCenterToast(getString(R.string.meet_invite_address_exceed));
                return;
            }
        }

        // extData不能为空
        if (meetInvite.getExtData() == null) {
            MeetingInviteExtDataVo meetingInviteExtDataVo = new MeetingInviteExtDataVo();
            meetInvite.setExtData(meetingInviteExtDataVo);
        }

        // All create modes (3, 4 and 1) give the invite an empty needs object if it has none,
        // stamp the current org and call createMeet with true; the result arrives in
        // onMeetingCreated or onRoomApproveConflict.
        switch (type) {
            case 3: // 从快捷预定
            case 4: // 快捷转发
            case 1:
                OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteSubmitClick);
                if (meetInvite.getMeetNeedVO() == null) {
                    meetInvite.setMeetNeedVO(new MeetNeedVO());
                }
                meetInvite.setOrgId(AccountManager.getInstance().getCurrentOrgId());
                presenter.createMeet(meetInvite, true);
                break;
            case 2:
                // If the original meeting has already started, editing is refused and the screen
                // closes without saving.
                if (TimeFormatter.isBeforeMinDate(originalMeetInvite.getBeginTime())) {
                    showCenterToast(getString(R.string.edit_overdue));
                    finish();
                    return;
                }
                //编辑邀约
                if (meetInvite.getMeetNeedVO() == null) {
                    meetInvite.setMeetNeedVO(new MeetNeedVO());
                }
                // A roomOrgId of 0 means no booked room, so the org is left alone; it only changes
                // when the room belongs to a different org.
                if (meetInvite.getRoomOrgId() > 0 && meetInvite.getOrgId() != meetInvite.getRoomOrgId()) {
                    meetInvite.setOrgId(meetInvite.getRoomOrgId()); // 切换到会议室所在组织
                }
                // The edit is sent only after the user confirms, through doEditMeet.
                showConfirmEditDialog();
                break;
            default:
                break;
        }
    }

    private void showConfirmEditDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        textView.setText(getText(com.belrebex.ysx.R.string.dialog_confirm_edit_meet_invite));
        CommonDialog dialog = new CommonDialog(this, this::doEditMeet);
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void doEditMeet() {
        // Passes the original next to the changed invite, with the same true flag that createMeet
        // receives on first submission.
        presenter.editMeet(meetInvite, originalMeetInvite, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are applied; a cancelled picker leaves the invite as it was.
        // Mail login is handled after the switch for both outcomes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30004:
                    // The recorder list is rebuilt from the selection; members and recorders are
                    // created first if null.
                    List<UserVo> selectUsers = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    if (meetInvite.getMembers() == null) {
                        meetInvite.setMembers(new ArrayList<>());
                    }
                    if (meetInvite.getRecorders() == null) {
                        meetInvite.setRecorders(new ArrayList<>());
                    }
                    meetInvite.getRecorders().clear();
                    if (!CollectionUtils.isEmpty(selectUsers)) {
                        for (UserVo user : selectUsers) {
                            MeetInviteMemberVo member = new MeetInviteMemberVo();
                            member.setUid(String.valueOf(user.uid));
                            // In edit mode a person who was already a member of the original
                            // invite keeps name, reminder, delete flag, status, mail binding and
                            // reply from there; matching uses contains and indexOf, which rely on
                            // MeetInviteMemberVo.equals. Everyone else starts fresh: reminder on,
                            // status 0 and no reply.
                            if (type == 2 && originalMeetInvite != null && !CollectionUtils.isEmpty(originalMeetInvite.getMembers())
                                    && originalMeetInvite.getMembers().contains(member)) {
                                int position = originalMeetInvite.getMembers().indexOf(member);
                                MeetInviteMemberVo oldMember = originalMeetInvite.getMembers().get(position);
                                member.setName(oldMember.getName());
                                member.setRemind(oldMember.isRemind());
                                member.setDelete(oldMember.isDelete());
                                member.setStatus(oldMember.getStatus());
                                member.setBindingMail(oldMember.isBindingMail());
                                member.setGmtReply(oldMember.getGmtReply());
                                member.setReply(oldMember.getReply());
                            } else {
                                member.setName(user.name);
                                member.setRemind(true);
                                member.setDelete(false);
                                member.setStatus(0);
                                member.setBindingMail(false);
                                member.setGmtReply(0);
                                member.setReply(null);
                            }
                            meetInvite.getRecorders().add(member);
                        }
                    }

                    // Choosing a recorder also invites them: each recorder who is neither a member
                    // already nor the signed-in user is appended to members.
                    if(CollectionUtils.isNotEmpty(meetInvite.getRecorders())) {
                        for(MeetInviteMemberVo member : meetInvite.getRecorders()) {
                            if(!meetInvite.getMembers().contains(member) && !AccountManager.getInstance().getUserId().equals(member.getUid())) {
                                meetInvite.getMembers().add(member);
                            }
                        }
                    }

                    refreshAttendees();

                    recorderView.setMemberAbles(meetInvite.getRecorders());
                    break;
                case 30006:
                    selectUsers = (List<UserVo>) IntentWrapper.getExtra(data, "userList");

                    // A null result is treated as an empty selection, so the leaders can be
                    // cleared.
                    if (selectUsers == null) {
                        selectUsers = new ArrayList<>();
                    }

                    // The selection is written both to the view and, converted to
                    // MeetingInviteCommonUserVo, into extData.
                    smvLeader.setSelectMember(selectUsers);
                    ArrayList<MeetingInviteCommonUserVo> topicLeaders = new ArrayList<>();
                    for (UserVo vo : selectUsers) {
                        MeetingInviteCommonUserVo meetingInviteCommonUserVo = new MeetingInviteCommonUserVo();
                        meetingInviteCommonUserVo.setName(vo.getName());
                        meetingInviteCommonUserVo.setUid(vo.getUid());
                        topicLeaders.add(meetingInviteCommonUserVo);
                    }
                    if (meetInvite.getExtData() == null) {
                        MeetingInviteExtDataVo meetingInviteExtDataVo = new MeetingInviteExtDataVo();
                        meetInvite.setExtData(meetingInviteExtDataVo);
                    }
                    meetInvite.getExtData().setTopicLeaders(topicLeaders);
                    break;
                case 30000:
                    selectUsers = (List<UserVo>)
                            IntentWrapper.getExtra(data, "userList");

                    if (meetInvite.getMembers() == null) {
                        meetInvite.setMembers(new ArrayList<MeetInviteMemberVo>());
                    }

                    if (meetInvite.getRecorders() == null) {
                        meetInvite.setRecorders(new ArrayList<MeetInviteMemberVo>());
                    }

                    // Members are replaced by the selection; the signed-in user is skipped because
                    // their uid string equals the current user id.
                    meetInvite.getMembers().clear();
                    if (selectUsers != null) {
                        for (UserVo user : selectUsers) {
                            if (("" + user.uid).equals(AccountManager.getInstance().getUserId())) {
                                continue;
                            }
                            MeetInviteMemberVo member = new MeetInviteMemberVo();
                            member.setUid(String.valueOf(user.uid));
                            if (type == 2 && originalMeetInvite != null && !CollectionUtils.isEmpty(originalMeetInvite.getMembers())
                                    && originalMeetInvite.getMembers().contains(member)) {
                                int position = originalMeetInvite.getMembers().indexOf(member);
                                MeetInviteMemberVo oldMember = originalMeetInvite.getMembers().get(position);
                                member.setName(oldMember.getName());
                                member.setRemind(oldMember.isRemind());
                                member.setDelete(oldMember.isDelete());
                                member.setStatus(oldMember.getStatus());
                                member.setBindingMail(oldMember.isBindingMail());
                                member.setGmtReply(oldMember.getGmtReply());
                                member.setReply(oldMember.getReply());
                            } else {
                                member.setName(user.name);
                                member.setRemind(true);
                                member.setDelete(false);
                                member.setStatus(0);
                                member.setBindingMail(false);
                                member.setGmtReply(0);
                                member.setReply(null);
                            }
                            meetInvite.getMembers().add(member);
                        }
                    }

                    // Recorders are trimmed to people who are still members, then the signed-in
                    // user is put back at the front. With recorders [me, A, B] and new members
                    // [A], retainAll leaves [A] (the signed-in user is never a member) and the
                    // list becomes [me, A]. An empty recorder list stays empty.
                    if (CollectionUtils.isNotEmpty(meetInvite.getRecorders())) {
                        meetInvite.getRecorders().retainAll(meetInvite.getMembers());
                        meetInvite.getRecorders().add(0, new MeetInviteMemberVo(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName()));
                    }

                    refreshAttendees();

                    recorderView.setMemberAbles(meetInvite.getRecorders());
                    break;
                case 30003:
                    RoomChoiceVo roomChoiceVo = (RoomChoiceVo) data.getSerializableExtra("roomChoiceVo");
                    String content = data.getStringExtra("addressString");
                    // The picker may change the time range; -1 marks an absent extra, so only
                    // positive values are applied.
                    long beginTime = data.getLongExtra("beginTime", -1);
                    long endTime = data.getLongExtra("endTime", -1);

                    if (beginTime > 0) {
                        meetInvite.setBeginTime(beginTime);
                    }

                    if (endTime > 0) {
                        meetInvite.setEndTime(endTime);
                    }

                    // 从会议室选择返回的
                    RoomVo roomVo;
                    // A chosen room fills address and all room fields. A free-text address clears
                    // the room fields, so submit then applies the address-length rule and the next
                    // tap on the address row opens the address picker again.
                    if (roomChoiceVo != null && (roomVo = roomChoiceVo.getRoomVo()) != null) {
                        meetInvite.setAddress(roomVo.getName()); // 会议室地址
                        meetInvite.setRoomName(roomVo.getName());
                        meetInvite.setRoomAddrId(roomVo.getRoomId());
                        meetInvite.setRoomOrgId(roomVo.getOrgId());
                    } else {
                        meetInvite.setAddress(content);
                        meetInvite.setRoomName("");
                        meetInvite.setRoomAddrId(0);
                        meetInvite.setRoomOrgId(0);
                    }
                    refreshViews();

                    break;
                case 30008:
                    List<MeetingTopicDetail> infos = (List<MeetingTopicDetail>) IntentWrapper.getExtra(data, "selects");
                    // An empty selection leaves the method at once.
                    if (CollectionUtils.isEmpty(infos)) {
                        return;
                    }
                    // extData is non-null here because onCreate and refreshViews create it.
                    ArrayList<MeetingInviteTopicInfoVo> issues = meetInvite.getExtData().getTopicInfos();
                    if (issues == null) {
                        issues = new ArrayList<>();
                        meetInvite.getExtData().setTopicInfos(issues);
                    }
                    for (MeetingTopicDetail info : infos) {
                        MeetingInviteTopicInfoVo issue = new MeetingInviteTopicInfoVo();
                        issue.setMeetingTopicId(info.getMeetingTopicId());
                        // A topic without a creator or creator department gets an empty string in
                        // that field.
                        issue.setDeptName(info.getCreatorDept() == null ? "" : info.getCreatorDept().getName());
                        issue.setTopicTitle(info.getTopicTitle());
                        issue.setUserName(info.getCreator() == null ? "" : info.getCreator().getName());
                        // Topics are appended after the existing ones, skipping any that contains,
                        // through MeetingInviteTopicInfoVo.equals, finds already present.
                        if (!issues.contains(issue)) {
                            issues.add(issue);
                        }
                    }

                    showTopicInfos(issues);
                    break;
            }
        }

        // The mail login from onMailSwitchChanged sets switch and pushMail together: on after a
        // successful login, back off otherwise.
        if (requestCode == 30001) {
            if (resultCode == RESULT_OK) {
                mailSbtn.setChecked(true);
                meetInvite.setPushMail(true);
            } else {
                mailSbtn.setChecked(false);
                meetInvite.setPushMail(false);
            }
        }
    }

    // 刷新参会人
    private void refreshAttendees() {
        List<MeetInviteMemberVo> members = meetInvite.getMembers();
        smvAttendee.setMemberAbles(members);
    }

    @Override
    public void onMeetingCreated(boolean openDetail) {
        Intent data = new Intent();
        if (type != 3) {
            data.putExtra("createTime", meetInvite.getBeginTime());
        }
        if (type == 4) {
            ForwardMessageVo vo = new ForwardMessageVo();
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
            List<String> briefList = new ArrayList<>();
            briefList.add(getString(com.belrebex.ysx.R.string.meet_time));
            briefList.add(DateTimeUtils.formatDateTime(meetInvite.getBeginTime())
                    + " - " + DateTimeUtils.formatDateTime(meetInvite.getEndTime()));
            scheduleVo.setContent(briefList);
            vo.setContent("[" + getString(com.belrebex.ysx.R.string.invite_meeting) + "]");
            vo.setType(27);
            vo.setScheduleVo(scheduleVo);
            data.putExtra("data", vo);
        }
        setResult(RESULT_OK, data);
        finish();
        // openDetail decides whether to open the new meeting's detail page or just show a success
        // toast; finish() is called first so the detail page replaces this screen.
        if (openDetail) {
            MeetInviteHelper.openMeetDetail(this, meetInvite.getMeetingId(), meetInvite.getRoomOrgId());
        } else {
            showCenterToast(getString(com.belrebex.ysx.R.string.create_successful));
        }
    }

    @Override
    public void onMeetingEdited(boolean openDetail) {
        Intent data = new Intent();
        data.putExtra("edit_meetInviteVo", meetInvite);
        setResult(RESULT_OK, data);
        EventRoom newEvent = new EventRoom();
        newEvent.type = 7;
        EventBus.getDefault().post(newEvent);
        finish();
        if (openDetail) {
            MeetInviteHelper.openMeetDetail(this, meetInvite.getMeetingId(), meetInvite.getRoomOrgId());
        } else {
            showCenterToast(getString(com.belrebex.base.R.string.edit_successful));
        }
    }

    @Override
    public void onRoomApproveConflict() {
        DialogUtils.showTextDialogWithButtons(this, getString(R.string.room_approve_conflict),
                getString(R.string.room_approve_conflict_cancel),
                getString(R.string.room_approve_conflict_continue),
                null, this::doSubmitAfterConflict);
    }

    private void doSubmitAfterConflict() {
        // Modes 1, 3 and 4 resend a create; mode 2 and any other value resend an edit against
        // originalMeetInvite.
        switch (type) {
            case 1:
            case 3:
            case 4:
                presenter.createMeet(meetInvite, false);
                break;
            case 2:
            default:
                presenter.editMeet(meetInvite, originalMeetInvite, false);
                break;
        }
    }

    @Override
    public void onMessage(String str) {
        showCenterToast(str);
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
