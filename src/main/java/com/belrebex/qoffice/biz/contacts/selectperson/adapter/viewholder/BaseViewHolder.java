/*
 * Holds the state and behaviour shared by the interactive row holders: the row shown, the shared
 * row list, a selected flag, the fragment and rule objects, and the listener that receives click
 * requests. Subclasses call bind first, so item is set before they read it, and then fill their
 * own views. Click handlers send their requests through dispatchCallback. updateCheckBox sets a
 * checkbox from the rule and reports the result back to the subclass through a callback.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.ysx.R;

import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The binder looks these two views up optionally, so they stay null in layouts that lack them.
     */
    @BindView(R.id.bottom_line)
    View bottomLine;

    @BindView(com.belrebex.uban.R.id.bottom_space)
    View bottomSpace;

    protected Context context;
    protected SelectVO item;
    protected List<SelectVO> items;
    /**
     * Caches the state computed during the last bind or updateCheckBox call; click handlers report
     * this value.
     */
    protected boolean selected;
    protected SelectFragmentVO fragmentVo;
    protected SelectRuleVO ruleVo;
    protected SelectCallbackListener fragmentCallback;
    protected SelectPersonPresenter eventHandler;

    public BaseViewHolder(View itemView, Context context, List<SelectVO> items, SelectFragmentVO fragmentVo, SelectRuleVO ruleVo,
                          SelectCallbackListener fragmentCallback, SelectPersonPresenter eventHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.items = items;
        this.fragmentVo = fragmentVo;
        this.ruleVo = ruleVo;
        this.fragmentCallback = fragmentCallback;
        this.eventHandler = eventHandler;
    }


    public void bind(SelectVO item) {
        this.item = item;
        // Layouts without the divider views skip the visibility step. item is already set, so
        // clicks still act on the right row.
        if(bottomLine == null || bottomSpace == null) return;
        //显示底部分隔线
        int size = CollectionUtils.isEmpty(items) ? 0 : items.size();
        // Every row except the last shows the line, and the last row shows the space. With 4 rows,
        // positions 0 to 2 get the line and position 3 gets the space.
        if(getAdapterPosition() < size - 1) {
            bottomLine.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.VISIBLE);
        }
    }

    protected void dispatchCallback(SelectCallbackVo vo) {
        // With no listener, click requests are dropped without any effect.
        if(fragmentCallback != null) {
            fragmentCallback.onSelectCallback(vo);
        }
    }

    //根据规则刷新选择框，并回调是否可选及是否已选
    void updateCheckBox(CheckBox box, com.annimon.stream.function.BiConsumer<Boolean, Boolean> listener) {
        // selected is stored before the listener runs, and the listener receives both flags. For
        // example, a row that the rule marks as selected but not selectable appears checked,
        // disabled and at half opacity. In single-choice mode the box is hidden, but its state is
        // still set.
        selected = ruleVo.isSelect(item);
        boolean canSelect = ruleVo.canSelect(item, fragmentVo);
        //可点击性及选中状态
        box.setAlpha(canSelect ? 1.0f : 0.5f);
        box.setChecked(selected);
        box.setEnabled(canSelect);
        listener.accept(canSelect, selected);
        //显示checkbox
        if (ruleVo.isMultipleChoice()) {
            box.setVisibility(View.VISIBLE);
        } else {
            box.setVisibility(View.GONE);
        }
    }

}
