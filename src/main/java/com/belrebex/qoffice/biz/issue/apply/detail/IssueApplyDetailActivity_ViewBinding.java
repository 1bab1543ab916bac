/*
 * Binds the seven view fields of IssueApplyDetailActivity and routes clicks on the withdraw view
 * to onViewClicked, undoing both on unbind.
 */
package com.belrebex.qoffice.biz.issue.apply.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IssueApplyDetailActivity_ViewBinding implements Unbinder {
  private IssueApplyDetailActivity target;

  /**
   * Kept so unbind can remove the click listener even though the activity's field is nulled first.
   */
  private View undoView;

  public IssueApplyDetailActivity_ViewBinding(final IssueApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the field, after a type check, and for the click
    // listener. A missing view, or one that is not a TextView, throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_undo, "field 'tvUndo' and method 'onViewClicked'");
    target.tvUndo = Utils.castView(view, R.id.tv_undo, "field 'tvUndo'", TextView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvConvener = Utils.findRequiredViewAsType(source, R.id.tv_convener, "field 'tvConvener'", TextView.class);
    target.tvSecretary = Utils.findRequiredViewAsType(source, R.id.tv_secretary, "field 'tvSecretary'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IssueApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUndo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvConvener = null;
    target.tvSecretary = null;
    target.tvRemark = null;
    target.mRvList = null;

    // Removing the listener drops its reference to the activity; a second unbind throws at the
    // check above before reaching this line.
    undoView.setOnClickListener(null);
    undoView = null;
  }
}
