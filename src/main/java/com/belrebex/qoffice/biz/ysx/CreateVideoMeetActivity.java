/*
 * Screen for scheduling a new video meeting or editing an existing one, chosen by the integer
 * "type" extra: 1 creates, 2 edits, and any other value finishes the screen. A single MeetingInfo
 * held in meeting is the shared state. The subject watcher, the host-video switch, the time picker
 * and the participant picker all write into it, and refreshViews copies it back onto the views.
 * Confirm runs submit, which checks the start time and participants, fills in a default topic,
 * then hands the meeting to MeetingEditPresenter to save or update. The presenter answers through
 * MeetingEditView callbacks, which either remove participants and submit again or post a
 * ConferenceEventStub and finish.
 */
package com.belrebex.qoffice.biz.ysx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.model2.ConferenceEventStub;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingEditPresenter;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingEditView;
import com.belrebex.qoffice.biz.ysx.adapter.NoScrollGridLayoutManager;
import com.belrebex.qoffice.biz.ysx.adapter.OrderVideoMeetMemberAdapter;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;
import com.belrebex.ysx.R2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CreateVideoMeetActivity extends SwipeBackActivity implements MeetingEditView {

    /**
     * Opens the screen in create mode (type 1) without waiting for a result. No meetingInfo extra
     * is put here, so initCreateMode builds a new MeetingInfo.
     */
    public static void startCreate(Activity activity) {
        Intent intent = new Intent(activity, CreateVideoMeetActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode (type 2) for a result. After a successful update, the edited
     * meeting comes back to the caller under "edit_meetingInfo" with RESULT_OK.
     */
    public static void startEdit(Activity activity, MeetingInfo meetingInfo, int reqCode) {
        Intent intent = new Intent(activity, CreateVideoMeetActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("meetingInfo", meetingInfo);
        activity.startActivityForResult(intent, reqCode);
    }


    @BindView(R2.id.back)
    FontIcon backFi;

    @BindView(R2.id.title)
    TextView titleTv;

    @BindView(R2.id.member_statue_tv)
    TextView memberStatueTv;

    @BindView(R2.id.member_layout)
    LinearLayout memberLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.subject_et)
    SmileEditText subjectEt;

    @BindView(R2.id.order_time_tv)
    TextView orderTimeTv;

    @BindView(R2.id.order_time_arrow_iv)
    FontIcon orderTimeArrowIv;

    @BindView(R2.id.order_time_layout)
    RelativeLayout orderTimeLayout;

    @BindView(R2.id.video_open_sbtn)
    SwitchButton videoOpenSbtn;

    @BindView(R2.id.video_open_layout)
    RelativeLayout videoOpenLayout;

    @BindView(R2.id.scroll_view)
    CustomScrollView scrollView;

    @BindView(R2.id.confirm_tv)
    TextView confirmTv;

    /**
     * Working copy that every listener edits and that submit sends to the presenter; null only if
     * the type was unknown.
     */
    private MeetingInfo meeting;
    /**
     * Snapshot taken only in edit mode. When participants are picked again, it supplies the stored
     * details of people who were already in the meeting.
     */
    private MeetingInfo originalMeeting;
    /**
     * 1 for create, 2 for edit; submit, onActivityResult and onBackPressed branch on it.
     */
    private int mode;

    private OrderVideoMeetMemberAdapter memberAdapter;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_order_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not leave onCreate, so the setup below still runs for an unknown type;
        // refreshViews then sees a null meeting and hides the form and the confirm button.
        mode = getIntent().getIntExtra("type", 0);
        switch (mode) {
            case 1://创建
                initCreateMode();
                break;
            case 2: //编辑
                initEditMode();
                break;
            default:
                finish();
                break;
        }

        // The adapter gets callbacks for the add and remove buttons, and the grid shows five
        // members per row.
        memberAdapter = new OrderVideoMeetMemberAdapter(this, this::onAddMemberClick, this::onRemoveMemberClick);
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 5));

        bindListeners();
        refreshViews();
    }

    private void onAddMemberClick(View v) {
        // Hides the keyboard first so that it does not stay open over the participant picker.
        hideKeyboard();
        MeetingHelper.selectParticipants(this, meeting.getParticipants());
    }

    private void onRemoveMemberClick(View v) {
        // The adapter keeps each ParticipantInfo in its view's tag. The current user's own number
        // cannot be removed, because that user is counted separately (see exist + 1 in
        // refreshViews).
        ParticipantInfo participant = (ParticipantInfo) v.getTag();
        if (MeetingHelper.getUserPhone().equals(participant.getMobileNo())) {
            return;
        }
        // Removal goes through ParticipantInfo equality, and the grid is redrawn from the changed
        // list.
        meeting.getParticipants().remove(participant);
        refreshViews();
    }

    private void initCreateMode() {
        titleTv.setText(R.string.order_phone_order_phone);
        meeting = (MeetingInfo) getIntent().getSerializableExtra("meetingInfo");
        if (null == meeting) {
            meeting = new MeetingInfo();
        }

        // default meeting length is two hours
        meeting.setStartTime(DateTimeUtils.toProtocolTime(DateTimeUtils.currentTime()));
        // 7200000 ms is 2 h, so a screen opened at 10:00 gets an end of 12:00. The time picker
        // only changes the start, so the end stays at the moment of opening plus two hours.
        meeting.setEndTime(DateTimeUtils.toProtocolTime(DateTimeUtils.currentTime() + 7200000L));

    }


    private void initEditMode() {
        titleTv.setText(R.string.order_phone_manager);
        meeting = (MeetingInfo) getIntent().getSerializableExtra("meetingInfo");
        if (null == meeting) {
            meeting = new MeetingInfo();
        }

        //保存原始的 逻辑需要
        originalMeeting = meeting.clone();

        // The host-video switch is hidden when editing, so the stored openHostVideo flag is not
        // changed from this screen.
        videoOpenLayout.setVisibility(View.GONE);

    }


    private void onBackClick(View v) {
        onBackPressed();
    }


    private void bindListeners() {
        // Debounced clicks keep a quick double tap from running the handler twice.
        bindDebouncedClick(backFi, this::onBackClick);
        scrollView.setOnScrollListener(this::onScrolled);

        subjectEt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppUtils.showKeyboard(CreateVideoMeetActivity.this, subjectEt);
            }
        });
        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The topic is capped at 20 characters: a 25-character entry is cut to its first
                // 20, written back, and the cursor moved to the end. setText runs this watcher
                // again, but the second pass sees length 20 and takes the else branch.
                if (s.length() > 20) {
                    CharSequence brief = s.subSequence(0, 20);
                    String text = brief.toString();
                    subjectEt.setText(text);
                    subjectEt.setSelection(text.length());
                    meeting.setTopic(text);

                } else {
                    meeting.setTopic(s.toString());
                }
            }
        });

        // Returning true for an Enter key event consumes it, so Enter does not act in the subject
        // field.
        subjectEt.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
        subjectEt.setHorizontallyScrolling(true);
        // Together with horizontal scrolling, this lets a long subject scroll sideways on one
        // line.
        subjectEt.setMovementMethod(new ScrollingMovementMethod());

        videoOpenSbtn.setOnCheckedChangeListener(this::onOpenVideoChanged);
        bindDebouncedClick(orderTimeLayout, this::onOrderTimeClick);
        bindDebouncedClick(confirmTv, this::onConfirmClick);
    }

    private void onScrolled() {
        hideKeyboard();
    }

    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }

    private void onOpenVideoChanged(CompoundButton buttonView, boolean isChecked) {
        meeting.setOpenHostVideo(isChecked);
    }

    private void onOrderTimeClick(View v) {
        DatePicker picker = new DatePicker(this, this::onStartTimePicked);
        picker.show();
        picker.setTime(meeting.getStartTimeLong());
    }

    private void onStartTimePicked(String selectDate) {
        long selectTimeLong = DateTimeUtils.parseDateTime(selectDate);
        // The picked time minus 300000 ms (five minutes) must not fall before TimeFormatter's
        // minimum date; otherwise a toast is shown and the meeting is left unchanged.
        if (TimeFormatter.isBeforeMinDate(selectTimeLong - 5 * 60 * 1000)) {
            showCenterToast(getString(R.string.order_phone_order_time_check));
            return;
        }
        // Only the start is stored; the end time set when the screen opened is kept as it is.
        meeting.setStartTime(DateTimeUtils.toProtocolTime(selectTimeLong));
        orderTimeTv.setText(selectDate);

    }

    private void onConfirmClick(View v) {
        hideKeyboard();
        submit(true);
    }


    private void submit(boolean needTipCheck) {
        // The same five-minute check as in the picker is repeated here, because the start may
        // never have gone through the picker.
        if (TimeFormatter.isBeforeMinDate(meeting.getStartTimeLong() - 5 * 60 * 1000)) {
            showCenterToast(getString(R.string.order_phone_order_time_check));
            return;
        }

        // A null or empty participant list blocks the submit; the current user is never stored in
        // this list.
        if (CollectionUtils.isEmpty(meeting.getParticipants())) {
            showCenterToast(getString(R.string.order_phone_members_check));
            return;
        }

        // A blank topic takes the same text as the subject hint, built from the user's name.
        if (StringUtils.isBlank(meeting.getTopic())) {
            meeting.setTopic(getString(R.string.order_phone_somes_meet, UserSession.getInstance().getMyName()));
        }

        if (mode == 1) {
            if (TimeFormatter.isBeforeMinDate(meeting.getStartTimeLong())) {
                showCenterToast(getString(R.string.order_phone_remind_time_check));
                return;
            }

            ((MeetingEditPresenter) presenter).saveMeeting(meeting, needTipCheck);
        } else if (mode == 2) {
            ((MeetingEditPresenter) presenter).updateMeeting(meeting, needTipCheck);
        }


    }

    /**
     * Redraws every field from meeting. It is called after each change to the participants and
     * once at start-up.
     */
    private void refreshViews() {

        if (null == meeting) {
            scrollView.setVisibility(View.GONE);
            confirmTv.setVisibility(View.GONE);
            return;
        } else {//防止意外情况
            scrollView.setVisibility(View.VISIBLE);
            confirmTv.setVisibility(View.VISIBLE);
        }

        List<ParticipantInfo> participants = meeting.getParticipants();
        int exist = CollectionUtils.isEmpty(participants) ? 0 : participants.size();
        // The count includes the current user: 3 chosen participants show as 4 against
        // MeetingHelper's limit.
        memberStatueTv.setText(getString(R.string.ysx_member_hint, exist + 1, MeetingHelper.getMemberLimit()));
        memberAdapter.setMembers(participants);


        subjectEt.setHint(getString(R.string.order_phone_somes_meet, UserSession.getInstance().getMyName()));

        // Only a non-empty topic is written back; otherwise the hint shows. This setText also runs
        // the watcher, which stores the same topic again.
        if (!TextUtils.isEmpty(meeting.getTopic())) {
            subjectEt.setText(meeting.getTopic());
            subjectEt.setSelection(meeting.getTopic().length());
        }

        // A start of 0 or less leaves the time text as it is.
        if (meeting.getStartTimeLong() > 0) {
            orderTimeTv.setText(DateTimeUtils.formatDateTime(meeting.getStartTimeLong()));
        }

        videoOpenSbtn.setChecked(meeting.getOpenHostVideo());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed picker leaves the current participants untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10000:
                List<IUserVo> selectedList = IntentWrapper.getExtra(intent, "ret_data");
                // The list is replaced rather than merged, so the returned selection becomes the
                // full participant list.
                if (meeting.getParticipants() == null) {
                    meeting.setParticipants(new ArrayList<>());
                }
                meeting.getParticipants().clear();
                if (selectedList != null) {
                    for (IUserVo userVo : selectedList) {
                        // The current user is left out, matched by phone number, because
                        // refreshViews adds one for them.
                        if (MeetingHelper.getUserPhone().equals(userVo.getMobile())) {
                            continue;
                        }
                        ParticipantInfo participant = new ParticipantInfo();
                        participant.setMobileNo(userVo.getMobile());
                        // In edit mode, a person found in the original meeting (matched by
                        // contains/indexOf on an object holding only the mobile number) is
                        // replaced by a clone of the stored entry, so earlier details are kept.
                        // New people take their name and uid from the picker.
                        if (mode == 2 && null != originalMeeting && !CollectionUtils.isEmpty(originalMeeting.getParticipants()) && originalMeeting.getParticipants().contains(participant)) {
                            int indexOf = originalMeeting.getParticipants().indexOf(participant);
                            participant = originalMeeting.getParticipants().get(indexOf).clone();
                        } else {
                            participant.setName(userVo.getName());
                            participant.setUid(String.valueOf(userVo.getUid()));
                        }
                        meeting.getParticipants().add(participant);
                    }
                }
                refreshViews();
                break;
            default:
                break;
        }


    }

    @Override
    public void onBackPressed() {
        // Edit mode always asks before leaving. Create mode asks only once participants have been
        // chosen, and otherwise closes at once.
        if (mode == 2) {
            DialogUtils.showTextDialog(this, getText(R.string.ysx_order_edit_give_up), this::discardEdit);
        } else {
            if (!CollectionUtils.isEmpty(meeting.getParticipants())) {
                DialogUtils.showTextDialog(this, getText(R.string.ysx_order_give_up), this::discardCreate);
            } else {
                finish();
            }
        }
    }

    private void discardEdit() {
        finish();
    }

    private void discardCreate() {
        finish();
    }


    @Override
    public void showIncompleteParticipants(List<ParticipantInfo> uncompletedUsers) {
        // Confirming the dialog removes the listed participants and submits again.
        DialogUtils.showTextDialog(this, getString(R.string.ysx_member_part_disable), () -> removeParticipants(uncompletedUsers));
    }

    private void removeParticipants(final List inCompletedMembers) {
        // removeAll relies on ParticipantInfo equality. submit(false) then resends without the tip
        // check, and an empty list after removal stops at the participant check.
        meeting.getParticipants().removeAll(inCompletedMembers);
        refreshViews();
        submit(false);

    }

    @Override
    public void onCreateSuccess() {
        // The posted event lets EventBus subscribers elsewhere react to the new meeting.
        EventBus.getDefault().post(new ConferenceEventStub());
        showCenterToast(getString(R.string.order_phone_create_success));
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        EventBus.getDefault().post(new ConferenceEventStub());
        showCenterToast(getString(R.string.edit_successful));
        Intent result = new Intent();
        // The edited meeting goes back to the caller of startEdit.
        result.putExtra("edit_meetingInfo", meeting);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public MeetingEditPresenter createPresenter() {
        return new MeetingEditPresenter();
    }
}
