/*
 * Base for org-structure fragments: the host calls updateDepartment to change department, and row
 * taps come back through OnOrgItemActionListener.
 */
package com.belrebex.qoffice.biz.contacts.orgstruct;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;

public abstract class BaseOrgStructFtagment extends BaseFragment {

    abstract void updateDepartment(Long departmentId, String name);

    public interface OnOrgItemActionListener {
        void onOrgItemSelected(BaseOrgStructFtagment fragment, OrgViewItem org);
    }
}
