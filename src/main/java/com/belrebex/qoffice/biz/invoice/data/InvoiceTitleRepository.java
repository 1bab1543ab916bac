/*
 * Single shared entry point for invoice title operations. Each call is scoped to the current
 * organization id and creates a fresh InvoiceTitleService. Listing also maps the raw
 * InvoiceTitleInfo results into InvoiceVo models through InvoiceMapper, while add, delete and edit
 * return the service's results unchanged.
 */
package com.belrebex.qoffice.biz.invoice.data;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;
import com.belrebex.qoffice.biz.invoice.model.InvoiceMapper;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;

import io.reactivex.Observable;

import java.util.List;

public class InvoiceTitleRepository {

  private static InvoiceTitleRepository instance;

  private InvoiceTitleRepository() {
  }

  /**
   * Lazily creates the one instance. The second null check inside the lock stops two threads that
   * both passed the first check from each creating an instance.
   */
  public static InvoiceTitleRepository getInstance() {
    if (instance == null) {
      synchronized (InvoiceTitleRepository.class) {
        if (instance == null) {
          instance = new InvoiceTitleRepository();
        }
      }
    }
    return instance;
  }

  public Observable<InvoiceTitleInfo> addTitle(InvoiceTitleInfo invoice) {
    return new InvoiceTitleService().addTitle(CurrentOrganization.getOrganizationId(), invoice);
  }

  public Observable<Long> deleteTitle(long titleId) {
    return new InvoiceTitleService().deleteTitle(CurrentOrganization.getOrganizationId(), titleId);
  }

  public Observable<InvoiceTitleInfo> editTitle(InvoiceTitleInfo invoice) {
    return new InvoiceTitleService().editTitle(CurrentOrganization.getOrganizationId(), invoice);
  }

  /**
   * The organization id is read now, when listInvoices is called, not later when the returned
   * observable is subscribed to.
   */
  public Observable<List<InvoiceVo>> listInvoices() {
    long orgId = CurrentOrganization.getOrganizationId();
    return fetchInvoiceVos(orgId);
  }

  /**
   * Takes an explicit organization id, so a caller can list titles for an organization other than
   * the current one.
   */
  public Observable<List<InvoiceVo>> fetchInvoiceVos(long orgId) {
    return new InvoiceTitleService().listTitles(orgId)
            .map(InvoiceTitleRepository::toVos);
  }

  private static List<InvoiceVo> toVos(List<InvoiceTitleInfo> aceInvoiceTitleInfos) throws Exception {
    return InvoiceMapper.INSTANCE.acesToVos(aceInvoiceTitleInfos);
  }
}
