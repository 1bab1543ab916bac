/*
 * Shows a company row with a name and an icon view. bind sets the name after the base divider
 * logic. A click anywhere on the row layout asks the listener to open the row's next level. The
 * row has no checkbox and never sends a select request.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.uban.R;

import java.util.List;

public class CompanyViewHolder extends BaseViewHolder {

    @BindView(R.id.avatar_fi)
    FontIconWidget avatarFi;

    @BindView(R.id.company_tv)
    TextView companyTv;

    @BindView(com.belrebex.ysx.R.id.company_layout)
    RelativeLayout companyLayout;

    public CompanyViewHolder(View itemView, Context context, List<SelectVO> items, SelectFragmentVO fragmentVo,
                             SelectRuleVO ruleVo, SelectCallbackListener fragmentCallback,
                             SelectPersonPresenter eventHandler) {
        super(itemView, context, items, fragmentVo, ruleVo, fragmentCallback, eventHandler);
        // The handler reads item only when clicked, so it acts on whichever row was last bound to
        // this reused holder.
        AppUtils.bindThrottledClick(companyLayout, view -> onCompanyClick(view));
    }

    private void onCompanyClick(View view) {
        // The next level is taken from the row through nextFragmentVO and passed to the listener
        // unchanged.
        dispatchCallback(SelectCallbackVo.nextRequest(item.nextFragmentVO()));
    }

    @Override
    public void bind(SelectVO vo) {
        super.bind(vo);
        companyTv.setText(vo.getName());
    }
}
