/*
 * Searches the department index from IndexManager for a keyword and resolves each hit to a
 * BranchVo through the contacts manager. Branches whose orgId is in the given list become
 * SearchResult entries, grouped by organization, and the first entry of each organization is
 * marked isFirst. searchBranchesAsync runs the same search on BackgroundExecutor with a limit of
 * 200 and posts the list to the callback through ComponentManager's handler.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.component.dictionary.SearchState;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactSearcher {

    public void searchBranchesAsync(final List<Long> orgs, final String keyword, final DataCallback<List<SearchResult>> callback) {
        final List<Long> orgIds;
        // A null orgs list means every organization id of the current account; the ids are read on
        // the calling thread, before the background task starts.
        if (orgs == null) {
            orgIds = AccountManager.getInstance().getOrgIds();
        } else {
            orgIds = orgs;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchResult> data = searchBranches(orgIds, keyword, 200);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs on the handler's thread and receives an empty list
                        // when nothing matched or the search failed.
                        callback.onDataReceived(data);
                    }
                });
            }
        });
    }

    public List<SearchResult> searchBranches(List<Long> orgList, final String keyword, int num) {

        List<SearchResult> searchUserList = new ArrayList<>();

        try {
            SearchState branchSet = IndexManager.instance.getDepartmentIndex().getBuilder().find(keyword);

            if (null == branchSet) {
                return searchUserList;
            }

            // idSet holds only ids that resolved to a BranchVo, so a repeated hit is skipped once
            // resolved, while an unresolved id is looked up again if it recurs.
            List<Long> idSet = new ArrayList<Long>();
            List<BranchVo> branchVoList = new ArrayList<>();
            // 跳过本地查不到的支线
            while (branchSet.isFound()) {
                long branchId = branchSet.readValue();
                if (!idSet.contains(branchId)) { // 过滤重复
                    BranchVo branchVo = CoreManager.getInstance().getContactsManager().getBranchById(branchId);
                    if (branchVo != null) {
                        branchVoList.add(branchVo);
                        idSet.add(branchId);
                    }
                }
                // num counts distinct resolved branches: with num 200 the loop stops right after
                // the 200th is added, even if the index has more hits.
                if (idSet.size() == num) {
                    idSet.clear();
                    break;
                }
            }

            if (branchVoList.size() > 0) {
                // 支线
                Map<Long, List<SearchResult>> branchs = new HashMap<>();

                for (int s = 0; s < branchVoList.size(); s++) {
                    BranchVo bv = branchVoList.get(s);
                    // A branch is kept only when its orgId appears in orgList, and an id listed
                    // twice adds the same branch twice.
                    for (int k = 0; k < orgList.size(); ++k) {
                        long orgId = orgList.get(k);
                        if (bv.orgId == orgId) {
                            SearchResult searchBranch = new SearchResult();
                            List<SearchResult> seaList = branchs.get(bv.orgId);
                            if (null == seaList) {
                                // 每个组织的第一条
                                searchBranch.isFirst = (true);
                                seaList = new ArrayList<>();
                                branchs.put(bv.orgId, seaList);
                            }
                            searchBranch.type = (15);
                            searchBranch.branchVo = (bv);
                            seaList.add(searchBranch);
                        }
                    }
                }

                // Organizations come out in HashMap iteration order, not orgList order; within one
                // organization, entries keep the order of the index hits.
                for (List<SearchResult> bs : branchs.values()) {
                    searchUserList.addAll(bs);
                }
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, and results are copied in only at the end, so an earlier
        // failure returns an empty list.
        return searchUserList; // 返回数据
    }
}
