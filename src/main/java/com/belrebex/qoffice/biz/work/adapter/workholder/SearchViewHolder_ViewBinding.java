/*
 * Fills and clears the ButterKnife-bound view fields of a SearchViewHolder. The constructor finds
 * each view by id in the source view, casts it, and fails if one is missing; unbind sets those
 * fields back to null.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
    private SearchViewHolder target;

    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mLlSearchContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_search_container, "field 'mLlSearchContainer'", LinearLayout.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchViewHolder target = this.target;
        // Clearing target on the first call makes any second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mLlSearchContainer = null;
        target.mLlContainer = null;
    }
}
