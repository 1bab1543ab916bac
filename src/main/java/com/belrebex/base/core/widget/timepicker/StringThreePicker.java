/*
 * Shows a title, three wheel pickers and confirm and cancel buttons, and collects three strings.
 * In mode 1 each wheel shows its own fixed list. In mode 2 a CascadeVo tree links the wheels: a
 * choice in the first wheel refills the second with that node's children, and a choice in the
 * second refills the third. onSelect listens to all three wheels and keeps the current choices,
 * which confirm() hands to the listener. Mode, data and initial choices must be set before init()
 * runs, because init inflates the layout and fills the wheels from them.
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

public class StringThreePicker extends FrameLayout implements PickerView.OnSelectListener {

    @BindView(R.layout.item_common_contact)
    TextView titleTv;
    @BindView(R.layout.chat_speak_item)
    PickerView picker1View;
    @BindView(R.layout.chat_system)
    PickerView picker2View;
    @BindView(R.layout.chat_system_birthcard)
    PickerView picker3View;
    @BindView(R.layout.activity_input)
    TextView confirmTv;
    @BindView(R.layout.activity_file_attributes)
    TextView cancelTv;

    /**
     * Mode-1 wheel contents, copied element by element from the constructor lists, so the caller's
     * later edits to its own lists do not reach the wheels.
     */
    private List<String> picker1Data = new ArrayList<>();
    private List<String> picker2Data = new ArrayList<>();
    private List<String> picker3Data = new ArrayList<>();
    /**
     * Mode-2 top-level nodes; only their texts fill the first wheel, and their sub-data feeds the
     * lower wheels.
     */
    private List<CascadeVo> cascadeData = new ArrayList<>();
    /**
     * Children of the node chosen in the first wheel, set in the picker1 branch of onSelect and
     * searched when the second wheel changes, so the third wheel's lookup stays inside the current
     * branch.
     */
    private List<CascadeVo> subDataList;

    /**
     * These start as the constructor's initial values, or null from the attribute constructors,
     * and are replaced by whatever each wheel reports.
     */
    private String selectedFirst;
    private String selectedSecond;
    private String selectedThird;

    private Context context;
    private OnConfirmListener confirmListener;

    private int mode = 1;  // 1 : 非联动   2: 联动

    /**
     * The attribute constructors keep mode 1 with empty lists and no initial choices.
     */
    public StringThreePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public StringThreePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();
    }

    /**
     * A null or empty list leaves that wheel empty rather than failing.
     */
    public StringThreePicker(Context context, List<String> picker1List, List<String> picker2List, List<String> picker3List, String initPicker1, String initPicker2, String initPicker3) {
        super(context);
        this.context = context;
        mode = 1;
        picker1Data.clear();
        picker2Data.clear();
        picker3Data.clear();
        if (!CollectionUtils.isEmpty(picker1List)) {
            picker1Data.addAll(picker1List);
        }
        if (!CollectionUtils.isEmpty(picker2List)) {
            picker2Data.addAll(picker2List);
        }
        if (!CollectionUtils.isEmpty(picker3List)) {
            picker3Data.addAll(picker3List);
        }

        this.selectedFirst = initPicker1;
        this.selectedSecond = initPicker2;
        this.selectedThird = initPicker3;
        init();
    }

    /**
     * Only the first wheel is filled at init; the second and third get data only from onSelect.
     */
    public StringThreePicker(Context context, List<CascadeVo> cascadeList, String initPicker1, String initPicker2, String initPicker3) {
        super(context);
        this.context = context;
        mode = 2;
        cascadeData.clear();
        if (!CollectionUtils.isEmpty(cascadeList)) {
            cascadeData.addAll(cascadeList);
        }
        this.selectedFirst = initPicker1;
        this.selectedSecond = initPicker2;
        this.selectedThird = initPicker3;
        init();
    }

    private void init() {
        // The layout must be inflated into this view before binding, because the bind step looks
        // up the children by id.
        inflate(context, com.belrebex.base.R.layout.string_three_picker, this);
        // Binding fills the view fields; the listeners below can only be set after it, while the
        // fields are non-null.
        ButterKnife.bind(this);
        picker1View.setOnSelectListener(this);
        picker2View.setOnSelectListener(this);
        picker3View.setOnSelectListener(this);
        if (mode == 1) {
            // The initial values are not passed in this mode, so they remain in the selected
            // fields until a wheel reports a selection.
            picker1View.setDataAndSelect(picker1Data);
            picker2View.setDataAndSelect(picker2Data);
            picker3View.setDataAndSelect(picker3Data);
        } else {
            // The node texts fill the first wheel and selectedFirst is preselected.
            picker1View.setDataAndSelect(CascadeVo.transformCascadeText(cascadeData), selectedFirst);
        }
    }

    /**
     * The three wheels share this listener and are told apart by view id.
     */
    @Override
    public void onSelect(PickerView view, int position, String text) {
        if (view.getId() == com.belrebex.base.R.id.picker1_view) {
            selectedFirst = text;
            if (mode == 2) {
                // For example, if the first wheel picks "A" and node A's children read
                // ["B1","B2"], then an old second choice "X" is not in the list and the second
                // wheel jumps to "B1". If the list is empty, the old value is passed through
                // unchanged.
                CascadeVo vo = CascadeVo.getCascadeVo(cascadeData, selectedFirst);
                // When no node matches, the branch becomes empty, so a later second-wheel lookup
                // finds nothing and the third list is empty too.
                subDataList = vo != null ? vo.getSubdata() : new ArrayList<>();
                List<String> secondList = CascadeVo.transformCascadeText(subDataList);
                String secondVal = selectedSecond;
                if (!CollectionUtils.isEmpty(secondList) && !secondList.contains(selectedSecond)) {
                    // 上一次选择的选项不在现有的列表中，此时需要重置选项
                    secondVal = secondList.get(0);
                }
                // selectedSecond is not updated here; it changes only when the second wheel itself
                // reports a selection.
                picker2View.setDataAndSelect(secondList, secondVal);
            }
        } else if (view.getId() == com.belrebex.base.R.id.picker2_view) {
            selectedSecond = text;
            if (mode == 2) {
                // The search runs over the current branch, not the top-level data, so identical
                // texts under different first choices resolve separately.
                CascadeVo vo = CascadeVo.getCascadeVo(subDataList, selectedSecond);
                List<String> thirdList = CascadeVo.transformCascadeText(vo != null ? vo.getSubdata() : new ArrayList<>());
                String thirdVal = selectedThird;
                // The same reset rule applies here: an old third choice "Z" outside ["P","Q"]
                // makes "P" the selection.
                if (!CollectionUtils.isEmpty(thirdList) && !thirdList.contains(selectedThird)) {
                    thirdVal = thirdList.get(0);
                }
                picker3View.setDataAndSelect(thirdList, thirdVal);
            }
        } else if (view.getId() == com.belrebex.base.R.id.picker3_view) {
            selectedThird = text;
        }
    }

    /**
     * Values can be null if the user confirms without any wheel reporting a selection and no
     * initial values were given.
     */
    @OnClick(2131427448)
    public void confirm() {
        // With no listener a tap does nothing, and confirm never hides the view itself.
        if (confirmListener != null) {
            confirmListener.onConfirm(selectedFirst, selectedSecond, selectedThird);
        }
    }

    @OnClick(2131427425)
    public void cancel() {
        // Only hides the view: data, choices and listener stay, so showing it again resumes the
        // last state.
        setVisibility(GONE);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    /**
     * The colour goes to the title, all three wheel lines and the confirm text; the cancel text
     * keeps its own colour.
     */
    public void setMainColor(int color) {
       titleTv.setTextColor(color);
       picker1View.setLineColor(color);
       picker2View.setLineColor(color);
       picker3View.setLineColor(color);
       confirmTv.setTextColor(color);
    }

    /**
     * The interface is package-private, so only classes in this package can implement it.
     */
    interface OnConfirmListener {
        /**
         * 选择之后的回调方法
         */
        void onConfirm(String selected1, String selected2, String selected3);
    }
}
