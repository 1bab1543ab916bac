/*
 * Renders a select-all row: a checkbox and a label whose checked state shows whether the rule
 * object already contains every row of the shared list. bind recomputes that state from the rule.
 * A click on the checkbox then sends a select request for the whole list through the fragment
 * callback, carrying the state read at the last bind.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.uban.R;

import java.util.List;

public class AllCheckViewHolder extends BaseViewHolder {

    @BindView(R.id.all_cb)
    CheckBox allCb;

    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.all_check_layout)
    RelativeLayout allCheckLayout;

    public AllCheckViewHolder(View itemView, Context context, List<SelectVO> items, SelectFragmentVO fragmentVo,
                              SelectRuleVO ruleVo, SelectCallbackListener fragmentCallback,
                              SelectPersonPresenter eventHandler) {

        super(itemView, context, items, fragmentVo, ruleVo, fragmentCallback, eventHandler);
        ButterKnife.bind(this, itemView);

        //全选
        AppUtils.bindThrottledClick(allCb, view -> onSelectAllClick(items, view));

    }

    private void onSelectAllClick(List items, View view) {
        // The request carries the list the holder received at creation, not only the rows visible
        // on screen.
        dispatchCallback(SelectCallbackVo.selectRequest(items, selected));
    }


    @Override
    public void bind(SelectVO vo) {
        super.bind(vo);
        nameTv.setText(vo.getName());
        // selected is refreshed here and read later by the click handler, so the request reports
        // the state the row showed when bound. For example, it is true if every row was already in
        // the rule.
        selected = ruleVo.containAll(items);
        allCb.setChecked(selected);
    }
}
