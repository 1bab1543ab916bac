/*
 * Shows the current organization's invoice titles in an InvoiceView. loadInvoices and
 * deleteInvoice subscribe to repository observables through the base subscribe helper. Each
 * success result goes straight to the view, and any failure goes to the view as an error message.
 * isAdmin fetches the organization's admin list and reduces it to whether the signed-in user holds
 * an accepted role code.
 */
package com.belrebex.qoffice.biz.invoice;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleRepository;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Observable;

import java.util.List;

public class InvoicePresenter extends BasePresenter<InvoiceView> {

  /**
   * type is never sent to the repository; it is only passed back unchanged to showInvoices along
   * with the result.
   */
  public void loadInvoices(final int type) {
    subscribe(InvoiceTitleRepository.getInstance().listInvoices(), new Callback2<List<InvoiceVo>>() {
              @Override
              public void onSuccess(List<InvoiceVo> invoiceVos) {
                getView().showInvoices(invoiceVos, type);
              }

              // The code that handleDefaultError supplies is dropped here; only the message
              // reaches the view.
              private void showErrorMessage(Integer code, String message) {
                getView().showError(message);
              }

              @Override
              public void onError(Throwable throwable) {
                ErrorMessages.handleDefaultError(throwable, this::showErrorMessage);
              }
            }

    );
  }

  public void deleteInvoice(long titleId) {
    subscribe(InvoiceTitleRepository.getInstance().deleteTitle(titleId), new Callback2<Long>() {
      @Override
      public void onSuccess(Long deletedId) {
        getView().onInvoiceDeleted(deletedId);
      }

      private void showErrorMessage(Integer code, String message) {
        getView().showError(message);
      }

      @Override
      public void onError(Throwable throwable) {
        ErrorMessages.handleDefaultError(throwable, this::showErrorMessage);
      }
    });
  }

  /**
   * The organization id is read when isAdmin is called, not when the result is subscribed to. The
   * transformer is applied before map, so hasAdminRole runs on the result after the transformer.
   */
  public Observable<Boolean> isAdmin() {
    long oid = CurrentOrganization.getOrganizationId();
    return DataManagerHub.getInstance().getContactsSource().getAdmins(oid)
            .compose(RxTransformers.ioToMainDelayErrorNoMap())
            .map(InvoicePresenter::hasAdminRole);
  }

  /**
   * Entries with no roles are skipped before their uid is checked, and an empty list gives false.
   * For example, [{uid=A, roles=[]}, {uid=me, roles=[3,5]}] skips A, matches the current user and
   * finds 5, so the result is true.
   */
  private static Boolean hasAdminRole(List<AdminInfo> adminInfoList) throws Exception {

    for (AdminInfo adminInfo : adminInfoList) {
      if (CollectionUtils.isEmpty(adminInfo.getRoles())) {
        continue;
      }
      if (adminInfo.getUid().equals(AccountManager.getInstance().getUserId())) {

        List<Integer> roles = adminInfo.getRoles();

        // role codes 1, 0 and 5 count as administrator roles
        if (roles.contains(1) ||
                roles.contains(0) || roles.contains(5)) {
          return true;
        }
      }
    }
    return false;
  }
}
