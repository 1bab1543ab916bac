/*
 * Butter Knife binding that sets NoticeListFragment's list and refresh views from the layout and
 * nulls them again in unbind.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Both ids come from com.belrebex.uban.R and are required, so a layout missing either fails at bind
 * time.
 */
public class NoticeListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value makes a second unbind throw.
   */
  private NoticeListFragment target;

  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared, because this binding attaches no listeners that would need
    // removing.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
