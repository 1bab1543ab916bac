/*
 * Shows one row with a name, a selection checkbox and a drill-down arrow. bind sets the name and
 * lets the rule object decide whether the checkbox is checked and enabled. It then dims or enables
 * the drill-down area to match. When the fragment type is 12 and the title is not empty, that
 * title is highlighted inside the name. Ticking the checkbox sends a select request for this row
 * with its state from the last bind. Clicks on the layout or the arrow ask the listener to open
 * the row's next level.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.uban.R;

import java.util.List;

public class BranchViewHolder extends BaseViewHolder {

    @BindView(R.id.select_cb)
    CheckBox selectCb;

    @BindView(R.id.department_tv)
    TextView departmentTv;

    @BindView(R.id.department_layout)
    RelativeLayout departmentLayout;

    @BindView(R.id.arrow_fi)
    FontIcon arrowFi;

    public BranchViewHolder(View itemView, Context context, List<SelectVO> items, SelectFragmentVO fragmentVo,
                            SelectRuleVO ruleVo, SelectCallbackListener fragmentCallback,
                            SelectPersonPresenter eventHandler) {
        super(itemView, context, items, fragmentVo, ruleVo, fragmentCallback, eventHandler);
        //选择部门
        AppUtils.bindThrottledClick(selectCb, view -> onSelectClick(view));
        //部门往内执行
        AppUtils.bindThrottledClickPair(departmentLayout, arrowFi, view -> onDepartmentClick(view));
    }

    private void onSelectClick(View view) {
        // selected comes from updateCheckBox at the last bind, so the request carries the state
        // the row showed, not the box's new checked value.
        dispatchCallback(SelectCallbackVo.selectRequest(item, selected));
    }

    private void onDepartmentClick(View view) {
        // The next level is described by the row itself through nextFragmentVO; the holder builds
        // nothing on its own.
        dispatchCallback(SelectCallbackVo.nextRequest(item.nextFragmentVO()));
    }

    @Override
    public void bind(SelectVO vo) {
        super.bind(vo);
        departmentTv.setText(vo.getName());
        // This runs after super.bind, so item is already this row when the rule is asked about it.
        updateCheckBox(selectCb, (canSelect, selected) -> updateViewState(canSelect, selected));

        //按标题文字高亮名称
        if (fragmentVo.getFragmentType() == 12 && !TextUtils.isEmpty(fragmentVo.getTitle())) {
            ChatUtils.setHighlightText(departmentTv, vo.getName(), fragmentVo.getTitle());
        }
    }

    private void updateViewState(Boolean canSelect, Boolean selected) {
        // There are three cases. A selectable, unselected row enables the layout and the arrow at
        // full opacity. A selectable, selected row disables both and dims the arrow to 0.7. A row
        // that cannot be selected does the same and also turns the name grey.
        if (canSelect) {
            departmentTv.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
            if (selected) {
                departmentLayout.setEnabled(false);
                arrowFi.setEnabled(false);
                arrowFi.setAlpha(0.7f);
            } else {
                departmentLayout.setEnabled(true);
                arrowFi.setEnabled(true);
                arrowFi.setAlpha(1.0f);
            }
        } else {
            departmentTv.setTextColor(context.getResources().getColor(R.color.c_gray4));
            departmentLayout.setEnabled(false);
            arrowFi.setEnabled(false);
            arrowFi.setAlpha(0.7f);
        }
    }
}
