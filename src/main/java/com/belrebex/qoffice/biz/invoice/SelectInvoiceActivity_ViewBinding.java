/*
 * Binds the rv_list view into the activity's mRecyclerView field when constructed and clears it on
 * unbind. A second unbind call throws.
 */
package com.belrebex.qoffice.biz.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectInvoiceActivity target;

  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_list is missing from the source or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
