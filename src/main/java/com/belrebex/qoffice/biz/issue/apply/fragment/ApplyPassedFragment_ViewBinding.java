/*
 * Connects ApplyPassedFragment to its layout by storing the list view and the empty view on the
 * fragment. It also routes debounced taps on the submit button to submit, passing the tapped view.
 * unbind clears the fields, detaches the listener and throws if called a second time.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class ApplyPassedFragment_ViewBinding implements Unbinder {
  private ApplyPassedFragment target;

  private View submitView;

  public ApplyPassedFragment_ViewBinding(final ApplyPassedFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'mEmptyView'", StandardEmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // Kept so unbind can remove the listener, which captures the fragment through target.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyPassedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mEmptyView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
