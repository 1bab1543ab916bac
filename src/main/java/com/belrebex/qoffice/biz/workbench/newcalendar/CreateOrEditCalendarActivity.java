/*
 * Runs one screen for creating or editing a calendar entry, chosen by the "type" extra that the
 * static starters put in the Intent along with the entry itself. onCreate reads that entry into
 * the shared `calendar` field, sets up the mode, then wires every listener. From then on, text
 * watchers, switches and result callbacks write straight into `calendar`, and refreshView redraws
 * the form from it. submit validates the entry and hands it to CalendarSavePresenter, which
 * reports back through onSaved or onUpdated; each of those returns a result to the caller and
 * closes the screen.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.BaseUploadAttachmentActivity;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CreateOrEditCalendarActivity extends BaseUploadAttachmentActivity implements CalendarSaveView {

    /**
     * Request codes for the three sub-screens; onActivityResult tells their replies apart by these
     * values.
     */
    private static final int REQUEST_CODE_SELECT_MEMBER = 30000;
    private static final int REQUEST_CODE_SELECT_REMIND_TIME = 30001;
    private static final int REQUEST_CODE_SELECT_LOCATION = 30002;


    /**
     * Values of the "type" extra. Any other value, including the 0 read when the extra is missing,
     * makes onCreate finish at once.
     */
    private static final int CREATE = 1;

    private static final int EDIT = 2;

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.text_input_layout)
    LinearLayout textInputLayout;
    @BindView(R.id.start_and_end_time_layout)
    StartAndEndTimeLayout startAndEndTimeLayout;
    @BindView(R.id.remind_layout)
    CommonItemView remindLayout;
    @BindView(R.id.notify_layout)
    NotifyWayItemView notifyLayout;
    @BindView(R.id.hide_tv)
    TextView hideTv;
    @BindView(R.id.location_layout)
    CommonItemView locationLayout;
    @BindView(R.id.select_member_view)
    SelectMemberView selectMemberView;
    @BindView(R.id.desc_et)
    SmileEditText descEt;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.whole_day_sbtn)
    SwitchButton wholeDaySbtn;
    @BindView(R.id.member_tag_tv)
    TextView memberTagTv;
    @BindView(R.id.way_pay_desc_tv)
    TextView wayPayDescTv;


    /**
     * Chooses the title, whether back always asks for confirmation, and whether submit creates
     * directly or confirms an update first.
     */
    private int openType;
    /**
     * The working entry that every listener mutates; the same object is sent to the presenter and
     * returned to the caller.
     */
    private CalendarVo calendar;
    /**
     * Whether the optional section (location, members, description) is shown. It starts true in
     * edit mode, and nothing here ever sets it back to false.
     */
    private boolean showMore = false;

    /**
     * Snapshot of the entry as loaded in edit mode. Member picks use it to keep the reply details
     * of people who were already on the entry.
     */
    private CalendarVo originalCalendar;

    /**
     * Begin and end times remembered when whole-day is switched on, so that switching it off can
     * give combineDateTime its time source.
     */
    private long savedBeginTime;
    private long savedEndTime;

    /**
     * Wraps only a begin time in a new entry; initCreateMode later derives the end time from it.
     */
    public static void startCreateAt(Activity activity, long beginTime,int requestCode) {
        CalendarVo vo = new CalendarVo();
        vo.setBeginTime(beginTime);
        startCreate(activity, vo,requestCode);
    }

    public static void startCreate(Activity activity, CalendarVo vo,int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditCalendarActivity.class);
        intent.putExtra("type",CREATE);
        intent.putExtra("calendarVo",vo);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Same Intent layout as startCreate, differing only in the EDIT type, so one onCreate can
     * serve both modes.
     */
    public static void startEdit(Activity activity,CalendarVo vo,int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditCalendarActivity.class);
        intent.putExtra("type",EDIT);
        intent.putExtra("calendarVo",vo);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_new_calendar;
    }

    @Override
    public MvpPresenter newPresenter() {
        return createCalendarPresenter();
    }

    /**
     * newPresenter delegates here; submit and submitEdit cast getPresenter() back to this type.
     */
    public CalendarSavePresenter createCalendarPresenter() {
        return new CalendarSavePresenter();
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The entry must be read before the mode setup and initAttachClick run, because both of
        // them dereference `calendar`.
        calendar = (CalendarVo) getIntent().getSerializableExtra("calendarVo");
        openType = getIntent().getIntExtra("type", 0);
        rightTv.setText(com.belrebex.ysx.R.string.complete);

        switch (openType) {
            case CREATE:
                initCreateMode();
                break;
            case EDIT:
                initEditMode();
                break;
            default:
                finish();
                return;
        }

        // Listeners are attached only after the mode setup has fixed the begin and end times, and
        // refreshView then draws the final state.
        initAttachClick();
        refreshView();
    }

    /**
     * Falls back to an empty entry when none was passed. In both branches the end time becomes
     * begin plus 7200000 ms, so any end time already on the entry is overwritten; for example, a
     * 09:00 begin gives an 11:00 end.
     */
    private void initCreateMode() {
        titleTv.setText(R.string.calendar_create);

        if (calendar == null) {
            calendar = new CalendarVo();
        }

        // default duration: two hours
        if (calendar.getBeginTime() <= 0) {
            calendar.setBeginTime(DateTimeUtils.currentTime());
            calendar.setEndTime(calendar.getBeginTime() + 7200000L);
        } else {
            calendar.setEndTime(calendar.getBeginTime() + 7200000L);
        }
    }

    /**
     * Opens with the optional section expanded and takes the clone of the loaded entry before any
     * listener can change it.
     */
    private void initEditMode() {
        titleTv.setText(R.string.calendar_edit);
        showMore = true;

        if (calendar != null) {
            // A whole-day entry carries day-boundary times, so the restore times are seeded with
            // now and now plus two hours; these become the second argument to combineDateTime if
            // the user turns whole-day off.
            if (calendar.getIsWholeDay()) {
                long now = DateTimeUtils.currentTime();
                savedBeginTime = now;
                savedEndTime = now + 7200000L;
            }
            // The wholeDaySbtn listener is only attached later in initAttachClick, so setting the
            // switch here does not reset the begin and end times to day bounds.
            wholeDaySbtn.setCheckedNoEvent(calendar.getIsWholeDay());
            originalCalendar = calendar.clone();
        } else {
            finish();
        }
    }


    /**
     * In edit mode back always asks for confirmation. In create mode the dialog is skipped only
     * when the content is blank and no members are selected.
     */
    @Override
    public void onBackPressed() {
        if (openType == EDIT) {
            DialogUtils.showTextDialog(this, getText(com.belrebex.ysx.R.string.not_finish_content), this::finish);
        } else {
            if (StringUtils.isBlank(calendar.getContent()) && CollectionUtils.isEmpty(calendar.getMembers())) {
                finish();
                return;
            }

            DialogUtils.showTextDialog(this, getText(com.belrebex.ysx.R.string.dialog_cancel_create_calendar), this::finish);
        }
    }

    /**
     * Must run after `calendar` is set, since several setup calls below read its begin and end
     * times.
     */
    @Override
    protected void initAttachClick() {
        super.initAttachClick();

        // Scrolling the form dismisses the soft keyboard.
        scrollView.setOnScrollListener(this::hideKeyboard);
        backFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        bindClick(rightTv, v -> {
            hideKeyboard();
            OfficeEvents.onEvent(ClickEvents.scheduleNewScheduleAdmitClick);
            submit();
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds the "count of 1000" label and passes the length of the count's digits to
                // highlightSplit; once the count goes over 1000, the caution colour replaces the
                // dark one.
                String str = getString(R.string.hint_content_length, s.length(), 1000);
                String relStr = s.length() + "";
                if (s.length() > 1000) {
                    CharSequence sequence = StringUtils.highlightSplit(str, relStr.length(),
                            getResources().getColor(com.belrebex.ysx.R.color.c_caution),
                            getResources().getColor(R.color.c_gray4));

                    textLimitTv.setText(sequence);
                } else {
                    CharSequence sequence = StringUtils.highlightSplit(str, relStr.length(),
                            getResources().getColor(R.color.c_dark),
                            getResources().getColor(R.color.c_gray4));

                    textLimitTv.setText(sequence);

                }

                // The counter appears only near the limit: at 969 characters it is hidden, and at
                // 970 it is shown.
                if (s.length() < 970) {
                    textLimitTv.setVisibility(View.GONE);
                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }

                // The text is stored even when it is over 1000 characters; submit rejects it at
                // that point.
                calendar.setContent(s.toString());
            }
        });

        // Turning whole-day on saves the current times and then snaps them to the start of the
        // begin day and the end of the end day. Turning it off rebuilds both times with
        // combineDateTime from the saved values.
        wholeDaySbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calendar.setIsWholeDay(isChecked);
            if (isChecked) {
                savedBeginTime = calendar.getBeginTime();
                savedEndTime = calendar.getEndTime();
                calendar.setBeginTime(DateTimeUtils.getDayStart(calendar.getBeginTime()));
                calendar.setEndTime(DateTimeUtils.getDayEnd(calendar.getEndTime()));
            } else {
                calendar.setBeginTime(DateTimeUtils.combineDateTime(calendar.getBeginTime(), savedBeginTime));
                calendar.setEndTime(DateTimeUtils.combineDateTime(calendar.getEndTime(), savedEndTime));
            }

            // The time layout is not bound to `calendar`, so the changed times must be pushed to
            // it by hand.
            startAndEndTimeLayout.setTimes(isChecked, calendar.getBeginTime(), calendar.getEndTime());
        });
        // The time picker reports each new pair through validateTime, which writes the pair into
        // `calendar` only when it is accepted.
        startAndEndTimeLayout.setup(this, calendar.getBeginTime(), calendar.getEndTime(), this::validateTime);
        bindClick(remindLayout, this::onRemindClicked);
        notifyLayout.setFilters(this::onMsgRemindChanged, this::onPhoneRemindChanged);
        bindClick(hideTv, this::onShowMoreClicked);
        bindClick(locationLayout, this::onLocationClicked);
        bindClick(memberTagTv, this::onMemberTagClicked);
        // Clicks on the member view go to onAddAttachClick, which opens a member picker.
        bindClick(selectMemberView, this::onAddAttachClick);
        descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the description to 500 characters; for example, pasting 503 keeps the first
                // 500. The setText call fires this watcher again with exactly 500 characters,
                // which takes the else branch and stores the same text.
                if (s.length() > 500) {
                    String str = s.subSequence(0, 500).toString();
                    descEt.setText(str);
                    descEt.setSelection(500);
                    calendar.setDesc(str);
                } else {
                    calendar.setDesc(s.toString());
                }
            }
        });
    }

    /**
     * Returns false after showing a toast and leaves `calendar` unchanged; only a pair that passes
     * every check is stored. Whole-day entries check the begin day and the end of that day against
     * the minimum, while timed entries check the exact begin time. The end time is then checked
     * against the minimum, and then against the begin time.
     */
    private boolean validateTime(long beginTime, long endTime) {
        if (calendar.getIsWholeDay()) {
            if (TimeFormatter.isBeforeMinDay(beginTime)) {
                showToast(getString(R.string.begin_time_overdue));
                return false;
            }

            if (TimeFormatter.isBeforeMinDate(DateTimeUtils.getDayEnd(beginTime))) {
                showToast(getString(R.string.begin_time_overdue));
                return false;
            }
        } else {
            if (TimeFormatter.isBeforeMinDate(beginTime)) {
                showToast(getString(R.string.begin_time_overdue));
                return false;
            }
        }

        if (TimeFormatter.isBeforeMinDate(endTime)) {
            showToast(getString(R.string.end_time_overdue));
            return false;
        }

        if (endTime < calendar.getBeginTime()) {
            showToast(getString(R.string.end_time_smaller));
            return false;
        }

        calendar.setBeginTime(beginTime);
        calendar.setEndTime(endTime);
        return true;
    }

    /**
     * The remind screen opens with the current switch state and times; its reply is applied in the
     * REQUEST_CODE_SELECT_REMIND_TIME branch.
     */
    private void onRemindClicked(View view) {
        RemindTimeSelectActivity.start(this, calendar.getIsWarm(),
                calendar.getWarnTime(), REQUEST_CODE_SELECT_REMIND_TIME);
    }

    /**
     * Returning true lets the notify view accept the toggle.
     */
    private boolean onMsgRemindChanged(Boolean isRemind) {
        calendar.setMsgRemind(isRemind);
        return true;
    }

    private boolean onPhoneRemindChanged(Boolean isRemind) {
        calendar.setPhoneRemind(isRemind);
        return true;
    }

    /**
     * Expanding is one-way; refreshView then fills the optional section from `calendar`.
     */
    private void onShowMoreClicked(View view) {
        showMore = true;
        refreshView();
    }

    private void onLocationClicked(View view) {
        SelectAddressActivity.start(this, calendar.getAddressVo(), REQUEST_CODE_SELECT_LOCATION);
    }

    private void onMemberTagClicked(View view) {
        SelectPersonActivity.startWithDefaultType(this,
                1, 1, 2000,
                1, 256, selectMemberView.getSelectMember(), 1,
                REQUEST_CODE_SELECT_MEMBER);
    }

    /**
     * With an existing selection the receiver picker opens preloaded with it; with none, a plain
     * person picker opens. Both reply under REQUEST_CODE_SELECT_MEMBER.
     */
    private void onAddAttachClick(View view) {
        if (CollectionUtils.isNotEmpty(selectMemberView.getSelectMember())) {
            SelectReceiverActivity.start(this, 1, 2000, 1, 433, selectMemberView.getSelectMember(), REQUEST_CODE_SELECT_MEMBER);
        } else {
            SelectPersonActivity.startSimpleForResult(this, 1, 2000, 1, 433, REQUEST_CODE_SELECT_MEMBER);
        }
    }

    /**
     * The attachment list lives on `calendar`, so attachments handled by the base class go out
     * with the entry when it is submitted.
     */
    @Override
    protected List<AttachmentVO> getAttachments() {
        return calendar.getAttachments();
    }

    @Override
    protected void setAttachments(List list) {
        calendar.setAttachments((List<AttachmentVO>) list);
    }

    /**
     * Re-checks the fields because the begin time can fall behind the minimum while the screen
     * stays open. The checks run in order: blank content, an overdue begin, an end before the
     * begin, then content over 1000 characters. Create mode saves at once, while edit mode first
     * asks for confirmation in a dialog that leads to submitEdit.
     */
    private void submit() {
        if (StringUtils.isBlank(calendar.getContent())) {
            showToast(getString(R.string.calendar_content_check));
            return;
        }

        if (calendar.getIsWholeDay()) {
            if (TimeFormatter.isBeforeMinDay(calendar.getBeginTime())) {
                showToast(getString(R.string.begin_time_overdue));
                return;
            }
        } else {
            if (TimeFormatter.isBeforeMinDate(calendar.getBeginTime())) {
                showToast(getString(R.string.begin_time_overdue));
                return;
            }
        }

        if (calendar.getEndTime() < calendar.getBeginTime()) {
            showToast(getString(R.string.end_time_smaller));
            return;
        }

        if (calendar.getContent().length() > 1000) {
            showToast(getString(R.string.meet_invite_content_exceed, 1000));
            return;
        }

        if (openType == CREATE) {
            ((CalendarSavePresenter) getPresenter()).createCalendar(calendar);
        } else {
            DialogUtils.showTextDialog(this, getText(com.belrebex.ysx.R.string.dialog_confirm_edit_calendar), this::submitEdit);
        }
    }

    private void submitEdit() {
        ((CalendarSavePresenter) getPresenter()).updateCalendar(calendar);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and replies without data leave the entry untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_MEMBER:
                    List<UserVo> userList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");

                    if (calendar.getMembers() == null) {
                        calendar.setMembers(new ArrayList<>());
                    }

                    // The member list is rebuilt from scratch on every pick, so anyone left out of
                    // the new selection is dropped.
                    calendar.getMembers().clear();

                    if (!CollectionUtils.isEmpty(userList)) {
                        for (UserVo userVo : userList) {
                            // the current user is not added as a member
                            if (!(userVo.uid + "").equals(AccountManager.getInstance().getUserId())) {
                                TeamRemindMemberVo member = new TeamRemindMemberVo();
                                member.setUid(userVo.uid + "");

                                // In edit mode, a person already on the loaded entry keeps their
                                // name, remind flag and reply state; the match comes from
                                // contains/indexOf and so depends on TeamRemindMemberVo.equals for
                                // a member that has only a uid set. New people get defaults:
                                // remind on, status 0, no reply.
                                if (openType == EDIT && originalCalendar != null && !CollectionUtils.isEmpty(originalCalendar.getMembers()) && originalCalendar.getMembers().contains(member)) {
                                    int index = originalCalendar.getMembers().indexOf(member);
                                    TeamRemindMemberVo originalMember = originalCalendar.getMembers().get(index);
                                    member.setName(originalMember.getName());
                                    member.setRemind(originalMember.isRemind());
                                    member.setDelete(originalMember.isDelete());
                                    member.setStatus(originalMember.getStatus());
                                    member.setBindingMail(originalMember.isBindingMail());
                                    member.setGmtReply(originalMember.getGmtReply());
                                    member.setReply(originalMember.getReply());
                                } else {
                                    member.setName(userVo.name);
                                    member.setRemind(true);
                                    member.setDelete(false);
                                    member.setStatus(0);
                                    member.setBindingMail(false);
                                    member.setGmtReply(0L);
                                    member.setReply(null);
                                }
                                calendar.getMembers().add(member);
                            }
                        }
                    }

                    // The view gets the unfiltered pick list, and this branch does not call
                    // refreshView.
                    selectMemberView.setSelectMember(userList);
                    break;

                case REQUEST_CODE_SELECT_REMIND_TIME:
                    // A missing "isWarm" extra is read as true.
                    calendar.setIsWarm(data.getBooleanExtra("isWarm", true));

                    Set remindTime = (Set) IntentWrapper.getExtra(data, "warmTime");
                    if (calendar.getWarnTime() == null) {
                        calendar.setWarnTime(new ArrayList<>());
                    }

                    // The existing list is cleared and refilled in place, so an empty or missing
                    // set leaves no remind times.
                    calendar.getWarnTime().clear();
                    if (!CollectionUtils.isEmpty(remindTime)) {
                        calendar.getWarnTime().addAll(remindTime);
                    }
                    refreshView();
                    break;

                case REQUEST_CODE_SELECT_LOCATION:
                    // A null address is allowed; refreshView then shows the "none" text for
                    // location.
                    calendar.setAddressVo((AddressVo) IntentWrapper.getExtra(data, "addressVo"));
                    refreshView();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Called by the presenter after a create. It returns the begin time under "createTime" and
     * closes the screen.
     */
    @Override
    public void onSaved() {
        showToast(getString(com.belrebex.ysx.R.string.create_successful));
        Intent intent = new Intent();
        intent.putExtra("createTime",calendar.getBeginTime());
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Called by the presenter after an update. It returns the whole edited entry under
     * "edit_calendarVo".
     */
    @Override
    public void onUpdated() {
        showToast(getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        IntentWrapper.putExtra(intent,"edit_calendarVo",calendar);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Redraws the whole form from `calendar`. Setting the content and description text fires their
     * watchers again, and the cursor is moved to the end of each field. When reminders are off,
     * the notify-way row is hidden; the optional fields are filled only while showMore is true.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(calendar.getContent())) {
            contentEt.setText(TextFormatUtils.formatText(this, calendar.getContent()));
            contentEt.setSelection(calendar.getContent().length());
        } else {
            contentEt.setText("");
        }
        refreshAttachViews();
        startAndEndTimeLayout.setTimes(calendar.getIsWholeDay(), calendar.getBeginTime(), calendar.getEndTime());
        if (!calendar.getIsWarm()) {
            remindLayout.setContent(getString(R.string.calendar_not_remind));
            notifyLayout.setVisibility(View.GONE);
        } else {
            remindLayout.setContent(RemindFormatter.formatRemindList(calendar.getWarnTime()));
            notifyLayout.setVisibility(View.VISIBLE);
            notifyLayout.setRemindStates(calendar.msgRemind(), calendar.phoneRemind());
        }
        if (showMore) {
            moreLayout.setVisibility(View.VISIBLE);
            hideTv.setVisibility(View.GONE);
            if (calendar.getAddressVo() != null
                    && !TextUtils.isEmpty(calendar.getAddressVo().getTitle())) {
                locationLayout.setContent(calendar.getAddressVo().getTitle());
            } else {
                locationLayout.setContent(getString(R.string.calendar_no));
            }
            selectMemberView.setMemberAbles(calendar.getMembers());

            if (!TextUtils.isEmpty(calendar.getDesc())) {
                descEt.setText(TextFormatUtils.formatText(this, calendar.getDesc()));
                descEt.setSelection(calendar.getDesc().length());
            } else {
                descEt.setText("");
            }
        } else {
            moreLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.VISIBLE);
        }
    }
}
