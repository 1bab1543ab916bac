/*
 * Adds clear-on-cancel to DatePicker and replaces the text listener with a millisecond one;
 * everything else, including the choice of wheels from the format, comes from the parent.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * DatePicker of the filter sheets: the wheels follow the filter's time style (a date format), the
 * choice is reported in milliseconds, and the cancel button clears the filter's time.
 */
public class StyledDatePicker extends DatePicker {

    private final OnClearListener clearListener;

    public StyledDatePicker(Context context, String timeStyle, PickerListener timeListener, OnClearListener clearListener) {
        // The text listener is null, so onPicked calls only millisListener; an empty style falls
        // back to DEFAULT_FORMAT in the parent.
        super(context, timeStyle, null, Calendar.getInstance());
        this.millisListener = timeListener;
        this.clearListener = clearListener;
    }

    @Override
    protected void onCancelClicked() {
        // The dialog closes before onClear runs, the same order the parent uses for a confirmed
        // choice.
        dismiss();
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    public interface OnClearListener {
        void onClear();
    }
}
