/*
 * Process-wide singleton that caches the user's organization ids, the organizations with their
 * names, and the user's org-and-branch list. Ids are persisted in SharedPrefs as a comma-joined
 * string under "real_orgids", and the lists come from the contacts manager. The constructor loads
 * the ids and then fills both lists. Getters refetch when a list is empty and hand out
 * unmodifiable views. clear empties everything and drops the singleton, so the next getInstance
 * builds and reloads a fresh one.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrganizationCache {

    private static OrganizationCache instance;

    private Map<Long,String> orgNames=new HashMap<>();
    private CopyOnWriteArrayList<Long> orgIds = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<OrganizationVo> organizations = new CopyOnWriteArrayList<>();
    /**
     * This view is backed by organizations, so it reflects later clears and reloads without being
     * rebuilt.
     */
    private List<OrganizationVo> organizationsView = Collections.unmodifiableList(organizations);

    private CopyOnWriteArrayList<OrgAndBranchVO> branches=new CopyOnWriteArrayList<>();
    private List<OrgAndBranchVO> branchesView= Collections.unmodifiableList(branches);


    private OrganizationCache() {
        loadOrgIds();
        reload();
    }

    public List<Long> getOrgIds() {
        // Returns a copy, so callers cannot change the cached ids.
        List<Long> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orgIds)) {
            result.addAll(orgIds);
        }
        return result;
    }

    public String getOrgName(long orgId) {
        // An unknown id yields an empty string, never null.
        return orgNames.get(orgId)==null?"":orgNames.get(orgId);
    }

    public List<OrganizationVo> getOrganizations() {
        // While the source returns nothing, every call triggers another fetch.
        if (CollectionUtils.isEmpty(organizations)) {
            loadOrganizations();
        }

        return organizationsView;
    }

    public List<OrgAndBranchVO> getBranches() {
        if (CollectionUtils.isEmpty(branches)) {
            loadBranches();
        }

        return branchesView;
    }

    private void loadOrgIds() {
        String orgIdsStr = SharedPrefs.getInstance().getString("real_orgids");

        if (!TextUtils.isEmpty(orgIdsStr)) {
            String[] orgIdsSplit = orgIdsStr.split(",");
            for (String orgId : orgIdsSplit) {
                // A piece that is not a number makes Long.parseLong throw NumberFormatException;
                // repeated ids are kept once.
                long l=Long.parseLong(orgId);
                if (!orgIds.contains(l)) {
                    orgIds.add(l);
                }
            }
        }
    }

    /**
     * Replaces the ids, keeps the current org valid and persists the list. For example, with ids
     * [5, 7] and current org 9, the current org becomes 5 and "5,7" is stored. An empty list sets
     * the current org to 0 and stores an empty string.
     */
    public void setOrgIds(List<Long> orgIds) {
        this.orgIds.clear();

        if (!CollectionUtils.isEmpty(orgIds)) {
            this.orgIds.addAll(orgIds);
        }

        long currentOrgId = AccountManager.getInstance().getCurrentOrgId();
        if (!this.orgIds.contains(currentOrgId)) {
            //若当前orgId在orgIds中未找到，则选取orgIds中第一个
            long newOrgId = this.orgIds.size() > 0 ? this.orgIds.get(0) : 0L;
            AccountManager.getInstance().setCurrentOrgId(newOrgId);
        }

        SharedPrefs.getInstance().putString("real_orgids", Joiner.on(",").join(this.orgIds));
    }

    public void reload() {
        loadOrganizations();
        loadBranches();
    }

    public void clear() {
        orgIds.clear();
        organizations.clear();
        orgNames.clear();
        branches.clear();
        // Code still holding the old instance keeps this emptied object; only getInstance builds a
        // new one.
        instance = null;

        SharedPrefs.getInstance().putString("real_orgids", "");
    }

    /**
     * orgNames is only added to here, so names from earlier loads stay until clear.
     */
    private void loadOrganizations() {
        List<OrganizationVo> organizations = fetchOrganizations();

        this.organizations.clear();

        if (CollectionUtils.isNotEmpty(organizations)) {
            for (OrganizationVo organizationVo : organizations) {
                orgNames.put(organizationVo.id,organizationVo.name);
                this.organizations.add(organizationVo);
            }
        }
    }

    public void loadBranches() {
        List<OrgAndBranchVO> list=fetchBranches();
        branches.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            branches.addAll(list);
        }
        branchesView= Collections.unmodifiableList(branches);
    }

    private List<OrganizationVo> fetchOrganizations() {
        List<OrganizationVo> list=CoreManager.getInstance().getContactsManager().getAllOrganizations();

        return list;
    }

    /**
     * Returns null when there is no user id; a user id that is not numeric makes Long.valueOf
     * throw.
     */
    private List<OrgAndBranchVO> fetchBranches() {
        String userId = AccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        long uid=Long.valueOf(userId);

        return CoreManager.getInstance().getContactsManager().getOrgAndBranches(uid);
    }

    public static OrganizationCache getInstance() {
        if (instance == null) {
            synchronized (OrganizationCache.class) {
                if (instance == null) {
                    instance = new OrganizationCache();
                }
            }
        }
        return instance;
    }
}
