/*
 * Holds the two-level data and the preselected texts until onCreate, where StringTwoPicker is
 * built in cascade mode when cascadeList is non-null and in list mode otherwise. Confirm closes
 * the dialog and forwards both texts; the cancel view only closes it. Title and colour calls reach
 * the picker only after the first show().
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
 * Dialog with two linked wheels (StringTwoPicker): either cascading data, where each choice
 * fills the next wheel, or two independent lists. Reports the chosen texts on confirm.
 */
public class TwoLevelPicker extends Dialog {

    private StringTwoPicker picker;
    private final OnSelectListener listener;
    /**
     * Exactly one of cascadeList and the list pair is set, depending on the constructor used.
     */
    private List<CascadeVo> cascadeList;
    private List<String> list1;
    private List<String> list2;
    private final String selected1;
    private final String selected2;

    public TwoLevelPicker(Context context, List<CascadeVo> cascadeList, String selected1, String selected2, OnSelectListener listener) {
        super(context, R.style.share_dialog);
        this.cascadeList = cascadeList;
        this.selected1 = selected1;
        this.selected2 = selected2;
        this.listener = listener;
    }

    public TwoLevelPicker(Context context, List<String> list1, List<String> list2, String selected1, String selected2, OnSelectListener listener) {
        super(context, R.style.share_dialog);
        this.list1 = list1;
        this.list2 = list2;
        this.selected1 = selected1;
        this.selected2 = selected2;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty but non-null cascadeList still selects cascade mode.
        picker = cascadeList != null
                ? new StringTwoPicker(getContext(), cascadeList, selected1, selected2)
                : new StringTwoPicker(getContext(), list1, list2, selected1, selected2);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        picker.setConfirmListener((level1, level2) -> {
            // Closing first lets the listener open another dialog.
            dismiss();
            if (listener != null) {
                listener.onSelected(level1, level2);
            }
        });
        // Needs a view with id cancel_tv in the picker's layout; the debouncing listener drops
        // quick repeated taps.
        picker.findViewById(R.id.cancel_tv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    /** Title text of the picker; only after show(). */
    public void setPickerTitle(String title) {
        // Calls made before show() are lost, not stored for later.
        if (picker != null) {
            picker.setTitle(title);
        }
    }

    /** Colour as "#RRGGBB", only after show(); anything unparseable is ignored. */
    public void setMainColor(String color) {
        // No picker yet, or a null or empty colour, means no change.
        if (picker == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // parseColor throws IllegalArgumentException for text it cannot read, and the empty
            // catch keeps the old colour.
            picker.setMainColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }

    public interface OnSelectListener {
        void onSelected(String level1, String level2);
    }
}
