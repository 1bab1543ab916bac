/*
 * Looks up the record list's recycler view and empty view by id and stores them in the fragment's
 * fields, then clears those fields again on unbind.
 */
package com.belrebex.qoffice.biz.visitor.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;

public class RecordsFragment_ViewBinding implements Unbinder {
    private RecordsFragment fragment;

    public RecordsFragment_ViewBinding(RecordsFragment fragment, View source) {
        this.fragment = fragment;
        // The recycler id comes from the base resource class and the empty view id from ysx; a
        // missing or mistyped view makes the lookup fail at construction.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
        fragment.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    }

    @Override
    public void unbind() {
        RecordsFragment fragment = this.fragment;
        // A second unbind call throws instead of silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The fragment reference is dropped first, so any later unbind call hits the check above.
        this.fragment = null;
        fragment.recyclerView = null;
        fragment.emptyView = null;
    }
}
