/*
 * Finds groups whose search-index entry matches a query string and wraps each one as a type-7
 * SearchResult. collectGroupIds reads group ids from the group index up to a cap, and
 * buildGroupResults removes duplicate ids, loads the groups from the store, skips secured ones and
 * attaches member names. searchGroups runs this on BackgroundExecutor and posts the list to the
 * ComponentManager handler.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.dictionary.SearchState;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchImpl {

    public void searchGroups(final String keyWord, final DataCallback<List<SearchResult>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchResult> data = findGroups(keyWord, 60);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(data);
                    }
                });
            }
        });
    }

    /**
     * The cap passed to collectGroupIds is 60 whatever maxCount holds. An empty id list returns an
     * empty result without a store query.
     */
    public List<SearchResult> findGroups(String queryString, int maxCount) {
        List<SearchResult> data = new ArrayList<>();
        ArrayList<Long> cids = collectGroupIds(queryString, 60);
        if(!cids.isEmpty()) {
            data = buildGroupResults(cids);
        }
        return data;
    }

    private List<SearchResult> buildGroupResults(ArrayList<Long> cids) {
        List<SearchResult> results = new ArrayList<>();
        if(cids.isEmpty()) return results;

        List<Long> filterCids = new ArrayList<>();
        // Keeps the first occurrence of each cid. Duplicates still count against the cap, so 60
        // hits can yield fewer than 60 groups.
        for(long cid : cids) {
            if (!filterCids.contains(cid)) {
                filterCids.add(cid);
            }
        }

        List<GroupVo> groups = CoreManager.getInstance().getGroupStore().queryGroupsByCids(filterCids);
        if (groups != null && groups.size() > 0) {
            for (GroupVo vo : groups) {
                // Secured groups never appear in search results.
                if (vo.isSecurit()) continue;
                SearchResult result = new SearchResult();
                result.type = 7;
                // memberNames is replaced only when the member store has rows. Otherwise the
                // loaded vo keeps whatever memberNames it came with.
                List<GroupMemberVo> users = CoreManager.getInstance().getGroupMemberStore().loadMembers(Long.valueOf(vo.cid));
                if (users != null && users.size() > 0) {
                    List<String> memberNames = new ArrayList<>();
                    for (GroupMemberVo user : users) {
                        memberNames.add(user.name);
                    }
                    vo.memberNames = memberNames;
                }
                result.groupVo = vo;
                results.add(result);
            }
        }
        return results;
    }

    private ArrayList<Long> collectGroupIds(String queryString, int maxCount) {
        // The cap is at least 6, so 0 or a negative value reads up to 6 ids. Reading stops when
        // the index has no more hits or the countdown reaches zero.
        if (maxCount < 6) {
            maxCount = 6;
        }
        SearchState state = IndexManager.instance.getGroupIndex().getBuilder().find(queryString);

        ArrayList<Long> cids = new ArrayList<>();
        if(state != null) {
            while (state.isFound()) {
                long cid = state.readValue();
                cids.add(cid);
                --maxCount;
                if (maxCount == 0) break;
            }
        }
        return cids;
    }
}
