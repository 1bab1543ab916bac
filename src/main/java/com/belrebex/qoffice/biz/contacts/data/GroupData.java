package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's groups: the joined list from the server with an in-memory cache by cid, the direct
 * (two person) group with a peer and the department groups.
 */
public interface GroupData {

    void fetchGroupBaseInfo(long cid, String signal, String bodyRsa, DataCallback<GroupVo> callback);

    void cacheGroup(GroupVo group);

    void deleteGroup(long cid);

    GroupVo findDirectGroup(String peerUid);

    Observable<List<GroupVo>> getGroupList();

    Observable<List<GroupVo>> getGroups(boolean reload);

    GroupVo getGroup(long cid);

    GroupVo findGroupByOrgDept(long orgId, long deptId);

    void clearCache();

    // Other names the callers use.
    default void clear() { clearCache(); }
    default GroupVo getGroupById(long cid) { return getGroup(cid); }
    default void loadGroupInfo(long cid, String signal, String bodyRsa, DataCallback<GroupVo> callback) { fetchGroupBaseInfo(cid, signal, bodyRsa, callback); }
    default GroupVo findGroup(long cid) { return getGroup(cid); }
    default GroupVo getGroupByUid(String peerUid) { return findDirectGroup(peerUid); }
    default GroupVo findGroupByUid(String peerUid) { return findDirectGroup(peerUid); }
    default GroupVo getDepartmentGroup(long orgId, long deptId) { return findGroupByOrgDept(orgId, deptId); }
    default Observable<List<GroupVo>> getGroups() { return getGroups(false); }
    default Observable<List<GroupVo>> loadGroups(boolean reload) { return getGroups(reload); }

    /** Reloads the joined groups in the background; failures keep the cached ones. */
    default void refresh(int type, boolean reload) { getGroups(reload).ignoreElements().onErrorComplete().subscribe(); }
}
