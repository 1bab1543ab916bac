/*
 * A serializable pairing of one organization with its branches, typed by the router-layer
 * interfaces instead of concrete classes.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IOrganizationVo;

import java.io.Serializable;
import java.util.List;

public class OrgAndBranchVO implements Serializable {

    public IOrganizationVo organizationVo;
    public List<IBranchVo> branchVos;

}
