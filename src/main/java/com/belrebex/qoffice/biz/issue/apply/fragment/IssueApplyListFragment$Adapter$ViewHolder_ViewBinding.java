/*
 * Wires one list row's views into the holder's fields by id, and clears them again. The
 * constructor looks up each required view in the row and casts it to the field's type. unbind
 * drops the holder reference and nulls every field, and may run only once.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class IssueApplyListFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueApplyListFragment.Adapter.ViewHolder target;

  public IssueApplyListFragment$Adapter$ViewHolder_ViewBinding(
      IssueApplyListFragment.Adapter.ViewHolder target, View source) {
    this.target = target;

    // The title id comes from a different R class than the other six views. Each id must resolve
    // to a view inside the row, or the required lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.llIssueContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_issue_container, "field 'llIssueContainer'", LinearLayout.class);
    target.tvUndo = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_undo, "field 'tvUndo'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_approve, "field 'tvApprove'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueApplyListFragment.Adapter.ViewHolder target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvMeetingTime = null;
    target.llIssueContainer = null;
    target.tvUndo = null;
    target.tvDetail = null;
    target.tvApprove = null;
  }
}
