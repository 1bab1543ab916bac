/*
 * Keeps one process-wide selected organisation in a static field, chosen by id through
 * AccountManager. Its id, name and address are read back with 0 or empty-string defaults while
 * nothing is selected.
 */
package com.belrebex.qoffice.biz.invoice.organization;

import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

public class CurrentOrganization {
    private static OrganizationVo currentOrganization;

    /**
     * An id of 0, or an id AccountManager cannot resolve, falls back to the account's current
     * organisation.
     */
    public static void selectOrganization(long orgId) {
        if (orgId == 0) {
            currentOrganization = AccountManager.getInstance().getCurrentOrganization();
            return;
        }
        currentOrganization = AccountManager.getInstance().getOrganization(orgId);
        if (null == currentOrganization) {
            currentOrganization = AccountManager.getInstance().getCurrentOrganization();
        }
    }

    public static long getOrganizationId() {
        // Returns 0 before any selection, or when the fallback lookup also returned null.
        return null == currentOrganization ? 0 : currentOrganization.id;
    }

    public static String getOrganizationName() {
        return null == currentOrganization ? "" : currentOrganization.name;
    }

    public static String getOrganizationAddress() {
        return null == currentOrganization ? "" : currentOrganization.address;
    }
}
