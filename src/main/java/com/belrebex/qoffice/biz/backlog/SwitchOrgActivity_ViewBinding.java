/*
 * Butter Knife binding that puts the rv_list RecyclerView into SwitchOrgActivity.mRvList and
 * clears it on unbind.
 */
package com.belrebex.qoffice.biz.backlog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SwitchOrgActivity_ViewBinding implements Unbinder {
    private SwitchOrgActivity target;

    public SwitchOrgActivity_ViewBinding(SwitchOrgActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwitchOrgActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
