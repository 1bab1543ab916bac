/*
 * Turns each InvoiceTitleClient call into a cold Observable: the client is not called until
 * subscription, and each subscription makes its own call. Every run method treats a zero flag as
 * success, emitting one value and then completing. Any other flag becomes an AceException that
 * carries the flag. The client returns results through holders or a list it fills, and the run
 * methods copy those results onto the emitted value.
 */
package com.belrebex.qoffice.biz.invoice.data;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.invoicetitle.InvoiceTitleClient;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitleService extends NetworkChecker {

  public Observable<InvoiceTitleInfo> addTitle(long orgId, InvoiceTitleInfo aceInvoiceTitle) {
    // An exception thrown by the client inside runAdd is routed by Observable.create to onError,
    // just like a nonzero flag.
    return Observable.create((ObservableOnSubscribe<InvoiceTitleInfo>) emitter -> runAdd(orgId, aceInvoiceTitle, emitter));
  }

  /**
   * On success, the new id from the LongHolder is written into the caller's own InvoiceTitleInfo,
   * which is then emitted, so the passed-in object is changed.
   */
  private static void runAdd(long orgId, InvoiceTitleInfo aceInvoiceTitle, ObservableEmitter emitter) throws Exception {
    LongHolder longHolder = new LongHolder();
    int flag = InvoiceTitleClient.get().addInvoiceTitle(orgId, aceInvoiceTitle, longHolder);
    if (flag == 0) {
      aceInvoiceTitle.setTitleId(longHolder.getValue());
      emitter.onNext(aceInvoiceTitle);
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(flag));
    }
  }


  public Observable<Long> deleteTitle(long orgId, long titleId) {
    return Observable.create((ObservableOnSubscribe<Long>) emitter ->
            runDelete(orgId, titleId, emitter));
  }

  private static void runDelete(long orgId, long titleId, ObservableEmitter emitter) throws Exception {
    int flag = InvoiceTitleClient.get().deleteInvoiceTitle(orgId, titleId);
    if (flag == 0) {
      // Emits the requested titleId rather than a value from the client, so the presenter's
      // onInvoiceDeleted receives the id it asked to delete.
      emitter.onNext(Long.valueOf(titleId));
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(flag));
    }
  }


  public Observable<InvoiceTitleInfo> editTitle(long orgId, InvoiceTitleInfo aceInvoiceTitleInfo) {
    return Observable.create((ObservableOnSubscribe<InvoiceTitleInfo>) emitter -> runEdit(orgId, aceInvoiceTitleInfo, emitter));
  }

  private static void runEdit(long orgId, InvoiceTitleInfo aceInvoiceTitleInfo, ObservableEmitter emitter) throws Exception {
    StringHolder stringHolder = new StringHolder();
    int flag = InvoiceTitleClient.get().editInvoiceTitle(orgId, aceInvoiceTitleInfo, stringHolder);
    if (flag == 0) {
      // The string the client returns is stored as rqCode on the same object that was passed in,
      // and that object is emitted.
      aceInvoiceTitleInfo.setRqCode(stringHolder.getValue());
      emitter.onNext(aceInvoiceTitleInfo);
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(flag));
    }
  }


  public Observable<List<InvoiceTitleInfo>> listTitles(long orgId) {
    return Observable.create((ObservableOnSubscribe<List<InvoiceTitleInfo>>) emitter -> runList(orgId, emitter));
  }

  private static void runList(long orgId, ObservableEmitter emitter) throws Exception {
    // The client fills this list in place. On success it is emitted even when empty; on failure
    // any partial contents are discarded.
    ArrayList<InvoiceTitleInfo> list = new ArrayList<>();
    int flag = InvoiceTitleClient.get().getInvoiceTitleList(orgId, list);
    if (flag == 0) {
      emitter.onNext(list);
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(flag));
    }
  }

}
