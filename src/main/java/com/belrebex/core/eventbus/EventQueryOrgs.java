/*
 * Pairs a frequent-user list with an organization list; both are null until assigned.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;

import java.util.List;

public class EventQueryOrgs {

    public List<FrequentUserVo> frequentList;
    public List<OrganizationVo> organizationVoList;

}
