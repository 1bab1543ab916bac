/*
 * Searches contacts by keyword and turns the matching users into grouped SearchResult rows. Ids
 * are read from a SearchState taken from the contacts index, loaded as UserVo objects in batches,
 * and merged so that each organisation/user pair becomes one entry holding all of its department
 * ids. The entries are then filtered by organisation and keyword, and each one gets a department
 * label. The async methods do this work on BackgroundExecutor and hand the list to the callback on
 * the ComponentManager handler. The cursor field carries one search state across calls, so a later
 * call can continue reading from where the previous one stopped.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Splitter;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.dictionary.SearchState;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IUserVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactSearcher2 {


    /**
     * Search state shared by searchUsersAsync, searchWithCursor and collectUsers; null means the
     * next collectUsers call opens a new one for its keyword.
     */
    private SearchState cursor;


    public void resetCursor(){
        cursor=null;
    }

    /**
     * 搜索人的方法
     * @param mOrgIds 单位范围
     * @param keyword 关键字
     * @param maxNum 限制数
     * @param loadMore true则会接着上次搜索,false则重新开始搜索
     */
    public void searchUsersAsync(final List<Long> mOrgIds, final boolean displayDept, final String keyword, final int maxNum, final boolean loadMore, final DataCallback<List<SearchResult>> callback) {

        // A null org list means the account's own organisations; it is resolved on the calling
        // thread before the background task starts.
        final List<Long> orgIds;
        if (mOrgIds == null) {
            orgIds = AccountManager.getInstance().getOrgIds();
        } else {
            orgIds = mOrgIds;
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The cursor is cleared inside the background task, so a new search and the read
                // that follows it happen in order on that task.
                if(!loadMore) {
                    cursor=null;
                }
                final List<SearchResult> searchResults = collectUsers(orgIds, displayDept, keyword, maxNum);
                // Only the callback runs on the handler's thread; the search itself has already
                // finished in the background.
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(searchResults);
                    }
                });
            }
        });
    }



    /**
     * Works like searchUsersAsync but is limited to one organisation and the department ids that
     * resolveDepartmentIds returns. It never touches the shared cursor, so every call starts from
     * the first match.
     */
    public void searchOrgUsersAsync(final long orgId, final List<Long> mDeptIds, final String keyword, final int maxNum,boolean loadMore, final DataCallback<List<SearchResult>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<Long> deptIds= CoreManager.getInstance().getContactsManager().resolveDepartmentIds(orgId,mDeptIds);
                final List<SearchResult> searchResults = searchOrgUsers(orgId,deptIds, keyword, maxNum);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(searchResults);
                    }
                });
            }
        });
    }

    /**
     * Synchronous form of searchUsersAsync; it runs on the caller's thread and keeps whatever
     * cursor is already stored.
     */
    public List<SearchResult> searchUsers(List<Long> orgIds, boolean displayDept, String keyword, int maxNum) {
        if (orgIds == null) {
            orgIds = AccountManager.getInstance().getOrgIds();
        }
        return collectUsers(orgIds, displayDept, keyword, maxNum);
    }

    /**
     * Only the keyword decides the search state; showHideFlag has no effect on what is returned.
     */
    private SearchState openCursor(boolean showHideFlag, String keyword) {
        return IndexManager.instance.getContactsIndex().getBuilder().find(keyword);
    }

    /**
     * Installs a search state the caller already holds, so collectUsers reads from it instead of
     * opening a new one.
     */
    public List<SearchResult> searchWithCursor(SearchState dictSearchState, List<Long> orgIds, boolean displayDept, String keyword, int maxNum) {
        cursor = dictSearchState;
        return collectUsers(orgIds, displayDept, keyword, maxNum);
    }

    /**
     * Reads user ids from the cursor and loads them in batches until at least maxNum users are
     * loaded or the cursor is used up. It merges duplicates with groupAndLimit, then keeps users
     * that are in orgIds and contain the keyword. Example with maxNum 20: the first batch loads at
     * 20 ids; if 15 users come back, the next batch loads at 5 ids.
     */
    public List<SearchResult> collectUsers(List<Long> orgIds, boolean displayDept, String keyword, int maxNum) {
        final List<SearchResult> searchResults = new ArrayList<SearchResult>();
        // 搜索人员
        try {
            // A cursor left from an earlier call is reused, so a "load more" call continues with
            // the ids that were not read yet.
            if (cursor == null) {
                cursor = openCursor(displayDept, keyword);
            }

            if (cursor != null) {
                ArrayList<Long> keyIds = new ArrayList<Long>();
                // Ids already queued or loaded in this call are skipped, so the same id is never
                // requested twice.
                Set<Object> userIds = new HashSet<Object>();
                List<UserVo> userVos = new ArrayList<UserVo>();
                // 只有一个单位时按单位过滤查询
                boolean flag=false;
                // With exactly one organisation the loader filters by it; with none or several,
                // users are loaded by id alone and organisation filtering happens later.
                if(!CollectionUtils.isEmpty(orgIds)&&orgIds.size()<=1){
                    flag=true;
                }

                while (cursor.isFound()) {
                    long userId = cursor.readValue();
                    if (!userIds.contains(userId)) {
                        userIds.add(userId);
                        keyIds.add(userId);
                    }

                    // Users are loaded 50 ids at a time, or fewer once the ids read would fill
                    // maxNum. maxNum is checked on every id read, but userVos only grows when a
                    // batch is loaded.
                    if (keyIds.size() == 50 || keyIds.size() >= maxNum - userVos.size()) {
                        // Both branches return UserVo rows, and the same user may come back more
                        // than once; groupAndLimit merges those rows later.
                        List<UserVo> tempUserVos;
                        if(!flag) {
                            tempUserVos = CoreManager.getInstance().getContactsManager().getUsersByIds(keyIds);
                        }else {
                            tempUserVos = CoreManager.getInstance().getContactsManager().getUsersInOrgs(orgIds,keyIds);

                        }
                        if(CollectionUtils.isNotEmpty(tempUserVos))
                            userVos.addAll(tempUserVos);
                        // The batch is cleared only after it is loaded, so ids read before the
                        // loop breaks stay queued for the load after the loop.
                        keyIds.clear();
                    }


                    if (userVos.size() >= maxNum) {
                        break;
                    }

                }

                // Loads the last partial batch; it is present when the cursor ran out, or when the
                // loop broke before a threshold was reached.
                if (keyIds.size() > 0) {
                    List<UserVo> tempUserVos;
                    if(!flag) {
                        tempUserVos = CoreManager.getInstance().getContactsManager().getUsersByIds(keyIds);
                    }else {
                        tempUserVos = CoreManager.getInstance().getContactsManager().getUsersInOrgs(orgIds,keyIds);

                    }
                    if(CollectionUtils.isNotEmpty(tempUserVos))
                        userVos.addAll(tempUserVos);
                }

                if(userVos.size()>0){
                    Map<Long, List<SearchResult>> searchResultMap = new HashMap<>();
                    int tempMaxNum=maxNum;
                    // Duplicates are merged and capped at maxNum entries, and the loop bound is
                    // clamped so that it never goes past the merged list.
                    List<UserVo> tempNewUserVoList=groupAndLimit(userVos,maxNum);
                    if(maxNum>tempNewUserVoList.size()){
                        tempMaxNum=tempNewUserVoList.size();
                    }
                    for (int i = 0; i < tempMaxNum; i++) {

                        UserVo userVo = tempNewUserVoList.get(i);

                        boolean orgFlag=false;
                        // Keeps only users in the given organisations; the Long element is unboxed
                        // for the comparison.
                        for(int j=0;j<orgIds.size();j++){
                            if(userVo.orgId==orgIds.get(j))
                                orgFlag=true;
                        }

                        // Matching is checked again on the loaded user, so an index hit whose user
                        // does not contain the keyword is dropped.
                        if (orgFlag&&userVo.isContainKey(keyword)) {
                            SearchResult searchResult = new SearchResult();
                            PinyinUtils.fillSegments(userVo.name, userVo.getNamePinyinUnits());

                            List<SearchResult> tempList=searchResultMap.get(userVo.orgId);
                            // Only the first result of each organisation gets multipleChoice set.
                            if(tempList==null) {
                                tempList=new ArrayList<>();
                                searchResult.multipleChoice = true;
                                searchResultMap.put(userVo.orgId,tempList);
                            }

                            fillDepartName(userVo,displayDept);
                            userVo.setSearchType(IUserVo.SearchType.User);
                            searchResult.type=1;
                            searchResult.userVo=userVo;
                            tempList.add(searchResult);

                        }
                    }

                    // Groups are joined in HashMap order, which does not follow the order of
                    // orgIds.
                    for (List<SearchResult> tempSearch:searchResultMap.values()){
                        searchResults.addAll(tempSearch);
                    }
                }

            }
        } catch (Exception e) {
            // An exception is printed rather than thrown; the method then returns the list as it
            // stands, which is empty unless the failure came during the final copy.
            e.printStackTrace();
        }


        return searchResults;
    }

    /**
     * Same flow as collectUsers, but for one organisation and department set, using a local search
     * state, so the shared cursor is neither read nor changed.
     */
    public List<SearchResult> searchOrgUsers(long orgId,List<Long> deptIds,String keyword, int maxNum) {
        final List<SearchResult> searchResults = new ArrayList<SearchResult>();
        // 搜索人员
        try {
            SearchState searchState = openCursor(false, keyword);

            if (searchState != null) {
                ArrayList<Long> keyIds = new ArrayList<Long>();
                Set<Object> userIds = new HashSet<Object>();
                List<UserVo> userVos = new ArrayList<UserVo>();

                while (searchState.isFound()) {
                    long userId = searchState.readValue();
                    if (!userIds.contains(userId)) {
                        userIds.add(userId);
                        keyIds.add(userId);
                    }

                    // Batches are always 50 ids here; maxNum is checked only after each batch is
                    // loaded.
                    if (keyIds.size() == 50) {
                        List<UserVo> tempUserVos;
                         tempUserVos = CoreManager.getInstance().getContactsManager().getUsersInDepartments(orgId,deptIds,keyIds);
                        if(CollectionUtils.isNotEmpty(tempUserVos))
                            userVos.addAll(tempUserVos);
                        keyIds.clear();
                    }


                    if (userVos.size() >= maxNum) {
                        break;
                    }

                }

                if (keyIds.size() > 0) {
                    List<UserVo> tempUserVos;
                     tempUserVos = CoreManager.getInstance().getContactsManager().getUsersInDepartments(orgId,deptIds,keyIds);
                    if(CollectionUtils.isNotEmpty(tempUserVos))
                        userVos.addAll(tempUserVos);
                }

                if(userVos.size()>0){
                    Map<Long, List<SearchResult>> searchResultMap = new HashMap<>();
                    int tempMaxNum=maxNum;
                    List<UserVo> tempNewUserVoList=groupAndLimit(userVos,maxNum);
                    if(maxNum>tempNewUserVoList.size()){
                        tempMaxNum=tempNewUserVoList.size();
                    }
                    for (int i = 0; i < tempMaxNum; i++) {

                        UserVo userVo = tempNewUserVoList.get(i);

                        // Only users whose orgId equals the requested organisation are kept.
                        boolean orgFlag=userVo.orgId==orgId;

                        if (orgFlag&&userVo.isContainKey(keyword)) {
                            SearchResult searchResult = new SearchResult();
                            PinyinUtils.fillSegments(userVo.name, userVo.getNamePinyinUnits());

                            List<SearchResult> tempList=searchResultMap.get(userVo.orgId);
                            if(tempList==null) {
                                tempList=new ArrayList<>();
                                searchResult.multipleChoice = true;
                                searchResultMap.put(userVo.orgId,tempList);
                            }

                            fillDepartName(userVo,false);
                            userVo.setSearchType(IUserVo.SearchType.User);
                            searchResult.type=1;
                            searchResult.userVo=userVo;
                            tempList.add(searchResult);

                        }
                    }

                    for (List<SearchResult> tempSearch:searchResultMap.values()){
                        searchResults.addAll(tempSearch);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return searchResults;
    }


    /**
     * Groups rows by the key "orgId_userId" in first-seen order. It stops once maxNum distinct
     * keys exist, then collapses each group into its first UserVo, adding every row's departmentId
     * to that object's departmentIds. Example: rows (org 1, user 7, dept 3) and (org 1, user 7,
     * dept 9) become one UserVo whose departmentIds gains 3 and 9.
     */
    private ArrayList<UserVo> groupAndLimit(List<UserVo> userVos,int maxNum){
        Map<String,List<UserVo>> tempUserVoMap=new LinkedHashMap<>();
        for (int i = 0; i < userVos.size(); i++) {
            UserVo userVo=userVos.get(i);
            long userId=userVo.getUserId();
            long orgId=userVo.orgId;


            List<UserVo> tempList=new ArrayList<>();
            if(tempUserVoMap.get(orgId+"_"+userId)!=null){
                tempList=tempUserVoMap.get(orgId+"_"+userId);
            }
            tempList.add(userVo);
            tempUserVoMap.put(orgId+"_"+userId,tempList);

            // The break happens right after the maxNum-th key is added. If maxNum is 0 the size
            // never equals it, so there is no cap.
            if(tempUserVoMap.size()==maxNum)
                break;
        }

        ArrayList<UserVo> tempNewUserVoList=new ArrayList<>();
        //合并条数
        Map<String,UserVo> temPmergeMap=new LinkedHashMap<>();
        for (List<UserVo> tempList:tempUserVoMap.values()){
            if(CollectionUtils.isNotEmpty(tempList)){
                for (int i = 0; i < tempList.size(); i++) {
                    UserVo userVo=tempList.get(i);
                    // The first UserVo of each key is the one kept and changed; rows after it only
                    // add their departmentId to it.
                    UserVo tempNewUserVo= temPmergeMap.get(userVo.orgId+"_"+userVo.getUserId())==null? userVo: temPmergeMap.get(userVo.orgId+"_"+userVo.getUserId());
                    tempNewUserVo.departmentIds.add(userVo.departmentId);
                    temPmergeMap.put(userVo.orgId+"_"+userVo.getUserId(),tempNewUserVo);
                }
            }
        }
        tempNewUserVoList.addAll(temPmergeMap.values());


        return tempNewUserVoList;
    }

    //获取部门信息,如果单部门,显示部门名称,多部门用；隔开
    private void fillDepartName(UserVo item,boolean displayAllPath) {
        // Sets departName from the user's departments. Several departments are joined with "；". A
        // single department's name is replaced by the path of its parent departments when that
        // path can be built. With no departments, departName stays as it was.
        StringBuilder all_dept_name = new StringBuilder("");
        List<BranchVo> branchVos=CoreManager.getInstance().getContactsManager().getDepartments(item.orgId,item.departmentIds);
        String parentIds="";

        if(CollectionUtils.isEmpty(branchVos)) {
            return;
        }else if(branchVos.size()==1){
            parentIds=branchVos.get(0).parentIds;
            item.departName=branchVos.get(0).name;
        }else {
            for (int i=0;i<branchVos.size();i++){
                // The first name is used as is when departName is empty; otherwise the name is
                // appended after "；" to the existing text.
                item.departName=TextUtils.isEmpty(item.departName)?branchVos.get(i).name:item.departName+"；"+branchVos.get(i).name;
            }
        }

        // Each numeric id in the comma-separated parentIds is looked up, and its name is appended
        // with a trailing "-". Example: parents named A and B give "A-B-", which is trimmed to
        // "A-B".
        if(!TextUtils.isEmpty(parentIds)){
            List<String> idList= Splitter.on(",").splitToList(parentIds);
            for (int i=0;i<idList.size();i++){
                if(!TextUtils.isEmpty(idList.get(i))&&TextUtils.isDigitsOnly(idList.get(i))){
                    BranchVo tempBranch= CoreManager.getInstance().getContactsManager().getDepartment(item.orgId,Long.valueOf(idList.get(i)));
                    if(tempBranch!=null&&!TextUtils.isEmpty(tempBranch.name)){
                        all_dept_name.append(tempBranch.name);
                        all_dept_name.append("-");
                    }
                }
            }

            // Only a result longer than 2 characters is used. A single one-letter parent gives
            // "X-", length 2, so the department's own name is kept.
            if(all_dept_name.length()>2){
                item.departName = all_dept_name.toString().substring(0,all_dept_name.toString().length()-1);
            }
        }

    }



}
