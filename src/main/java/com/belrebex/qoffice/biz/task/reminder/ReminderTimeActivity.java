/*
 * Lets the user pick how a task reminder repeats (none, once, every day, weekly or on working
 * days) and at what time, then hands the choice back to the caller. loadReminderState reads the
 * caller's type, remindTime and Deadline extras and marks the matching row. onClick switches the
 * type and shows the time picker, whose listener stores remindTime and redraws through
 * updateSummary; for weekly it instead opens ReminderTimeForWeekActivity and takes its days and
 * time back in onActivityResult. The fields type, remindTime and whichDay are shared by all these
 * steps, and saveAndFinish packs them through RemindHelper.formatRemind into the result. Done
 * stays disabled until updateSummary first runs.
 */
package com.belrebex.qoffice.biz.task.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.PickerListener;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

public class ReminderTimeActivity extends SwipeBackActivity {

    @BindView(R.id.one_time_iv)
    FontIcon oneTimeIv;
    @BindView(R.id.one_time_tip)
    TextView oneTimeTip;
    @BindView(R.id.work_time_iv)
    FontIcon workTimeIv;
    @BindView(R.id.work_time_tip)
    TextView workTimeTip;
    @BindView(R.id.everyday_iv)
    FontIcon everydayIv;
    @BindView(R.id.everyday_tip)
    TextView everydayTip;
    @BindView(R.id.every_week_iv)
    FontIcon everyWeekIv;
    @BindView(R.id.every_week_tip)
    TextView everyWeekTip;
    @BindView(R.id.none_iv)
    FontIcon noneIv;
    @BindView(R.id.none_tip)
    TextView noneTip;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.one_time_layout)
    LinearLayout oneTimeLayout;
    @BindView(R.id.work_time_layout)
    LinearLayout workTimeLayout;
    @BindView(R.id.everyday_layout)
    LinearLayout everydayLayout;
    @BindView(R.id.every_week_layout)
    LinearLayout everyWeekLayout;
    @BindView(R.id.none_layout)
    LinearLayout noneLayout;
    @BindView(com.belrebex.ysx.R.id.time_picker)
    TimePicker mTimePicker;

    // -1 none, 0 one time, 1 every day, 2 every week, 4 working days
    private int type = -1;
    // type in force before the weekly screen was opened, restored if that screen is cancelled
    private int typeBeforeWeek = -1;
    /**
     * Reminder time as produced by DateTimeUtils.formatDateTime, by RemindHelper.parseRemind or by
     * the weekly screen; for daily and working-day reminders it keeps the full formatted string
     * even though only its time part is shown.
     */
    private String remindTime = "";
    /**
     * Selected weekdays for weekly reminders, keyed 1 (Monday row) to 7 (Sunday row) as the weekly
     * screen assigns them; the TreeMap keeps the keys ascending when handed to formatRemind or
     * back to the weekly screen.
     */
    private TreeMap<Integer, String> whichDay = new TreeMap<>();
    /**
     * Task deadline from the caller's Deadline extra; when non-empty, one-time reminders later
     * than it are refused.
     */
    public String deadline;

    /**
     * Carries no extras; callers add type, remindTime and Deadline, which loadReminderState reads,
     * and a missing type counts as none (-1).
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ReminderTimeActivity.class);
    }

    private PickerListener timePickerListener = new PickerListener() {
        @Override
        public void onTimeSelected(long time) {
            String timeStr = DateTimeUtils.formatDateTime(time);
            // A one-time pick later than the deadline is refused with a toast, leaving remindTime
            // and the rows unchanged; both sides are compared after parsing their strings with
            // DateTimeUtils.parseDateTime.
            if (!TextUtils.isEmpty(deadline) && type == 0 &&
                    DateTimeUtils.parseDateTime(timeStr) > DateTimeUtils.parseDateTime(deadline)) {
                ToastUtils.showToastRes(ReminderTimeActivity.this,R.string.error_create_task_timer_after_remind);
                return;
            }
            // An accepted pick becomes remindTime and the rows are redrawn, which also enables
            // Done.
            remindTime = timeStr;
            updateSummary(timeStr);
        }
    };

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_time);
        ButterKnife.bind(this);
        initTimePicker();
        this.loadReminderState();
    };


    /**
     * Restores the caller's current choice: RemindHelper.parseRemind splits the stored string into
     * weekdays and time for the given type, and only the row for that type gets its text and the
     * icon_font_masheng89 icon. Done is disabled here, so nothing can be saved until a new pick is
     * made.
     */
    private void loadReminderState() {
        type = getIntent().getIntExtra("type", -1);
        deadline = getIntent().getStringExtra("Deadline");
        done.setEnabled(false);
        String remind = getIntent().getStringExtra("remindTime");
        // This local shadows the remindTime field, hence this.remindTime below.
        RemindHelper.RemindTime remindTime = RemindHelper.parseRemind(type, remind);
        this.whichDay = remindTime.weekdays;
        this.remindTime = remindTime.time;
        switch (type) {
            case -1:
                noneTip.setText(R.string.none_time);
                noneIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 0:
                oneTimeTip.setText(this.remindTime);
                oneTimeIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 1:
                everydayTip.setText(this.remindTime);
                everydayIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 2:
                everyWeekTip.setText(this.remindTime);
                everyWeekIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 4:
                workTimeTip.setText(this.remindTime);
                workTimeIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.back, R.id.one_time_layout, R.id.work_time_layout, R.id.everyday_layout,
            R.id.every_week_layout, R.id.none_layout, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done:
                saveAndFinish();
                break;
            case R.id.one_time_layout:
                OfficeEvents.onEvent(ClickEvents.taskAddtaskPushtimechooseOnlyoneClick);
                // Only the type changes now; remindTime changes once the listener accepts a pick.
                // One-time reminders use the full date-and-time picker with its validity check on.
                type = 0;
                mTimePicker.setCheckValid(true);
                mTimePicker.setJsutSelectTimeMode(false);
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.work_time_layout:
                OfficeEvents.onEvent(ClickEvents.taskAddtaskPushtimechooseWorkingdayClick);
                // Working-day and daily reminders put the picker in time-only mode; updateSummary
                // later shows only the part after the first space.
                type = 4;
                mTimePicker.setCheckValid(false);
                mTimePicker.setJsutSelectTimeMode(true);
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.everyday_layout:
                OfficeEvents.onEvent(ClickEvents.taskAddtaskPushtimechooseEverydayClick);
                type = 1;
                mTimePicker.setCheckValid(false);
                mTimePicker.setJsutSelectTimeMode(true);
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.every_week_layout:
                OfficeEvents.onEvent(ClickEvents.taskAddtaskPushtimechooseEveryweekClick);
                // The type is set before the weekly screen opens; the previous one is restored if
                // that screen is cancelled without a result.
                typeBeforeWeek = type;
                type = 2;
                // The current days and time are passed so the weekly screen can preselect them.
                TaskNavigator.getInstance().openWeekReminderTime(this, whichDay, remindTime);
                break;
            case R.id.none_layout:
                // Choosing none redraws at once and enables Done without any time being picked.
                type = -1;
                this.updateSummary("");
                break;
            case R.id.back:
                // Finishing without setResult gives the caller RESULT_CANCELED, so it keeps its
                // previous reminder.
                finish();
                break;
        }
    }

    /**
     * Clears every row's text and resets every icon to icon_font_masheng90, then fills only the
     * row for the current type, so at most one row is marked. Daily and working-day rows show the
     * second space-separated token of time, e.g. a string of the form '<date> 09:30' shows
     * '09:30'; the one-time and weekly rows show time as given. Every call enables Done.
     */
    private void updateSummary(String time) {
        noneTip.setText("");
        oneTimeTip.setText("");
        workTimeTip.setText("");
        everydayTip.setText("");
        everyWeekTip.setText("");
        noneIv.setText(com.belrebex.ysx.R.string.icon_font_masheng90);
        oneTimeIv.setText(com.belrebex.ysx.R.string.icon_font_masheng90);
        workTimeIv.setText(com.belrebex.ysx.R.string.icon_font_masheng90);
        everydayIv.setText(com.belrebex.ysx.R.string.icon_font_masheng90);
        everyWeekIv.setText(com.belrebex.ysx.R.string.icon_font_masheng90);
        switch (type) {
            case -1:
                noneTip.setText(R.string.none_time);
                noneIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 0:
                oneTimeTip.setText(time);
                oneTimeIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 1:
                String[] everydays = time.split(" ");
                everydayTip.setText(everydays[1]);
                everydayIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 2:
                everyWeekTip.setText(time);
                everyWeekIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            case 4:
                String[] times = time.split(" ");
                workTimeTip.setText(times[1]);
                workTimeIv.setText(com.belrebex.ysx.R.string.icon_font_masheng89);
                break;
            default:
                break;
        }
        done.setEnabled(true);
    }

    private void initTimePicker() {
        mTimePicker = (TimePicker) findViewById(com.belrebex.ysx.R.id.time_picker);
        mTimePicker.setPickerListener(timePickerListener);
        // Seeds the picker with the current year, date, hour and minute; Calendar.MONTH is
        // zero-based and is passed through unchanged.
        Calendar calendar = Calendar.getInstance();
        mTimePicker.setYear(calendar.get(Calendar.YEAR));
        mTimePicker.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(calendar.get(Calendar.MINUTE));
        mTimePicker.setPickerListener(timePickerListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the weekly reminder screen
        if (resultCode == RESULT_OK && requestCode == 2001) {
            type = 2;
            // The cast assumes the extra arrives as a HashMap; copying it into a new TreeMap
            // restores ascending day order.
            this.whichDay = new TreeMap<>((HashMap<Integer, String>) data.getSerializableExtra("whichDay"));
            remindTime = data.getStringExtra("time");
            // Redraws the weekly row with the returned time, which also enables Done.
            this.updateSummary(remindTime);
        } else if (requestCode == 2001) {
            type = typeBeforeWeek;
        }
    }

    /**
     * formatRemind must run before resetState, because resetState clears the remindTime and
     * whichDay it reads; the result carries the type and the formatted string under remindTime.
     */
    private void saveAndFinish() {
        String remind = RemindHelper.formatRemind(type, remindTime, whichDay);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("remindTime", remind);
        setResult(RESULT_OK, intent);
        resetState();
        finish();
    }

    private void resetState() {
        whichDay = new TreeMap<>();
        remindTime = "";
    }

}
