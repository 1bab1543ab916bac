/*
 * Declares the contacts data layer that screens call for branches, frequent branches, admins,
 * users, organizations and refreshes. Results come back in three ways: through a DataCallback, as
 * an RxJava Observable or Completable that does its work when subscribed, or as a plain return
 * value on the calling thread. Callers must know which form a method uses, because only the plain
 * ones block. Every Observable method here returns a stream, so nothing happens until a subscriber
 * arrives.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.concurrent.thread.RefreshListener;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public interface ContactsRepository {

    /**
     * 获取根组织
     */
    void loadFrequentBranches(DataCallback<Long> callback);

    /**
     * Delivers the child branches under parentId in orgId through the callback, not as a return
     * value.
     */
    void loadBranches(long orgId, long parentId, DataCallback<List<BranchVo>> callback);

    void addFrequentBranch(BranchVo branch, DataCallback<Long> callback);

    /**
     * isNotify is passed through to the implementation alongside the branch; the result still
     * arrives through the callback.
     */
    void removeFrequentBranch(BranchVo branch, boolean isNotify, DataCallback<Long> callback);

    void reloadCache();

    void loadBranchesByIds(long orgId, ArrayList<Long> subBranchIds, DataCallback<List<BranchVo>> dataCallback);

    boolean isFrequentBranch(long orgId, long branchId);

    Observable<List<AdminInfo>> getAdmins(long orgId);

    /**
     * Unlike getAdmins, this lookup is synchronous and returns one AdminInfo directly for the
     * given uid.
     */
    AdminInfo getAdmin(long orgId, String uid);

    /**
     * Declares a checked Exception, so every caller must catch or rethrow it.
     */
    void modifyUserEmail(long orgId, String email) throws Exception;

    void clearCache();

    boolean addUsersByNumber(List<UserVo> userVos, String keyword);

    List<OrgAndBranchVO> getOrgBranches();

    boolean checkKeys(Set<String> keys);

    boolean addUsersByUid(List<UserVo> list, long uid);

    boolean isInBranch(long orgId, long branchId, long userId);

    boolean checkPermission(Long orgId, Long departId, List<Long> deptIds);

    /**
     * Uses the same parameters as OrgAdminRepository.addAdmin, which wraps the single role in a
     * list and completes when the server returns code 0.
     */
    Completable addAdmin(final long orgId, final String uid, final String mobile, final String userName, final int role, final boolean isForce);

    /**
     * On OrgAdminRepository, the method with this signature emits one AdminInfo for each admin
     * that was added successfully.
     */
    Observable<AdminInfo> addAdmins(final long orgId, List<AdminInfo> adminInfo, final boolean force);

    Completable removeAdminRole(final long orgId, final ArrayList<String> uids, final int roleType);

    boolean checkUid(String uid);

    Observable<Long> getDefaultBranchId(long orgId, boolean onlyRoot);

    Observable<EventQueryOrgItems> getOrgItemsByIds(long orgId, List<Long> branchIds);

    Observable<List<UserVo>> getDeptAdminUsers(long orgId, List<Long> deptIds, int maxUserCount);

    Observable<EventQueryOrgItems> getOrgItems(long orgId, long branchId);

    Observable<List<UserVo>> getDepartUsers(long orgId, long branchId, int pageSize);

    Observable<List<UserVo>> getTopAdminUsers(long orgId, int maxUserCount);

    Observable<List<UserVo>> getRoleAdminUsers(long orgId, int role, boolean containsNormalRole, int maxUserCount);

    Observable<Boolean> updateBranchName(long orgId, long branchId, String name);

    /**
     * A LinkedHashMap is returned, so iterating over the groups follows the order in which their
     * keys were inserted.
     */
    LinkedHashMap<Long, List<UserVo>> groupUsers(List<UserVo> users);

    Completable renameBranch(long orgId, long branchId, String name);

    boolean isFrequentBranchesFull(long orgId, long branchId);

    Observable<List<UserVo>> getUsersByUid(String uid);

    Observable<List<Integer>> getAdminRoles(long orgId);

    Observable<List<UserVo>> getUsersByKeyword(final String uid, final String phoneNum);

    List<UserVo> getUsersByUids(List<String> uids);

    /**
     * 按组织对用户分组
     */
    LinkedHashMap<Long, List<UserVo>> groupUsersByOrg(long uid);

    /**
     * 获取组织信息
     */
    List<OrganizationVo> getOrganizations();

    /**
     * Returns a raw List, so its element type is not checked at compile time.
     */
    List getFrequentBranches();

    Observable<List<Contacts>> getAddressBook(ContactsLoader.LoadMode mode);

    Observable<OrgConfVo> getOrgConf(long orgId);

    void release();

    void refresh();

    /**
     * 刷新部门成员数据
     *
     * @param full     是否全量
     * @param listener 刷新结束回调
     */
    void refreshContacts(boolean full, RefreshListener listener);

    Observable<String> getOrgName(long orgId);

    /**
     * Unlike OrgAdminRepository.applyDepartHead, this takes a free-text reason and no version or
     * OAApplyUserInfo.
     */
    Completable applyDepartHead(long orgId, long deptId, String reason);

    void reloadAdminRoles();

    /**
     * Emits true when the user belongs to the department; such a department is listed among the
     * user's own branches and never gets the frequent star.
     */
    Observable<Boolean> isUserInDepartment(long orgId, long deptId, String uid);

    Observable<Long> queryUserCount(long orgId, boolean useSql);

    void onSyncContactsFinished();

    /**
     * Fetches the avatar at url and reports true when its MD5 differs from the cached copy's md5;
     * a failed request goes to onException with the HTTP status or -1.
     */
    void checkAvatarChanged(String url, String md5, DataCallback<Boolean> callback);
}
