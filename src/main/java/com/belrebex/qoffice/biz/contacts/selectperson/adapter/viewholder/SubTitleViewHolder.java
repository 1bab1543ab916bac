/*
 * Holds a single subtitle text view that is bound in the constructor, and shows the SelectVO's
 * name in it on each bindData call.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.uban.R;

public class SubTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(SelectVO selectVo) {
        subTitleTv.setText(selectVo.getName());
    }
}
