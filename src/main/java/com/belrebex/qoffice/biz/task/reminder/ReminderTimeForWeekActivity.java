/*
 * Lets the user pick one or more weekdays and a time of day for a weekly reminder and returns them
 * to the screen that opened it. loadSelectedDays preselects the days and time passed in, toggleDay
 * keeps each day's indicator and the whichDay map in step, and the time-only picker's listener
 * writes the chosen time into mTimeTv. updateDoneState enables Done only when at least one day and
 * a non-empty time are set; Done returns whichDay and time with RESULT_OK, while back finishes
 * with no result.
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
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class ReminderTimeForWeekActivity extends SwipeBackActivity {

    @BindView(R.id.monday_layout)
    LinearLayout mondayLayout;
    @BindView(R.id.monday_iv)
    View mondayIv;
    @BindView(R.id.tuesday_layout)
    LinearLayout tuesdayLayout;
    @BindView(R.id.tuesday_iv)
    View tuesdayIv;
    @BindView(R.id.wednesday_layout)
    LinearLayout wednesdayLayout;
    @BindView(R.id.wednesday_iv)
    View wednesdayIv;
    @BindView(R.id.thursday_layout)
    LinearLayout thursdayLayout;
    @BindView(R.id.thursday_iv)
    View thursdayIv;
    @BindView(R.id.friday_layout)
    LinearLayout fridayLayout;
    @BindView(R.id.friday_iv)
    View fridayIv;
    @BindView(R.id.saturday_layout)
    LinearLayout saturdayLayout;
    @BindView(R.id.saturday_iv)
    View saturdayIv;
    @BindView(R.id.sunday_layout)
    LinearLayout sundayLayout;
    @BindView(R.id.sunday_iv)
    View sundayIv;
    @BindView(com.belrebex.ysx.R.id.time_picker)
    TimePicker mTimePicker;
    @BindView(R.id.select_tiem_layout)
    LinearLayout selectTiemLayout;
    @BindView(com.belrebex.ysx.R.id.time)
    TextView mTimeTv;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.back)
    FontIcon back;

    /**
     * Selected days keyed 1 for the Monday row up to 7 for the Sunday row; values are always empty
     * strings, only the keys matter.
     */
    private TreeMap<Integer, String> whichDay = new TreeMap<>();

    private PickerListener timePickerListener = new PickerListener() {
        @Override
        public void onTimeSelected(long time) {
            String timeStr = DateTimeUtils.formatWeekRemindTime(time);
            // Keeps the second space-separated token, e.g. a result of the form '<day> 08:00'
            // leaves '08:00'; the part before the first space is dropped.
            timeStr = timeStr.split(" ")[1];
            mTimeTv.setText(timeStr);
            updateDoneState();
        }
    };

    /**
     * Callers must add the whichDay map and time extras; loadSelectedDays reads both.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ReminderTimeForWeekActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reminder_time_for_week);
        ButterKnife.bind(this);
        initTimePicker();
        loadSelectedDays();
        // Runs after loadSelectedDays, so Done starts disabled even when days and time were
        // preselected; the next toggle or time pick re-enables it.
        done.setEnabled(false);
    }

    private void loadSelectedDays() {
        // This local shadows the field and is only read; the field fills through toggleDay. The
        // whichDay extra must be present, as it goes straight into the TreeMap constructor, and
        // the cast assumes it arrives as a HashMap.
        TreeMap<Integer, String> whichDay = new TreeMap<>((HashMap<Integer, String>) getIntent().getSerializableExtra("whichDay"));
        String time = getIntent().getStringExtra("time");
        if (whichDay.size() > 0) {
            Set<Integer> set = whichDay.keySet();
            Iterator iterator = set.iterator();
            // Each incoming key is toggled once, so a day whose indicator starts hidden becomes
            // shown and enters the field map; keys outside 1 to 7 are skipped.
            while (iterator.hasNext()) {
                int key = (int) iterator.next();
                switch (key) {
                    case 1:
                        toggleDay(mondayIv, 1);
                        break;
                    case 2:
                        toggleDay(tuesdayIv, 2);
                        break;
                    case 3:
                        toggleDay(wednesdayIv, 3);
                        break;
                    case 4:
                        toggleDay(thursdayIv, 4);
                        break;
                    case 5:
                        toggleDay(fridayIv, 5);
                        break;
                    case 6:
                        toggleDay(saturdayIv, 6);
                        break;
                    case 7:
                        toggleDay(sundayIv, 7);
                        break;
                    default:
                        break;
                }
            }
            // The incoming time is shown only when at least one day was passed; otherwise mTimeTv
            // keeps its layout text.
            mTimeTv.setText(time);
        }
    }


    private void initTimePicker() {
        mTimePicker = (TimePicker) findViewById(com.belrebex.ysx.R.id.time_picker);
        mTimePicker.setPickerListener(timePickerListener);
        Calendar calendar = Calendar.getInstance();
        mTimePicker.setYear(calendar.get(Calendar.YEAR));
        mTimePicker.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(calendar.get(Calendar.MINUTE));
        // Unlike the one-time picker on the main screen, this one is time-only with the validity
        // check off.
        mTimePicker.setCheckValid(false);
        mTimePicker.setJsutSelectTimeMode(true);
    }

    @Override
    @OnClick({R.id.monday_layout, R.id.tuesday_layout, R.id.wednesday_layout, R.id.thursday_layout,
            R.id.friday_layout, R.id.saturday_layout, R.id.sunday_layout, R.id.done,R.id.select_tiem_layout, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monday_layout:
                toggleDay(mondayIv, 1);
                break;
            case R.id.tuesday_layout:
                toggleDay(tuesdayIv, 2);
                break;
            case R.id.wednesday_layout:
                toggleDay(wednesdayIv, 3);
                break;
            case R.id.thursday_layout:
                toggleDay(thursdayIv, 4);
                break;
            case R.id.friday_layout:
                toggleDay(fridayIv, 5);
                break;
            case R.id.saturday_layout:
                toggleDay(saturdayIv, 6);
                break;
            case R.id.sunday_layout:
                toggleDay(sundayIv, 7);
                break;
            case R.id.done:
                // Without any day, Done returns nothing and the screen stays open.
                if (whichDay.size() == 0 || mTimeTv.getText() == null) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The TreeMap goes in as a Serializable under whichDay and the shown time under
                // time; ReminderTimeActivity.onActivityResult reads both back and sets the weekly
                // type.
                bundle.putSerializable("whichDay", whichDay);
                intent.putExtras(bundle);
                intent.putExtra("time", mTimeTv.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.select_tiem_layout:
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                // Finishing without setResult makes the caller see a cancelled result and restore
                // its previous type.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The indicator's visibility is the selection state: hiding it removes the day, showing it
     * adds the day with an empty value. Two calls for the same day therefore cancel each other
     * out.
     */
    private void toggleDay(View view, int day) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            whichDay.remove(day);
        } else {
            view.setVisibility(View.VISIBLE);
            whichDay.put(day, new String());
        }
        updateDoneState();
    }

    private void updateDoneState() {
        // TextUtils.isEmpty treats null or empty text as no time, so Done needs both a day and a
        // time.
        if (whichDay.size() == 0 || TextUtils.isEmpty(mTimeTv.getText())) {
            done.setEnabled(false);
        } else {
            done.setEnabled(true);
        }
    }
}
