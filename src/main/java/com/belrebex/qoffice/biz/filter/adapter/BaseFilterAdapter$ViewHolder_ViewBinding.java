/*
 * Looks up the five views of one filter row by id and stores them in the fields of a
 * BaseFilterAdapter.ViewHolder. unbind sets those fields back to null, and a second call throws.
 */
package com.belrebex.qoffice.biz.filter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class BaseFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BaseFilterAdapter.ViewHolder target;

    public BaseFilterAdapter$ViewHolder_ViewBinding(BaseFilterAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the item layout lacks the id or the view found there is not of the
        // expected type.
        target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'filterTitle'", TextView.class);
        target.linearFilterDatas = Utils.findRequiredViewAsType(source, R.id.linear_filter_datas, "field 'linearFilterDatas'", LinearLayout.class);
        target.tvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'tvBeginDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.linearDateInput = Utils.findRequiredViewAsType(source, R.id.linear_date_input, "field 'linearDateInput'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseFilterAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterTitle = null;
        target.linearFilterDatas = null;
        target.tvBeginDate = null;
        target.tvEndDate = null;
        target.linearDateInput = null;
    }
}
