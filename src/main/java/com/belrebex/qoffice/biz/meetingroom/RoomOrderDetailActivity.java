/*
 * Shows one meeting room booking, chosen by the bookId extra, and lets the user send a meeting
 * invite from it or cancel it. onCreate attaches a MyBookRoomPresenter and calls loadBooking. The
 * presenter answers through showBookRoom, which stores the booking in bookRoom, and refreshView
 * then redraws the whole screen from that one field. Cancelling goes through a confirm dialog to
 * cancelBooking; on success bookRoom is marked canceled locally and the screen is redrawn. The
 * caller learns of changes through setResult: a refresh flag after an invite, the updated booking
 * after a cancel, or the booking id under del_bookId after onRelogin.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.qoffice.biz.meetingroom.mvp.MyBookRoomPresenter;
import com.belrebex.qoffice.biz.meetingroom.mvp.MyBookRoomView;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.uban.R;

public class RoomOrderDetailActivity extends SwipeBackActivity implements MyBookRoomView {

    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(com.belrebex.ysx.R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(com.belrebex.ysx.R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(com.belrebex.ysx.R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(R.id.time_period_tv)
    TextView timePeriodTv;
    @BindView(R.id.time_count_tv)
    TextView timeCountTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.seat_tv)
    TextView seatTv;
    @BindView(R.id.device_tv)
    TextView deviceTv;
    @BindView(R.id.memo_tv)
    TextView memoTv;

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.used_tv)
    TextView usedTv;
    @BindView(R.id.send_meet_tv)
    TextView sendMeetTv;
    @BindView(R.id.cancel_order_tv)
    TextView cancelOrderTv;
    @BindView(R.id.back)
    FontIcon backFi;

    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.seat_layout)
    LinearLayout seatLayout;
    @BindView(R.id.device_layout)
    LinearLayout deviceLayout;

    @BindView(R.id.memo_layout)
    LinearLayout memoLayout;

    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;

    @BindView(R.id.head_line_view)
    View headLineView;

    @BindView(R.id.disabled_view)
    View disabledView;
    @BindView(R.id.suspend_icon)
    View suspendIcon;
    @BindView(R.id.date_view)
    View dateView;
    @BindView(com.belrebex.ysx.R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.manager_layout)
    RelativeLayout managerLayout;
    @BindView(R.id.people_tv)
    TextView peopleTv;

    /**
     * Null until showBookRoom delivers it. refreshView hides the body while it is null, and the
     * invite and cancel handlers read it directly.
     */
    private MyBookRoomVo bookRoom;
    private long orgId;
    /**
     * -1 when the extra is missing, which makes onCreate finish at once.
     */
    private long bookId;

    private MyBookRoomPresenter presenter;

    /**
     * roomName only fills the title until the booking loads; refreshView then replaces it with the
     * room's own name.
     */
    public static void launch(Context context, long orgId, long bookRoomId, String roomName) {
        Intent intent = new Intent(context, RoomOrderDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("bookId", bookRoomId);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_order_detail);
        ButterKnife.bind(this);
        orgId = getIntent().getLongExtra("orgId", -1);
        bookId = getIntent().getLongExtra("bookId", -1);

        // The presenter is created and attached before the bookId check, so onDestroy's detachView
        // still has a presenter when onCreate finishes early.
        presenter = new MyBookRoomPresenter(orgId);
        presenter.attachView(this);


        // A negative id, including the -1 default for a missing extra, closes the screen before
        // any request is made.
        if (bookId < 0) {
            finish();
            return;
        }

        String roomName = getIntent().getStringExtra("roomName");
        titleTv.setText(roomName);
        rightTv.setVisibility(View.GONE);
        bindClicks();
        presenter.loadBooking(bookId);
        // Unless loadBooking answers synchronously, bookRoom is still null here, so this call
        // hides the body until showBookRoom redraws it.
        refreshView();
    }

    private void bindClicks() {

        // Each DebouncingOnClickListener ignores taps that arrive right after one was just
        // handled.
        backFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });

        managerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                RoomAdminManagerActivity.start(RoomOrderDetailActivity.this, orgId);
            }
        });

        sendMeetTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.meetingroomMybookedInviteClick);
                // Request code 30000 links the invite screen's result to onActivityResult, which
                // then closes this screen with a refresh flag.
                CreateOrEditMeetActivity.startFromBookRoom(RoomOrderDetailActivity.this, bookRoom, 30000);
            }
        });

        cancelOrderTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.meetingroomMybookedCancleClick);

                // The confirm text differs for a booking whose invite was already pushed. The
                // booking is canceled only if the user confirms.
                String message = bookRoom.getIsPushed() ? getString(R.string.meeting_room_cancel_confirm2) : getString(R.string.meeting_room_cancel_confirm1);
                DialogUtils.showTextDialog(RoomOrderDetailActivity.this, message, () -> doCancel());

            }

            private void doCancel() {
                presenter.cancelBooking(orgId, bookRoom.getBid());
            }

        });
    }

    private void refreshView() {

        // With no booking, the body is hidden and nothing else is touched, so the code below
        // always has a booking to read.
        if (bookRoom == null) {
            bodyScrollView.setVisibility(View.GONE);
            return;
        } else {
            bodyScrollView.setVisibility(View.VISIBLE);
        }
        titleTv.setText(bookRoom.getRoom().getName());

        // A pushed booking shows the used label instead of the head line and offers to send the
        // invite again.
        if (bookRoom.getIsPushed()) {
            usedTv.setVisibility(View.VISIBLE);
            headLineView.setVisibility(View.GONE);
            sendMeetTv.setText(R.string.meeting_room_send_meet_again);
        } else {
            usedTv.setVisibility(View.GONE);
            headLineView.setVisibility(View.VISIBLE);
            sendMeetTv.setText(R.string.meeting_room_send_meet);
        }

        dateMonthTv.setText(TimeFormatter.formatRelativeDay(bookRoom.getBeginTime()));
        dateDayTv.setText(TimeFormatter.getDayOfMonth(bookRoom.getBeginTime()));

        weekdayTv.setText(TimeFormatter.getWeekdayName(bookRoom.getBeginTime()));
        // Over or canceled bookings get a gray date badge and others the brand color; both use the
        // same shape arguments.
        if (bookRoom.getIsOver() || bookRoom.getIsCanceled()) {
            dateMonthTv.setBackgroundDrawable(DrawableFactory.createStrokedResDrawable(this, 4, 4, 0, 0, com.belrebex.ysx.R.color.c_gray3, -1, -1));
        } else {
            dateMonthTv.setBackgroundDrawable(DrawableFactory.createStrokedResDrawable(this, 4, 4, 0, 0, R.color.c_brand, -1, -1));
        }

        // A booking that starts and ends on the same day shows begin and end joined by a hyphen,
        // with the day count hidden. If formatTime gives 09:00 and 10:30, the text is 09:00-10:30.
        // A longer booking shows only its begin time plus the days between begin and end.
        if (DateTimeUtils.isSameDay(bookRoom.getBeginTime(), bookRoom.getEndTime())) {
            String timeBegin = DateTimeUtils.formatTime(bookRoom.getBeginTime());
            String timeEnd = DateTimeUtils.formatTime(bookRoom.getEndTime());
            timePeriodTv.setText(timeBegin + "-" + timeEnd);
            timeCountTv.setVisibility(View.GONE);
        } else {
            timePeriodTv.setText(DateTimeUtils.formatTime(bookRoom.getBeginTime()));
            timeCountTv.setVisibility(View.VISIBLE);
            timeCountTv.setText(getString(R.string.days_count, DateTimeUtils.getDaysBetween(bookRoom.getBeginTime(), bookRoom.getEndTime())));
        }

        // Each optional room detail row is shown only when it has a value: non-empty text, or a
        // seat count above zero.
        RoomVo roomVo = bookRoom.getRoom();
        //位置
        if (!TextUtils.isEmpty(roomVo.getLocation())) {
            locationLayout.setVisibility(View.VISIBLE);
            locationTv.setText(roomVo.getLocation());
        } else {
            locationLayout.setVisibility(View.GONE);
        }
        //容纳人数
        if (roomVo.getHoldCounts() > 0) {
            seatLayout.setVisibility(View.VISIBLE);
            seatTv.setText(roomVo.getHoldCounts() + "");
        } else {
            seatLayout.setVisibility(View.GONE);
        }
        //设备
        if (!TextUtils.isEmpty(roomVo.getEquipments())) {
            deviceLayout.setVisibility(View.VISIBLE);
            deviceTv.setText(roomVo.getEquipments());
        } else {
            deviceLayout.setVisibility(View.GONE);
        }

        //备注
        if (!TextUtils.isEmpty(roomVo.getRemark())) {
            memoLayout.setVisibility(View.VISIBLE);
            memoTv.setText(roomVo.getRemark());
        } else {
            memoLayout.setVisibility(View.GONE);
        }

        // The canceled label depends only on isCanceled, not on isOver.
        if (bookRoom.getIsCanceled()) {
            statusTv.setVisibility(View.VISIBLE);
        } else {
            statusTv.setVisibility(View.GONE);
        }

        // Finished or canceled bookings lose both actions and never show the suspended look, even
        // if the room is disabled. Only a live booking takes its suspend state from isDisabled.
        if (bookRoom.getIsCanceled() || bookRoom.getIsOver()) {
            sendMeetTv.setVisibility(View.GONE);
            cancelOrderTv.setVisibility(View.GONE);
            applySuspendState(false);
        } else {
            sendMeetTv.setVisibility(View.VISIBLE);
            cancelOrderTv.setVisibility(View.VISIBLE);
            applySuspendState(bookRoom.getIsDisabled());
        }
    }

    /**
     * The unsuspended branch restores the date alpha, the icon and overlay visibility, the text
     * colors and the button state that the suspended branch changes. A redraw after a state change
     * therefore leaves none of them dimmed.
     */
    private void applySuspendState(boolean isSuspended) {
        if (isSuspended) {
            suspendIcon.setVisibility(View.VISIBLE);
            disabledView.setVisibility(View.VISIBLE);
            dateView.setAlpha(0.6f);
            // When suspended, getDisableInfoVo() must be non-null, because the disabler's name and
            // the reason are read from it.
            peopleTv.setText(getString(R.string.meeting_room_suspend_people, bookRoom.getDisableInfoVo().getName()));
            // An empty reason hides the reason line rather than showing the label with nothing
            // after it.
            if (TextUtils.isEmpty(bookRoom.getDisableInfoVo().getReason())) {
                reasonTv.setVisibility(View.GONE);
            } else {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(getString(R.string.meeting_room_suspend_reason, bookRoom.getDisableInfoVo().getReason()));
            }
            applyTextColors(true);
            // Both actions are disabled, but only the cancel button is dimmed to 0.6 alpha.
            sendMeetTv.setEnabled(false);
            cancelOrderTv.setEnabled(false);
            cancelOrderTv.setAlpha(0.6f);
        } else {
            dateView.setAlpha(1f);
            suspendIcon.setVisibility(View.GONE);
            disabledView.setVisibility(View.GONE);
            applyTextColors(false);
            sendMeetTv.setEnabled(true);
            cancelOrderTv.setEnabled(true);
            cancelOrderTv.setAlpha(1f);
        }
    }

    /**
     * All suspended rows use gray3. Otherwise the time rows use dark and the detail rows gray4.
     */
    private void applyTextColors(boolean isSuspended) {
        if (isSuspended) {
            timePeriodTv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_gray3));
            timeCountTv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_gray3));
            locationTv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_gray3));
            seatTv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_gray3));
            deviceTv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_gray3));
            memoTv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_gray3));
        } else {
            timePeriodTv.setTextColor(ContextCompat.getColor(this, R.color.c_dark));
            timeCountTv.setTextColor(ContextCompat.getColor(this, R.color.c_dark));
            locationTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            seatTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            deviceTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            memoTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the invite screen (request 30000) is handled: it passes a refresh
        // flag back to the caller and closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30000) {
                Intent intent = new Intent();
                intent.putExtra("refresh", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Puts the current booking under book_room as an OK result. The screen stays open, so the
     * caller receives it when the screen closes.
     */
    private void setBookResult() {
        Intent intent = new Intent();
        intent.putExtra("book_room", bookRoom);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showBookRoom(MyBookRoomVo myBookRoomVo) {
        bookRoom = myBookRoomVo;
        refreshView();
    }

    @Override
    public void onCancelSuccess() {
        // The booking is marked canceled locally, without a reload, so the redraw hides both
        // actions and shows the canceled status.
        bookRoom.setIsCanceled(true);
        showToast(getString(R.string.meeting_room_book_cancel));
        setBookResult();
        refreshView();
    }

    @Override
    public void onRelogin() {
        // Waits one second, then returns the booking id as deleted and closes.
        ThreadUtils.postDelayed(() -> finishWithDeletedBook(), 1000);
    }

    private void finishWithDeletedBook() {
        // The isFinished() check skips the result and finish when it reports true by the time the
        // delayed call runs.
        if (!isFinished()) {
            Intent intent = new Intent();
            intent.putExtra("del_bookId", bookId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
