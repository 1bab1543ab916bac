/*
 * Declares the contract for group data: list reads and refreshes return RxJava Observables, single
 * lookups by id, org and id, or name return directly, and creation reports the new group through a
 * DataCallback.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import io.reactivex.Observable;

import java.util.List;

public interface GroupRepository {

    void clear();

    Observable<List<GroupVo>> getGroups();

    GroupVo getGroup(long id);

    GroupVo getGroupInOrg(long orgId, long id);

    GroupVo getGroupByName(String groupName);

    void createGroup(long orgId, String name, String note, DataCallback<GroupVo> callback);

    Observable<List<GroupVo>> refreshGroups(boolean isDelete);

    void deleteGroup(long groupId);

}
