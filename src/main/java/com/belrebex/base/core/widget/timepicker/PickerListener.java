/*
 * TimePicker reports its confirmed time through this callback, as a millisecond timestamp.
 */
package com.belrebex.base.core.widget.timepicker;

public interface PickerListener {
    void onTimeSelected(long time);
}
