/*
 * Binds the date text and divider views of a NoticeListAdapter.DateHolder from its row view, and
 * clears them again on unbind.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NoticeListAdapter$DateHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.DateHolder target;

  public NoticeListAdapter$DateHolder_ViewBinding(NoticeListAdapter.DateHolder target,
      View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its type.
    target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    NoticeListAdapter.DateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mDivider = null;
  }
}
