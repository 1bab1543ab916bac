/*
 * Shows the no-results message for a search, with the searched name highlighted in the brand
 * colour inside the formatted hint text.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.ysx.R;

public class NoSearchResultViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.no_result_view)
    RelativeLayout noResultView;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    public NoSearchResultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Makes the container visible on creation, whatever visibility the layout declares.
        noResultView.setVisibility(View.VISIBLE);
    }

    public void bindData(SelectVO selectVO) {
        int colorBlue = AppContext.getApplication().getResources().getColor(com.belrebex.uban.R.color.c_brand);
        // The name is supplied as the format argument of the no_result_hint string resource.
        SpannableString titleText = new SpannableString(AppContext.getApplication().getString(R.string.no_result_hint, selectVO.getName()));
        // Colours characters from index 4 up to 4 plus the name length; for a 3-character name
        // that covers indices 4 to 7, exclusive. If the end runs past the formatted text, setSpan
        // throws IndexOutOfBoundsException.
        titleText.setSpan(new ForegroundColorSpan(colorBlue), 4, selectVO.getName().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoResult.setText(titleText);
    }
}
