/*
 * Binds the issue selection search screen's views. The constructor finds the search field, the
 * auto-loading list, the empty view and the selection count label inside the source view and
 * stores them on the target activity. It then connects the submit button and the delete icon to
 * the activity's onViewClicked, and unbind reverses all of this once.
 */
package com.belrebex.qoffice.biz.issue.collect.select;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.ysx.R;

public class IssueSelectSearchActivity_ViewBinding implements Unbinder {
  private IssueSelectSearchActivity target;

  /**
   * Click-bound views are kept here so unbind can detach their listeners; the field-bound views
   * are reached through the target instead.
   */
  private View viewBtnSubmit;

  private View viewImgDelete;

  public IssueSelectSearchActivity_ViewBinding(final IssueSelectSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rv_list, "field 'rvList'", AutoLoadRecyclerView.class);
    target.sevEmpty = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sev_empty, "field 'sevEmpty'", StandardEmptyView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // Both buttons forward to the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueSelectSearchActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.rvList = null;
    target.sevEmpty = null;
    target.tvSelectCount = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}
