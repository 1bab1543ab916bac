/*
 * A view for picking a month-day date, an hour and a minute, with the year shown in a title and
 * tracked as a separate field. Three PickerView wheels report to onSelect, which stores the
 * selection as text in dateValue, hourValue and minuteValue and moves the year when the date
 * crosses December and January. On confirm, getTimeText parses those strings back into a timestamp
 * and passes it to the PickerListener. Depending on checkValid and type, a past time may first be
 * rejected or replaced. Those strings are filled only by setTime, setTimeForVote, the individual
 * setters or wheel selection, so one of them must run before confirm.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;

@Deprecated
public class TimePicker extends RelativeLayout implements PickerView.OnSelectListener {

    private Context context;

    /**
     * hourValue, minuteValue and dateValue hold the selection as label text. getTimeText parses
     * them using fixed positions, so they must stay zero-padded.
     */
    private String hourValue;
    private String minuteValue;
    private String dateValue;
    /**
     * The 1-based month of the current date selection. onSelect compares it with the newly
     * selected month to detect a move across a year boundary.
     */
    private int month;
    /**
     * Stays -1 until setYear runs; onSelect uses it to step the year when the date wheel
     * crosses a year boundary.
     */
    private int year = -1;
    /**
     * Read by confirm: type 3 accepts a time that falls today even with checking on, and type 1
     * replaces an overdue time instead of rejecting it.
     */
    private int type = 0;

    RelativeLayout layout;
    PickerView datePicker;
    PickerView hourPicker;
    PickerView minutePicker;
    TextView yearText;
    TextView dateText;
    TextView confirmButton;

    /**
     * When false, confirm reports the selected time without the today and overdue checks.
     */
    private boolean checkValid;

    private PickerHelper dateHelper;
    private PickerHelper hourHelper;
    private PickerHelper minuteHelper;
    private PickerListener pickerListener;
    private static final String TAG = "TimePicker";

    public TimePicker(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    // type 3 hides the hour and minute pickers
    public void setType(int type) {
        // Stored for confirm, which handles types 1 and 3 specially.
        this.type = type;
        if (type == 3) {
            hourPicker.setVisibility(GONE);
            minutePicker.setVisibility(GONE);
        } else {
            hourPicker.setVisibility(VISIBLE);
            minutePicker.setVisibility(VISIBLE);
        }
    }

    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Takes a 1-based month. Padding both numbers to two digits gives dateValue the layout that
     * getTimeText relies on: two digits, month suffix, two digits, day suffix.
     */
    private void formatDate(int month, int day) {
        dateValue = String.format("%02d", month)
                + getContext().getString(R.string.month)
                + String.format("%02d", day)
                + getContext().getString(R.string.day);
    }

    /**
     * Parses the string with DateTimeUtils.parseDateTime, sets every field and wheel from it, then
     * refreshes the three helpers so the wheels redraw.
     */
    public void setTimeForVote(String startTime) {

        long startTimeLong = DateTimeUtils.parseDateTime(startTime);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(startTimeLong);

        setYear(calendar.get(Calendar.YEAR));
        setDateWithCalendar(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar);
        setHour(calendar.get(Calendar.HOUR_OF_DAY));
        setMinute(calendar.get(Calendar.MINUTE));
        dateHelper.refresh();
        hourHelper.refresh();
        minuteHelper.refresh();
    }

    /**
     * Takes a 0-based month. The wheel index is the sum of the lengths of the earlier months from
     * getMonthDays, plus day - 1. For example, with a 28-day February, March 5 gives 31 + 28 + 4 =
     * 63. The weekday is taken from a new Calendar with only month and day set, so it falls in the
     * current year.
     */
    public void setDate(int month, int day) {
        this.month = month + 1;
        formatDate(this.month, day);
        int[] days = dateHelper.getMonthDays();
        int index = 0;
        for (int i = 0; i < days.length; i++) {
            if (month == i) {
                index = index + day - 1;
                break;
            } else {
                index = index + days[i];
            }
        }
        dateHelper.setSelection(index);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String[] week = getContext().getResources().getStringArray(R.array.full_week);
        dateText.setText(dateValue + " " + week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /**
     * Uses the same index calculation as setDate, but takes the weekday from the supplied
     * calendar, so the title matches that calendar's year.
     */
    public void setDateWithCalendar(int month, int day, Calendar calendar) {
        this.month = month + 1;
        formatDate(this.month, day);
        int[] days = dateHelper.getMonthDays();
        int index = 0;
        for (int i = 0; i < days.length; i++) {
            if (month == i) {
                index = index + day - 1;
                break;
            } else {
                index = index + days[i];
            }
        }
        dateHelper.setSelection(index);
        String[] week = getContext().getResources().getStringArray(R.array.full_week);
        dateText.setText(dateValue + " " + week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /**
     * Also updates the year field that onSelect steps when the date crosses a year boundary.
     */
    public void setYear(int year) {
        yearText.setText(year + getContext().getString(R.string.year));
        this.year = year;
    }

    /**
     * Hour labels start at "00", so the wheel index equals the hour.
     */
    public void setHour(int hour) {
        hourValue = String.format("%02d", hour);
        hourHelper.setSelection(hour);
    }

    public void setMinute(int minute) {
        minuteValue = String.format("%02d", minute);
        minuteHelper.setSelection(minute);
    }

    /**
     * Replaces the helpers that initView made with new ones, then fills year, date, hour and
     * minute from the timestamp.
     */
    public void setTime(long timestamp) {
        dateHelper = new PickerHelper(datePicker, 1);
        hourHelper = new PickerHelper(hourPicker, 2);
        minuteHelper = new PickerHelper(minutePicker, 3);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        yearText.setText(calendar.get(Calendar.YEAR) + getContext().getString(R.string.year));
        setYear(calendar.get(Calendar.YEAR));
        setDateWithCalendar(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar);
        setHour(calendar.get(Calendar.HOUR_OF_DAY));
        setMinute(calendar.get(Calendar.MINUTE));

    }

    public void setCheckValid(boolean checkValid) {
        this.checkValid = checkValid;
    }

    /**
     * Inflates the layout into this view, finds its parts and connects the wheel, cancel and
     * confirm listeners. The year title shows the current year, but the year field stays -1 until
     * setYear runs.
     */
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.time_picker, this);
        layout = rootView.findViewById(R.id.layout);
        datePicker = rootView.findViewById(R.id.pvDate);
        hourPicker = rootView.findViewById(R.id.pvHour);
        minutePicker = rootView.findViewById(R.id.pvMinute);
        yearText = rootView.findViewById(R.id.tvTitleYear);
        dateText = rootView.findViewById(R.id.tvTitleDate);
        confirmButton = rootView.findViewById(R.id.btnConfirm);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        yearText.setText(calendar.get(Calendar.YEAR) + getContext().getString(R.string.year));


        dateHelper = new PickerHelper(datePicker, 1);
        hourHelper = new PickerHelper(hourPicker, 2);
        minuteHelper = new PickerHelper(minutePicker, 3);

        datePicker.setOnSelectListener(this);
        hourPicker.setOnSelectListener(this);
        minutePicker.setOnSelectListener(this);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cancel();
            }
        });
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Hides or shows both the date wheel and the title row, leaving only hour and minute when
     * hidden.
     */
    public void setJsutSelectTimeMode(boolean justSelectTime) {
        if (justSelectTime) {
            datePicker.setVisibility(GONE);
            findViewById(R.id.title).setVisibility(GONE);
        } else {
            datePicker.setVisibility(VISIBLE);
            findViewById(R.id.title).setVisibility(VISIBLE);
        }
    }

    /**
     * The year is the first four characters of the year title. The month comes from dateValue's
     * first two characters and is converted to 0-based. The day is the two characters after the
     * month suffix, at positions monthLength+2 to monthLength+4. Example: with a one-character
     * month suffix, the day is at positions 3 and 4. Text in any other shape throws
     * NumberFormatException.
     */
    private long getTimeText() {
        int monthLength = context.getResources().getString(R.string.month).length();
        return DateTimeUtils.getTimeMillis(Integer.parseInt(yearText.getText().toString().substring(0, 4)), Integer.parseInt(dateValue.substring(0, 2)) - 1, Integer.parseInt(dateValue.substring(monthLength + 2, monthLength + 4)), Integer.parseInt(hourValue), Integer.parseInt(minuteValue));
    }

    /**
     * Returns {1-based month, day}. A "today" label gives the current date. As a side effect,
     * dateValue is rewritten in the padded form formatDate produces.
     */
    private int[] parseDate(String date) {
        if (getContext().getString(R.string.today).equals(date)) {
            Calendar calendar = DateTimeUtils.getCalendar();
            int []result = new int[2];
            result[0] = calendar.get(Calendar.MONTH) + 1;
            result[1] = calendar.get(Calendar.DAY_OF_MONTH);
            formatDate(result[0], result[1]);
            return result;
        }
        String[] dateArray = date.split(context.getResources().getString(R.string.month));
        int[] result = new int[2];
        result[0] = Integer.parseInt(dateArray[0]);
        result[1] = Integer.parseInt(dateArray[1].substring(0,2));
        formatDate(result[0], result[1]);
        return result;
    }

    /**
     * Date wheel: going from month 1 to a label for month 12 moves the year back, and from 12 to 1
     * moves it forward. For example, with month at 12, selecting "01" + month suffix + "03" + day
     * suffix increments the year, and dateHelper.updateYear is called only in that case. The
     * weekday title is computed in the tracked year. Hour and minute wheels only store their
     * label.
     */
    @Override
    public void onSelect(PickerView pickerView, int index, String value) {
        int pickerId = pickerView.getId();
        boolean dateChanged = false;
        if (pickerId == R.id.pvDate) {
            int[] date = parseDate(value);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            if (month == 1 && date[0] == 12) {
                year--;
                calendar.set(Calendar.YEAR, year);
                setYear(year);
                dateChanged = true;
            }
            if (month == 12 && date[0] == 1) {
                year++;
                calendar.set(Calendar.YEAR, year);
                setYear(year);
                dateChanged = true;
            }
            calendar.set(Calendar.MONTH, date[0] - 1);
            calendar.set(Calendar.DAY_OF_MONTH, date[1]);
            String[] week = getContext().getResources().getStringArray(R.array.full_week);
            dateText.setText(dateValue + " " + week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            month = date[0];
            if (dateChanged) {
                dateHelper.updateYear(year, value);
            }
        } else if (pickerId == R.id.pvHour) {
            hourValue = value;
        } else if (pickerId == R.id.pvMinute) {
            minuteValue = value;
        }

        // Any selection re-enables a confirm button that confirm disabled for an overdue time. Its
        // text then takes R.color.c_brand, even if setMainColor set a different color.
        if (!confirmButton.isClickable()) {
            confirmButton.setClickable(true);
            confirmButton.setTextColor(context.getResources().getColor(R.color.c_brand));
        }
    }

    /**
     * Only hides the view; the listener is not called.
     */
    void cancel() {
        this.setVisibility(GONE);
    }

    /**
     * Each getTimeText call re-parses the current fields, so a time that setTimeForVote just reset
     * is the one reported.
     */
    void confirm() {
        if (!checkValid) {
            this.setVisibility(GONE);

            if (pickerListener != null) {
                pickerListener.onTimeSelected(getTimeText());
            }
        } else {

            // With type 3, a time that falls today is accepted even if it has already passed.
            if (type == 3) {
                if (AppUtils.isToday(getTimeText())) {
                    if (pickerListener != null) {
                        pickerListener.onTimeSelected(getTimeText());
                    }
                    this.setVisibility(GONE);
                    return;
                }
            }

            if (DateTimeUtils.isOverdue(Long.valueOf(getTimeText()))) {
                if (type == 1) {
                    // Type 1 replaces an overdue time with one 87000000 ms after now, hides the
                    // view and reports the new time. Other types stay open with confirm disabled
                    // and greyed. Both cases show the time_outdate toast.
                    setTimeForVote(DateTimeUtils.formatDateTime(System.currentTimeMillis() + 87000000L));
                    this.setVisibility(GONE);

                    if (pickerListener != null) {
                        pickerListener.onTimeSelected(getTimeText());
                    }
                } else {
                    confirmButton.setClickable(false);
                    confirmButton.setTextColor(Color.parseColor("#767676"));
                }

                Toast.makeText(context, getResources().getString(R.string.time_outdate), Toast.LENGTH_SHORT).show();

            } else {

                this.setVisibility(GONE);

                if (pickerListener != null) {
                    pickerListener.onTimeSelected(getTimeText());
                }
            }
        }
    }

    /**
     * Applies one color to both titles, the three wheel lines and the confirm text. A null or
     * empty string is ignored, and a string Color.parseColor rejects is caught, leaving the colors
     * unchanged.
     */
    public void setMainColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }

        try {
            int color = Color.parseColor(colorStr);
            yearText.setTextColor(color);
            dateText.setTextColor(color);

            datePicker.setLineColor(color);
            hourPicker.setLineColor(color);
            minutePicker.setLineColor(color);

            confirmButton.setTextColor(color);
        } catch (Exception e) {

        }
    }

}
