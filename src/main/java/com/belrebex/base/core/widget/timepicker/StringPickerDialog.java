/*
 * Lets the user pick one string from a list through a StringPicker and hands the choice to an
 * OnStringSelectListener. onCreate builds the picker with the list and any preselected value and
 * connects the confirm and cancel actions. Confirming dismisses the dialog, records the choice and
 * notifies the listener. Cancelling only dismisses.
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

import java.util.List;

/**
 *<pre>
 *     desc   : 字符串数据选择器
 * </pre>
 */
public class StringPickerDialog extends Dialog {

    private StringPicker picker;
    private OnStringSelectListener listener;

    private List<String> items;
    private String selectedValue;

    /**
     * No preselected value; selectedValue stays null, so onCreate leaves the picker's default
     * selection.
     */
    public StringPickerDialog(Context context, List<String> items, OnStringSelectListener listener) {
        super(context, R.style.share_dialog);

        this.listener = listener;
        this.items = items;
    }

    public StringPickerDialog(Context context, List<String> items, String selectedValue, OnStringSelectListener listener) {
        super(context, R.style.share_dialog);

        this.listener = listener;
        this.items = items;
        this.selectedValue = selectedValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The picker is built here, so setSelectedItem, setPickerTitle and setMainColor throw if they
        // are called before show().
        picker = new StringPicker(getContext(), items);
        // A null or empty selectedValue leaves the picker at its own default.
        if (!TextUtils.isEmpty(selectedValue)) {
            picker.setSelected(selectedValue);
        }
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        // The picker's confirm callback is routed to onItemChosen.
        picker.setConfirmListener(this::onItemChosen);
        picker.findViewById(R.id.cancel_tv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores the choice in selectedValue, the field onCreate reads to preselect an item.
     * Dismissing happens before the listener is called.
     */
    private void onItemChosen(String selected) {
        dismiss();

        selectedValue = selected;

        if (listener != null) {
            listener.onSelected(selected);
        }
    }

    public void setSelectedItem(String selected) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }

        picker.setSelected(selected);
    }

    public void setPickerTitle(String title) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }

        picker.setTitle(title);
    }

    /**
     * 设置主颜色
     */
    public void setMainColor(String color) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }

        // A null or empty color leaves the picker unchanged. A string Color.parseColor rejects is
        // caught and also leaves it unchanged.
        if (TextUtils.isEmpty(color)) {
            return;
        }

        try {
            int mainColor = Color.parseColor(color);
            picker.setColor(mainColor);
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        super.show();
        // Makes the picker visible again on every show.
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    public interface OnStringSelectListener {
        void onSelected(String text);
    }

}
