/*
 * Fills the three text fields and the clickable container of SelectInvoiceAdapter.InvoiceHolder
 * from a row view, and clears them on unbind. A lookup throws when an id is missing or a text view
 * has the wrong type. unbind clears the holder reference first, so a second call throws instead of
 * clearing again.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SelectInvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private SelectInvoiceAdapter.InvoiceHolder target;

  public SelectInvoiceAdapter$InvoiceHolder_ViewBinding(SelectInvoiceAdapter.InvoiceHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTaxNumber = Utils.findRequiredViewAsType(source, R.id.txt_tax_number, "field 'mTxtTaxNumber'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTxtType'", TextView.class);
    // The container is kept as a plain View because the holder only uses it as a click target.
    target.mContainer = Utils.findRequiredView(source, com.belrebex.ysx.R.id.ll_container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    SelectInvoiceAdapter.InvoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTaxNumber = null;
    target.mTxtType = null;
    target.mContainer = null;
  }
}
