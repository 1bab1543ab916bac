/*
 * Holds a single title text view that is bound in the constructor, and shows each SelectVO's name
 * in it whenever bindData is called.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.mail.R;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_tv)
    TextView titleTv;

    public TitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(SelectVO selectVO) {
        titleTv.setText(selectVO.getName());
    }
}
