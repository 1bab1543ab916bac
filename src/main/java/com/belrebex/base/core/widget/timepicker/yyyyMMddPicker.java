/*
 * Shows a year, month and day picker laid out from date_picker, keeping the current date in three
 * int fields that start from the given calendar or the current time. Each constructor runs init,
 * which binds the views, makes this view the select listener of all three wheels and fills them
 * through refreshData. onSelect updates the matching field, rebuilds the day list when the year or
 * month changes, and refreshes the date and weekday titles. Confirm hands the chosen date to the
 * listener as milliseconds.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.R2;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class yyyyMMddPicker extends RelativeLayout implements PickerView.OnSelectListener {

    /**
     * month holds the zero-based Calendar.MONTH value, as read from Calendar in init and setTime.
     */
    private int year;
    private int month;
    private int day;
    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;

    private PickerListener pickListener;
    @BindView(R2.id.title_date_tv)
    TextView titleDateTv;
    @BindView(R2.id.title_weekday_tv)
    TextView titleWeekdayTv;

    @BindView(R2.id.year_pickview)
    PickerView yearPickview;
    @BindView(R2.id.month_pickview)
    PickerView monthPickview;
    @BindView(R2.id.day_pickview)
    PickerView dayPickview;
    @BindView(R2.id.confirm_tv)
    TextView confirmTv;
    @BindView(R2.id.btnCancel)
    TextView cancelTv;

    private Context context;
    /**
     * refreshData uses these as the year range only when both are positive; the default of zero
     * makes it build the year list around the current year instead.
     */
    private int endYear = 0;
    private int startYear = 0;

    private void init(Calendar calendar) {
        inflate(context, R.layout.date_picker, this);
        // Binding must come before the wheel calls below, since it fills the view fields they use.
        ButterKnife.bind(this);
        if (null == calendar) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        yearPickview.setOnSelectListener(this);
        monthPickview.setOnSelectListener(this);
        dayPickview.setOnSelectListener(this);
        refreshData();
    }


    /**
     * Hour and minute are passed as zero, so the listener receives the chosen day at midnight as
     * computed by DateTimeUtils; with no listener set, the click does nothing.
     */
    @OnClick(R2.id.confirm_tv)
    public void confirm(View view) {
        if (pickListener != null) {
            pickListener.onTimeSelected(DateTimeUtils.getTimeMillis(year, month, day, 0, 0));
        }
    }

    /**
     * Cancel only hides the view; it resets no field and calls no listener.
     */
    @OnClick(R2.id.btnCancel)
    public void cancel() {
        setVisibility(GONE);
    }


    public yyyyMMddPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(null);
    }

    public yyyyMMddPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(null);
    }

    public yyyyMMddPicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        init(calendar);
    }

    public yyyyMMddPicker(Context context, Calendar calendar, int startYear, int endYear) {
        super(context);
        this.context = context;
        this.startYear = startYear;
        this.endYear = endYear;
        init(calendar);
    }

    private void refreshData() {

        // Each wheel gets its data before its selection, so the selection applies to the new list.
        if (endYear > 0 && startYear > 0) {
            yearList = PickerDataUtils.getYearRange(startYear, endYear);
        } else {
            yearList = PickerDataUtils.getYearList(year);
        }

        monthList = PickerDataUtils.getMonthList();
        dayList = PickerDataUtils.getDayList(year, month);

        yearPickview.setData(yearList);
        yearPickview.setSelected(PickerDataUtils.formatYear(year));

        monthPickview.setData(monthList);
        monthPickview.setSelected(PickerDataUtils.formatMonth(month));

        dayPickview.setData(dayList);
        dayPickview.setSelected(PickerDataUtils.formatDay(day));
    }

    @Override
    public void onSelect(PickerView view, int position, String value) {

        // Dispatch is by view id, because all three wheels share this listener.
        int i = view.getId();
        if (i == R.id.year_pickview) {
            int newYear = PickerDataUtils.parseYear(value);
            // A negative parse result leaves the field unchanged, yet the titles below are still
            // refreshed.
            if (newYear >= 0) {
                year = newYear;
                updateDayList();
            }

        } else if (i == R.id.month_pickview) {
            int newMonth = PickerDataUtils.parseMonth(value);
            if (newMonth >= 0) {
                month = newMonth;
                updateDayList();
            }

        } else if (i == R.id.day_pickview) {
            int newDay = PickerDataUtils.parseDay(value);
            if (newDay >= 0) {
                day = newDay;
            }
        }

        titleDateTv.setText(PickerDataUtils.formatDate(year, month, day));
        titleWeekdayTv.setText(PickerDataUtils.getWeekdayName(year, month, day));
    }

    private void updateDayList() {
        // The day wheel is replaced only when the new list's size differs from the current one, so
        // a year or month change that yields a list of equal size leaves the wheel and day
        // untouched.
        List<String> newList = PickerDataUtils.getDayList(year, month);
        boolean update = false;
        if (dayList == null || newList.size() != dayList.size()) {
            update = true;
        }

        if (update) {
            // Steps day down one at a time until its formatted text appears in the new list, so a
            // day past the end of a shorter month falls back to a listed day; for example, 31
            // becomes 30 if the list ends at 30.
            while (!newList.contains(PickerDataUtils.formatDay(day))) {
                day--;
            }

            dayPickview.setData(newList);
            dayList = newList;
            dayPickview.setSelected(PickerDataUtils.formatDay(day));
        }
    }

    public void setPickerListener(PickerListener listener) {
        this.pickListener = listener;
    }

    /**
     * 设置当前时间
     */
    public void setTime(long millisTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millisTime);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
        refreshData();
    }

    /**
     * 设置当前时间 Calendar
     */
    public void setTime(Calendar time) {
        this.year = time.get(Calendar.YEAR);
        this.month = time.get(Calendar.MONTH);
        this.day = time.get(Calendar.DAY_OF_MONTH);
        refreshData();
    }

    public int getYear() {
        return year;
    }

    /**
     * Like the other setters, this stores the value without range checks and rebuilds all three
     * wheels; the title texts keep their old content, since only onSelect writes them.
     */
    public void setYear(int year) {
        this.year = year;
        refreshData();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        refreshData();
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        refreshData();
    }

    public void setMainColor(String color){
        if (!TextUtils.isEmpty(color)){
            // An empty string is skipped and a colour that Color.parseColor rejects is ignored; on
            // success every listed view is recoloured.
            try {
                int colorCode = Color.parseColor(color);
                titleDateTv.setTextColor(colorCode);
                titleWeekdayTv.setTextColor(colorCode);
                yearPickview.setLineColor(colorCode);
                monthPickview.setLineColor(colorCode);
                dayPickview.setLineColor(colorCode);
                confirmTv.setTextColor(colorCode);
            }catch (Exception e){}

        }
    }

}
