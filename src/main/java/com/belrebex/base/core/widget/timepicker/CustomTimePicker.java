/*
 * A two-mode date and time picker view: mode 0 shows a date wheel with hour and minute wheels, and
 * mode 1 shows a date wheel with a wheel of two day-period labels. showCalendar seeds the year,
 * month, day, hour, minute and period fields from a Calendar, or from the current time. Each wheel
 * writes back into those same fields through onSelect. confirm hands the fields, the period and
 * the active mode to the registered TimeSelectListener. The two title views switch modes, and each
 * switch derives what the newly shown wheels need from the fields the other mode left.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class CustomTimePicker extends FrameLayout implements PickerView.OnSelectListener {
    @BindView(R.id.specific_date_pickview)
    PickerView specificDatePickview;
    @BindView(R.id.hour_pickview)
    PickerView hourPickview;
    @BindView(R.id.min_pickview)
    PickerView minPickview;
    @BindView(R.id.specific_layout)
    LinearLayout specificLayout;
    @BindView(R.id.custom_date_pickview)
    PickerView customDatePickview;
    @BindView(R.id.custom_time_pickview)
    PickerView customTimePickview;
    @BindView(R.id.custom_layout)
    LinearLayout customLayout;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.specific_title_tv)
    TextView specificTitleTv;
    @BindView(R.id.custom_title_tv)
    TextView customTitleTv;
    @BindView(R.id.mode_layout)
    View modeLayout;

    private Context context;
    private TimeSelectListener listener;

    private int year;
    /**
     * Zero-based month as returned by Calendar.MONTH, so 0 is January and 11 is December; onSelect
     * relies on this to detect a year wrap.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Holds one of the two periodList labels after updatePeriodFromHour; setPeriod or the period
     * wheel may replace it with any string.
     */
    private String period;

    /**
     * Data for customTimePickview; these labels must match the strings that updatePeriodFromHour
     * sets and specificMode compares against, or mode switching loses the period.
     */
    private List<String> periodList = new ArrayList<String>(){
        {
            add("上午");
            add("下午");
        }
    };

    /**
     * 0 shows the hour and minute wheels, 1 shows the period wheel; it starts at 1, so a newly
     * built picker opens in period mode.
     */
    private int mode = 1;

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView((Calendar) null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView((Calendar) null);
    }

    public CustomTimePicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        initView(calendar);
    }

    /**
     * Stores the label and selects it on the period wheel without changing the mode or the hour
     * and minute; confirm reports whatever string was stored.
     */
    public void setPeriod(String period) {
        this.period = period;
        customTimePickview.setSelected(period);
    }

    private void initView(Calendar calendar) {
        // Inflating and binding must come first, because ButterKnife.bind fills the wheel fields
        // used below.
        inflate(context, R.layout.custom_time_picker, this);
        ButterKnife.bind(this);
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // Every wheel reports to this view's onSelect, which tells them apart by view id.
        specificDatePickview.setOnSelectListener(this);
        hourPickview.setOnSelectListener(this);
        minPickview.setOnSelectListener(this);
        customDatePickview.setOnSelectListener(this);
        customTimePickview.setOnSelectListener(this);
        showCalendar(calendar);
    }

    /**
     * Overwrites all five date-time fields and the period, then loads and selects the wheels of
     * both modes so a later mode switch finds them filled. It ends by showing the layout for the
     * current mode; a mode other than 0 or 1 leaves visibility and title styling as they were.
     */
    private void showCalendar(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        updatePeriodFromHour();

        List<String> list = PickerDataUtils.getDaysOfYear(year);

        specificDatePickview.setData(list);
        specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        hourPickview.setData(PickerDataUtils.getHourList());
        hourPickview.setSelected(PickerDataUtils.formatHour(hour));
        minPickview.setData(PickerDataUtils.getMinuteList());
        minPickview.setSelected(PickerDataUtils.formatMinute(minute));

        customDatePickview.setData(list);
        customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        customTimePickview.setData(periodList);
        customTimePickview.setSelected(period);

        // The active mode's title gets the brand colour at 19sp and the other title the dark
        // colour at 16sp, the same styling the two mode-switch methods apply.
        if (mode == 0) {
            specificLayout.setVisibility(VISIBLE);
            customLayout.setVisibility(GONE);
            specificTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            customTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
            customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (mode == 1) {
            specificLayout.setVisibility(GONE);
            customLayout.setVisibility(VISIBLE);
            specificTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
            specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            customTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }
    }

    /**
     * Maps the held hour and minute to a period label: 11:59 and 12:00 give 上午, while 12:01 and
     * 13:00 give 下午.
     */
    private void updatePeriodFromHour() {
        //[0:00,12:00) OR 12:00 --> 上午
        //其他         --> 下午
        if ((hour >= 0 && hour < 12) || (hour == 12 && minute == 0)) {
            period = "上午";
        } else {
            period = "下午";
        }
    }

    /**
     * Copies each wheel's new value into the matching field; the listener hears nothing until
     * confirm.
     */
    @Override
    public void onSelect(PickerView view, int index, String value) {
        int id = view.getId();

        if (id == R.id.specific_date_pickview) {
            if (!TextUtils.isEmpty(value)) {
                int[] monthDay = PickerDataUtils.parseMonthDay(value);
                int oldMonth = month;
                month = monthDay[0];
                day = monthDay[1];

                // A jump from month 11 to month 0 means the wheel wrapped past the year's end, so
                // year Y becomes Y+1. The wheel is then reloaded with that year's days and
                // reselected at the same month and day.
                if (oldMonth == 11 && month == 0) {
                    //12月-->一月
                    year++;
                    List<String> list = PickerDataUtils.getDaysOfYear(year);
                    specificDatePickview.setData(list);
                    specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                } else if (oldMonth == 0 && month == 11) {
                    //一月-->12月
                    year--;
                    List<String> list = PickerDataUtils.getDaysOfYear(year);
                    specificDatePickview.setData(list);
                    specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                }
            }
        } else if (id == R.id.custom_date_pickview) {
            if (!TextUtils.isEmpty(value)) {
                int[] monthDay = PickerDataUtils.parseMonthDay(value);
                int oldMonth = month;
                month = monthDay[0];
                day = monthDay[1];

                if (oldMonth == 11 && month == 0) {
                    //12月-->一月
                    year++;
                    List<String> list = PickerDataUtils.getDaysOfYear(year);
                    customDatePickview.setData(list);
                    customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                } else if (oldMonth == 0 && month == 11) {
                    //一月-->12月
                    year--;
                    List<String> list = PickerDataUtils.getDaysOfYear(year);
                    customDatePickview.setData(list);
                    customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                }
            }
        } else if (id == R.id.hour_pickview) {
            // Wheel values are parsed as decimal integers; a non-numeric value throws
            // NumberFormatException.
            hour = Integer.valueOf(value);
        } else if (id == R.id.min_pickview) {
            minute = Integer.valueOf(value);
        } else if (id == R.id.custom_time_pickview) {
            period = value;
        }
    }

    /**
     * Switches to mode 0. The time is reset from the period: 上午 gives 08:30 and 下午 gives 14:00,
     * replacing the held hour and minute, while any other period keeps them.
     */
    @OnClick(R.id.specific_title_tv)
    public void specificMode() {
        if (mode == 0) {
            return;
        }

        mode = 0;
        specificTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        customTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
        customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        if ("上午".equals(period)) {
            hour = 8;
            minute = 30;
        } else if ("下午".equals(period)) {
            hour = 14;
            minute = 0;
        }
        // The specific date wheel is reloaded because the period-mode date wheel may have moved
        // the year, month and day.
        specificDatePickview.setData(PickerDataUtils.getDaysOfYear(year));
        specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        hourPickview.setSelected(PickerDataUtils.formatHour(hour));
        minPickview.setSelected(PickerDataUtils.formatMinute(minute));

        specificLayout.setVisibility(VISIBLE);
        customLayout.setVisibility(GONE);
    }

    /**
     * Switches to mode 1 and recomputes the period from the hour and minute left by the specific
     * wheels; for example, 13:15 selects 下午.
     */
    @OnClick(R.id.custom_title_tv)
    public void timePeriodMode() {
        if (mode == 1) {
            return;
        }

        mode = 1;
        specificTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
        specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        customTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

        updatePeriodFromHour();
        customDatePickview.setData(PickerDataUtils.getDaysOfYear(year));
        customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        customTimePickview.setSelected(period);

        specificLayout.setVisibility(GONE);
        customLayout.setVisibility(VISIBLE);
    }

    /**
     * Combines the date and the held hour and minute into one millisecond value through
     * DateTimeUtils, then sends it with the period and the mode. In mode 1 the hour and minute are
     * whatever the fields last held. With no listener set, nothing happens.
     */
    @OnClick(R.id.btnConfirm)
    public void confirm() {
        if (listener != null) {
            long milliseconds = DateTimeUtils.getTimeMillis(year, month, day, hour, minute);
            listener.onConfirm(milliseconds, period, mode);
        }
    }

    /**
     * Only hides this view; the fields keep their values, so showing the view again resumes from
     * the last selection.
     */
    @OnClick(R.id.btnCancel)
    public void cancel() {
        setVisibility(GONE);
    }

    public void setOnConfirmListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * mode is stored before showCalendar runs, because showCalendar chooses the visible layout and
     * the title styling from it.
     */
    public void setTime(long time, int mode) {
        this.mode = mode;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        showCalendar(calendar);
    }

    public void setModeVisibility(int visibility) {
        modeLayout.setVisibility(visibility);
    }

    interface TimeSelectListener {
        void onConfirm(long milliseconds, String period, int mode);
    }
}
