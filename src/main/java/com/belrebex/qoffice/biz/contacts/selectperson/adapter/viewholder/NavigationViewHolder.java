/*
 * Renders the navigation header of the selection list, whose switch layout toggles the showAllUser
 * flag. A tap flips the flag on the shared SelectFragmentVO, stores the new value through
 * OrgStructPrefs, and asks the presenter to reload the fragment with the same rule. bind decides
 * whether the switch can be used and, when it can, which icon and label it shows, based on the
 * type of the bound data and the current flag.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.selectperson.OrgStructPrefs;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.view.DepartmentNavigation;
import com.belrebex.uban.R;

import java.util.List;

public class NavigationViewHolder extends BaseViewHolder{

    @BindView(R.id.navigation_view)
    DepartmentNavigation navigationView;
    @BindView(R.id.switch_fi)
    FontIcon switchFi;
    @BindView(R.id.switch_tv)
    TextView switchTv;
    @BindView(R.id.switch_layout)
    LinearLayout switchLayout;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;


    public NavigationViewHolder(View itemView, Context context, List<SelectVO> dataList, SelectFragmentVO fragmentVo, SelectRuleVO ruleVo, SelectCallbackListener listener, SelectPersonPresenter presenter) {
        super(itemView, context, dataList, fragmentVo, ruleVo, listener, presenter);
        ButterKnife.bind(this, itemView);
        // The lambda captures the constructor's fragmentVo, presenter and ruleVo, so every later
        // click acts on those same objects whatever item is bound.
        AppUtils.bindThrottledClick(switchLayout, v -> onSwitchClick(fragmentVo, presenter, ruleVo, v));
    }

    private static void onSwitchClick(SelectFragmentVO fragmentVo, SelectPersonPresenter presenter, SelectRuleVO ruleVo, View v) {
        // The flag is flipped before it is stored, so OrgStructPrefs receives the new value; for
        // example, false becomes true and true is what gets saved.
        fragmentVo.setShowAllUser(!fragmentVo.getShowAllUser());
        OrgStructPrefs.setOrgStructMember(fragmentVo.getShowAllUser());
        // The reload runs last, so the presenter sees both the flag and the stored preference
        // already updated.
        presenter.loadFragment(fragmentVo, ruleVo);
    }

    @Override
    public void bind(SelectVO selectVO) {
        super.bind(selectVO);
        // For OrganizationVo data the switch is disabled and grayed. The early return leaves its
        // icon and label as an earlier bind set them.
        if (selectVO.getData() instanceof OrganizationVo) {
            //在公司列表后，要禁用切换部门/联系人按钮
            switchLayout.setEnabled(false);
            switchFi.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            switchTv.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));

            OrganizationVo organizationVo = (OrganizationVo) selectVO.getData();
            return;

        } else {
            // Any other data, including BranchVo or null, re-enables the switch in gray4, so a
            // recycled holder does not stay disabled.
            switchLayout.setEnabled(true);
            switchFi.setTextColor(context.getResources().getColor(R.color.c_gray4));
            switchTv.setTextColor(context.getResources().getColor(R.color.c_gray4));

            if (selectVO.getData() instanceof BranchVo) {
                BranchVo branchVo = (BranchVo) selectVO.getData();

            }
        }

        // When showAllUser is true the switch shows the department icon and text; otherwise it
        // shows the contact tab icon and text.
        if (fragmentVo.getShowAllUser()) {
            switchFi.setText(com.belrebex.ysx.R.string.icon_font_bumen1);
            switchTv.setText(com.belrebex.ysx.R.string.department);
        } else {
            switchFi.setText(com.belrebex.ysx.R.string.icon_font_haoyou);
            switchTv.setText(com.belrebex.ysx.R.string.contact_search_tab);
        }

    }
}
