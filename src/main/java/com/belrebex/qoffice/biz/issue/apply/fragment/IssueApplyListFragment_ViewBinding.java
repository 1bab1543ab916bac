/*
 * Binds the fragment's list and empty-state views from its root view, and releases them again. The
 * constructor fills rvList and sevEmpty by id with the stated types. unbind clears the stored
 * target first and then both fields, so a second call throws.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class IssueApplyListFragment_ViewBinding implements Unbinder {
  private IssueApplyListFragment target;

  public IssueApplyListFragment_ViewBinding(IssueApplyListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", AutoLoadRecyclerView.class);
    target.sevEmpty = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'sevEmpty'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    IssueApplyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.sevEmpty = null;
  }
}
