/*
 * Binds the single empty-state view of InvoicePagerAdapter.EmptyHolder from its source view and
 * releases it under the ButterKnife Unbinder contract. The constructor throws if the view is
 * missing or of another type. unbind clears the field once and fails on any repeated call.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class InvoicePagerAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private InvoicePagerAdapter.EmptyHolder target;

  public InvoicePagerAdapter$EmptyHolder_ViewBinding(InvoicePagerAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    target.mStandardEmptyView = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'mStandardEmptyView'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    InvoicePagerAdapter.EmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStandardEmptyView = null;
  }
}
