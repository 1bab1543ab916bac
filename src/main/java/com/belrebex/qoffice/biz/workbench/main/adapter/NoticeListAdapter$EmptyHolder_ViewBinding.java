/*
 * Binds the month text view of a NoticeListAdapter.EmptyHolder from its row and nulls it on
 * unbind.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NoticeListAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.EmptyHolder target;

  public NoticeListAdapter$EmptyHolder_ViewBinding(NoticeListAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter.EmptyHolder target = this.target;
    // Clearing twice is an error: the first unbind sets the target to null, so a second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
  }
}
