/*
 * Reads and writes the locally stored contacts directory (organizations, departments and user
 * rows) through the greenDAO session that CoreManager supplies, turning rows into OrganizationVo,
 * BranchVo and UserVo objects. The session is fetched again on every call, and most reads run on
 * the caller's thread and answer null, an empty collection or a default when no session exists.
 * Bulk writes such as syncContacts, saveUsers, setUsersLogin and deleteUsersInDepartment are
 * posted to one lazily started HandlerThread, so they run one after another in posting order.
 * Several other writers instead lock on this instance. A department stored with version -1 marks
 * an unfinished sync, which isSyncDone and the two incomplete-department queries look for.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Department;
import com.belrebex.base.core.db.generator.DepartmentDao;
import com.belrebex.base.core.db.generator.Organization;
import com.belrebex.base.core.db.generator.OrganizationDao;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.db.generator.UserDao;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.search.IndexManager;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.core.eventbus.EventWorkLoad;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsVersionStore;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds no cached contact data of its own; its only state is the background thread and its
 * handler, and every query goes straight to the current DaoSession.
 */
public class ContactsDbManager {

    /**
     * Worker thread created by initDbThread and shut down by releaseDbThread; null both before
     * first use and after release.
     */
    private HandlerThread dbThread;
    /**
     * Handler bound to dbThread's looper; the asynchronous writers post their Runnables here, and
     * it is rebuilt together with the thread.
     */
    private Handler dbHandler;

    /**
     * Starts the worker thread right away, so the asynchronous writers find a running looper on
     * their first post.
     */
    public ContactsDbManager(Handler dbHandler) {
        initDbThread();
    }

    /**
     * 从DB获取所有的组织信息
     */
    public List<OrganizationVo> getAllOrganizations() {
        // Loads every organization row with no filter, maps each into an OrganizationVo and hands
        // the list to ChatUtils.sortOrganizations for ordering.
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Organization> orgList = daoSession.getOrganizationDao().queryBuilder().build().list();
            if (orgList != null && orgList.size() > 0) {
                List<OrganizationVo> list = new ArrayList<>();
                for (Organization organization : orgList) {
                    OrganizationVo organizationVo = new OrganizationVo();
                    organizationVo.setFromDb(organization);
                    list.add(organizationVo);
                }
                return ChatUtils.sortOrganizations(list);
            } else {
                // An empty table answers null rather than an empty list, so callers must
                // null-check; getOrgIds and hasOrgData do.
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up one organization by its primary key; unique() yields null when no row matches,
     * which is passed on as null.
     */
    public OrganizationVo getOrganization(long orgId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = daoSession.getOrganizationDao().queryBuilder()
                    .where(OrganizationDao.Properties.Id.eq(orgId)).build().unique();
            if (organization != null) {
                OrganizationVo organizationVo = new OrganizationVo();
                organizationVo.setFromDb(organization);
                return organizationVo;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Collects the ids of all stored organizations; the returned set is never null and is empty
     * when nothing is stored or no session exists.
     */
    public Set<Long> getOrgIds() {
        List<OrganizationVo> orgs = getAllOrganizations();
        Set<Long> orgIds = new HashSet<>();
        if (orgs != null && orgs.size() > 0) {
            for (OrganizationVo o : orgs) {
                orgIds.add(o.id);
            }
        }

        return orgIds;
    }

    /**
     * Same query and mapping as getOrganization: one organization by primary key, or null when
     * absent or when no session exists.
     */
    public OrganizationVo findOrganization(long orgId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = daoSession.getOrganizationDao().queryBuilder()
                    .where(OrganizationDao.Properties.Id.eq(orgId)).build().unique();
            if (organization != null) {
                OrganizationVo organizationVo = new OrganizationVo();
                organizationVo.setFromDb(organization);
                return organizationVo;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 删除组织及其下的部门和用户
     */
    public void deleteOrgs(List<Long> ids) {
        // Locks on this instance, the same monitor that the synchronized writers and initDbThread
        // use, so these deletions cannot interleave with them.
        synchronized (this) {
            DaoSession daoSession = CoreManager.getInstance().getDaoSession();
            if (daoSession != null) {
                // Removes the organization rows by key in one transaction first; the departments
                // and users that refer to them are then removed one org id at a time.
                daoSession.getOrganizationDao().deleteByKeyInTx(ids);
                for (Long id : ids) {
                    // executeDeleteWithoutDetachingEntities deletes the rows in SQL but leaves any
                    // already loaded entities in greenDAO's identity scope untouched.
                    CoreManager.getInstance().getDaoSession().getDepartmentDao().queryBuilder()
                            .where(DepartmentDao.Properties.OrgId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                    CoreManager.getInstance().getDaoSession().getUserDao().queryBuilder()
                            .where(UserDao.Properties.OrgId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    /**
     * 保存组织信息，组织名称变化时同步更新用户表中的组织名
     */
    public synchronized void saveOrganization(OrganizationVo organizationVo) {
        // Compares the incoming name with the stored row before overwriting it, because user rows
        // keep their own copy of the organization name.
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Organization organization = organizationVo.getFromDb();
            Organization oldOrg = daoSession.getOrganizationDao().queryBuilder()
                    .where(OrganizationDao.Properties.Id.eq(organizationVo.id)).build().unique();
            // A rename is pushed to every user row of the org through updateOrgName before the
            // organization row is replaced; a brand-new organization triggers no user update.
            if (oldOrg != null && !oldOrg.getName().equals(organization.getName())) {
                updateOrgName(organization.getId(), organization.getName());
            }
            // insertOrReplace either adds the organization or overwrites the row with the same
            // key.
            daoSession.getOrganizationDao().insertOrReplaceInTx(organization);
        }
    }

    /****************************Department相关操作**************************/

    public void saveDepartments(List<BranchVo> branchVoList) {
        // Converts each BranchVo to its Department row and writes all of them with insertOrReplace
        // in one transaction, so existing departments are overwritten in place.
        synchronized (this) {
            DaoSession daoSession = CoreManager.getInstance().getDaoSession();
            if (daoSession != null) {
                List<Department> departments = new ArrayList<>();
                for (BranchVo branchVo : branchVoList) {
                    departments.add(branchVo.getFromDb());
                }
                daoSession.getDepartmentDao().insertOrReplaceInTx(departments);
            }
        }
    }

    /**
     * Deletes the listed departments of one organization and every user row filed under them, both
     * filters scoped to orgId so equal department ids in other orgs stay.
     */
    public void deleteDepartmentsAndUsers(long orgId, List<Long> deptIds) {
        synchronized (this) {
            DaoSession daoSession = CoreManager.getInstance().getDaoSession();
            if (daoSession != null) {
                // Large id lists are queried in partitions of 500 so the IN clause stays bounded:
                // a list of exactly 500 ids takes the single-query branch, 501 takes the
                // partitioned one.
                if (deptIds.size() > 500) {
                    List<List<Long>> lists = AppUtils.partition(deptIds, 500);
                    for (int i = 0; i < lists.size(); i++) {
                        // For each partition the departments are deleted before their users; both
                        // deletions use the same id slice.
                        daoSession.getDepartmentDao().queryBuilder()
                                .where(DepartmentDao.Properties.OrgId.eq(orgId), (DepartmentDao.Properties.DepartmentId.in(lists.get(i)))).buildDelete().executeDeleteWithoutDetachingEntities();
                        daoSession.getUserDao().queryBuilder()
                                .where(UserDao.Properties.OrgId.eq(orgId), (UserDao.Properties.DepartmentId.in(lists.get(i)))).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                } else {
                    daoSession.getDepartmentDao().queryBuilder()
                            .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(deptIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                    daoSession.getUserDao().queryBuilder()
                            .where(UserDao.Properties.OrgId.eq(orgId), (UserDao.Properties.DepartmentId.in(deptIds))).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    /**
     * Runs asynchronously on the worker thread, so the rows are still present when this method
     * returns; later posted work sees them gone.
     */
    public void deleteUsersInDepartment(final long orgId, final long departmentId) {
        // Recreates the worker thread if releaseDbThread was called earlier, otherwise dbHandler
        // would be null here.
        initDbThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getUserDao().queryBuilder()
                            .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Fetches all rows matching org and department id but only the first becomes the BranchVo;
     * null when none match or no session exists.
     */
    public BranchVo getDepartment(long orgId, long departmentId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(departmentId)).build().list();
            if (departments != null && departments.size() > 0) {
                BranchVo branchVo = new BranchVo();
                branchVo.setFromDb(departments.get(0));
                return branchVo;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a departmentId-to-version map for one organization; the result is never null and is
     * empty when no department is stored.
     */
    public Map<Long, Long> getDepartmentVersions(long orgId) {
        Map<Long, Long> versionMap = new HashMap<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(orgId)).build().list();
            if (departments != null && departments.size() > 0) {
                for (Department department : departments) {
                    versionMap.put(department.getDepartmentId(), department.getVersion());
                }
            }
        }

        return versionMap;
    }

    /**
     * Returns the department's users in ascending Sequence order; the list is empty, not null,
     * when nothing matches or no session exists.
     */
    public List<UserVo> getUsersInDepartment(long orgId, long departmentId) {
        List<UserVo> userVoList = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> users = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId))
                    .orderAsc(UserDao.Properties.Sequence).build().list();
            if (users != null && users.size() > 0) {
                userVoList = new ArrayList<>();
                for (User user : users) {
                    UserVo userVo = new UserVo();
                    userVo.setFromDb(user);
                    userVoList.add(userVo);
                }
            }
        }

        return userVoList;
    }

    /**
     * Counts rows matching org, department and uid together; a missing session gives a count of 0
     * and so false.
     */
    public boolean hasUser(long orgId, long departmentId, String uid) {
        long count = 0;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            count = daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId), UserDao.Properties.Uid.eq((Object) uid)).count();
        }

        return count > 0;
    }


    /**
     * Changes one field of the user row identified by org, department and uid, then writes it
     * back; nothing happens when that row is not found.
     */
    public void updateUserField(Context context, long orgId, long departmentId, String uid, int fieldType, String fieldName, String fieldValue) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            User user = userDao.queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId), UserDao.Properties.Uid.eq((Object) uid)).unique();
            if (user != null) {
                // A positive fieldType means a built-in column, chosen by comparing fieldName with
                // the localized labels from resources; a name matching no label changes nothing
                // before the update.
                if (fieldType > 0) {
                    if (!TextUtils.isEmpty(fieldName)) {
                        if (fieldName.equals(context.getString(R.string.name))) {
                            user.setName(fieldValue);
                        } else if (fieldName.equals(context.getString(R.string.fixed_phone))) {
                            user.setWorkPhone(fieldValue);
                        } else if (fieldName.equals(context.getString(R.string.short_num))) {
                            user.setShortNum(fieldValue);
                        } else if (fieldName.equals(context.getString(R.string.mail_box))) {
                            user.setEmail(fieldValue);
                        }
                    }
                } else {
                    //自定义字段
                    Gson gson = new Gson();
                    // Custom fields live as one JSON object in the customField column; a
                    // LinkedHashMap keeps the keys in insertion order when serialized.
                    LinkedHashMap<String, String> customFieldMap = new LinkedHashMap<>();
                    if (StringUtils.isBlankOrNull(user.getCustomField())) {
                        // With no stored custom fields yet, the map starts with just this pair,
                        // e.g. {"Room":"301"}.
                        customFieldMap.put(fieldName, fieldValue);
                    } else {
                        try {
                            // Existing JSON is parsed back into an ordered map and the pair is put
                            // into it, replacing any value under the same key.
                            customFieldMap = gson.fromJson(user.getCustomField(), new TypeToken<LinkedHashMap<String, String>>() {
                            }.getType());
                            if (customFieldMap != null && customFieldMap.size() > 0) {
                                customFieldMap.put(fieldName, fieldValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String dbCustomField = gson.toJson(customFieldMap);
                    user.setCustomField(dbCustomField);
                }
                // The row is written even when no built-in label matched, in which case it is
                // saved unchanged.
                userDao.updateInTx(user);
            }
        }
    }

    /**
     * Returns the first non-empty email among the current user's rows in this organization, or
     * null when none has one.
     */
    public String getOrgEmail(long orgId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            // Long.valueOf below throws NumberFormatException when the stored user id is null or
            // not numeric, so a logged-in numeric id is required.
            String uid = AccountManager.getInstance().getUserId();
            List<User> userList = userDao.queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(Long.valueOf(uid))).build().list();
            if (userList != null && userList.size() > 0) {
                for (User user : userList) {
                    String email = user.getEmail();
                    if (!TextUtils.isEmpty(email)) {
                        return email;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets the email on every row of the current user inside one organization with a single SQL
     * update; without a current user id it returns early.
     */
    public void updateUserEmail(long orgId, String email) {
        String uid = AccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            // Parameters bind in order to EMAIL, ORG_ID and UID; the statement runs on the calling
            // thread.
            userDao.getDatabase().execSQL("update USER set EMAIL=? where ORG_ID=? and UID=?", new Object[]{email, orgId, uid});
        }
    }

    /**
     * Marks users, looked up by uid, as logged in, on the worker thread; the ids list is read
     * later when the Runnable runs, so the caller should not change it afterwards.
     */
    public void setUsersLogin(final List<Long> ids, final boolean isLogin) {
        initDbThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // Lists longer than 500 uids are handled in partitions so each IN query stays
                    // bounded; each partition is a separate read and write.
                    if (ids.size() > 500) {
                        List<List<Long>> lists = AppUtils.partition(ids, 500);
                        for (int i = 0; i < lists.size(); i++) {
                            setLoginState(daoSession, lists.get(i), isLogin);
                        }
                    } else {
                        setLoginState(daoSession, ids, isLogin);
                    }
                }
            }
        });
    }

    /**
     * 按uid标记用户为"已登录"状态
     */
    public void updateActiveUsers(List<String> uids) {
        // Null or empty input returns at once without starting any background work.
        if (uids == null || uids.isEmpty()) return;
        List<Long> uidList = new ArrayList<>();
        for (String uid : uids) {
            // Each uid string must parse as a long; a non-numeric entry throws here on the
            // caller's thread before anything is posted.
            uidList.add(Long.valueOf(uid));
        }
        setUsersLogin(uidList, true);
    }

    /**
     * Loads every user row whose uid is in the list (one uid may have rows in several departments)
     * and writes them all back in one transaction.
     */
    private void setLoginState(DaoSession daoSession, List<Long> list, boolean isLogin) {
        List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(list)).build().list();
        if (userList != null && userList.size() > 0) {
            for (User user : userList) {
                // Only rows not yet marked logged in are changed, so a call with isLogin false
                // leaves rows that are already logged in as they are.
                if (!user.getIsLogin()) {
                    user.setIsLogin(isLogin);
                }
            }
        }
        daoSession.getUserDao().insertOrReplaceInTx(userList);
    }

    /**
     * Inserts or replaces the given user rows on the worker thread; the list is captured by the
     * Runnable and read when it runs.
     */
    public void saveUsers(ArrayList<User> users) {
        initDbThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getUserDao().insertOrReplaceInTx(users);
                }
            }
        });
    }

    /**
     * Applies one organization's sync batch on the worker thread in a fixed order: update changed
     * users, insert new ones, delete removed ones, then record department versions and index the
     * added users.
     */
    public void syncContacts(OrgVo orgVo, final ArrayList<User> updateUsers,
                             final ArrayList<User> addedUsers, final List<User> insertUsers, final List<User> deleteUsers, ArrayList<OrgDepartmentUser> syncDepts) {
        initDbThread();
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }

                UserDao userDao = daoSession.getUserDao();
                // Changed users are updated first in their own transaction; the insert loop that
                // follows uses a separate manual transaction.
                userDao.updateInTx(updateUsers);
                // All inserts share one transaction so a large batch commits once; endTransaction
                // in finally rolls back if the loop throws before setTransactionSuccessful.
                userDao.getDatabase().beginTransaction();
                try {
                    for (User user : insertUsers) {
                        long insertId;
                        try {
                            // A plain insert that throws, for example on a key conflict, is
                            // retried as insertOrReplace so the batch keeps going.
                            insertId = userDao.insert(user);
                        } catch (Throwable e) {
                            insertId = userDao.insertOrReplace(user);
                        }
                        // The returned row id is stored on the entity, and the entity is appended
                        // to the caller's addedUsers list on this thread, so that list must not be
                        // used elsewhere while the task runs.
                        user.setId(insertId);
                        addedUsers.add(user);
                    }
                    userDao.getDatabase().setTransactionSuccessful();
                } finally {
                    userDao.getDatabase().endTransaction();
                }
                // Deletions come after inserts; a user present in both insertUsers and deleteUsers
                // therefore ends up deleted.
                userDao.deleteInTx(deleteUsers);

                DepartmentDao departmentDao = daoSession.getDepartmentDao();
                List<Department> departmentList = new ArrayList<>();
                for (OrgDepartmentUser syncDept : syncDepts) {
                    long departmentId = syncDept.getId();
                    long version = syncDept.getVersion();
                    // Entries with id 0 are skipped; only stored, non-zero departments get their
                    // version updated.
                    if (departmentId == 0) {
                        continue;
                    }
                    // Looks up the stored department within this org; its version replaces the
                    // stored one, which may have been -1, the incomplete marker that isSyncDone
                    // counts.
                    Department department = departmentDao.queryBuilder()
                            .where(DepartmentDao.Properties.OrgId.eq(orgVo.getId()),
                                    DepartmentDao.Properties.DepartmentId.eq(departmentId)).unique();
                    if (department != null) {
                        department.setVersion(version);
                        departmentList.add(department);
                    } else {
                        //部门不存在
                        AppLogger.logWarn("sync_contacts",
                                "dept unexist orgId=" + orgVo.getId() + ", dpteId=" + departmentId);
                    }
                }

                // All found departments are written in one transaction; departments that were
                // logged as missing are not created here.
                departmentDao.updateInTx(departmentList);

                // The sync-done flag is read after the version update, so a batch that cleared the
                // last -1 department can report completion in this same pass.
                boolean syncDone = CoreManager.getInstance().getContactsManager().isSyncDone();
                // More than 500 added users is passed to the index as the hasNewUserData flag: 501
                // added gives true, 500 gives false.
                boolean hasNewUserData = addedUsers.size() > 500;
                IndexManager.getInstance().getContactsIndex().indexUsersAsync(addedUsers, hasNewUserData, syncDone);
                if (syncDone) {
                    AppLogger.logWarn("sync_contacts", "sync_contacts db end");
                    // Completion is reported to the contacts source for every org, but the
                    // EventWorkLoad(2) event is posted only when this org is the account's current
                    // organization.
                    DataManagerHub.getInstance().getContactsSource().onSyncContactsFinished();
                    long currentOrgId = AccountManager.getInstance().getCurrentOrgId();
                    if (currentOrgId == orgVo.getId()) {
                        EventBus.getDefault().post(new EventWorkLoad(2));
                    }

                }
            }
        });
    }

    /**
     * Returns the raw User rows of one department; unlike most reads here it throws when no
     * session exists instead of returning null.
     */
    public List<User> getUsers(long orgId, long departmentId) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId)).build().list();
        } else {
            throw new Exception("daosession is null!");
        }
    }

    /**
     * Looks up the single row matching org, department and uid, or null when absent; throws when
     * no session exists.
     */
    public User getUser(long orgId, long departmentId, long uid) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getUserDao().queryBuilder()
                    .where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.DepartmentId.eq(departmentId), UserDao.Properties.Uid.eq(uid)).build().unique();
        } else {
            throw new Exception("daosession is null!");
        }
    }

    /**
     * The sync counts as finished when no department row carries version -1; with no session it
     * also reports true.
     */
    public boolean isSyncDone() {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return true;
        }

        long count = daoSession.getDepartmentDao().queryBuilder()
                .where(DepartmentDao.Properties.Version.eq(-1)).count();
        return count == 0;
    }

    /**
     * @return orgId:部门ids
     */
    public Map<Long, List<Long>> getIncompleteDepartments() {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            // Both the no-session and nothing-pending cases return an immutable empty map, so
            // callers must not add to the result.
            return Collections.emptyMap();
        }

        List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                .where(DepartmentDao.Properties.Version.eq(-1)).build().list();
        if (departments == null || departments.size() == 0) {
            return Collections.emptyMap();
        }

        Map<Long, List<Long>> data = new HashMap<>();
        Set<Long> setOrgIds = new HashSet<>();
        for (Department department : departments) {
            setOrgIds.add(department.getOrgId());
        }

        // Collects the distinct org ids first and then rescans the whole department list once per
        // org to gather its department ids.
        for (Long orgId : setOrgIds) {
            List<Long> deptIds = new ArrayList<>();
            for (Department department : departments) {
                if (department.getOrgId().equals(orgId)) {
                    deptIds.add(department.getDepartmentId());
                }
            }

            data.put(orgId, deptIds);
        }

        return data;
    }

    /**
     * Distinct organization ids that still have at least one department at version -1; the empty
     * results are immutable sets.
     */
    public Set<Long> getIncompleteOrgIds() {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return Collections.emptySet();
        }

        List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                .where(DepartmentDao.Properties.Version.eq(-1)).build().list();
        if (departments == null || departments.size() == 0) {
            return Collections.emptySet();
        }

        Set<Long> setOrgIds = new HashSet<>();
        for (Department department : departments) {
            setOrgIds.add(department.getOrgId());
        }

        return setOrgIds;
    }


    /**********************orgAndBranches*********************/

    /**
     * 获取企业和部门信息
     */
    public List<OrgAndBranchVO> getOrgAndBranches(long userId) {
        // For every stored organization, finds the rows of userId there and returns the
        // organization together with the departments those rows point to.
        List<OrgAndBranchVO> orgAndBranchVOS = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            OrganizationDao organizationDao = daoSession.getOrganizationDao();
            DepartmentDao departmentDao = daoSession.getDepartmentDao();
            List<Organization> organizationList = organizationDao.queryBuilder().build().list();
            if (CollectionUtils.isNotEmpty(organizationList)) {
                for (Organization organization : organizationList) {
                    //获取组织下用户所在的部门
                    List<User> userList = userDao.queryBuilder()
                            .where(UserDao.Properties.Uid.eq(userId), UserDao.Properties.OrgId.eq(organization.getId()))
                            .build()
                            .list();
                    // Organizations where the user has no row are left out of the result entirely.
                    if (CollectionUtils.isNotEmpty(userList)) {
                        OrgAndBranchVO orgAndBranchVO = new OrgAndBranchVO();
                        OrganizationVo organizationVo = new OrganizationVo();
                        organizationVo.setFromDb(organization);
                        orgAndBranchVO.organizationVo = organizationVo;
                        List<IBranchVo> branchVos = new ArrayList<>();
                        for (User u : userList) {
                            long departmentId = u.getDepartmentId();
                            // Rows with department id 0 or below add no branch, so a user listed
                            // only at the org root yields an entry with an empty branch list.
                            if (departmentId > 0) {
                                Department department = departmentDao.queryBuilder()
                                        .where(DepartmentDao.Properties.OrgId.eq(organization.getId()), DepartmentDao.Properties.DepartmentId.eq(departmentId))
                                        .orderAsc(DepartmentDao.Properties.Sequence)
                                        .build().unique();
                                if (department != null) {
                                    BranchVo branchVo = new BranchVo();
                                    branchVo.setFromDb(department);
                                    branchVos.add(branchVo);
                                }
                            }
                        }
                        orgAndBranchVO.branchVos = branchVos;
                        orgAndBranchVOS.add(orgAndBranchVO);
                    }
                }
            }
        }
        return orgAndBranchVOS;
    }


    /**
     * 获取子部门
     */
    public List<BranchVo> getSubDepartments(long organizationId, long parentId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(organizationId), DepartmentDao.Properties.ParentId.eq(parentId))
                    .orderAsc(DepartmentDao.Properties.Sequence).build().list();
            if (departments != null && departments.size() > 0) {
                List<BranchVo> branchVoList = new ArrayList<>();
                for (Department department : departments) {
                    BranchVo branchVo = new BranchVo();
                    branchVo.setFromDb(department);
                    branchVoList.add(branchVo);
                }
                return branchVoList;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 按部门id获取部门，按序号排序
     */
    public List<BranchVo> getDepartments(long organizationId, List<Long> departmentIds) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(organizationId), DepartmentDao.Properties.DepartmentId.in(departmentIds))
                    .orderAsc(DepartmentDao.Properties.Sequence).build().list();
            if (departments != null && departments.size() > 0) {
                List<BranchVo> branchVoList = new ArrayList<>();
                for (Department department : departments) {
                    BranchVo branchVo = new BranchVo();
                    branchVo.setFromDb(department);
                    branchVoList.add(branchVo);
                }
                return branchVoList;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取单个用户的信息
     */
    public UserVo getUserByUid(long uid) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        UserVo user = null;
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    if (!TextUtils.isEmpty(u.getMobile())) {
                        user = new UserVo();
                        user.setFromDb(u);
                        return user;
                    }
                }
                if (user == null) {
                    user = new UserVo();
                    user.setFromDb(userList.get(0));
                }

            }
        }
        return user;
    }

    /**
     * 按uid批量获取用户，每个uid只取一条
     */
    public ArrayList<UserVo> getUsersByUids(List<Long> uidList) {
        ArrayList<UserVo> userList;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> users;
            // More than 500 uids are queried in partitions and the results concatenated before
            // de-duplication; 500 or fewer run as one query.
            if (uidList.size() > 500) {
                List<List<Long>> lists = AppUtils.partition(uidList, 500);
                users = new ArrayList<>();
                for (List<Long> list : lists) {
                    List<User> result = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(list)).build().list();
                    if (result != null) {
                        users.addAll(result);
                    }
                }
            } else {
                users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(uidList)).build().list();
            }
            if (users != null && users.size() > 0) {
                userList = new ArrayList<>();
                Set<Long> uids = new HashSet<>();
                for (User u : users) {
                    // Skips a row whose uid is already in the seen set; the set is filled from the
                    // converted UserVo after each kept row.
                    if (uids.contains(u.getUid())) {
                        continue;
                    }
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    userList.add(user);
                    uids.add(user.getUserId());
                }
            } else {
                userList = null;
            }
        } else {
            userList = null;
        }

        return userList;
    }

    /**
     * Same batching and first-row-per-uid de-duplication as getUsersByUids, limited to one
     * organization; null when nothing matches.
     */
    public ArrayList<UserVo> getUsersByUidsInOrg(List<Long> uidList, long companyId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> users;
            if (uidList.size() > 500) {
                List<List<Long>> lists = AppUtils.partition(uidList, 500);
                users = new ArrayList<>();
                for (List<Long> list : lists) {
                    List<User> result = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(list),
                            UserDao.Properties.OrgId.eq(companyId)).build().list();
                    if (result != null) {
                        users.addAll(result);
                    }
                }
            } else {
                users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(uidList),
                        UserDao.Properties.OrgId.eq(companyId)).build().list();
            }
            if (users != null && users.size() > 0) {
                ArrayList<UserVo> userList = new ArrayList<>();
                Set<Long> uids = new HashSet<>();
                for (User u : users) {
                    if (uids.contains(u.getUid())) {
                        continue;
                    }
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    userList.add(user);
                    uids.add(user.getUserId());
                }
                return userList;
            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * 按uid批量获取用户，并填充部门名称
     */
    public List<UserVo> getUsersWithDepartName(List<Long> uidList) {
        List<UserVo> userList;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> users;
            if (uidList.size() > 500) {
                List<List<Long>> lists = AppUtils.partition(uidList, 500);
                users = new ArrayList<>();
                for (List<Long> list : lists) {
                    List<User> result = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(list)).build().list();
                    if (result != null) {
                        users.addAll(result);
                    }
                }
            } else {
                users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(uidList)).build().list();
            }
            if (users != null && users.size() > 0) {
                userList = new ArrayList<>();
                Set<Long> uids = new HashSet<>();
                for (User u : users) {
                    if (uids.contains(u.getUid())) {
                        continue;
                    }
                    UserVo user = new UserVo();
                    user.setFromDb(u);

                    // The department is looked up by the user's org and department id; when it is
                    // not stored, departName keeps its default value.
                    BranchVo branchVo = getDepartmentVo(user.orgId, user.departmentId);
                    if (branchVo != null) {
                        user.departName = branchVo.name;
                    }

                    userList.add(user);
                    uids.add(user.getUserId());
                }
            } else {
                userList = null;
            }
        } else {
            userList = null;
        }

        return userList;
    }

    /**
     * Runs one IN query without partitioning; for a uid seen again, a logged-in later row is
     * re-appended so the logged-in version ends up in the list.
     */
    public List<UserVo> getUsersDedupLogin(List<Long> uidList) {
        List<UserVo> userList;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> users;
            users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(uidList)).build().list();
            if (users != null && users.size() > 0) {
                userList = new ArrayList<>();
                Set<Long> uids = new HashSet<>();
                for (User u : users) {
                    if (uids.contains(u.getUid())) {
                        if (u.getIsLogin()) {
                            UserVo user = new UserVo();
                            user.setFromDb(u);
                            // List.remove uses UserVo.equals, so whether the earlier entry for
                            // that uid is dropped depends on how UserVo defines equality.
                            userList.remove(user);
                            userList.add(user);
                        }
                        continue;
                    }
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    userList.add(user);
                    uids.add(user.getUserId());
                }
            } else {
                userList = null;
            }
        } else {
            userList = null;
        }
        return userList;
    }

    /**
     * Matches the table's primary key Id, not uid, so every row is returned without
     * de-duplication; null when nothing matches.
     */
    public List<UserVo> getUsersByIds(List<Long> idList) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        List<UserVo> userList;
        if (daoSession != null) {
            List<User> users;
            // Ids beyond 500 are queried in partitions of 500 and concatenated; the order across
            // partitions follows the partition order.
            if (idList.size() > 500) {
                List<List<Long>> lists = AppUtils.partition(idList, 500);
                users = new ArrayList<>();
                for (List<Long> list : lists) {
                    List<User> result = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.in(list)).build().list();
                    if (result != null) {
                        users.addAll(result);
                    }
                }
            } else {
                users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.in(idList)).build().list();
            }
            if (users != null && users.size() > 0) {
                userList = new ArrayList<>();
                for (User u : users) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    userList.add(user);
                }
            } else {
                userList = null;
            }
        } else {
            userList = null;
        }
        return userList;
    }

    /**
     * Rows whose primary key is in idList and whose org is in orgIds; both lists go into one query
     * without partitioning; null when nothing matches.
     */
    public List<UserVo> getUsersInOrgs(List<Long> orgIds, List<Long> idList) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        List<UserVo> userList;
        if (daoSession != null) {
            List<User> users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.in(idList), UserDao.Properties.OrgId.in(orgIds)).build().list();
            if (users != null && users.size() > 0) {
                userList = new ArrayList<>();
                for (User u : users) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    userList.add(user);
                }
            } else {
                userList = null;
            }
        } else {
            userList = null;
        }
        return userList;
    }

    /**
     * Rows filtered by primary key, department and one organization at once; null when nothing
     * matches or no session exists.
     */
    public List<UserVo> getUsersInDepartments(long orgId, List<Long> departmentIdList, List<Long> idList) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        List<UserVo> userList;
        if (daoSession != null) {
            List<User> users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.in(idList),
                    UserDao.Properties.DepartmentId.in(departmentIdList), UserDao.Properties.OrgId.eq(orgId)).build().list();
            if (users != null && users.size() > 0) {
                userList = new ArrayList<>();
                for (User u : users) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    userList.add(user);
                }
            } else {
                userList = null;
            }
        } else {
            userList = null;
        }
        return userList;
    }

    /**
     * When several rows share the email, the one whose name sorts first ascending is returned;
     * null when none match.
     */
    public UserVo getUserByEmail(String email) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Email.eq((Object) email)).orderAsc(UserDao.Properties.Name).build().list();
            if (userList != null && userList.size() > 0) {
                UserVo user = new UserVo();
                user.setFromDb(userList.get(0));
                return user;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Every row carrying this email across all organizations, ordered by name; null rather than
     * empty when nothing matches.
     */
    public List<UserVo> findByEmail(String email) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Email.eq((Object) email)).orderAsc(UserDao.Properties.Name).build().list();
            if (userList != null && userList.size() > 0) {
                List<UserVo> users = new ArrayList<>();
                for (User u : userList) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    users.add(user);
                }
                return users;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 批量获取部门信息
     *
     * @param orgId        组织id
     * @param departmentId 要查找的部门id
     */
    public List<BranchVo> getDepartmentsByIds(long orgId, List<Long> departmentId) {
        // A null or empty id list returns null before any query runs.
        if (CollectionUtils.isEmpty(departmentId)) {
            return null;
        }

        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(departmentId)).build().list();
            if (departments != null && departments.size() > 0) {
                List<BranchVo> branchVos = new ArrayList<>();
                for (Department department : departments) {
                    BranchVo branchVo = new BranchVo();
                    branchVo.setFromDb(department);
                    branchVos.add(branchVo);
                }
                return branchVos;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取部门
     *
     * @param orgId
     * @param departmentId
     */
    public BranchVo getDepartmentVo(long orgId, long departmentId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Department department = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(departmentId)).build().unique();
            if (department != null) {
                BranchVo branchVo = new BranchVo();
                branchVo.setFromDb(department);
                return branchVo;
            } else return null;
        } else {
            return null;
        }
    }

    /**
     * Same filter as getDepartmentsByIds, but always returns a list, empty when nothing matches or
     * no session exists.
     */
    public List<BranchVo> getDepartmentsList(long orgId, List<Long> departmentId) {
        List<BranchVo> branchVoList = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Department> departments = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.in(departmentId)).build().list();
            if (CollectionUtils.isNotEmpty(departments)) {
                for (Department department : departments) {
                    BranchVo branchVo = new BranchVo();
                    branchVo.setFromDb(department);
                    branchVoList.add(branchVo);
                }
            }
        }
        return branchVoList;
    }

    /**
     * Looks up a department by its table primary key, not by its departmentId within an
     * organization.
     */
    public BranchVo getBranchById(long id) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Department department = daoSession.getDepartmentDao().queryBuilder()
                    .where(DepartmentDao.Properties.Id.eq(id)).build().unique();
            if (department != null) {
                BranchVo branchVo = new BranchVo();
                branchVo.setFromDb(department);
                return branchVo;
            } else return null;
        } else {
            return null;
        }
    }

    /**
     * All rows of one uid across organizations and departments; always a list, empty when none are
     * found.
     */
    public List<UserVo> getUsersByUid(long uid) {
        List<UserVo> users = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    users.add(user);
                }
            } else {
                return users;
            }
        } else {
            return users;
        }

        return users;
    }

    /**
     * Like getUsersByUid, but each user also gets departmentIds from its department's parent id
     * list when that department is stored.
     */
    public List<UserVo> getUsersWithBranch(long uid) {
        List<UserVo> users = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    BranchVo branchVo = getDepartmentVo(u.getOrgId(), u.getDepartmentId());
                    if (branchVo != null) {
                        user.departmentIds = branchVo.getParentIdList();
                    }
                    users.add(user);
                }
            } else {
                return users;
            }
        } else {
            return users;
        }

        return users;
    }

    /**
     * Maps each uid to the first (email, name) pair among its rows that has a non-blank email;
     * uids without any email are absent from the map.
     */
    public Map<Long, Pair<String, String>> getEmailPairs(List<Long> idList) {
        Map<Long, Pair<String, String>> emailNames = new HashMap<>();
        for (int i = 0; i < idList.size(); i++) {
            long uid = idList.get(i);
            // Rows come through CoreManager's contacts manager rather than this instance's
            // getUsersByUid directly.
            List<UserVo> userList = CoreManager.getInstance().getContactsManager().getUsersByUid(uid);
            if (userList == null || userList.size() <= 0) continue;
            for (int j = 0; j < userList.size(); j++) {
                UserVo user = userList.get(j);
                String email = user.email;
                String name = user.name;
                if (StringUtils.isBlankOrNull(email)) continue;
                Pair<String, String> emailName = new Pair<>(email, name);
                emailNames.put(uid, emailName);
                // Stops at the first usable row so later rows of the same uid cannot overwrite the
                // pair.
                break;
            }
        }

        return emailNames;
    }

    /**
     * One BranchVo per row of uid in the organization: the name starts as the org name and is
     * replaced by the department's name when the row's department is stored.
     */
    public List<BranchVo> getBranchesForUser(long orgId, long uid) {
        List<BranchVo> certainBranches = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).build().list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    BranchVo branch = new BranchVo();
                    branch.orgId = orgId;
                    branch.name = u.getOrgName();
                    // Rows at department id 0 keep the org name and do not set departmentId; when
                    // several departments match, the last one in the list wins.
                    if (u.getDepartmentId() != 0l) {
                        List<Department> temp = daoSession.getDepartmentDao().queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(u.getDepartmentId())).build().list();
                        if (temp != null && !temp.isEmpty()) {
                            for (Department d : temp) {
                                branch.departmentId = d.getDepartmentId();
                                branch.name = d.getName();
                            }
                        }
                    }
                    certainBranches.add(branch);
                }
            }
        }

        return certainBranches;
    }


    /**
     * Non-empty emails of all rows of uid, in row order; duplicates across rows are kept.
     */
    public List<String> getEmails(long uid) {
        List<String> emails = new ArrayList<>();
        List<UserVo> users = getUsersByUid(uid);
        if (users != null && users.size() > 0) {
            for (UserVo u : users) {
                if (TextUtils.isEmpty(u.email)) {
                    continue;
                }
                emails.add(u.email);
            }
        }

        return emails;
    }

    /**
     * Exact match on either the mobile or the home phone column, combined with OR; the extra empty
     * condition array is required by whereOr's signature.
     */
    public List<UserVo> getUsersByMobile(String mobile) {
        List<UserVo> users = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().whereOr(UserDao.Properties.Mobile.eq((Object) mobile), UserDao.Properties.HomePhone.eq((Object) mobile),
                    new org.greenrobot.greendao.query.WhereCondition[0]).build().list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * 根据虚拟化电话查找人员信息
     */
    public List<UserVo> getUsersByVirtualCellPhone(String vCellPhone) {
        List<UserVo> users = new ArrayList<>();
        String uid = AccountManager.getInstance().getUserId();
        // Without a logged-in user id the result is empty; otherwise the id must be numeric for
        // Long.valueOf.
        if (TextUtils.isEmpty(uid)) return users;
        List<UserVo> allUsers = getUsersByUid(Long.valueOf(uid));
        String vCode = null;

        List<Long> myOrgIds = AccountManager.getInstance().getOrgIds();
        Set<String> myOrgIdsSet = new HashSet<>();
        // Org ids are turned into strings so they can be compared with the string virtualCode
        // values below.
        if (myOrgIds != null && myOrgIds.size() > 0) {
            for (Long myOrgId : myOrgIds) {
                myOrgIdsSet.add(String.valueOf(myOrgId));
            }
        }

        for (UserVo user : allUsers) {
            if (AppUtils.isCaiyunBuild()) {
                // In the Caiyun build, a code is used only if it is non-empty and is not one of
                // the user's org ids; if myOrgIds is null no code is chosen.
                if (myOrgIds != null && !TextUtils.isEmpty(user.virtualCode) && !myOrgIdsSet.contains(user.virtualCode)) {
                    vCode = user.virtualCode;
                    break;
                }
            } else {
                // Other builds take the first non-empty code; when every row's code is empty,
                // vCode ends as the last row's value.
                vCode = user.virtualCode;
                if (!TextUtils.isEmpty(vCode)) {
                    break;
                }
            }
        }

        AppLogger.logDebugOnly("tag", "virtualCode====" + vCode);

        List<User> userList = null;
        UserDao userDao = CoreManager.getInstance().getDaoSession().getUserDao();
        // Caiyun builds without a code still search by number alone; other builds without a code
        // skip the query and return an empty list.
        if (AppUtils.isCaiyunBuild()) {
            if (!TextUtils.isEmpty(vCode)) {
                userList = userDao.queryBuilder().where(UserDao.Properties.VirtualCellPhone.eq((Object) vCellPhone), UserDao.Properties.VirtualCode.eq((Object) vCode)).build().list();
            } else {
                userList = userDao.queryBuilder().where(UserDao.Properties.VirtualCellPhone.eq((Object) vCellPhone)).build().list();
            }
        } else if (!TextUtils.isEmpty(vCode)) {
            userList = userDao.queryBuilder().where(UserDao.Properties.VirtualCellPhone.eq((Object) vCellPhone), UserDao.Properties.VirtualCode.eq((Object) vCode)).build().list();
        }

        if (userList != null && userList.size() > 0) {
            for (User u : userList) {
                UserVo user = new UserVo();
                user.setFromDb(u);
                users.add(user);
            }
        }

        if (users.size() > 0) {
            AppLogger.logDebugOnly("tag", "userVoList.name====" + users.get(0).name);
        }
        return users;
    }

    /**
     * Substring LIKE match on either work phone column, so "8123" also finds "010-81234567"; the
     * result is never null.
     */
    public List<UserVo> getUsersByWorkPhone(String workPhone) {
        List<UserVo> users = new ArrayList<>();
        if (CoreManager.getInstance().getDaoSession() != null) {
            List<User> userList = CoreManager.getInstance().getDaoSession().getUserDao().queryBuilder().whereOr(UserDao.Properties.WorkPhone.like("%" + workPhone + "%"),
                    UserDao.Properties.WorkPhone2.like("%" + workPhone + "%"), new org.greenrobot.greendao.query.WhereCondition[0]).build().list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * 获取组织用户个数
     *
     * @param useSql true时用SQL按uid去重计数
     */
    public long countUsers(long orgId, boolean useSql) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session == null) return 0;
        long count = 0;
        UserDao userDao = CoreManager.getInstance().getDaoSession().getUserDao();
        if (useSql) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("select count( DISTINCT ");
                sb.append(UserDao.Properties.Uid.columnName);
                sb.append(" ) from USER where ");
                sb.append(UserDao.Properties.OrgId.columnName);
                sb.append("=?");
                // The org id is bound as a string parameter; the cursor is closed in finally even
                // if reading fails.
                Cursor cursor = session.getDatabase().rawQuery(sb.toString(), new String[]{String.valueOf(orgId)});
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            count = userDao.queryBuilder().where(UserDao.Properties.OrgId.eq(orgId)).buildCount().count();
        }

        return count;
    }

    /**
     * 在特定的组织中查找用户
     */
    public List<UserVo> getUsersWithDepart(long orgId, long uid) {
        List<UserVo> users = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).list();
            if (userList != null && userList.size() > 0) {
                for (User u : userList) {
                    BranchVo branchVo = CoreManager.getInstance().getContactsManager().getDepartmentVo(orgId, Long.valueOf(u.getDepartmentId()));
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    if (branchVo != null && !TextUtils.isEmpty(branchVo.name)) {
                        user.departName = branchVo.name;
                    }
                    users.add(user);
                }
            } else {
                return users;
            }
        } else {
            return users;
        }

        return users;
    }

    /**
     * Uses only the first row of uid in the organization and adds that row's department id and
     * name; null when the user has no row there.
     */
    public UserVo getUserWithDepart(long orgId, long uid) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<User> userList = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.OrgId.eq(orgId), UserDao.Properties.Uid.eq(uid)).list();
            if (userList != null && userList.size() > 0) {
                UserVo user = new UserVo();
                user.setFromDb(userList.get(0));
                BranchVo branchVo = CoreManager.getInstance().getContactsManager().getDepartmentVo(orgId, Long.valueOf(user.departmentId));
                if (branchVo != null) {
                    user.departmentId = branchVo.departmentId;
                    user.departName = branchVo.name;
                }
                return user;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Selects admins whose role list contains one of adminTypes, applies maxCount, then resolves
     * each to a contact or a placeholder built from AdminInfo.
     */
    public List<UserVo> getAdminsByRole(long orgId, List<AdminInfo> admins, long deptId, int maxCount, int... adminTypes) {
        List<AdminInfo> selectAdmins = new ArrayList<>();
        for (AdminInfo admin : admins) {
            if (CollectionUtils.isEmpty(admin.getRoles())) {
                continue;
            }
            for (int post : adminTypes) {
                if (admin.getRoles().contains(post)) {
                    // Role 5 counts only when the admin has a row in this organization, checked
                    // through getUserWithDepart.
                    if (post == 5) {
                        //该角色要求用户在本组织中存在
                        if (CoreManager.getInstance().getContactsManager().getUserWithDepart(orgId, Long.valueOf(admin.getUid())) != null) {
                            selectAdmins.add(admin);
                            break;
                        }
                    } else if (post == 3) {
                        //该角色要求管理指定部门
                        if (CollectionUtils.isNotEmpty(admin.getDeptIds()) && admin.getDeptIds().contains(deptId)) {
                            selectAdmins.add(admin);
                        }
                    } else {
                        selectAdmins.add(admin);
                        break;
                    }
                }
            }
        }


        List<UserVo> userList = new ArrayList<>();
        // -1 means no limit; otherwise the first maxCount admins in input order are kept, e.g. 5
        // selected with maxCount 3 keeps the first 3.
        if (maxCount != -1 && selectAdmins.size() > maxCount) {
            selectAdmins = selectAdmins.subList(0, maxCount);
        }

        for (AdminInfo adminInfo : selectAdmins) {
            List<UserVo> userVoList = CoreManager.getInstance().getContactsManager().getUsersWithDepart(orgId, Long.valueOf(adminInfo.getUid()));
            UserVo userVo = new UserVo();

            // An admin with a contact row is taken from it; otherwise a UserVo is filled from
            // AdminInfo's uid, name and mobile so the admin still appears.
            if (userVoList != null && userVoList.size() != 0) {
                userVo = userVoList.get(0);
            } else {
                userVo.uid = Long.valueOf(adminInfo.getUid());
                userVo.name = adminInfo.getUserName();
                userVo.mobile = adminInfo.getMobile();
            }

            userList.add(userVo);
        }
        return userList;
    }

    /**
     * Double-checked creation: the lock on this instance is taken only when no thread exists, and
     * the thread is started before its looper is requested for the handler.
     */
    private void initDbThread() {
        if (dbThread == null) {
            synchronized (this) {
                if (dbThread == null) {
                    dbThread = new HandlerThread("contacts-db-thread");
                    dbThread.start();
                    dbHandler = new Handler(dbThread.getLooper());
                }
            }
        }
    }

    /**
     * quit stops the looper without running posted Runnables that have not started, so pending
     * asynchronous writes are dropped; a later asynchronous call starts a new thread.
     */
    public void releaseDbThread() {
        if (dbThread != null) {
            try {
                dbThread.quit();
            } catch (Throwable e) {
            }
        }

        dbHandler = null;
        dbThread = null;
    }



    /********************************otherSolve**********************************/
    public String getParentIds(long orgId, long departmentId) {
        String parentIds = "";
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Department parent = daoSession.getDepartmentDao().queryBuilder().where(DepartmentDao.Properties.DepartmentId.eq(departmentId),
                    DepartmentDao.Properties.OrgId.eq(orgId)).build().unique();
            if (parent != null) {
                parentIds = parent.getParentIds();
            }
        }
        return parentIds;
    }

    /**
     * Resolves a department's comma-separated parentIds into Department rows, ordered as the ids
     * appear in that string.
     */
    public List<Department> getParentDepartments(long orgId, long departmentId) {
        List<Department> departments = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Department department = daoSession.getDepartmentDao().queryBuilder().where(DepartmentDao.Properties.DepartmentId.eq(departmentId),
                    DepartmentDao.Properties.OrgId.eq(orgId)).build().unique();
            String[] parentIds = null;
            if (department != null && !TextUtils.isEmpty(department.getParentIds())) {
                parentIds = department.getParentIds().split(",");
            }

            // A missing department or empty parentIds returns the empty list without a second
            // query.
            if (parentIds == null || parentIds.length == 0) {
                return departments;
            } else {
                List<Department> parentDepartments = daoSession.getDepartmentDao().queryBuilder()
                        .where(DepartmentDao.Properties.OrgId.eq(orgId),
                                DepartmentDao.Properties.DepartmentId.in(Arrays.asList(parentIds)))
                        .build().list();
                if (parentDepartments != null && parentDepartments.size() > 0) {
                    // Reorders the query result to follow parentIds: for "1,5,9" the result is
                    // departments 1, 5, 9, skipping any that are not stored.
                    for (String id : parentIds) {
                        for (Department d : parentDepartments) {
                            if (id.equals(String.valueOf(d.getDepartmentId()))) {
                                departments.add(d);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return departments;
    }

    /**
     * 返回选中的部门id及其在企业中的下属部门id
     */
    public List<Long> resolveDepartmentIds(long orgId, List<Long> selectedDepartmentIdList) {
        List<Long> matchingDepartmentIds = new ArrayList<>();
        // The selected ids are always in the result, in the given order, whether or not they are
        // stored; descendants follow them.
        matchingDepartmentIds.addAll(selectedDepartmentIdList);
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            List<Department> departmentList = session.getDepartmentDao().queryBuilder().where(DepartmentDao.Properties.OrgId.eq(orgId)).build().list();
            if (departmentList != null && departmentList.size() > 0) {
                for (Department department : departmentList) {
                    // Selected departments are skipped so they are not added a second time as
                    // descendants.
                    if (selectedDepartmentIdList.contains(department.getDepartmentId())) {
                        continue;
                    }
                    String parentIds = department.getParentIds();
                    if (TextUtils.isEmpty(parentIds)) continue;
                    String parentDeptArray[] = parentIds.split(",");
                    if (parentDeptArray == null || parentDeptArray.length == 0) {
                        continue;
                    }
                    for (String parentDept : parentDeptArray) {
                        try {
                            // Ancestor entries that do not parse as a long are ignored, and the
                            // first matching ancestor adds the department once.
                            long parent = Long.valueOf(parentDept);
                            if (selectedDepartmentIdList.contains(parent)) {
                                matchingDepartmentIds.add(department.getDepartmentId());
                                break;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

        return matchingDepartmentIds;
    }


    /**
     * Rewrites the organization name on all user rows of orgId with a single UPDATE, on the
     * calling thread; saveOrganization calls it when a name changes.
     */
    public void updateOrgName(long orgId, String orgName) {
        initDbThread();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            UserDao userDao = daoSession.getUserDao();
            // The generated statement has ORG_NAME in the SET part and ORG_ID in the WHERE part,
            // so the bind values follow in that order.
            String sql = org.greenrobot.greendao.internal.SqlUtils.createSqlUpdate("USER", new String[]{UserDao.Properties.OrgName.columnName}, new String[]{UserDao.Properties.OrgId.columnName});
            userDao.getDatabase().execSQL(sql, (Object[]) new String[]{orgName, orgId + ""});
        }
    }

    /**
     * Maps uid to UserVo for the given uids; when a uid has several rows, the last one returned
     * overwrites the earlier ones.
     */
    public Map<Long, UserVo> getUserMap(List<Long> uidList) {
        Map<Long, UserVo> map = new HashMap<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        // A null or empty uid list or a missing session gives an empty map, never null.
        if (daoSession != null && CollectionUtils.isNotEmpty(uidList)) {
            List<User> users;
            if (uidList.size() > 500) {
                List<List<Long>> lists = AppUtils.partition(uidList, 500);
                users = new ArrayList<>();
                for (List<Long> list : lists) {
                    List<User> result = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(list)).build().list();
                    if (result != null) {
                        users.addAll(result);
                    }
                }
            } else {
                users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.in(uidList)).build().list();
            }
            if (users != null && users.size() > 0) {
                for (User u : users) {
                    UserVo user = new UserVo();
                    user.setFromDb(u);
                    map.put(user.uid, user);
                }
            }
        }
        return map;
    }

    /**
     * Defers getAdminsByRole until subscription and emits one list; department id 0 is passed, so
     * role 3 admins qualify only if they list department 0.
     */
    public Observable<List<UserVo>> getAdminUsersAsync(final long orgId, final List<AdminInfo> admins, final int maxCount, final int... adminTypes) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<UserVo>>) emitter -> fillAdminUsers(orgId, admins, maxCount, adminTypes, emitter));
    }

    private void fillAdminUsers(long orgId, List<AdminInfo> admins, int maxCount, int[] adminTypes,
                                io.reactivex.ObservableEmitter emitter) throws Exception {
        emitter.onNext(getAdminsByRole(orgId, admins, 0, maxCount, adminTypes));
        emitter.onComplete();
    }

    /**
     * Resolves each admin to its first contact row in the org, or to a placeholder from AdminInfo,
     * keeping the input order and count.
     */
    public List<UserVo> getAdminUsers(long orgId, List<AdminInfo> admins) {
        List<UserVo> userList = new ArrayList<>();
        for (AdminInfo adminInfo : admins) {
            List<UserVo> userVoList = CoreManager.getInstance().getContactsManager().getUsersWithDepart(orgId, Long.valueOf(adminInfo.getUid()));
            UserVo userVo = new UserVo();
            if (userVoList != null && userVoList.size() != 0) {
                userVo = userVoList.get(0);
            } else {
                userVo.uid = Long.valueOf(adminInfo.getUid());
                userVo.name = adminInfo.getUserName();
                userVo.mobile = adminInfo.getMobile();
            }
            userList.add(userVo);
        }

        return userList;
    }

    /**
     * Emits, on subscription, the users of admins holding role 3 whose managed departments include
     * deptId.
     */
    public Observable<List<UserVo>> queryDepartmentAdminUsers(long orgId, long deptId, List<AdminInfo> admins) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<UserVo>>) emitter -> filterAdminsByDept(admins, deptId, orgId, emitter));
    }

    private void filterAdminsByDept(List<AdminInfo> admins, long deptId, long orgId, io.reactivex.ObservableEmitter emitter) throws Exception {
        List<AdminInfo> deptAdmins = new ArrayList<>();

        for (AdminInfo adminInfo : admins) {
            if (CollectionUtils.isEmpty(adminInfo.getRoles())) {
                continue;
            }

            if (adminInfo.getRoles().contains(3) && adminInfo.getDeptIds() != null
                    && adminInfo.getDeptIds().size() > 0) {
                for (Long deptsEntry : adminInfo.getDeptIds()) {
                    // deptsEntry is unboxed for the comparison, so ids are compared by value; the
                    // admin is added once at its first matching entry.
                    if (deptsEntry == deptId) {
                        deptAdmins.add(adminInfo);
                        break;
                    }
                }
            }
        }

        emitter.onNext(getAdminUsers(orgId, deptAdmins));
        emitter.onComplete();
    }

    /** Whether any organisation has been stored yet. */
    public boolean hasOrgData() {
        Set<Long> ids = getOrgIds();
        return ids != null && !ids.isEmpty();
    }

    /** Renames a stored department; false when it is not stored. */
    public boolean updateBranchName(long orgId, long departmentId, String name) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return false;
        }
        // Limits the query to one row so unique() cannot fail on duplicate (org, department) rows.
        Department department = daoSession.getDepartmentDao().queryBuilder()
                .where(DepartmentDao.Properties.OrgId.eq(orgId), DepartmentDao.Properties.DepartmentId.eq(departmentId))
                .limit(1).unique();
        if (department == null) {
            return false;
        }
        department.setName(name);
        // Only the name is changed on the loaded entity before update writes it back.
        daoSession.getDepartmentDao().update(department);
        return true;
    }

    /** Users whose short (extension) number is num. */
    public List<UserVo> getUsersByShortNum(String num) {
        List<UserVo> users = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Exact match against either short number column; the result is never null.
            List<User> list = daoSession.getUserDao().queryBuilder().whereOr(UserDao.Properties.ShortNum.eq(num),
                    UserDao.Properties.ShortNum2.eq(num)).build().list();
            for (User u : list) {
                UserVo user = new UserVo();
                user.setFromDb(u);
                users.add(user);
            }
        }
        return users;
    }

    /** Users with num as work phone or virtual cell phone. */
    public List<UserVo> getUsersByNumber(String num) {
        // Work-phone substring matches come first, then virtual-number matches; a user matching
        // both appears twice.
        List<UserVo> users = new ArrayList<>(getUsersByWorkPhone(num));
        List<UserVo> virtual = getUsersByVirtualCellPhone(num);
        if (virtual != null) {
            users.addAll(virtual);
        }
        return users;
    }

    /** Stores the user-list version of one organisation next to the others. */
    public void setOrgUserVersion(long orgId, long version) {
        TreeMap<Long, Long> versions = new TreeMap<>();
        TreeMap<Long, Long> stored = ContactsVersionStore.instance.getOrgUserVersions();
        if (stored != null) {
            versions.putAll(stored);
        }
        versions.put(orgId, version);
        ContactsVersionStore.instance.saveOrgUserVersions(versions);
    }

    /**
     * The department the current user is listed under in the org, or 0 (the org root) when he has
     * none there or only the root is asked for.
     */
    public long getDefaultBranchId(long orgId, boolean onlyRoot) {
        if (onlyRoot) {
            return 0L;
        }
        List<BranchVo> branches = getBranchesForUser(orgId, Long.valueOf(AccountManager.getInstance().getUserId()));
        return branches.isEmpty() ? 0L : branches.get(0).departmentId;
    }

    /**
     * Passes the sync batch straight to syncContacts, so it too runs asynchronously on the worker
     * thread.
     */
    public void updateOrgUsers(OrgVo orgVo, ArrayList<User> updateUsers, ArrayList<User> addedUsers, List<User> insertUsers,
                               List<User> deleteUsers, ArrayList<OrgDepartmentUser> syncDepts) {
        syncContacts(orgVo, updateUsers, addedUsers, insertUsers, deleteUsers, syncDepts);
    }
}
