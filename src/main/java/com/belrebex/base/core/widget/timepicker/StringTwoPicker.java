/*
 * Shows a title, two wheel pickers and confirm and cancel buttons, and collects two strings. In
 * mode 1 each wheel shows its own list with a preselected value. In mode 2 the first wheel lists
 * CascadeVo node texts, and each choice there refills the second wheel with that node's children.
 * onSelect keeps selectedFirst and selectedSecond current for confirm(), and cancel only hides the
 * view. Constructors must set mode, data and initial values before calling init(), which inflates
 * the layout and fills the wheels.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.timepicker.model.CascadeVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class StringTwoPicker extends FrameLayout implements PickerView.OnSelectListener {


    @BindView(R.layout.item_common_contact)
    TextView titleTv;
    @BindView(R.layout.chat_speak_item)
    PickerView picker1View;
    @BindView(R.layout.chat_system)
    PickerView picker2View;
    @BindView(R.layout.activity_input)
    TextView confirmTv;
    @BindView(R.layout.activity_file_attributes)
    TextView cancelTv;

    /**
     * Mode-1 wheel contents, copied from the constructor lists so the caller's later edits do not
     * reach the wheels.
     */
    private List<String> picker1Data = new ArrayList<>();
    private List<String> picker2Data = new ArrayList<>();
    /**
     * Mode-2 nodes; their texts fill the first wheel and their sub-data fills the second.
     */
    private List<CascadeVo> cascadeData = new ArrayList<>();

    /**
     * These hold the constructor's initial values, null from the attribute constructors, until a
     * wheel reports a selection.
     */
    private String selectedFirst;
    private String selectedSecond;
    private Context context;
    private OnConfirmListener confirmListener;

    private int mode = 1;  // 1 : 非联动   2: 联动

    /**
     * These constructors keep mode 1 with empty lists and null choices.
     */
    public StringTwoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public StringTwoPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();
    }

    /**
     * A null or empty list leaves its wheel empty instead of failing.
     */
    public StringTwoPicker(Context context, List<String> picker1List, List<String> picker2List, String initPicker1, String initPicker2) {
        super(context);
        this.context = context;
        mode = 1;
        picker1Data.clear();
        picker2Data.clear();
        if (!CollectionUtils.isEmpty(picker1List)) {
            picker1Data.addAll(picker1List);
        }
        if (!CollectionUtils.isEmpty(picker2List)) {
            picker2Data.addAll(picker2List);
        }

        this.selectedFirst = initPicker1;
        this.selectedSecond = initPicker2;
        init();
    }

    /**
     * Only the first wheel is filled at init; the second gets data when the first reports a
     * selection.
     */
    public StringTwoPicker(Context context, List<CascadeVo> cascadeList, String initPicker1, String initPicker2) {
        super(context);
        this.context = context;
        mode = 2;
        cascadeData.clear();
        if (!CollectionUtils.isEmpty(cascadeList)) {
            cascadeData.addAll(cascadeList);
        }
        this.selectedFirst = initPicker1;
        this.selectedSecond = initPicker2;
        init();
    }

    private void init() {
        // Inflate before binding, since binding finds the children by id.
        inflate(context, com.belrebex.base.R.layout.string_two_picker, this);
        ButterKnife.bind(this);
        picker1View.setOnSelectListener(this);
        picker2View.setOnSelectListener(this);
        if (mode == 1) {
            // Unlike the three-wheel version, both initial values are passed as the wheels'
            // preselection here.
            picker1View.setDataAndSelect(picker1Data, selectedFirst);
            picker2View.setDataAndSelect(picker2Data, selectedSecond);
        } else {
            // Only node texts are shown, with selectedFirst preselected.
            picker1View.setDataAndSelect(CascadeVo.transformCascadeText(cascadeData), selectedFirst);
        }
    }

    /**
     * Both wheels share this listener and are told apart by view id.
     */
    @Override
    public void onSelect(PickerView view, int position, String text) {
        if (view.getId() == com.belrebex.base.R.id.picker1_view) {
            selectedFirst = text;
            if (mode == 2) {
                CascadeVo vo = CascadeVo.getCascadeVo(cascadeData, selectedFirst);
                // A text with no matching node yields an empty second list.
                List<String> secondList = CascadeVo.transformCascadeText(vo != null ? vo.getSubdata() : new ArrayList<>());
                String secondVal = selectedSecond;
                // For example, with old second choice "X" and new list ["M","N"], "M" gets
                // selected; with an empty list the old value is passed unchanged.
                if (!CollectionUtils.isEmpty(secondList) && !secondList.contains(selectedSecond)) {
                    // 上一次选择的选项不在现有的列表中，此时需要重置选项
                    secondVal = secondList.get(0);
                }
                // selectedSecond is not changed here; only the second wheel's own selection
                // updates it.
                picker2View.setDataAndSelect(secondList, secondVal);
            }
        } else if (view.getId() == com.belrebex.base.R.id.picker2_view) {
            selectedSecond = text;
        }
    }

    @OnClick(2131427448)
    public void confirm() {
        // Without a listener a tap does nothing, and the view stays visible either way.
        if (confirmListener != null) {
            confirmListener.onConfirm(selectedFirst, selectedSecond);
        }
    }

    @OnClick(2131427425)
    public void cancel() {
        // Only hides the view; data and choices remain for when it is shown again.
        setVisibility(GONE);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    /**
     * The cancel text keeps its own colour; the title, wheel lines and confirm text take the new
     * one.
     */
    public void setMainColor(int color) {
       titleTv.setTextColor(color);
       picker1View.setLineColor(color);
       picker2View.setLineColor(color);
       confirmTv.setTextColor(color);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnConfirmListener {
        void onConfirm(String selected1, String selected2);
    }
}
