/*
 * Books a meeting room for one day, or picks a new time for an existing booking. A horizontal hour
 * grid (DayTimeSelectView fed by BookRoomTimeAdapter) shows the room's bookings and lets the user
 * drag a time range, while the form below it collects the topic, attachments, attendees,
 * recorders, reminder and mail option into one MeetInviteVo draft. The type extra picks the mode:
 * 1 shows the full form and submits it through MeetInvitePresenter, and 2 hides the form and
 * returns only the chosen range to the caller as a BookRoomVo. The presenter answers through the
 * MeetInviteView callbacks, which either redraw the grid or finish with a result and an EventRoom
 * post. Child pickers report back through onActivityResult under request codes 30000 to 30003 and
 * 10001, and EventBus delivers booking-cancel requests between onCreate and onDestroy.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.core.widget.timepicker.StringPickerDialog;
import com.belrebex.base.core.widget.tipsview.TipsView;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomHorizontalScrollView;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.OnceActionRunner;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.eventbus.EventBookRoomChanged;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.clouddisk.model.CloudFileNew;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.BookRoomTimeAdapter;
import com.belrebex.qoffice.biz.meetingroom.dialog.BookRoomDialog;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.mvp.MeetInvitePresenter;
import com.belrebex.qoffice.biz.meetingroom.mvp.MeetInviteView;
import com.belrebex.qoffice.biz.meetingroom.view.DayTimeSelectView;
import com.belrebex.qoffice.biz.meetingroom.view.TimeSelectionController;
import com.belrebex.router.api.MailService;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetNeedActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * meetInvite is the single draft that every listener edits and that refreshContent,
 * refreshDateTime and updateSubmitButton redraw from; bookRooms is the same list instance handed
 * to the adapter, so it is only cleared and refilled in place, never replaced.
 */
public class OrderRoomActivity extends SwipeBackActivity implements MeetInviteView {

    @BindView(com.belrebex.ysx.R.id.content_layout) LinearLayout contentLayout;
    @BindView(R.id.time_layout) LinearLayout timeLayout;
    @BindView(R.id.right_tv) TextView rightTv;

    @BindView(R.id.room_layout) LinearLayout roomLayout;
    @BindView(R.id.room_name_tv) TextView roomNameTv;
    @BindView(R.id.location_tv) TextView locationTv;
    @BindView(R.id.remark_tv) TextView remarkTv;
    @BindView(R.id.device_list) FlowLayoutTagView<Device> deviceList;

    @BindView(R.id.tips_view) TipsView tipsView;
    @BindView(R.id.date_tv) TextView dateTv;
    @BindView(com.belrebex.mail.R.id.time_tv) TextView timeTv;
    @BindView(R.id.scroll_view) CustomScrollView scrollView;
    @BindView(R.id.horizontal_scroll_view) CustomHorizontalScrollView horizontalScrollView;
    /**
     * Hour grid whose item width plus horizontal padding is the scroll stride used by
     * hourToScrollX, scrollToCurrentTime and showTipsView.
     */
    @BindView(R.id.select_time_view) DayTimeSelectView selectTimeView;

    @BindView(R.id.content_et) SmileEditText contentEt;
    @BindView(R.id.attach_file_layout) LinearLayout attachFileLayout;
    @BindView(R.id.add_attach_fi) FontIcon addAttachFi;
    @BindView(R.id.hide_tv) TextView hideTv;
    @BindView(R.id.more_layout) LinearLayout moreLayout;
    @BindView(R.id.select_member_view) SelectMemberView selectMemberView;
    @BindView(R.id.recorder_view) SelectMemberView recorderView;
    @BindView(R.id.notify_view) NotifyWayItemView notifyView;
    @BindView(R.id.remind_time_view) CommonItemView remindTimeView;
    @BindView(R.id.mail_layout) RelativeLayout mailLayout;
    @BindView(R.id.mail_sbtn) SwitchButton mailSbtn;
    @BindView(R.id.member_tag_tv) TextView memberTagTv;
    @BindView(R.id.need_more_view) CommonItemView needMoreView;

    /**
     * Returns a MeetInvitePresenter because createRoomPresenter is declared with that return type,
     * which is what keeps every cast of getPresenter() to MeetInvitePresenter below valid.
     */
    @Override
    public MvpPresenter createPresenter() {
        return createRoomPresenter();
    }

    /**
     * Opens the full booking form (type 1). selectDate may be any instant in the wanted day,
     * because onCreate bounds the grid with that day's start and end; the result comes back to the
     * caller under requestCode.
     */
    public static void startOrderRoom(Activity context, RoomVo vo, long selectDate, int requestCode) {
        Intent intent = new Intent(context, OrderRoomActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("roomVo", vo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the time-only mode (type 2). Content, attachments and options are hidden, and
     * returnBookedResult hands the confirmed range back as a bookRoomVo extra instead of
     * submitting it.
     */
    public static void startModifyRoom(Activity context, RoomVo vo, long selectDate, int requestCode) {
        Intent intent = new Intent(context, OrderRoomActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("roomVo", vo);
        context.startActivityForResult(intent, requestCode);
    }

    public MeetInvitePresenter createRoomPresenter() {
        return new MeetInvitePresenter();
    }

    /**
     * Room being booked; onCreate finishes at once when this extra is missing, so later methods
     * read it without a null check.
     */
    private RoomVo room;
    /**
     * Any instant inside the displayed day; onDateSelected replaces it, and showBookings compares
     * incoming bookings against it by day.
     */
    private long selectDate;
    /**
     * 1 means a new booking with the full form, 2 means a time change only; read from the launch
     * intent, with 1 as the default.
     */
    private int type;
    private BookRoomTimeAdapter timeAdapter;
    /**
     * Reminder labels from resources; getRemindOptions hands out a prefix of up to seven of them,
     * so the array must hold at least seven entries.
     */
    private String[] remindArray;
    /**
     * Shared by reference with timeAdapter; onLabelTap indexes into it with the position the grid
     * reports.
     */
    private List<BookRoomVo> bookRooms = new ArrayList<>();
    /**
     * Starts true, so refreshContent shows the options section on the first draw.
     */
    private boolean showMore = true;
    /**
     * Draft invitation holding every form value; the presenter submits this object as it stands.
     */
    private MeetInviteVo meetInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early-finish check below; onDestroy unregisters, and it still runs
        // when the activity finishes here.
        EventBus.getDefault().register(this);

        selectDate = getIntent().getLongExtra("selectDate", 0);
        room = (RoomVo) getIntent().getSerializableExtra("roomVo");
        type = getIntent().getIntExtra("type", 1);

        // A missing room ends the screen before any view is filled, because every later step reads
        // room.
        if (selectDate < 0 || room == null) {
            finish();
            return;
        }

        remindArray = getResources().getStringArray(com.belrebex.ysx.R.array.remind_array);

        // Defaults are reminder type 0 and 15 minutes before the start; the room fields come from
        // the room, and the address reuses the room name.
        meetInvite = new MeetInviteVo();
        meetInvite.setRemindType(0);
        meetInvite.setRemindMin(15);
        meetInvite.setRoomAddrId(room.getRoomId());
        meetInvite.setRoomName(room.getName());
        meetInvite.setRoomOrgId(room.getOrgId());
        meetInvite.setAddress(room.getName());
        // The booking user starts as the only recorder; the 30000 result branch re-inserts them at
        // index 0 after pruning.
        meetInvite.setRecorders(new ArrayList<MeetInviteMemberVo>());
        meetInvite.getRecorders().add(new MeetInviteMemberVo(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName()));

        // The adapter reads bookRooms directly, so later changes only need timeAdapter.refresh()
        // and not a new adapter.
        timeAdapter = new BookRoomTimeAdapter(this, bookRooms);
        selectTimeView.setAdapter(timeAdapter);
        // Limits the grid to the selected day's start and end; onDateSelected sets this again when
        // the day changes.
        timeAdapter.setRange(getDayStart(), getDayEnd());
        timeAdapter.setListener(new TimeSelectionController.SelectionListener() {
            @Override
            public void onRangeChanged(View touchedView, long begin, long end) {
                hideTipsIfShown();
                meetInvite.setBeginTime(begin);
                meetInvite.setEndTime(end);

                refreshDateTime();

                updateRemindTime();
                updateSubmitButton();
            }

            @Override
            public void onRangeTap(View touchedView, long begin, long end) {
                hideTipsIfShown();
            }

            @Override
            public void onLabelTap(View touchedView, int position) {
                // A tap that only dismisses the first-run tip does nothing else.
                if (hideTipsIfShown()) return;
                // position indexes bookRooms, which is the adapter's own data list.
                BookRoomVo meeting = bookRooms.get(position);
                // The user's own bookings open a detail page: the invite detail when an invite id
                // greater than 0 exists, otherwise the room order detail. Other people's bookings
                // show a BookRoomDialog.
                if (meeting.belongMe()) {
                    if (meeting.getMeetingInviteId() > 0) {
                        MeetRemindDetailActivity.start(OrderRoomActivity.this, meeting.getMeetingInviteId());
                    } else {
                        RoomOrderDetailActivity.launch(OrderRoomActivity.this, meeting.getOrgId(), meeting.getBid(), meeting.getRoomName());
                    }
                } else {
                    BookRoomDialog bookRoomDialog = new BookRoomDialog(OrderRoomActivity.this, meeting);
                    bookRoomDialog.show();
                }
            }
        });

        bindListeners();
        refreshRoomInfo();
        refreshContent();
        ((MeetInvitePresenter) getPresenter()).loadBookings(room, selectDate);
        // Sets the starting state: type 1 begins disabled because the content is empty, and type 2
        // because no time is chosen yet.
        updateSubmitButton();

        // Runs 100 ms later through the view's message queue, after onCreate has returned, instead
        // of during it.
        horizontalScrollView.postDelayed(this::initScrollPosition, 100);
    }

    /**
     * Scrolls first, so showTipsView reads the final getScrollX when it places the tip.
     */
    private void initScrollPosition() {
        scrollToCurrentTime();
        checkFirstTips();
    }

    /**
     * Returns true only when the tip was visible and has just been hidden; tap handlers use this
     * to swallow the tap.
     */
    private boolean hideTipsIfShown() {
        final int visibility = tipsView.getVisibility();
        if (visibility == View.VISIBLE) {
            tipsView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void checkFirstTips() {
        new OnceActionRunner(this).runOnce("firstOrderRoom", this::showTipsView);
    }

    /**
     * Places the tip over the hour-3 cell. The stride is item width plus horizontal padding, and
     * remain is the distance from the current scroll to the next stride boundary. The tip's left
     * margin is hourToScrollX(3) plus half a cell, the grid's left margin and remain, minus half
     * the tip's width, clamped at 0.
     */
    private void showTipsView() {
        tipsView.setVisibility(View.VISIBLE);
        final int scrollX = horizontalScrollView.getScrollX();
        int cellWidth = selectTimeView.getItemWidth();
        final int padding_horizontal = selectTimeView.getPADDING_HORIZONTAL();
        // Example: width 100 and padding 20 give a stride of 120. A scrollX of 250 gives 250 % 120
        // = 10, which becomes 120 − 10 = 110. A scroll that sits exactly on a boundary leaves
        // remain at 0.
        int remain = scrollX % (cellWidth + padding_horizontal);
        if (remain > 0) {
            remain = cellWidth + padding_horizontal - remain;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tipsView.getLayoutParams();
        // Continuing the example with a grid left margin of 16 and a tip width of 200: 360 + 50 +
        // 16 + 110 − 100 = 436 px.
        int left = hourToScrollX(3) + cellWidth / 2 + selectTimeView.getMARGIN_LEFT() + remain;
        left -= tipsView.getMyWidth() / 2;
        if (left < 0) {
            left = 0;
        }
        lp.leftMargin = left;
        // Changing the margin on the existing LayoutParams takes effect only after requestLayout.
        tipsView.requestLayout();

        tipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tipsView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * If the day matches today by server time, the grid scrolls to the column of the current hour
     * by the device clock. For any other day it scrolls eight strides, the same offset
     * hourToScrollX(8) would give.
     */
    private void scrollToCurrentTime() {
        if (DateTimeUtils.isSameDay(AccountManager.getInstance().getServerTime(), selectDate)) {
            int x = timeToScrollX(System.currentTimeMillis());
            horizontalScrollView.scrollTo(x, 0);
        } else {
            int pos = 8;
            int x = (selectTimeView.getItemWidth() + selectTimeView.getPADDING_HORIZONTAL()) * pos;
            horizontalScrollView.scrollTo(x, 0);
        }
    }

    /**
     * Only the hour counts, so 14:45 maps to 14 strides; minutes never shift the scroll.
     */
    private int timeToScrollX(long time) {
        Calendar cal = DateTimeUtils.getCalendar();
        cal.setTimeInMillis(time);
        return hourToScrollX(cal.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Each hour takes one item width plus one horizontal padding; for example, width 100 and
     * padding 20 put hour 9 at 1080 px.
     */
    private int hourToScrollX(int hour) {
        return (selectTimeView.getItemWidth() + selectTimeView.getPADDING_HORIZONTAL()) * hour;
    }

    /**
     * Both day bounds are derived from selectDate on every call, so they follow onDateSelected
     * without any extra state.
     */
    private long getDayStart() {
        return DateTimeUtils.getDayStart(selectDate);
    }

    private long getDayEnd() {
        return DateTimeUtils.getDayEnd(selectDate);
    }

    /**
     * Leaves without asking only when the draft has no text, no voice URL and no members; anything
     * typed or picked brings up a confirmation whose OK finishes the screen. Attachments or a
     * chosen time alone do not trigger the prompt.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isBlank(meetInvite.getContent())
            && StringUtils.isBlank(meetInvite.getVoiceUrl())
            && !CollectionUtils.isNotEmpty(meetInvite.getMembers())) {
            finish();
            return;
        }

        DialogUtils.showTextDialog(this, getString(R.string.meeting_room_cancel_order_confirm), this::finish);
    }

    private void bindListeners() {
        // Vertical scrolling closes the keyboard, and horizontal scrolling dismisses the first-run
        // tip.
        scrollView.setOnScrollListener(this::hideKeyBoard);
        horizontalScrollView.setOnScrollListener(this::hideTipsIfShown);

        initBack();
        // The right-hand action closes the keyboard first, then either validates and returns the
        // new time (type 2) or validates and submits the whole invite (type 1).
        setOnClickListener(rightTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                if (type == 2) {
                    checkTimeAndConfirmClash();
                } else {
                    submitBooking();
                }
            }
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
                // Caps the text at 1000 characters. setText re-enters this watcher with exactly
                // 1000 characters, which then takes the else branch, and the cursor is moved to
                // the end. Pasting text that makes 1005 characters keeps the first 1000.
                if (s.length() > 1000) {
                    String newStr = s.subSequence(0, 1000).toString();
                    contentEt.setText(newStr);
                    contentEt.setSelection(newStr.length());
                    meetInvite.setContent(newStr);
                } else {
                    meetInvite.setContent(s.toString());
                }

                // Runs on every edit because, in type 1, the submit button depends on the content
                // being non-empty.
                updateSubmitButton();
            }
        });

        setOnClickListener(addAttachFi, this::onAddAttachmentClick);
        setOnClickListener(timeLayout, this::onSelectDateClick);
        setOnClickListener(hideTv, this::onShowMoreClick);
        setOnClickListener(memberTagTv, this::onSelectAttendeeClick);
        setOnClickListener(selectMemberView, this::onSelectInviteClick);
        setOnClickListener(recorderView, this::onSelectRecorderClick);
        setOnClickListener(remindTimeView, this::onRemindTimeClick);
        // Both callbacks write the new switch state straight into meetInvite and return true.
        notifyView.setFilters(this::onRemindTypeChanged, this::onVoiceRemindChanged);

        mailSbtn.setOnCheckedChangeListener(this::onMailSwitchChanged);

        setOnClickListener(needMoreView, this::onMeetNeedClick);
    }

    private void onMeetNeedClick(View v) {
        MeetNeedActivity.startForResult(this, meetInvite, 30004);
    }

    /**
     * Blocks at nine attachments, counting a null list as zero. Below that limit it shows the
     * source menu, which is created once and reused.
     */
    private void onAddAttachmentClick(View v) {
        hideKeyBoard();
        int size = CollectionUtils.isEmpty(meetInvite.getAttachments()) ? 0 : meetInvite.getAttachments().size();
        if (size >= 9) {
            ToastUtils.showToastRes(this, R.string.meet_max_attachment);
            return;
        }

        // The item order fixes the positions handled in onAttachMenuItemClick: 0 for photos, 1 for
        // the cloud disk.
        if (attachDialog == null) {
            List<String> items = new ArrayList<>();
            items.add(getString(com.belrebex.ysx.R.string.mail_att_photo));
            items.add(getString(com.belrebex.ysx.R.string.my_disk1));
            String[] itemArray = items.toArray(new String[items.size()]);
            attachDialog = new OptionListDialog(this, itemArray, this::onAttachMenuItemClick);
        }  
        // Prevents a second show while the menu is already open.
        if (!attachDialog.isShowing()) {
            attachDialog.show();
        } 
    }

    /**
     * Built on the first attachment tap and kept for the life of the activity.
     */
    private OptionListDialog attachDialog;
    /**
     * Position 0 opens the picture picker limited to the free slots; for example, 3 existing
     * attachments leave 9 − 3 = 6. Position 1 opens the disk picker only when the shared
     * preference firstasyncsuccess is true, and otherwise shows a toast. The menu is dismissed
     * whichever item was chosen.
     */
    private void onAttachMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                MultiPictureSelectorActivity.launchWithType(this, 0, 9 - (
                    CollectionUtils.isEmpty(meetInvite.getAttachments()) ? 0 : meetInvite.getAttachments().size()), 5, 10001);
                break;

            case 1:
                if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                    DiskSelectDirOrFileActivity.launchShareRootSelect(this, 30002);
                } else {
                    showToast(getResources().getString(com.belrebex.ysx.R.string.disk_is_preparing));
                }
                break;
        }
        attachDialog.dismiss();
    }

    /**
     * A tap that hides the tip does nothing else; the picker is preset to selectDate once shown.
     */
    private void onSelectDateClick(View v) {
        if (hideTipsIfShown()) return;
        DatePicker datePicker = new DatePicker(OrderRoomActivity.this, "yyyy-MM-dd", this::onDateSelected);
        datePicker.show(); 
        datePicker.setTime(selectDate);
    }

    /**
     * Rejects days before today's start by server time. Otherwise it clears the chosen range,
     * which belonged to the old day, re-bounds the grid, refreshes the labels, reloads bookings
     * for the new day's start and scrolls again. Responses still arriving for the old day are
     * dropped by the day check in showBookings.
     */
    private void onDateSelected(String time) {
        long date = DateTimeUtils.parseDateTime(time);
        // Compares against the start of today, so today itself passes even when part of it is
        // already past.
        if (DateTimeUtils.getDayStart(AccountManager.getInstance().getServerTime()) > date) {
            showToast(getString(R.string.meeting_room_order_time_rule));
            return;
        }

        selectDate = date;
        // Resets both times to 0, the value refreshDateTime and the submit checks treat as not yet
        // chosen.
        meetInvite.setBeginTime(0);
        meetInvite.setEndTime(0);
        timeAdapter.setRange(getDayStart(), getDayEnd());
        refreshDateTime();

        ((MeetInvitePresenter) getPresenter()).loadBookings(room, getDayStart());
        scrollToCurrentTime();
    }

    private void onShowMoreClick(View v) {
        // showMore is never set to false here.
        showMore = true;
        refreshContent();
    }

    /**
     * The attendee picker and the invite picker both answer on 30000, so onActivityResult handles
     * them in one branch.
     */
    private void onSelectAttendeeClick(View v) {
        SelectPersonActivity.startWithDefaultType(this, 1, 1, 2000, 1, 256, selectMemberView.getSelectMember(), 1, 30000);
    }

    /**
     * When members are already chosen, opens the receiver editor seeded with them; otherwise opens
     * an empty person picker.
     */
    private void onSelectInviteClick(View v) {
        if (CollectionUtils.isNotEmpty(selectMemberView.getSelectMember())) {
            SelectReceiverActivity.start(this, 1, 2000, 1, 433, selectMemberView.getSelectMember(), 30000);
        } else {
            SelectPersonActivity.startSimpleForResult(this, 1, 2000, 1, 433, 30000);
        }
    }

    /**
     * Same pattern for recorders, answered on request code 30003.
     */
    private void onSelectRecorderClick(View v) {
        if (CollectionUtils.isNotEmpty(recorderView.getSelectMember())) {
            SelectReceiverActivity.start(this, 1, 4, 2, 433, recorderView.getSelectMember(), 30003);
        } else {
            SelectPersonActivity.startSimpleForResult(this, 1, 4, 2, 433, 30003);
        }
    }

    /**
     * The options depend on the time left before the chosen start (see buildRemindOptions), and
     * the current label is preselected.
     */
    private void onRemindTimeClick(View v) {
        StringPickerDialog stringPickerDialog = new StringPickerDialog(this, buildRemindOptions(), this::onRemindSelected);
        stringPickerDialog.show();
        stringPickerDialog.setPickerTitle(getString(com.belrebex.ysx.R.string.schedule_new_alert_time));
        stringPickerDialog.setSelectedItem(remindTimeView.getContent());
    }

    /**
     * Maps the chosen label back to minutes by comparing it with each resource string. A label
     * that matches none is still displayed but leaves remindMin unchanged.
     */
    private void onRemindSelected(String remind) {
        remindTimeView.setContent(remind);
        if (remind.equals(getString(R.string.remind_at_time))) {
            meetInvite.setRemindMin(0);
        } else if (remind.equals(getString(com.belrebex.ysx.R.string.remind_before_5min))) {
            meetInvite.setRemindMin(5);
        } else if (remind.equals(getString(com.belrebex.ysx.R.string.remind_before_10min))) {
            meetInvite.setRemindMin(10);
        } else if (remind.equals(getString(com.belrebex.ysx.R.string.remind_before_15min))) {
            meetInvite.setRemindMin(15);
        } else if (remind.equals(getString(com.belrebex.ysx.R.string.remind_before_30min))) {
            meetInvite.setRemindMin(30);
        } else if (remind.equals(getString(com.belrebex.ysx.R.string.remind_before_60min))) {
            meetInvite.setRemindMin(60);
        } else if (remind.equals(getString(com.belrebex.ysx.R.string.remind_before_1day))) {
            meetInvite.setRemindMin(1440);
        }
    }

    /**
     * The notify switch maps to remindType 1 or 0; refreshContent reads it back as remindType ==
     * 1.
     */
    private boolean onRemindTypeChanged(Boolean aBoolean) {
        meetInvite.setRemindType(aBoolean ? 1 : 0);
        return true;
    }

    private boolean onVoiceRemindChanged(Boolean aBoolean) {
        meetInvite.setIsVoiceRemind(aBoolean);
        return true;
    }

    /**
     * Switching on enables mail only when the mail service reports at least one local account, and
     * a missing service counts as zero. Otherwise it opens the mail login under 30001 without
     * setting pushMail, and onActivityResult then sets both the switch and the flag from the login
     * result.
     */
    private void onMailSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteSendemailClick);
        if (isChecked) {
            MailService mailService = Router.getService(MailService.class, "mail");
            int accountCount = mailService != null ? mailService.getLocalAccountSize() : 0;
            if (accountCount > 0) {
                meetInvite.setPushMail(true);
            } else {
                new DefaultUriRequest(this, "/mail/loginForMailActivity")
                    .putExtra("loginType", 1)
                    .activityRequestCode(30001)
                    .start();
            }
        } else {
            meetInvite.setPushMail(false);
        }
    }

    /**
     * When the current lead (remindMin minutes) is longer than the time left before the start,
     * picks the largest of 1 day, 60, 30, 15, 10 or 5 minutes that is strictly less than the time
     * left, or else 0 (remind at start). Example: with 15 minutes set and the start 12 minutes
     * away, 900000 > 720000, and 720000 > 600000 selects 10 minutes.
     */
    private void updateRemindTime() {
        long diff = meetInvite.getRemindMin() * 60000L;
        long left = meetInvite.getBeginTime() - System.currentTimeMillis();

        // A reminder that already fits before the start is kept as it is.
        if (diff > left) {
            // A start already in the past gives a negative left and falls through to 0.
            if (86400000L < left) {
                meetInvite.setRemindMin(1440);
                remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_1day));
            } else if (3600000L < left) {
                meetInvite.setRemindMin(60);
                remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_60min));
            } else if (1800000L < left) {
                meetInvite.setRemindMin(30);
                remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_30min));
            } else if (900000L < left) {
                meetInvite.setRemindMin(15);
                remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_15min));
            } else if (600000L < left) {
                meetInvite.setRemindMin(10);
                remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_10min));
            } else if (300000L < left) {
                meetInvite.setRemindMin(5);
                remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_5min));
            } else {
                meetInvite.setRemindMin(0);
                remindTimeView.setContent(getString(R.string.remind_at_time));
            }
        }
    }

    /**
     * With no start chosen, all seven labels are offered. Otherwise the count shrinks with the
     * time left, one step per threshold: over 1 day gives 7, over 60 minutes 6, over 30 minutes 5,
     * over 15 minutes 4, over 10 minutes 3, over 5 minutes 2, and anything else 1. Example: 45
     * minutes left is 2700000 ms, above 1800000, so five labels.
     */
    private List<String> buildRemindOptions() {
        if (meetInvite.getBeginTime() <= 0) {
            return getRemindOptions(7);
        }

        long diff = meetInvite.getBeginTime() - System.currentTimeMillis();
        if (diff > 86400000L) {
            return getRemindOptions(7);
        } else if (diff > 3600000L) {
            return getRemindOptions(6);
        } else if (diff > 1800000L) {
            return getRemindOptions(5);
        } else if (diff > 900000L) {
            return getRemindOptions(4);
        } else if (diff > 600000L) {
            return getRemindOptions(3);
        } else if (diff > 300000L) {
            return getRemindOptions(2);
        } else {
            return getRemindOptions(1);
        }
    }

    /**
     * Clamps count to the range 1 to 7 and returns that many leading entries of remindArray in
     * order, so every option list is a prefix of the longer ones.
     */
    private List<String> getRemindOptions(int count) {
        if (count < 1) {
            count = 1;
        }
        if (count > 7) {
            count = 7;
        }

        List<String> options = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            options.add(remindArray[i]);
        }
        return options;
    }

    /**
     * Gray4 while under the nine-attachment limit, gray3 once the limit is reached; called after
     * every add or delete.
     */
    private void updateAddAttachmentColor() {
        int size = CollectionUtils.isEmpty(meetInvite.getAttachments()) ? 0 : meetInvite.getAttachments().size();
        if (size < 9) {
            addAttachFi.setTextColor(getResources().getColor(R.color.c_gray4));
        } else {
            addAttachFi.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
        }
    }

    /**
     * Inflates one attachment row without attaching it, leaving the caller to choose its index.
     * Source 1 is a local picture shown as a 35 dp thumbnail loaded from its file path; any other
     * source gets a type icon chosen from the file name.
     */
    private View createAttachmentView(AttachmentVO attachment) {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, attachFileLayout, false);
        FileIcon fileIcon = (FileIcon) itemView.findViewById(R.id.fileType);
        TextView tvTitle = (TextView) itemView.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView tvSize = (TextView) itemView.findViewById(R.id.tv_size);
        View deleteView = itemView.findViewById(R.id.fi_delete);

        if (attachment.getSource() == 1) {
            ChatUtils.loadResizedImage(fileIcon, Uri.parse("file://" + attachment.getLocalPath()), AppUtils.dpToPx(this, 35.0f), AppUtils.dpToPx(this, 35.0f));
        } else {
            FileTypeIcons.bindFileIcon(fileIcon, attachment.getName(), "");
        }

        tvTitle.setText(attachment.getName());
        tvSize.setText(FileUtil.formatSize(attachment.getFileSize()));

        // Delete removes this exact object from the draft and this row from the layout, so the
        // list and the rows stay in step without a full rebuild.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                meetInvite.getAttachments().remove(attachment);
                attachFileLayout.removeView(itemView);

                updateAddAttachmentColor();
            }
        });

        return itemView;
    }

    /**
     * Full rebuild from meetInvite.getAttachments(); refreshContent uses it, while the add and
     * delete paths update single rows.
     */
    private void refreshAttachments() {
        updateAddAttachmentColor();
        attachFileLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(meetInvite.getAttachments())) {
            for (AttachmentVO attachment : meetInvite.getAttachments()) {
                View attachView = createAttachmentView(attachment);
                attachFileLayout.addView(attachView);
            }
        }
    }

    /**
     * Fills the room card; the location and remark rows are hidden when their text is empty.
     */
    private void refreshRoomInfo() {
        if (room == null) {
            roomLayout.setVisibility(View.GONE);
            return;
        }

        roomLayout.setVisibility(View.VISIBLE);
        roomNameTv.setText(room.getName());

        if (!TextUtils.isEmpty(room.getLocation())) {
            locationTv.setVisibility(View.VISIBLE);
            locationTv.setText(getString(R.string.room_list_location, room.getLocation()));
        } else {
            locationTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(room.getRemark())) {
            remarkTv.setVisibility(View.VISIBLE);
            remarkTv.setText(getString(R.string.room_list_remark, room.getRemark()));
        } else {
            remarkTv.setVisibility(View.GONE);
        }

        // The capacity tag comes first, and only when holdCounts is positive, followed by one tag
        // per comma-separated equipment entry. For example, capacity 8 with equipments "a,b" gives
        // three tags.
        List<Device> tags = new ArrayList<>();
        if (room.getHoldCounts() > 0) {
            tags.add(new Device(getString(R.string.room_list_member_size, room.getHoldCounts())));
        }

        String equipments = room.getEquipments();
        if (!TextUtils.isEmpty(equipments)) {
            String[] devices = equipments.split(",");
            if (devices.length > 0) {
                for (String device : devices) {
                    tags.add(new Device(device));
                }
            }
        }

        if (CollectionUtils.isNotEmpty(tags)) {
            deviceList.setVisibility(View.VISIBLE);
            deviceList.setEnabled(false);
            deviceList.setData(tags);
        } else {
            deviceList.setVisibility(View.GONE);
        }
    }

    /**
     * The date label always follows selectDate; the time label appears only when both ends are
     * greater than 0.
     */
    private void refreshDateTime() {
        dateTv.setText(DateTimeUtils.formatDate(selectDate));
        if (meetInvite.getBeginTime() > 0 && meetInvite.getEndTime() > 0) {
            // When the millisecond before the end is the last of its day by
            // DateTimeUtils.isDayEnd, the end is printed as the literal 24:00 instead of being
            // formatted.
            if (!DateTimeUtils.isDayEnd(meetInvite.getEndTime() - 1)) {
                timeTv.setText(getString(R.string.meeting_meet_time, DateTimeUtils.formatTime(meetInvite.getBeginTime()), DateTimeUtils.formatTime(meetInvite.getEndTime())));
            } else {
                timeTv.setText(getString(R.string.meeting_meet_time, DateTimeUtils.formatTime(meetInvite.getBeginTime()), "24:00"));
            }
            timeTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Type 2 hides the content, attachments and options section and refreshes only the date and
     * time. Type 1 redraws every field from meetInvite, so calling it again brings the form back
     * in line with the draft.
     */
    private void refreshContent() {
        if (type == 2) {
            contentLayout.setVisibility(View.GONE);
            attachFileLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            refreshDateTime();
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(meetInvite.getContent())) {
            contentEt.setText(TextFormatUtils.formatText(this, meetInvite.getContent()));
            contentEt.setSelection(meetInvite.getContent().length());
        } else {
            contentEt.setText("");
        }
        refreshAttachments();

        refreshDateTime();

        if (showMore) {
            moreLayout.setVisibility(View.VISIBLE);
            hideTv.setVisibility(View.GONE);

            selectMemberView.setMemberAbles(meetInvite.getMembers());
            recorderView.setMemberAbles(meetInvite.getRecorders());

            // Named reminder constants get their own labels; any other value is printed with the
            // generic minutes label filled with remindMin.
            switch (meetInvite.getRemindMin()) {
                case MeetInviteVo.REMIND_AT_TIME:
                    remindTimeView.setContent(getString(R.string.remind_at_time));
                    break;
                case MeetInviteVo.REMIND_BEFORE_HALF_HOUR:
                    remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_30min));
                    break;
                case MeetInviteVo.REMIND_BEFORE_ONE_HOUR:
                    remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_60min));
                    break;
                case MeetInviteVo.REMIND_BEFORE_ONE_DAY:
                    remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_1day));
                    break;
                default:
                    remindTimeView.setContent(getString(com.belrebex.ysx.R.string.remind_before_xmin, meetInvite.getRemindMin()));
                    break;
            }
            // Passes the notify switches' states from the draft: remindType 1 maps to true, and
            // the voice flag is passed as stored.
            notifyView.setRemindStates(meetInvite.getRemindType() == 1, meetInvite.getIsVoiceRemind());

            if (meetInvite.isPushMail()) {
                mailSbtn.setChecked(true);
            } else {
                mailSbtn.setChecked(false);
            }
            mailLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 enables the action once the content is non-empty, and every other type once a start
     * time exists. The disabled state uses c_dark at 30% alpha.
     */
    private void updateSubmitButton() {
        if (type == 1) {
            if (!TextUtils.isEmpty(meetInvite.getContent())) {
                rightTv.setEnabled(true);
                rightTv.setTextColor(getResources().getColor(R.color.c_dark));
            } else {
                rightTv.setEnabled(false);
                rightTv.setTextColor(ColorUtils.getColorWithAlphaRes(0.3f, R.color.c_dark));
            }
        } else {
            if (meetInvite.getBeginTime() > 0) {
                rightTv.setEnabled(true);
                rightTv.setTextColor(getResources().getColor(R.color.c_dark));
            } else {
                rightTv.setEnabled(false);
                rightTv.setTextColor(ColorUtils.getColorWithAlphaRes(0.3f, R.color.c_dark));
            }
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread naming. It asks for
     * a reason through a text input dialog and cancels the event's booking with it.
     */
    public void onEventMainThread(EventBookRoomChanged event) {
        DialogUtils.showTextInputDialogWithError(this, getString(com.belrebex.ysx.R.string.dialog_cancel_meet_invite),
            null, getString(R.string.meet_refuse_reason_dialog_hint), null, 50, input -> {
                cancelWithReason(event, input);
           });
    }

    /**
     * The presenter cancels the booking and then reloads the current day's bookings, which come
     * back through showBookings.
     */
    private void cancelWithReason(EventBookRoomChanged event, String reason) {
        ((MeetInvitePresenter) getPresenter()).cancelBookingThenLoadBookings(event.bookRoomVo, room,  reason, getDayStart());
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering booking-change events to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Member, recorder and attachment results are processed only on RESULT_OK. The mail login
     * result (30001) is handled after the switch for both outcomes, so the switch is reset when
     * the login does not succeed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30000: {
                    // 30000: rebuilds members from the picked users, skipping the current user by
                    // comparing uids as strings. Each member starts with remind on, status 0 and
                    // no reply.
                    List<UserVo> userList = (List<UserVo> ) IntentWrapper.getExtra(data, "userList");
                    if (meetInvite.getMembers() == null) {
                        meetInvite.setMembers(new ArrayList<>());
                    }
                    if (meetInvite.getRecorders() == null) {
                        meetInvite.setRecorders(new ArrayList<>());
                    }

                    meetInvite.getMembers().clear();
                    if (userList != null) {
                        for (UserVo item : userList) {
                            if (("" + item.uid).equals(AccountManager.getInstance().getUserId())) continue;
                            MeetInviteMemberVo member = new MeetInviteMemberVo();
                            member.setUid(String.valueOf(item.uid));
                            member.setName(item.name);
                            member.setRemind(true);
                            member.setDelete(false);
                            member.setStatus(0);
                            member.setBindingMail(false);
                            member.setGmtReply(0);
                            member.setReply(null);
                            meetInvite.getMembers().add(member);
                        }
                    }


                    // Recorders not equal to any member are dropped, then the current user is
                    // inserted at index 0. An empty recorder list is left empty.
                    if (CollectionUtils.isNotEmpty(meetInvite.getRecorders())) {
                        meetInvite.getRecorders().retainAll(meetInvite.getMembers());
                        meetInvite.getRecorders().add(0, new MeetInviteMemberVo(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName()));
                    }

                    // The member view keeps the raw picked users, including the current user if
                    // picked, while meetInvite's members exclude them.
                    selectMemberView.setSelectMember((ArrayList) userList);
                    recorderView.setMemberAbles(meetInvite.getRecorders());
                    break;
                }
                case 30003: {
                    // 30003: replaces recorders with the picked users, then adds to members every
                    // recorder not already there, except the current user, so each recorder is
                    // also an attendee.
                    List<UserVo> userList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    if (meetInvite.getMembers() == null) {
                        meetInvite.setMembers(new ArrayList<>());
                    }
                    if (meetInvite.getRecorders() == null) {
                        meetInvite.setRecorders(new ArrayList<>());
                    }


                    meetInvite.getRecorders().clear();
                    if (!CollectionUtils.isEmpty(userList)) {
                        for (UserVo item : userList) {
                            MeetInviteMemberVo memberVo = new MeetInviteMemberVo();
                            memberVo.setUid(String.valueOf(item.uid));
                            memberVo.setName(item.name);
                            memberVo.setRemind(true);
                            memberVo.setDelete(false);
                            memberVo.setStatus(0);
                            memberVo.setBindingMail(false);
                            memberVo.setGmtReply(0);
                            memberVo.setReply(null);
                            meetInvite.getRecorders().add(memberVo);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(meetInvite.getRecorders())) {
                        for (MeetInviteMemberVo recorder : meetInvite.getRecorders()) {
                            if (!meetInvite.getMembers().contains(recorder) && !AccountManager.getInstance().getUserId().equals(recorder.getUid())) {
                                meetInvite.getMembers().add(recorder);
                            }
                        }
                    }
                    selectMemberView.setMemberAbles(meetInvite.getMembers());
                    recorderView.setMemberAbles(meetInvite.getRecorders());
                    break;
                }
                // 10001: picked picture paths. A path whose file name already matches a
                // local-picture attachment is skipped, and each new one is inserted at index 0 in
                // both the list and the layout, so the rows keep the list's order.
                case 10001: {
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");

                    if (bitmapUrls != null && bitmapUrls.length > 0) {
                        if (meetInvite.getAttachments() == null) {
                            meetInvite.setAttachments(new ArrayList<>());
                        }

                        for (String path : bitmapUrls) {
                            String name = FileTypeIcons.getFileName(path);

                            boolean add = true;
                            for (AttachmentVO vo : meetInvite.getAttachments()) {
                                if (vo.getSource() != 1) {
                                    continue;
                                }
                                if (vo.getName().equals(name)) {
                                    add = false;
                                    break;
                                }
                            }

                            if (add) {
                                AttachmentVO attachmentVO = new AttachmentVO();
                                attachmentVO.setName(name);
                                attachmentVO.setFileSize(new File(path).length());
                                // The type is the text after the last dot; a name without a dot
                                // gives lastIndexOf −1, so the whole name is used.
                                attachmentVO.setFileType(name.substring(name.lastIndexOf(".") + 1));
                                attachmentVO.setSource(1);
                                attachmentVO.setLocalPath(path);
                                meetInvite.getAttachments().add(0, attachmentVO);
                                attachFileLayout.addView(createAttachmentView(attachmentVO), 0);
                            }
                        }
                        updateAddAttachmentColor();
                    }
                    break;
                }

                // 30002: a cloud-disk file identified by its path. A path already present among
                // disk attachments ends the whole method with return. The file's disk identity
                // fields are stored as JSON in originalUrl.
                case 30002: {
                    DiskVo fileVo = data.getParcelableExtra("info");
                    String path = data.getStringExtra("content");
                    if (path != null) {
                        if (meetInvite.getAttachments() == null) {
                            meetInvite.setAttachments(new ArrayList<>());
                        }

                        for (AttachmentVO vo : meetInvite.getAttachments()) {
                            if (vo.getSource() != 2) {
                                continue;
                            }
                            if (vo.getName().equals(path)) {
                                return;
                            }
                        }

                        AttachmentVO attachmentVO = new AttachmentVO();
                        attachmentVO.setName(path);
                        attachmentVO.setFileSize(fileVo.getFileSize());
                        attachmentVO.setFileType(path.substring(path.lastIndexOf(".") + 1));
                        attachmentVO.setSource(2);

                        CloudFileNew cloudFileNew = new CloudFileNew();
                        cloudFileNew.setNid(fileVo.getFileId());
                        cloudFileNew.setUid(fileVo.getUserId());
                        cloudFileNew.setUserId(fileVo.getUserId());
                        cloudFileNew.setCode(fileVo.getCode());
                        cloudFileNew.setOrgId(fileVo.getOrgId());
                        cloudFileNew.setMd5(fileVo.getMd5());
                        cloudFileNew.setType(fileVo.getType());
                        attachmentVO.setOriginalUrl(GsonUtils2.toJson(cloudFileNew));
                        meetInvite.getAttachments().add(0, attachmentVO);
                        attachFileLayout.addView(createAttachmentView(attachmentVO), 0);
                        updateAddAttachmentColor();
                    }
                    break;
                }
            }
        }

        // Runs whatever the resultCode: success turns mail pushing on, and any other result turns
        // both the switch and the flag off.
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


    // 确定修改
    private void checkTimeAndConfirmClash() {
       // Type 2 path. It requires both ends to be set, a start that TimeFormatter.isBeforeMinDate
       // does not flag once five minutes (300000 ms) are added, and an end not before the start.
       // Unlike submitBooking, a failed check keeps the selection; passing all checks asks for
       // confirmation and then returns the range.
       if (meetInvite.getBeginTime() <= 0 || meetInvite.getEndTime() <= 0) {
           showToast("请选择时间");
           return;
       }

       if (TimeFormatter.isBeforeMinDate((meetInvite.getBeginTime() + 5 * 60 * 1000))) {
           showToast(getString(R.string.begin_time_overdue));
           return;
       }

       if (meetInvite.getEndTime() < meetInvite.getBeginTime()) {
           showToast(getString(R.string.end_time_smaller));
           return;
       }

        // 更新时间
        DialogUtils.showTextDialog(this, getString(R.string.meeting_room_time_clash_with_invite_2), this::returnBookedResult);
    }

    // 返回已预定的时间
    private void returnBookedResult() {
        // Builds the caller's result from the room, the current account and the selected range;
        // the caller reads it as the bookRoomVo extra.
        Intent intent = new Intent();
        BookRoomVo vo = new BookRoomVo();
        vo.setRoomId(room.getRoomId());
        vo.setRoomName(room.getName());
        vo.setUid(AccountManager.getInstance().getUserId());
        vo.setUserName(AccountManager.getInstance().getUserName());
        vo.setBeginTime(meetInvite.getBeginTime());
        vo.setEndTime(meetInvite.getEndTime());
        intent.putExtra("bookRoomVo", vo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Clears the draft's range and the grid's selection together, so the displayed selection and
     * meetInvite agree.
     */
    private void resetTime() {
        meetInvite.setBeginTime(0);
        meetInvite.setEndTime(0);
        timeAdapter.clearAndRefresh();
    }

    // 提交
    private void submitBooking() {
        // Checks run in this order: content or a voice URL, both times set, a start (plus five
        // minutes) not flagged by isBeforeMinDate, an end not before the start, and a reminder
        // instant not flagged. Every failed time check also clears the selection through
        // resetTime.
        if (StringUtils.isBlank(meetInvite.getContent())
            && StringUtils.isBlank(meetInvite.getVoiceUrl())) {
            showToast(getString(R.string.meet_content_check));
            return;
        }

        if (meetInvite.getBeginTime() <= 0 || meetInvite.getEndTime() <= 0) {
            showToast("请选择时间");
            return;
        }

        if (TimeFormatter.isBeforeMinDate((meetInvite.getBeginTime() + 5 * 60 * 1000))) {
            showToast(getString(R.string.meeting_room_time_selected_overdue));
            resetTime();
            return;
        }

        if (meetInvite.getEndTime() < meetInvite.getBeginTime()) {
            showToast(getString(R.string.end_time_smaller));
            resetTime();
            return;
        }

        // The reminder instant is the start minus remindMin minutes; for example, a 10:30 start
        // with 60 minutes checks 9:30.
        if (TimeFormatter.isBeforeMinDate((meetInvite.getBeginTime() - meetInvite.getRemindMin() * 60000L))) {
            showToast(getString(R.string.remind_time_early_now));
            resetTime();
            return;
        }

        ((MeetInvitePresenter) getPresenter()).submitInvite(meetInvite, true);


    }

    /**
     * Ignores responses for any day other than selectDate, then refills the shared list in place
     * and refreshes the grid; null or empty bookings leave the grid empty.
     */
    @Override
    public void showBookings(long date, List<BookRoomVo> bookings) {
        if (!DateTimeUtils.isSameDay(date, selectDate)) {
            return;
        }
        this.bookRooms.clear();
        if (!CollectionUtils.isEmpty(bookings)) {
            this.bookRooms.addAll(bookings);
        }
        timeAdapter.refresh();
    }

    /**
     * Disables selection, returns disable_roomId to the caller, posts an EventRoom of type 4 with
     * the room id, and closes.
     */
    @Override
    public void showInviteExpired() {
        bookRooms.clear();
        selectTimeView.setSelectable(false);
        Intent intent = new Intent();
        intent.putExtra("disable_roomId", room.getRoomId());
        setResult(RESULT_OK, intent);

        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 4;
        eventRoom.roomId = room.getRoomId();
        EventBus.getDefault().post(eventRoom);
        finish();
    }

    /**
     * Same shape as showInviteExpired, but with del_roomId and EventRoom type 2, and it leaves the
     * grid untouched.
     */
    @Override
    public void showRoomConflict() {
        Intent intent = new Intent();
        intent.putExtra("del_roomId", room.getRoomId());
        setResult(RESULT_OK, intent);

        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 2;
        eventRoom.roomId = room.getRoomId();
        EventBus.getDefault().post(eventRoom);
        finish();
    }

    /**
     * Reports success with an empty result intent and an EventRoom of type 5, and finishes. It
     * then opens either the meet detail through MeetInviteHelper (direct) or, after a success
     * toast, the invite detail; both read the meeting id from meetInvite.
     */
    @Override
    public void showSubmitResult(boolean direct) {
        setResult(RESULT_OK, new Intent());

        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 5;
        EventBus.getDefault().post(eventRoom);
        finish();
        if (direct) {
            MeetInviteHelper.openMeetDetail(this, meetInvite.getMeetingId(), meetInvite.getRoomOrgId());
        } else {
            showToast(getString(com.belrebex.ysx.R.string.create_successful));
            MeetRemindDetailActivity.start(this, meetInvite.getMeetingId());
        }
    }

    /**
     * Offers cancel or continue when the room is already booked; only continue runs
     * continueSubmit.
     */
    @Override
    public void onRoomBooked() {
        DialogUtils.showTextDialogWithButtons(this, getString(R.string.room_approve_conflict),
            getString(R.string.room_approve_conflict_cancel), getString(R.string.room_approve_conflict_continue), null, this::continueSubmit);
    }

    /**
     * Resubmits the same draft with false as the second submitInvite argument, where the first
     * attempt in submitBooking passes true.
     */
    private void continueSubmit() {
        ((MeetInvitePresenter) getPresenter()).submitInvite(meetInvite, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_room;
    }
}
