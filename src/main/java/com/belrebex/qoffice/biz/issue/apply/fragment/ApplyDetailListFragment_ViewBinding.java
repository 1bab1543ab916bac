/*
 * Connects ApplyDetailListFragment to its inflated layout by storing the list and bottom-bar views
 * on the fragment. It also routes taps on the submit button to onViewClick through a debounced
 * listener. unbind reverses this by nulling the fields and removing the listener, and it may run
 * only once.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ApplyDetailListFragment_ViewBinding implements Unbinder {
  private ApplyDetailListFragment target;

  private View submitView;

  public ApplyDetailListFragment_ViewBinding(final ApplyDetailListFragment target,
      View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    // The button is kept so unbind can detach its listener, which captures the fragment through
    // target.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLlBottom = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
