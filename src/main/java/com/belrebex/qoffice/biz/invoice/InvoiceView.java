/*
 * Receives the presenter's results: a loaded invoice list with the caller's type echoed back, or a
 * deleted title id.
 */
package com.belrebex.qoffice.biz.invoice;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;

import java.util.List;

public interface InvoiceView extends LoadingView {
  void onInvoiceDeleted(long invoiceId);

  void showInvoices(List<InvoiceVo> invoiceVos, int type);
}
