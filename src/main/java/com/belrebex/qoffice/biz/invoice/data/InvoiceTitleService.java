package com.belrebex.qoffice.biz.invoice.data;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.invoicetitle.InvoiceTitleClient;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitleService extends NetworkChecker {

  public i_2<InvoiceTitleInfo> addTitle(long orgId, InvoiceTitleInfo aceInvoiceTitle) {
    return i_2.a((k<InvoiceTitleInfo>) emitter -> runAdd(orgId, aceInvoiceTitle, emitter));
  }

  private static void runAdd(long orgId, InvoiceTitleInfo aceInvoiceTitle, j emitter) throws Exception {
    LongHolder longHolder = new LongHolder();
    int flag = InvoiceTitleClient.get().addInvoiceTitle(orgId, aceInvoiceTitle, longHolder);
    // A flag of zero means success; any other value becomes an AceException carrying that flag.
    if (flag == 0) {
      // The new title id is written onto the argument object itself, and that same object is
      // emitted.
      aceInvoiceTitle.setTitleId(longHolder.getValue());
      emitter.a(aceInvoiceTitle);
      // Each call emits a single item and then completes, or emits only the error.
      emitter.v_();
    } else {
      emitter.a(new AceException(flag));
    }
  }


  public i_2<Long> deleteTitle(long orgId, long titleId) {
    return i_2.a((k<Long>) emitter ->
            runDelete(orgId, titleId, emitter));
  }

  private static void runDelete(long orgId, long titleId, j emitter) throws Exception {
    int flag = InvoiceTitleClient.get().deleteInvoiceTitle(orgId, titleId);
    if (flag == 0) {
      emitter.a(Long.valueOf(titleId));
      emitter.v_();
    } else {
      emitter.a(new AceException(flag));
    }
  }


  public i_2<InvoiceTitleInfo> editTitle(long orgId, InvoiceTitleInfo aceInvoiceTitleInfo) {
    return i_2.a((k<InvoiceTitleInfo>) emitter -> runEdit(orgId, aceInvoiceTitleInfo, emitter));
  }

  private static void runEdit(long orgId, InvoiceTitleInfo aceInvoiceTitleInfo, j emitter) throws Exception {
    StringHolder stringHolder = new StringHolder();
    int flag = InvoiceTitleClient.get().editInvoiceTitle(orgId, aceInvoiceTitleInfo, stringHolder);
    if (flag == 0) {
      // On success the code from the response overwrites rqCode on the argument object.
      aceInvoiceTitleInfo.setRqCode(stringHolder.getValue());
      emitter.a(aceInvoiceTitleInfo);
      emitter.v_();
    } else {
      emitter.a(new AceException(flag));
    }
  }


  /**
   * An empty list is emitted as a normal result, not as an error.
   */
  public i_2<List<InvoiceTitleInfo>> listTitles(long orgId) {
    return i_2.a((k<List<InvoiceTitleInfo>>) emitter -> runList(orgId, emitter));
  }

  /**
   * The client fills the list in place; it is emitted only when the flag is zero.
   */
  private static void runList(long orgId, j emitter) throws Exception {
    ArrayList<InvoiceTitleInfo> list = new ArrayList<>();
    int flag = InvoiceTitleClient.get().getInvoiceTitleList(orgId, list);
    if (flag == 0) {
      emitter.a(list);
      emitter.v_();
    } else {
      emitter.a(new AceException(flag));
    }
  }

}
