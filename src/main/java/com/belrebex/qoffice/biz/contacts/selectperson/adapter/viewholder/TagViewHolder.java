/*
 * Renders one tag row in the selection list with a checkbox, the tag name and a next layout. A
 * checkbox tap sends a select request. A tap on the tag layout or the next layout sends a next
 * request, and both requests go through the base class's dispatchCallback. bind sets the name and
 * passes updateViewState to updateCheckBox, which sets colours and enabled state.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.uban.R;

import java.util.List;

public class TagViewHolder extends BaseViewHolder {
    @BindView(R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.tag_layout)
    RelativeLayout tagLayout;
    @BindView(R.id.next_fi)
    FontIcon nextFi;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.next_layout)
    LinearLayout nextLayout;


    public TagViewHolder(View itemView, Context context, List<SelectVO> dataList, SelectFragmentVO fragmentVo, SelectRuleVO ruleVo, SelectCallbackListener listener, SelectPersonPresenter presenter) {
        super(itemView, context, dataList, fragmentVo, ruleVo, listener, presenter);

        AppUtils.bindThrottledClick(selectCb, this::onCheckClick);
        AppUtils.bindThrottledClickPair(tagLayout,nextLayout, this::onNextClick);
    }

    private void onCheckClick(View v) {
        // Sends the item and selected state that the base class holds at click time, not the
        // values present at construction.
        dispatchCallback(SelectCallbackVo.selectRequest(item, selected));
    }

    private void onNextClick(View v) {
        // Asks the listener to open the fragment described by the current item's nextFragmentVO.
        dispatchCallback(SelectCallbackVo.nextRequest(item.nextFragmentVO()));
    }

    @Override
    public void bind(SelectVO selectVO) {
        super.bind(selectVO);
        tagTv.setText(selectVO.getName());
        updateCheckBox(selectCb,this::updateViewState);
    }

    /**
     * These are the same states as the group row, without an avatar. Selected without selectAll
     * enables both layouts at full opacity. Selected with selectAll, or not selected, disables
     * them and fades the next layout to 0.7, and not selected also grays the name.
     */
    private void updateViewState(Boolean selected, Boolean selectAll) {
        if (selected) {
            tagTv.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));

            if (selectAll) {
                tagLayout.setEnabled(false);
                nextLayout.setEnabled(false);
                nextLayout.setAlpha(0.7f);
            } else {
                tagLayout.setEnabled(true);
                nextLayout.setEnabled(true);
                nextLayout.setAlpha(1.0f);
            }
        } else {
            tagTv.setTextColor(context.getResources().getColor(R.color.c_gray4));
            tagLayout.setEnabled(false);
            nextLayout.setEnabled(false);
            nextLayout.setAlpha(0.7f);
        }
    }
}
