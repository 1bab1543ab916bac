/*
 * Shows a picker overlay for choosing a vote type. Callers fill the PickerView with setData, may
 * set the title and the preselected entry, and register a ChooseTypeListener. Each selection event
 * from the picker is stored in selectedType. The confirm button hides the overlay and passes that
 * value to the listener, falling back to the vote_single_choice string when nothing was recorded.
 * Cancel only hides the overlay.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.timepicker.PickerView;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseType extends RelativeLayout implements PickerView.OnSelectListener {

    @BindView(R.id.pvType)
    PickerView pvType;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.dialog_title)
    TextView dialog_title;
    private ChooseTypeListener pickerListener;
    /**
     * Last text reported by the picker. Neither confirm nor cancel clears it, so a later confirm
     * repeats the previous choice unless a new selection arrives.
     */
    private String selectedType;
    private Context context;

    public void setPickerListener(ChooseTypeListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public ChooseType(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself, then binds. Binding must come before
        // setOnSelectListener, because pvType stays null until ButterKnife assigns it.
        LayoutInflater.from(context).inflate(R.layout.choose_type_picker, this);
        ButterKnife.bind(this);
        pvType.setOnSelectListener(this);
    }

    public void setData(List<String> data) {
        // Copies the list into the ArrayList the picker takes; a null list throws
        // NullPointerException.
        ArrayList<String> dataList = new ArrayList<>(data);
        pvType.setDataAndSelect(dataList);
    }

    public void setData(String []data) {
        ArrayList<String> dataList = new ArrayList<>();
        // A null array throws NullPointerException in this loop.
        for (String s : data){
            dataList.add(s);
        }
        pvType.setDataAndSelect(dataList);
    }

    public void setTitle(String title){
        dialog_title.setText(title);
    }

    /**
     * Takes a string resource id, which TextView resolves to text.
     */
    public void setTitle(int title){
        dialog_title.setText(title);
    }

    public void setSelected(String selected) {
        pvType.setSelected(selected);
    }

    public void setSelected(int index){
        pvType.setSelected(index);
    }

    @OnClick(R.id.btnCancel)
    void cancel() {
        setVisibility(GONE);
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        setVisibility(GONE);
        if (pickerListener != null) {
            // isEmpty also covers null, the state before any selection event has arrived.
            if (TextUtils.isEmpty(selectedType)) {
                selectedType = context.getString(R.string.vote_single_choice);
            }
            pickerListener.onChooseType(selectedType);
        }
    }

    @OnClick(R.id.layout)
    void dismiss() {
        // Intentionally empty; having a click listener keeps clicks on the layout from passing through
    }

    @Override
    public void onSelect(PickerView view, int position, String text) {
        if (view.getId() == R.id.pvType) {
            selectedType = text;
        }
    }
}
