/*
 * Declares the group store used by chat and contacts code: lookups by cid, by peer uid for a
 * direct chat and by organisation and department, cache writes and removal, and the joined list as
 * Observables.
 */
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

    /**
     * The getGroups() default passes false here, and refresh passes its own flag; refresh
     * subscribes with no result handler, so every emitted list is dropped and an error ends
     * quietly.
     */
    Observable<List<GroupVo>> getGroups(boolean reload);

    GroupVo getGroup(long cid);

    GroupVo findGroupByOrgDept(long orgId, long deptId);

    void clearCache();

    // Other names the callers use.
    default Observable<List<GroupVo>> getGroups() { return getGroups(false); }

    /** Reloads the joined groups in the background; failures keep the cached ones. */
    default void refresh(int type, boolean reload) { getGroups(reload).ignoreElements().onErrorComplete().subscribe(); }
}
