/*
 * Connects IssueSelectActivity's list, empty view and count label to its layout, and routes clicks
 * on the search bar and the submit button into its onViewClicked. The two clicked views are kept
 * in fields so unbind can detach their listeners. After unbind every bound field is null, and a
 * second unbind throws.
 */
package com.belrebex.qoffice.biz.issue.collect.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class IssueSelectActivity_ViewBinding implements Unbinder {
  private IssueSelectActivity target;

  private View searchContainerView;

  private View submitView;

  public IssueSelectActivity_ViewBinding(final IssueSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", AutoLoadRecyclerView.class);
    target.sevEmpty = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'sevEmpty'", StandardEmptyView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // Each click goes through DebouncingOnClickListener, which drops a click that follows another
    // too quickly; both views share one handler that branches on view id.
    view = Utils.findRequiredView(source, R.id.ll_search_container, "method 'onViewClicked'");
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.sevEmpty = null;
    target.tvSelectCount = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
