/*
 * Butter Knife binding that assigns MeetingListFragment's list and refresh views from the inflated
 * layout and clears them again in unbind.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

/**
 * recycler_view comes from com.belrebex.base.R and srl_meeting from com.belrebex.uban.R. Both are
 * required views.
 */
public class MeetingListFragment_ViewBinding implements Unbinder {
  private MeetingListFragment target;

  /**
   * Each lookup throws if its id is missing or the view has another type, so binding fails before
   * the fragment ever uses the fields.
   */
  public MeetingListFragment_ViewBinding(MeetingListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.srl_meeting, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
