/*
 * Binds the admin screen's title bar, list and empty view onto the activity. Taps on the add label
 * go to onViewClicked through a DebouncingOnClickListener, which ignores repeat taps in quick
 * succession. unbind, allowed once, nulls those fields and detaches the listener so the views no
 * longer reference the activity.
 */
package com.belrebex.qoffice.biz.issue.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class IssueAdminActivity_ViewBinding implements Unbinder {
  private IssueAdminActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewTvAdd;

  public IssueAdminActivity_ViewBinding(final IssueAdminActivity target, View source) {
    this.target = target;

    View view;
    target.ttbTitle = Utils.findRequiredViewAsType(source, R.id.ttb_title, "field 'ttbTitle'", TitleTopBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sevEmpty = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'sevEmpty'", StandardEmptyView.class);
    // The add label is found by id but not stored on the activity, which sees it only as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueAdminActivity target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbTitle = null;
    target.rvList = null;
    target.sevEmpty = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
