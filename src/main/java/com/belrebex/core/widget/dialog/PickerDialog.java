/*
 * Lets the user pick one string from a scrolling picker and reports it on confirm. The constructor
 * copies the items. In onCreate, setupViews builds the picker with them and routes background,
 * cancel and confirm clicks to this dialog's onClick. The picker's select listener keeps the last
 * reported value in selectedValue, which confirm hands to the callback.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.base.core.widget.timepicker.PickerView;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends Dialog implements View.OnClickListener {


    /**
     * A private copy, so later changes to the caller's list do not reach the picker; null or empty
     * input leaves it empty.
     */
    private List<String> items = new ArrayList<>();
    private String title;

    protected View backgroundView;
    protected TextView titleView;
    protected TextView confirmView;
    protected TextView cancelView;

    private PickerView pickerView;
    private PickerCallback callback;
    private String selectedValue;

    public PickerDialog(Context context, List<String> items, PickerCallback callback) {
        super(context, R.style.share_dialog);
        this.callback = callback;
        if (null != items && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupViews();
    }


    /**
     * Empty titles are ignored. The title is read only in setupViews, so it must be set before the
     * dialog is shown.
     */
    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    public void selectValue(String value) {
        // The picker exists only after onCreate, so an earlier call does nothing.
        if (pickerView != null) {
            pickerView.setSelected(value);
        }
    }

    protected void setupViews() {
        setContentView(R.layout.picker);

        backgroundView = findViewById(R.id.dialog_bg);
        backgroundView.setOnClickListener(this);

        cancelView = (TextView) findViewById(R.id.dialog_cancel);
        cancelView.setOnClickListener(this);


        confirmView = (TextView) findViewById(R.id.dialog_confirm);
        confirmView.setOnClickListener(this);


        titleView = (TextView) findViewById(R.id.dialog_title);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        pickerView = (PickerView) findViewById(R.id.picker_view);
        pickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(PickerView p, int index, String selectedValue) {
                PickerDialog.this.selectedValue = selectedValue;
            }
        });

        pickerView.setDataAndSelect(items);

    }

    public void setThemeColor(String themeColor) {
        if (!TextUtils.isEmpty(themeColor)) {
            // A colour string that cannot be parsed throws, the exception is swallowed, and the
            // colours stay as they were. The views must already be built for the colours to apply.
            try {
                int color = Color.parseColor(themeColor);

                titleView.setTextColor(color);
                pickerView.setLineColor(color);
                confirmView.setTextColor(color);

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bg: {
                dismiss();
            }
            break;
            case R.id.dialog_cancel: {
                dismiss();
            }
            break;
            case R.id.dialog_confirm: {
                // The dialog closes first. The callback runs only when the picker has reported a
                // non-empty value, so confirming before any select event just dismisses.
                dismiss();
                if (callback != null && !TextUtils.isEmpty(selectedValue)) {
                    callback.onConfirm(selectedValue);
                }
            }
            break;
        }
    }


    public interface PickerCallback {

        void onConfirm(String time);
    }
}
