/*
 * Butter Knife binding for BacklogListActivity. The constructor looks up six views by id into the
 * activity's fields and wires the back view to target.back() through a debounced listener. unbind
 * clears those fields and the listener and may run only once.
 */
package com.belrebex.qoffice.biz.backlog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class BacklogListActivity_ViewBinding implements Unbinder {
    private BacklogListActivity target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View view2131296468;

    public BacklogListActivity_ViewBinding(final BacklogListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mFiSwitch = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'mFiSwitch'", FontIcon.class);
        target.mLlSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'mEmptyView'", StandardEmptyView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        BacklogListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity.
        this.target = null;

        target.mTitle = null;
        target.mTvCount = null;
        target.mFiSwitch = null;
        target.mLlSwitch = null;
        target.mRvList = null;
        target.mEmptyView = null;

        // Removes the listener, since it refers to the target.
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
    }
}
