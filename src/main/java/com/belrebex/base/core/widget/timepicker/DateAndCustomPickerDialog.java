/*
 * Shows a DateAndCustomPicker built from a caller-supplied calendar, item list and preselected
 * value, and reports the confirmed time and its text to an OnTimeSelectListener. The picker is
 * created in onCreate, which runs on the first show(), so setMainColor throws before then. On
 * confirm the dialog dismisses, writes the time into its calendar and then notifies the listener.
 * Because the calendar is stored by reference, a Calendar passed by the caller is itself changed
 * when the user confirms.
 */
package com.belrebex.base.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;

import java.util.Calendar;
import java.util.List;

public class DateAndCustomPickerDialog extends Dialog implements DateAndCustomPicker.DateSelectListener {

    private DateAndCustomPicker picker;
    private OnTimeSelectListener listener;

    private Calendar calendar;

    private List<String> items;
    private String selectedValue;

    public DateAndCustomPickerDialog(Context context, Calendar calendar, List<String> items, String selectedValue, OnTimeSelectListener listener) {
        super(context, R.style.share_dialog);

        this.listener = listener;
        // The same Calendar object the caller passed; onConfirm changes it in place.
        this.calendar = calendar;
        this.items = items;
        this.selectedValue = selectedValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A null calendar from the constructor means the picker opens at the current time.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        setupPicker();
    }

    private void setupPicker() {
        picker = new DateAndCustomPicker(getContext(), calendar, items, selectedValue);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);

        picker.setPickerListener(this);

        // Cancel dismisses without calling the listener.
        picker.findViewById(R.id.btnCancel).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onConfirm(long timeInMs, String timeStr) {
        // Dismisses first, then updates the shared calendar, and only then notifies, so the
        // listener sees the calendar already at the chosen time.
        dismiss();

        calendar.setTimeInMillis(timeInMs);

        if (listener != null) {
            listener.onTimeSelected(timeInMs, timeStr);
        }
    }

    @Override
    public void show() {
        super.show();
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws before the first show(), ignores a null or empty color, and silently keeps the
     * current color when the string cannot be parsed.
     */
    public void setMainColor(String color) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }

        if (TextUtils.isEmpty(color)) {
            return;
        }

        // Color.parseColor throws IllegalArgumentException for strings it does not recognise; the
        // catch discards it.
        try {
            int mainColor = Color.parseColor(color);
            picker.setMainColor(mainColor);
        } catch (Exception e) {

        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(long timeInMs, String timeStr);
    }

}
