/*
 * Lets the user pick a meeting room for a time range, or type a free-form address, and hands the
 * choice back to the caller through setResult. Callers open it with startForRoom or
 * startForAddress. onCreate reads the extras, checks the range and asks RoomChoicePresenter for
 * choices, which arrive in showRoomChoices. beginTime, endTime, selectedRoomChoice and
 * addressBuilder are shared state: the time pickers change the range and reload, list and footer
 * clicks toggle the selection, and the address field writes into addressBuilder. The screen ends
 * on confirm, on a booking result from OrderRoomActivity, or when a DropMeetInviteEvent arrives.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.eventbus.DropMeetInviteEvent;
import com.belrebex.qoffice.biz.meetingroom.adapter.ChooseRoomAdapter;
import com.belrebex.qoffice.biz.meetingroom.adapter.ChooseRoomFoot;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.mvp.RoomChoicePresenter;
import com.belrebex.qoffice.biz.meetingroom.mvp.RoomChoiceView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseRoomActivity extends SwipeBackActivity implements RoomChoiceView {

    /**
     * Opens the screen with a room already selected. The two times are ordered before they are
     * stored, so a caller passing begin 5000 and end 3000 sends SearchBeginTime 3000 and
     * SearchEndTime 5000, which passes the range check in onCreate.
     */
    public static void startForRoom(Activity act, long orgId, long beginTime, long endtime, RoomChoiceVo roomChoice, int requestCode) {
        Intent intent = new Intent(act, ChooseRoomActivity.class);
        long min = beginTime <= endtime ? beginTime : endtime;
        long max = endtime >= beginTime ? endtime : beginTime;
        intent.putExtra("SearchBeginTime", min);
        intent.putExtra("SearchEndTime", max);
        intent.putExtra("roomChoiceVo", roomChoice);
        intent.putExtra("orgId", orgId);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like startForRoom but preselects a typed address instead of a room; onCreate turns a
     * non-empty address into the emptyChoice selection.
     */
    public static void startForAddress(Activity act, long orgId, long beginTime, long endtime, String mAddress, int requestCode) {
        Intent intent = new Intent(act, ChooseRoomActivity.class);
        long min = beginTime <= endtime ? beginTime : endtime;
        long max = endtime >= beginTime ? endtime : beginTime;
        intent.putExtra("SearchBeginTime", min);
        intent.putExtra("SearchEndTime", max);
        intent.putExtra("orgId", orgId);
        intent.putExtra("address", mAddress);
        act.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.time_title_tv)
    TextView timeTitleTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(com.belrebex.base.R.id.recycler_view)
    ListView listView;
    @BindView(R.id.address_et)
    SmileEditText addressEt;
    @BindView(R.id.delete_fi)
    FontIcon deleteFi;
    @BindView(R.id.no_room_layout)
    LinearLayout noRoomLayout;
    @BindView(R.id.no_room_hint_tv)
    TextView noRoomHintTv;
    @BindView(R.id.no_room_hint_layout)
    LinearLayout noRoomHintLayout;

    private RoomChoicePresenter roomPresenter;

    /**
     * Backing list shared with the adapter; showRoomChoices refills it in place rather than
     * replacing it, so the adapter keeps reading the same list.
     */
    private List<RoomChoiceVo> roomChoices = new ArrayList<>();
    private ChooseRoomAdapter adapter;
    private ChooseRoomFoot footer;

    private long beginTime;
    private long endTime;
    /**
     * Current selection: null means nothing is chosen, and ChooseRoomAdapter.emptyChoice marks the
     * custom-address footer as chosen. Each time it changes, both the adapter and the footer must
     * be told.
     */
    private RoomChoiceVo selectedRoomChoice;
    /**
     * Type-4 choice kept while OrderRoomActivity is open, so onActivityResult can build the result
     * from its room.
     */
    private RoomChoiceVo pendingRoomChoice;
    /**
     * Holds the address text. It is shared with the footer, kept in step with addressEt by the
     * text watcher, and read by confirmSelection.
     */
    private final StringBuilder addressBuilder = new StringBuilder();
    private long orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Each time column is half the screen width plus 8 dp.
        int width = AppUtils.getScreenWidth(this) / 2 + AppUtils.dpToPx((Context) this, 8.0F);
        startTimeLayout.getLayoutParams().width = width;
        endTimeLayout.getLayoutParams().width = width;


        // Falls back to -1 when the extra is absent, and is passed as is to the presenter and the
        // adapter.
        orgId = getIntent().getLongExtra("orgId", -1L);

        roomPresenter = new RoomChoicePresenter(orgId);
        roomPresenter.attachView(this);

        beginTime = getIntent().getLongExtra("SearchBeginTime", -1);
        endTime = getIntent().getLongExtra("SearchEndTime", -1);
        selectedRoomChoice = (RoomChoiceVo) getIntent().getSerializableExtra("roomChoiceVo");
        String address = getIntent().getStringExtra("address");

        // A passed address wins over any room choice and marks the custom-address footer as
        // selected.
        if (!TextUtils.isEmpty(address)) {
            addressBuilder.append(address);
            selectedRoomChoice = ChooseRoomAdapter.emptyChoice;
        }


        titleTv.setText(R.string.meet_invite_address_hint);
        rightTv.setText(com.belrebex.ysx.R.string.confirm);

        bindListeners();

        // Listeners are already bound at this point, but a missing (-1) or reversed range closes
        // the screen before the list is built or anything is loaded.
        if (beginTime < 0 || endTime < 0 || beginTime > endTime) {
            finish();
            return;
        }

        refreshTimeTexts();

        adapter = new ChooseRoomAdapter(this, roomChoices, orgId);
        listView.setAdapter(adapter);
        // The footer row is inflated with listView as its layout parent but not attached (false),
        // then added as the list footer and handed to ChooseRoomFoot.
        View view = LayoutInflater.from(this).inflate(R.layout.item_custom_room, listView, false);
        listView.addFooterView(view);
        adapter.setSelectedChoice(selectedRoomChoice);
        listView.setOnItemClickListener((parent, view1, position, id)
                -> onRoomItemClick(parent, view1, position, id));

        footer = new ChooseRoomFoot(this, view, addressBuilder, v -> onCustomRoomClick(v));
        footer.setSelectedChoice(selectedRoomChoice);

        // Everything starts hidden until the first result arrives; updateEmptyState then shows
        // either the list or the no-room area.
        timeTitleTv.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        noRoomLayout.setVisibility(View.GONE);
        noRoomHintLayout.setVisibility(View.GONE);

        roomPresenter.loadRoomChoices(beginTime, endTime);
    }

    /**
     * Type-4 choices open OrderRoomActivity with request code 30000, which onActivityResult checks
     * for. Other choices toggle: tapping the selected one clears it, and tapping any other
     * replaces it.
     */
    private void onRoomItemClick(AdapterView parent, View view, int position, long id) {
        RoomChoiceVo choiceVo = roomChoices.get(position);
        if (choiceVo.getType() == 4) {
            pendingRoomChoice = choiceVo;
            OrderRoomActivity.startModifyRoom(this, choiceVo.getRoomVo(), beginTime, 30000);
        } else {
            if (choiceVo.equals(selectedRoomChoice)) {
                selectedRoomChoice = null;
            } else {
                selectedRoomChoice = choiceVo;
            }
            updateEmptyState();
            adapter.setSelectedChoice(selectedRoomChoice);
            footer.setSelectedChoice(selectedRoomChoice);
        }
    }

    /**
     * Toggles the custom-address selection the same way a list item is toggled.
     */
    private void onCustomRoomClick(View v) {
        if (ChooseRoomAdapter.emptyChoice.equals(selectedRoomChoice)) {
            selectedRoomChoice = null;
        } else {
            selectedRoomChoice = ChooseRoomAdapter.emptyChoice;
        }
        updateEmptyState();
        adapter.setSelectedChoice(selectedRoomChoice);
        footer.setSelectedChoice(selectedRoomChoice);
    }

    /**
     * With no choices, the no-room area is shown and addressEt is refilled from addressBuilder
     * with the cursor at the end, so typed text survives a reload.
     */
    private void updateEmptyState() {
        if (CollectionUtils.isEmpty(roomChoices)) {
            timeTitleTv.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noRoomLayout.setVisibility(View.VISIBLE);
            addressEt.setText(addressBuilder.toString());
            addressEt.setSelection(addressBuilder.toString().length());
            noRoomHintLayout.setVisibility(View.VISIBLE);
        } else {
            timeTitleTv.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noRoomLayout.setVisibility(View.GONE);
            noRoomHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With choices present, a selection whose type is not 0 returns the room, a type-0 selection
     * returns the typed address, and no selection returns an empty address. With no choices at
     * all, the typed address is returned whatever is selected. Every branch also returns the
     * current beginTime and endTime.
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        if (CollectionUtils.isNotEmpty(roomChoices)) {
            if (selectedRoomChoice != null) {
                if (selectedRoomChoice.getType() != 0) {
                    intent.putExtra("roomChoiceVo", selectedRoomChoice);
                    intent.putExtra("beginTime", beginTime);
                    intent.putExtra("endTime", endTime);
                } else {
                    intent.putExtra("addressString", addressBuilder.toString());
                    intent.putExtra("beginTime", beginTime);
                    intent.putExtra("endTime", endTime);
                }
            } else {
                intent.putExtra("addressString", "");
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
            }
        } else {
            intent.putExtra("addressString", addressBuilder.toString());
            intent.putExtra("beginTime", beginTime);
            intent.putExtra("endTime", endTime);
        }


        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * throttleFirst lets only the first tap in each 500 ms window through, so a burst of taps
     * opens one picker.
     */
    private void bindListeners() {
        backFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });
        rightTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The three-day limit applies only when a choice of a type other than 0 is
                // selected; an address or an empty selection can be confirmed for any range.
                if (selectedRoomChoice != null && selectedRoomChoice.getType() != 0) {
                    if (DateTimeUtils.getDaysBetween(beginTime, endTime) > 3) {
                        showToast(getString(R.string.meeting_room_max_order_3_days));
                        return;
                    }
                }
                confirmSelection();
            }
        });

        RxView.clicks(startTimeLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> showStartTimePicker(o));

        RxView.clicks(endTimeLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> showEndTimePicker(o));

        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 100 characters is cut to its first 100. The setText call fires this
                // watcher again with the 100-character text, which then takes the else branch. For
                // 120 typed characters, addressBuilder ends up holding the first 100.
                if (s.length() > 100) {
                    String nowString = s.subSequence(0, 100).toString();
                    addressEt.setText(nowString);
                    addressEt.setSelection(nowString.length());
                    addressBuilder.setLength(0);
                    addressBuilder.append(nowString);
                } else {
                    addressBuilder.setLength(0);
                    addressBuilder.append(s.toString());
                }
                // The delete icon is shown only while the field has text.
                if (!TextUtils.isEmpty(s)) {
                    deleteFi.setVisibility(View.VISIBLE);
                } else {
                    deleteFi.setVisibility(View.GONE);
                }
            }
        });
        addressEt.setOnFocusChangeListener((view1, hasFocus) -> onAddressFocusChanged(view1, hasFocus));

        addressEt.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));

        setOnClickListener(deleteFi, view -> clearAddress(view));
        setOnClickListener(noRoomHintTv, view -> onDropInviteClick(view));
    }

    /**
     * Highlights the start fields while the picker is open, and the dismiss listener restores
     * their colors. The picker's time is set after show.
     */
    private void showStartTimePicker(Object o) throws Exception {
        DatePicker datePicker = new DatePicker(this, s -> onStartTimeSelected(s));
        datePicker.setOnDismissListener(dialog -> onStartTimePickerDismissed(dialog));
        startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
        datePicker.show();
        datePicker.setTime(beginTime);
    }

    /**
     * Checks run in order: before the minimum date, longer than three days (tested only while the
     * new start is still before the end), then unchanged. A start after the end pushes the end to
     * two hours later; for example, choosing 10:00 against an end of 09:00 sets the end to 12:00.
     * The list stays hidden until the reload answers.
     */
    private void onStartTimeSelected(String s) {
        long beginTime = DateTimeUtils.parseDateTime(s);
        if (TimeFormatter.isBeforeMinDate(beginTime)) {
            showToast(getString(R.string.begin_time_overdue));
            return;
        }
        if (beginTime < endTime && DateTimeUtils.getDaysBetween(beginTime, endTime) > 3) {
            showToast(getString(R.string.meeting_room_max_order_3_days));
            return;
        }
        if (beginTime == this.beginTime) {
            return;
        }
        this.beginTime = beginTime;
        startTimeTv.setText(s);
        if (this.beginTime > endTime) {
            endTime = this.beginTime + 2 * 3600 * 1000;
            endTimeTv.setText(DateTimeUtils.formatDateTime(endTime));
        }
        refreshTimeTexts();
        listView.setVisibility(View.GONE);
        roomPresenter.loadRoomChoices(this.beginTime, endTime);
    }

    private void onStartTimePickerDismissed(DialogInterface dialog) {
        startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
    }

    private void showEndTimePicker(Object o) throws Exception {
        DatePicker datePicker = new DatePicker(this, s -> onEndTimeSelected(s));
        datePicker.setOnDismissListener(dialog -> onEndTimePickerDismissed(dialog));
        endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
        datePicker.show();
        datePicker.setTime(endTime);
    }

    /**
     * Rejects an end before the minimum date, before the start, or more than three days after it,
     * each with its own toast. An end equal to the current one is ignored silently. Otherwise the
     * end is stored and the choices are reloaded.
     */
    private void onEndTimeSelected(String s) {
        long endTime = DateTimeUtils.parseDateTime(s);
        if (TimeFormatter.isBeforeMinDate(endTime)) {
            showToast(getString(R.string.end_time_overdue));
            return;
        }
        if (endTime < beginTime) {
            showToast(getString(R.string.end_time_smaller));
            return;
        }
        if (DateTimeUtils.getDaysBetween(beginTime, endTime) > 3) {
            showToast(getString(R.string.meeting_room_max_order_3_days));
            return;
        }
        if (endTime == this.endTime) {
            return;
        }
        this.endTime = endTime;
        endTimeTv.setText(s);
        refreshTimeTexts();
        listView.setVisibility(View.GONE);
        roomPresenter.loadRoomChoices(beginTime, this.endTime);
    }

    private void onEndTimePickerDismissed(DialogInterface dialog) {
        endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
    }

    private void onAddressFocusChanged(View view1, boolean hasFocus) {
        if (hasFocus) {
            AppUtils.showKeyboard(this, addressEt);
        }
    }

    /**
     * Returning true consumes only a real Enter key event.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        // IME actions deliver no key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    private void clearAddress(View v) {
        addressEt.setText("");
    }

    /**
     * Asks for confirmation before dropping the invite.
     */
    private void onDropInviteClick(View view) {
        DialogUtils.showTextDialog(this, getString(R.string.meeting_room_drop_invite), () -> dropInvite());
    }

    /**
     * This activity is registered for the event it posts here, so onEventMainThread finishes it;
     * RoomIndexActivity is opened as well.
     */
    private void dropInvite() {
        EventBus.getDefault().post(new DropMeetInviteEvent());
        RoomIndexActivity.start(this, orgId);
    }

    /**
     * When both ends fall in the same year, the dates use the month-day form; otherwise they use
     * the full date. Each title adds the weekday, and the time fields show only the clock time.
     */
    private void refreshTimeTexts() {
        String startDate, endDate;
        if (DateTimeUtils.isSameYear(beginTime, endTime)) {
            startDate = DateTimeUtils.formatMonthDay(beginTime);
            endDate = DateTimeUtils.formatMonthDay(endTime);
        } else {
            startDate = DateTimeUtils.formatFullDate(beginTime);
            endDate = DateTimeUtils.formatFullDate(endTime);
        }
        String startDayOfWeek = TimeFormatter.getWeekdayName(beginTime);
        String endDayOfWeek = TimeFormatter.getWeekdayName(endTime);
        startTimeTitleTv.setText(getString(R.string.start_time_label, startDate + " " + startDayOfWeek));
        endTimeTitleTv.setText(getString(R.string.end_time_label, endDate + " " + endDayOfWeek));
        String startTime = DateTimeUtils.formatTime(beginTime);
        String endTime = DateTimeUtils.formatTime(this.endTime);
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from request 30000 that carries a bookRoomVo, while a choice is pending,
        // ends the screen. The returned choice gets type 3 with the pending room, and its times
        // come from the booking rather than from this screen's range.
        if (resultCode == Activity.RESULT_OK && requestCode == 30000) {
            BookRoomVo roomVo = (BookRoomVo) data.getSerializableExtra("bookRoomVo");
            if (roomVo != null && pendingRoomChoice != null) {
                selectedRoomChoice = new RoomChoiceVo(3, pendingRoomChoice.getRoomVo());
                Intent intent = new Intent();
                intent.putExtra("roomChoiceVo", selectedRoomChoice);
                intent.putExtra("beginTime", roomVo.getBeginTime());
                intent.putExtra("endTime", roomVo.getEndTime());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Runs on the main thread; any dropped invite closes this screen.
     */
    public void onEventMainThread(DropMeetInviteEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unregisters from EventBus, undoing the attach and register
        // done in onCreate.
        roomPresenter.detachView();
        EventBus.getDefault().unregister(this);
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

    /**
     * Results whose range differs from the current one are dropped, so a slow answer for an
     * earlier picker choice cannot overwrite a newer range. A selected room that is no longer
     * listed is cleared, while the emptyChoice selection is kept. An empty result clears the list
     * but leaves the selection unchanged.
     */
    @Override
    public void showRoomChoices(long beginTime, long endTime, List<RoomChoiceVo> roomChoices) {
        if (this.beginTime != beginTime || this.endTime != endTime) {
            return;
        }
        this.roomChoices.clear();
        if (!CollectionUtils.isEmpty(roomChoices)) {
            this.roomChoices.addAll(roomChoices);
            if (selectedRoomChoice != null) {
                if (!ChooseRoomAdapter.emptyChoice.equals(selectedRoomChoice) &&
                        !this.roomChoices.contains(selectedRoomChoice)) {
                    selectedRoomChoice = null;
                }
            }
        }
        updateEmptyState();
        adapter.setTimeRange(this.beginTime, this.endTime, selectedRoomChoice);
        footer.setSelectedChoice(selectedRoomChoice);
    }

}
