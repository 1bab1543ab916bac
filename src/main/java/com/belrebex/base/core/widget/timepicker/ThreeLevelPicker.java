/*
 * Stores the data and the preselected texts at construction, and builds the StringThreePicker only
 * in onCreate, choosing the cascading constructor whenever cascadeList is non-null. The picker's
 * confirm callback closes the dialog and then forwards the three texts; the cancel view only
 * closes it. Because the picker exists only after the first show(), the title and colour setters
 * do nothing before then.
 */
package com.belrebex.base.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.timepicker.model.CascadeVo;
import com.belrebex.base.R;

import java.util.List;

/**
 * Dialog with three linked wheels (StringThreePicker): either cascading data, where each choice
 * fills the next wheel, or three independent lists. Reports the chosen texts on confirm.
 */
public class ThreeLevelPicker extends Dialog {

    private StringThreePicker picker;
    private final OnSelectListener listener;
    /**
     * Only one data set is filled: the cascade constructor leaves list1 to list3 null, and the
     * list constructor leaves cascadeList null.
     */
    private List<CascadeVo> cascadeList;
    private List<String> list1;
    private List<String> list2;
    private List<String> list3;
    /**
     * The three preselected texts are handed to the picker unchanged in both modes.
     */
    private final String selected1;
    private final String selected2;
    private final String selected3;

    public ThreeLevelPicker(Context context, List<CascadeVo> cascadeList, String selected1, String selected2, String selected3, OnSelectListener listener) {
        super(context, R.style.share_dialog);
        this.cascadeList = cascadeList;
        this.selected1 = selected1;
        this.selected2 = selected2;
        this.selected3 = selected3;
        this.listener = listener;
    }

    public ThreeLevelPicker(Context context, List<String> list1, List<String> list2, List<String> list3, String selected1, String selected2, String selected3, OnSelectListener listener) {
        super(context, R.style.share_dialog);
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.selected1 = selected1;
        this.selected2 = selected2;
        this.selected3 = selected3;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null cascadeList wins even when it is empty; otherwise the three lists go to the
        // picker as they are.
        picker = cascadeList != null
                ? new StringThreePicker(getContext(), cascadeList, selected1, selected2, selected3)
                : new StringThreePicker(getContext(), list1, list2, list3, selected1, selected2, selected3);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        picker.setConfirmListener((level1, level2, level3) -> {
            // The dialog closes before the listener runs, so the listener may show a new dialog.
            dismiss();
            if (listener != null) {
                listener.onSelected(level1, level2, level3);
            }
        });
        // The picker's layout must hold a view with id cancel_tv; the debouncing listener drops
        // taps that arrive too quickly after a handled one.
        picker.findViewById(R.id.cancel_tv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    /** Title text of the picker; only after show(). */
    public void setPickerTitle(String title) {
        // Before show() the picker is null and the title is dropped, not remembered.
        if (picker != null) {
            picker.setTitle(title);
        }
    }

    /** Colour as "#RRGGBB", only after show(); anything unparseable is ignored. */
    public void setMainColor(String color) {
        // A null or empty colour, or no picker yet, leaves the colour unchanged.
        if (picker == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // Color.parseColor also accepts #AARRGGBB and some colour names, and throws on
            // anything else, which the empty catch swallows.
            picker.setMainColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }

    public interface OnSelectListener {
        void onSelected(String level1, String level2, String level3);
    }
}
