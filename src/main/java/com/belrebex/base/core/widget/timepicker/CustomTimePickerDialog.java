/*
 * Shows a CustomTimePicker that fills the dialog window, and hands the confirmed time, period and
 * mode to an OnCustomTimeSelectListener. The picker is built in onCreate, which Dialog runs on the
 * first show(), so setTimeAndFlag, setPeriod and setType do nothing when called before that.
 * Confirm dismisses the dialog, stores the time in the dialog's calendar and then notifies the
 * listener, while cancel only dismisses.
 */
package com.belrebex.base.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;

import java.util.Calendar;

/**
 *<pre>
 *     desc   : 选择日期和时间的对话框
 * </pre>
 */
public class CustomTimePickerDialog extends Dialog implements CustomTimePicker.TimeSelectListener {

    private CustomTimePicker picker;
    private OnCustomTimeSelectListener listener;

    /**
     * Starts null; onCreate sets it to the current time, and onConfirm overwrites it with the
     * confirmed time.
     */
    private Calendar calendar;

    public CustomTimePickerDialog(Context context, OnCustomTimeSelectListener listener) {
        super(context, R.style.share_dialog);

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // With no time set beforehand, the picker opens at the current moment.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        setupPicker();
    }

    private void setupPicker() {
        picker = new CustomTimePicker(getContext(), calendar);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        picker.setOnConfirmListener(this);
        // Cancel only dismisses, so the listener is not called.
        picker.findViewById(R.id.btnCancel).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Forwards to the picker only after it exists, so calls made before the first show() are lost
     * without an error.
     */
    public void setTimeAndFlag(long time, int mode) {
        if (picker != null) {
            picker.setTime(time, mode);
        }
    }

    public void setPeriod(String period) {
        if (picker != null) {
            picker.setPeriod(period);
        }
    }

    @Override
    public void onConfirm(long timeInMs, String period, int mode) {
        // The dialog is dismissed before the listener runs, so the listener can open another
        // dialog without this one still showing.
        dismiss();

        calendar.setTimeInMillis(timeInMs);

        if (listener != null) {
            listener.onConfirm(timeInMs, period, mode);
        }
    }

    @Override
    public void show() {
        super.show();
        // Makes the picker visible again each time the dialog is shown.
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    public void setType(int type) {
        if (picker != null) {
            picker.setModeVisibility(type);
        }
    }

    public interface OnCustomTimeSelectListener {
        void onConfirm(long timeInMs, String period, int mode);
    }

}
