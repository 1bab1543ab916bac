/*
 * Groups query results for one department id: branches, users and frequent users, as three lists
 * that stay null until assigned.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

public class EventQueryOrgItems {

    public long departmentId;
    public List<BranchVo> branchVoList;
    public List<UserVo> userVoList;
    public List<FrequentUserVo> frequentList;

}
