/*
 * Builds its wheel view only in onCreate, choosing the date-only wheels or the date, hour and
 * minute wheels from the format and the display mode, and registers itself as that wheel's
 * PickerListener. A confirmed choice comes back through onTimeSelected, which closes the dialog,
 * stores the time in the shared calendar and passes it to onPicked. onPicked tells the millisecond
 * listener first and then the text listener. The calendar, display mode and year bounds are read
 * only when the content is built, so they count only if set before the first show(); setTime alone
 * also reaches wheels that already exist.
 */
package com.belrebex.base.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog for picking a date and time: a format without hours (or display mode 1) shows the
 * year/month/day wheels (yyyyMMddPicker), otherwise the date, hour and minute wheels (TimePicker).
 * The choice is reported formatted with the format, "yyyy-MM-dd HH:mm" by default, or in milliseconds.
 */
public class DatePicker extends Dialog implements PickerListener {

    /**
     * Used whenever the given format is null or empty; it contains H, so by default the hour and
     * minute wheels are shown.
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    private final String format;
    private final OnTimeSelectedListener listener;
    protected PickerListener millisListener;
    /**
     * Kept as given, not copied: onTimeSelected and setTime write into it, so a caller that passed
     * its own Calendar sees the chosen time there too.
     */
    private final Calendar calendar;
    /**
     * 0 unless setDisplayMode changes it; only the value 1 has a meaning in isDateOnly.
     */
    private int displayMode;
    /**
     * Left at 0 by every constructor except the one taking year bounds; they are only passed on to
     * yyyyMMddPicker.
     */
    private int startYear;
    private int endYear;
    /**
     * onCreate creates only one of datePicker and timePicker; both stay null before the first
     * show().
     */
    private yyyyMMddPicker datePicker;
    private TimePicker timePicker;

    public DatePicker(Context context, OnTimeSelectedListener listener) {
        this(context, DEFAULT_FORMAT, listener, Calendar.getInstance());
    }

    /** Reports the choice in milliseconds instead of as text. */
    public DatePicker(Context context, PickerListener millisListener, String format) {
        this(context, format, (OnTimeSelectedListener) null, Calendar.getInstance());
        // Set after the delegated constructor, which leaves the text listener null, so onPicked
        // reports only milliseconds.
        this.millisListener = millisListener;
    }

    public DatePicker(Context context, String format, OnTimeSelectedListener listener) {
        this(context, format, listener, Calendar.getInstance());
    }

    /** Date wheels limited to the years startYear to endYear. */
    public DatePicker(Context context, String format, OnTimeSelectedListener listener, Calendar calendar, int startYear, int endYear) {
        this(context, format, listener, calendar);
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public DatePicker(Context context, String format, OnTimeSelectedListener listener, Calendar calendar) {
        super(context, R.style.share_dialog);
        // Example: a format of "yyyy-MM-dd" is kept and gives the date wheels, while null or ""
        // falls back to DEFAULT_FORMAT.
        this.format = TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format;
        this.listener = listener;
        this.calendar = calendar != null ? calendar : Calendar.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens, and lets the window resize if a
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View picker;
        if (isDateOnly()) {
            datePicker = new yyyyMMddPicker(getContext(), calendar, startYear, endYear);
            datePicker.setPickerListener(this);
            picker = datePicker;
        } else {
            timePicker = new TimePicker(getContext());
            // The time wheels start at the calendar's time, while the date wheels receive the
            // calendar itself in their constructor.
            timePicker.setTime(calendar.getTimeInMillis());
            timePicker.setPickerListener(this);
            picker = timePicker;
        }
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        // Both wheel layouts must hold a view with id btnCancel; the debouncing listener drops a
        // tap that follows a handled one too quickly.
        picker.findViewById(R.id.btnCancel).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onCancelClicked();
            }
        });
    }

    private boolean isDateOnly() {
        // Example: "yyyy-MM-dd" has neither H nor h, so it gets the date wheels; "yyyy-MM-dd
        // HH:mm" has H, so it gets the time wheels unless the mode is 1. The test matches any H or
        // h in the pattern, including quoted text.
        return displayMode == 1 || !(format.contains("H") || format.contains("h"));
    }

    /** The cancel button closes the dialog without a choice. */
    protected void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onTimeSelected(long time) {
        // Dismiss comes first, so the listeners run with the dialog already closed and may open
        // another one.
        dismiss();
        calendar.setTimeInMillis(time);
        onPicked(time);
    }

    protected void onPicked(long time) {
        if (millisListener != null) {
            millisListener.onTimeSelected(time);
        }
        if (listener != null) {
            // A new SimpleDateFormat is built on each call and formats the long as a date in the
            // default locale and time zone, using the same pattern that chose the wheels.
            listener.onTimeSelected(new SimpleDateFormat(format, Locale.getDefault()).format(time));
        }
    }

    /** The time the wheels show; also works on a dialog already shown. */
    public void setTime(long time) {
        calendar.setTimeInMillis(time);
        // Either wheel is null until onCreate; in that case the calendar update above is what the
        // first show() starts from.
        if (datePicker != null) {
            datePicker.setTime(time);
        }
        if (timePicker != null) {
            timePicker.setTime(time);
        }
    }

    /** Mode 1 shows only the date wheels; it has to be set before show(). */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    /** Colour as "#RRGGBB", applied to the date wheels after show(); anything unparseable is ignored. */
    public void setMainColor(String color) {
        if (datePicker != null) {
            datePicker.setMainColor(color);
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }
}
