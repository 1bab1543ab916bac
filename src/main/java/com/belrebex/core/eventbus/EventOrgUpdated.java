/*
 * Carries only an organization list, which is null until a sender assigns it.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;

import java.util.List;

/**
 * 组织帐号变化
 */
public class EventOrgUpdated {

    public List<OrgAndBranchVO> orgList;
}
