/*
 * Carries an organization list with isSuccess, which starts true unless a sender clears it.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;

import java.util.List;

/**
 * 登录完成，组织帐号加载完毕
 */
public class EventOrgLoaded {
    public boolean isSuccess = true;
    public List<OrgAndBranchVO> orgList;
}
