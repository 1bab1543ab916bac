/*
 * Single-column picker view that shows a list of strings in one PickerView, with a title, confirm
 * and cancel. onSelect stores each reported item in selectedText, and confirm hands that value to
 * the ConfirmListener. Cancel only hides the view. ButterKnife.bind must run after inflation so
 * the annotated fields are set before initView uses pickerView.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class StringPicker extends FrameLayout implements PickerView.OnSelectListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pickerView)
    PickerView pickerView;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    /**
     * Items are copied from the constructor list; the layout constructors leave the list empty.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Holds the last text the wheel reported. It stays null until onSelect fires, and in that case
     * confirm passes null on.
     */
    private String selectedText;
    private ConfirmListener confirmListener;
    private Context context;

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StringPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public StringPicker(Context context, List<String> dataList) {
        super(context);
        this.context = context;
        items.clear();
        // An empty dataList leaves items empty.
        if (!CollectionUtils.isEmpty(dataList)) {
            items.addAll(dataList);
        }
        initView();
    }

    private void initView() {
        inflate(context, com.belrebex.base.R.layout.string_picker, this);
        ButterKnife.bind(this);
        pickerView.setOnSelectListener(this);
        pickerView.setDataAndSelect(items);
    }

    @Override
    public void onSelect(PickerView view, int position, String text) {
        selectedText = text;
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm(selectedText);
        }
    }

    @OnClick(R.id.cancel_tv)
    public void cancel() {
        setVisibility(GONE);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Takes a resolved color int, unlike the string parsed by setMainColor in the other pickers.
     */
    public void setColor(int color) {
        titleTv.setTextColor(color);
        pickerView.setLineColor(color);
        confirmTv.setTextColor(color);
    }

    /**
     * Moves the wheel to the matching item. Whether selectedText changes depends on PickerView
     * reporting the selection through onSelect.
     */
    public void setSelected(String selectedItem) {
        pickerView.setSelected(selectedItem);
    }

    interface ConfirmListener {
        void onConfirm(String result);
    }
}
