/*
 * Renders one group row in the person-selection list: a checkbox, the group avatar and name, and a
 * layout that opens the next level. The constructor sends checkbox taps to onSelectClick, which
 * issues a select request. It sends taps on the row layout or the next layout to onNextClick,
 * which issues a next request, and both go out through the base class's dispatchCallback. bind
 * fills in the avatar and name from the SelectVO, then passes updateViewState to updateCheckBox so
 * the base class decides how enabled and faded the row looks.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.ysx.R;

import java.util.List;

public class GroupViewHolder extends BaseViewHolder {


    @BindView(com.belrebex.uban.R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.group_avatar)
    GroupAvatarItemView groupAvatar;
    @BindView(com.belrebex.uban.R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView nameTv;
    @BindView(com.belrebex.uban.R.id.next_fi)
    FontIcon nextFi;
    @BindView(com.belrebex.uban.R.id.next_tv)
    TextView nextTv;
    @BindView(com.belrebex.uban.R.id.next_layout)
    LinearLayout nextLayout;


    public GroupViewHolder(View itemView, Context context, List<SelectVO> dataList, SelectFragmentVO fragmentVo, SelectRuleVO ruleVo, SelectCallbackListener listener, SelectPersonPresenter presenter) {
        super(itemView, context, dataList, fragmentVo, ruleVo, listener, presenter);
        AppUtils.bindThrottledClick(selectCb, this::onSelectClick);
        // The row layout and the next layout are registered as a pair, so a tap on either one
        // reaches the same onNextClick handler.
        AppUtils.bindThrottledClickPair(groupLayout, nextLayout, this::onNextClick);
    }

    private void onSelectClick(View v) {
        // Reads the item and selected fields of the base class at click time, so the request
        // reflects the most recent bind rather than the state at construction.
        dispatchCallback(SelectCallbackVo.selectRequest(item, selected));
    }

    private void onNextClick(View v) {
        // Asks the listener to open the fragment described by the current item's nextFragmentVO.
        dispatchCallback(SelectCallbackVo.nextRequest(item.nextFragmentVO()));
    }

    @Override
    public void bind(SelectVO selectVO) {
        super.bind(selectVO);
        GroupVo groupVo = selectVO.getData(GroupVo.class);
        // The avatar is set only when the data is a GroupVo; otherwise a recycled holder keeps the
        // avatar from its previous bind.
        if (groupVo != null) {
            groupAvatar.setAvatar(groupVo);
        }
        nameTv.setText(selectVO.getName());

        updateCheckBox(selectCb,this::updateViewState);
    }

    /**
     * There are three states. Selected without selectAll keeps both layouts enabled at full
     * opacity. Selected with selectAll disables them and fades the next layout to 0.7. Not
     * selected also fades the avatar to 0.7, grays the name and disables both layouts. Both
     * arguments are Boolean and get unboxed, so a null would throw NullPointerException.
     */
    private void updateViewState(Boolean selected, Boolean selectAll) {
        if (selected) {
            groupAvatar.setAlpha(1.0f);
            nameTv.setTextColor(context.getResources().getColor(R.color.s_text_main_color));

            if (selectAll) {
                groupLayout.setEnabled(false);
                nextLayout.setEnabled(false);
                nextLayout.setAlpha(0.7f);
            } else {
                groupLayout.setEnabled(true);
                nextLayout.setEnabled(true);
                nextLayout.setAlpha(1.0f);
            }
        } else {
            groupAvatar.setAlpha(0.7f);
            nameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            groupLayout.setEnabled(false);
            nextLayout.setEnabled(false);
            nextLayout.setAlpha(0.7f);
        }
    }

}
