/*
 * Connects BaseFilterActivity's views and clicks to a root view. It assigns the recycler view and
 * both buttons to the activity's fields and sends clicks on reset, confirm and back to
 * onViewClicked. Each listener is ButterKnife's DebouncingOnClickListener, which ignores clicks
 * that arrive right after one has been handled. unbind reverses all of this and may run only once.
 */
package com.belrebex.qoffice.biz.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class BaseFilterActivity_ViewBinding implements Unbinder {
    private BaseFilterActivity target;

    /**
     * These views are kept only so unbind can detach their listeners; the back view has no field
     * on the activity.
     */
    private View viewBack;
    private View viewCbFilterReset;
    private View viewCbFilterConfirm;

    public BaseFilterActivity_ViewBinding(final BaseFilterActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the layout lacks the id, and the message names the
        // field or method that needed it.
        target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recyclerViewFilter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_filter_reset, "field 'cbFilterReset' and method 'onViewClicked'");
        target.cbFilterReset = Utils.castView(view, R.id.cb_filter_reset, "field 'cbFilterReset'", CustomizedButton.class);
        viewCbFilterReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_filter_confirm, "field 'cbFilterConfirm' and method 'onViewClicked'");
        target.cbFilterConfirm = Utils.castView(view, R.id.cb_filter_confirm, "field 'cbFilterConfirm'", CustomizedButton.class);
        viewCbFilterConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back is bound for its click only, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        BaseFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewFilter = null;
        target.cbFilterReset = null;
        target.cbFilterConfirm = null;

        viewCbFilterReset.setOnClickListener(null);
        viewCbFilterReset = null;
        viewCbFilterConfirm.setOnClickListener(null);
        viewCbFilterConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
