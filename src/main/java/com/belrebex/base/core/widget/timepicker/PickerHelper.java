/*
 * Generates the item texts for a PickerView from its type and a year, hands them over with setData
 * at construction, and rebuilds them when updateYear moves the date wheel to another year. The
 * year starts as the current one. getMonthDays and buildItems both read it, so the date list
 * always matches that year's month lengths.
 */
package com.belrebex.base.core.widget.timepicker;

import com.belrebex.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fills one wheel of TimePicker. Type 1 is the date wheel: every day of the year as "MM月dd日"
 * (month and day texts from resources), today's entry shown as "today"; type 2 the hours 00-23;
 * type 3 the minutes 00-59.
 */
class PickerHelper {

    private final PickerView pickerView;
    private final int type;
    private int year;

    PickerHelper(PickerView pickerView, int type) {
        this.pickerView = pickerView;
        this.type = type;
        this.year = Calendar.getInstance().get(Calendar.YEAR);
        pickerView.setData(buildItems());
    }

    /** Days of each month of the wheel's year, January first. */
    int[] getMonthDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and the other fields, so set(year, m, 1) alone decides the
        // month whose length is read.
        calendar.clear();
        int[] days = new int[12];
        for (int m = 0; m < 12; m++) {
            calendar.set(year, m, 1);
            // Example: February gives 29 in a leap year and 28 otherwise, so the date wheel holds
            // 366 or 365 items.
            days[m] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return days;
    }

    void setSelection(int index) {
        pickerView.setSelection(index);
    }

    void refresh() {
        pickerView.invalidate();
    }

    /** Rebuilds the date items for another year and selects the same text again. */
    void updateYear(int year, String value) {
        this.year = year;
        pickerView.setData(buildItems());
        // With notify false the change is silent. When the text is absent, as with February 29
        // after a move to a non-leap year, or the today entry after leaving the current year, the
        // index kept by setData remains; it becomes 0 if it lies past the new end.
        pickerView.setSelected(value, false);
    }

    private List<String> buildItems() {
        List<String> items = new ArrayList<>();
        if (type == 1) {
            String monthText = pickerView.getContext().getString(R.string.month);
            String dayText = pickerView.getContext().getString(R.string.day);
            Calendar now = Calendar.getInstance();
            int[] days = getMonthDays();
            for (int m = 0; m < 12; m++) {
                for (int d = 1; d <= days[m]; d++) {
                    // Only the entry matching the current date in the wheel's year is replaced, so
                    // a date wheel for any other year has no today item.
                    boolean today = year == now.get(Calendar.YEAR) && m == now.get(Calendar.MONTH)
                            && d == now.get(Calendar.DAY_OF_MONTH);
                    items.add(today ? pickerView.getContext().getString(R.string.today)
                            : String.format("%02d", m + 1) + monthText + String.format("%02d", d) + dayText);
                }
            }
        } else {
            // Any type other than 1 and 2 gets the 60 minute items.
            int count = type == 2 ? 24 : 60;
            for (int i = 0; i < count; i++) {
                items.add(String.format("%02d", i));
            }
        }
        return items;
    }
}
