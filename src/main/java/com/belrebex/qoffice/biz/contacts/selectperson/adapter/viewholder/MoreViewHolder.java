/*
 * Shows a row whose title comes from a SelectVO. Tapping anywhere on the row asks the listener to
 * search for more results, using the SelectVO last passed to bindData. Views are bound in the
 * constructor before the click handler is attached.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.ysx.R;

public class MoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView titleTv;

    /**
     * Set only by bindData, so a click before the first bind builds its request from null.
     */
    protected SelectVO selectVo;

    public MoreViewHolder(View itemView, SelectFragmentVO fragmentVo, SelectCallbackListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The lambda captures the listener, so the holder keeps no field for it.
        AppUtils.bindThrottledClick(itemView, v -> onMoreClick(listener, v));
    }

    private void onMoreClick(SelectCallbackListener listener, View v) {
        listener.onSelectCallback(SelectCallbackVo.searchMoreRequest(selectVo));
    }

    public void bindData(SelectVO selectVo) {
        this.selectVo = selectVo;
        titleTv.setText(selectVo.getName());
    }
}
