/*
 * Connects a ConferenceAdapter.HeaderViewHolder to its item layout: the constructor stores the
 * in-conference and total count labels in the holder's fields, which refreshCounts later writes,
 * and unbind clears them.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class ConferenceAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ConferenceAdapter.HeaderViewHolder target;

    @UiThread
    public ConferenceAdapter$HeaderViewHolder_ViewBinding(ConferenceAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // or the view is of another type.
        target.inCountTv = Utils.findRequiredViewAsType(source, R.id.in_count_tv, "field 'inCountTv'", TextView.class);
        target.allCountTv = Utils.findRequiredViewAsType(source, R.id.all_count_tv, "field 'allCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inCountTv = null;
        target.allCountTv = null;
    }
}
