/*
 * Connects ApplyNotPassedFragment to its layout by storing the list view and the empty view on the
 * fragment; each lookup fails at once if the id is missing or the view is of another type. unbind
 * nulls both fields and throws if called again, since target is cleared on the first call.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class ApplyNotPassedFragment_ViewBinding implements Unbinder {
  private ApplyNotPassedFragment target;

  public ApplyNotPassedFragment_ViewBinding(ApplyNotPassedFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'mEmptyView'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    ApplyNotPassedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mEmptyView = null;
  }
}
