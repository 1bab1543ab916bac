/*
 * Month-and-day picker view with two PickerView wheels, a date title and a weekday title.
 * ButterKnife.bind runs MMddPicker_ViewBinding, which fills the annotated fields and routes the
 * confirm and cancel clicks. onSelect follows the wheels and carries overflow across boundaries:
 * wrapping the month wheel changes the year, and wrapping the day wheel changes the month and
 * possibly the year, after which updateDays resizes the day list. Confirm reports midnight of the
 * chosen year, month and day to the PickerListener.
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

import com.belrebex.uban.R;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class MMddPicker extends RelativeLayout implements PickerView.OnSelectListener {

    @BindView(R.id.title_date_tv)
    TextView titleDateTv;
    @BindView(R.id.title_weekday_tv)
    TextView titleWeekdayTv;
    @BindView(R.id.month_pickview)
    PickerView monthPickview;
    @BindView(R.id.day_pickview)
    PickerView dayPickview;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.btnCancel)
    TextView cancelTv;

    private List<String> monthList;

    private List<String> dayList;

    /**
     * month is 0-based as in Calendar.MONTH (0 is January, 11 is December). year has no wheel and
     * changes only through a wrap, setTime or setYear.
     */
    private int year;
    private int month;
    private int day;

    private PickerListener pickerListener;

    private Context context;

    public MMddPicker(Context context, Calendar c) {
        super(context);
        this.context = context;
        initView(c);
    }

    public MMddPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null);
    }

    public MMddPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    /**
     * Binding must follow inflation because the bindings look up views in the inflated layout, and
     * refreshData then needs the bound wheels.
     */
    private void initView(Calendar c) {
        inflate(context, com.belrebex.base.R.layout.mmdd_picker, this);
        ButterKnife.bind(this);

        if (c == null) {
            c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
        }
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        monthPickview.setOnSelectListener(this);
        dayPickview.setOnSelectListener(this);

        refreshData();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm(View view) {
        if (pickerListener != null) {
            // Hour and minute are fixed at 0, so the result is the start of the selected day.
            long millis = DateTimeUtils.getTimeMillis(year, month, day, 0, 0);
            pickerListener.onTimeSelected(millis);
        }
    }


    @OnClick(R.id.btnCancel)
    public void cancel() {
        // This only hides the view; the listener is not told.
        setVisibility(GONE);
    }

    /**
     * 根据当前的年月刷新月和日列表
     */
    private void refreshData() {
        // The day list depends on both year and month, so every setter that changes either
        // rebuilds it here.
        monthList = PickerDataUtils.getMonthList();
        dayList = PickerDataUtils.getDayList(year, month);

        monthPickview.setData(monthList);
        monthPickview.setSelected(PickerDataUtils.formatMonth(month));

        dayPickview.setData(dayList);
        dayPickview.setSelected(PickerDataUtils.formatDay(day));
    }

    @Override
    public void onSelect(PickerView view, int position, String text) {
        if (view.getId() == com.belrebex.base.R.id.month_pickview) {
            // A negative parse result counts as unparsable text and is ignored.
            int current = PickerDataUtils.parseMonth(text);
            if (current >= 0) {
                int oldMonth = month;
                month = current;
                // A drop in month while scrolling down means the wheel wrapped forward, so old 11
                // and new 0 give year+1. A rise while scrolling up is the reverse wrap, so old 0
                // and new 11 give year-1. An ordinary step moves in the same direction as the
                // scroll and leaves the year alone.
                if (oldMonth > month && monthPickview.isScrollDown()) {
                    // 12月滚到1月
                    year++;
                } else if (oldMonth < month && !monthPickview.isScrollDown()) {
                    // 1月滚到12月
                    year--;
                }
                updateDays();
            }
        } else if (view.getId() == com.belrebex.base.R.id.day_pickview) {
            int current = PickerDataUtils.parseDay(text);
            if (current >= 0) {
                int oldDay = day;
                day = current;
                // Days use the same wrap test. Scrolling down from day 31 of month 11 to day 1
                // sets month 0 and year+1, and scrolling up from day 1 of month 0 to day 31 sets
                // month 11 and year-1. The month wheel is moved to match, then updateDays fits the
                // day list to the new month.
                if (oldDay > day && dayPickview.isScrollDown()) {
                    // 月底滚到下月
                    if (month >= 11) {
                        // 12月到1月
                        month = 0;
                        year++;
                    } else {
                        month++;
                    }
                    monthPickview.setSelected(PickerDataUtils.formatMonth(month), false);
                    updateDays();
                } else if (oldDay < day && !dayPickview.isScrollDown()) {
                    // 1号滚到上月
                    if (month <= 0) {
                        // 1月到12月
                        month = 11;
                        year--;
                    } else {
                        month--;
                    }
                    monthPickview.setSelected(PickerDataUtils.formatMonth(month), false);
                    updateDays();
                }
            }
        }
        // Both titles refresh on every wheel event, but refreshData and the setters do not update
        // them.
        titleDateTv.setText(PickerDataUtils.formatDate(year, month, day));
        titleWeekdayTv.setText(PickerDataUtils.getWeekdayName(year, month, day));
    }

    /**
     * 月改变，更新起始、结束日
     */
    private void updateDays() {
        // Only a change in list length triggers a rebuild, so months of equal length keep the
        // current list and selection.
        List<String> newList = PickerDataUtils.getDayList(year, month);
        if (dayList == null || newList.size() != dayList.size()) {
            // Clamps day to the new month: moving day 31 into a 28-day month steps day down
            // through 30 and 29 until formatDay(day) is in the list, ending at 28.
            while (!newList.contains(PickerDataUtils.formatDay(day))) {
                day--;
            }
            dayList = newList;
            dayPickview.setData(dayList);
            dayPickview.setSelected(PickerDataUtils.formatDay(day));
        }
    }

    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }


    /**
     * Replaces year, month and day; the titles keep their old text until the next wheel event.
     */
    public void setTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        refreshData();

    }
    public void setTime(Calendar cal) {
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        refreshData();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        refreshData();
    }

    public int getMonth() {
        return month;
    }

    /**
     * There is no range check here; the value must be the 0-based Calendar month.
     */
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

    /**
     * A null or empty colorStr is ignored. parseColor throws before any setter runs, so a bad
     * string changes nothing.
     */
    public void setMainColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                int mainColor = Color.parseColor(colorStr);
                titleDateTv.setTextColor(mainColor);
                titleWeekdayTv.setTextColor(mainColor);
                // 设置选中的线
                monthPickview.setLineColor(mainColor);
                dayPickview.setLineColor(mainColor);
                confirmTv.setTextColor(mainColor);
            } catch (Exception e) {
                return;
            }
        }
    }
}
