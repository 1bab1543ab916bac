/*
 * Connects SearchDepartmentFragment to its layout. The constructor finds the list, the no-result
 * container and its text view by id, and assigns them to the fragment's fields. unbind sets those
 * fields back to null.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SearchDepartmentFragment_ViewBinding implements Unbinder {
    private SearchDepartmentFragment target;

    public SearchDepartmentFragment_ViewBinding(SearchDepartmentFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mListView'", ListView.class);
        target.noResultView = Utils.findRequiredView(source, com.belrebex.ysx.R.id.no_result_view, "field 'noResultView'");
        target.noResultTV = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchDepartmentFragment target = this.target;
        // A second unbind call throws because the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.noResultView = null;
        target.noResultTV = null;
    }
}
