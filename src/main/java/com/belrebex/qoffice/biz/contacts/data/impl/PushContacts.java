/*
 * Handles pushed contact notifications from the protocol layer. notifyOrgUsers diffs each pushed
 * department's users against the local database on one lazily created background HandlerThread,
 * collecting updates, inserts, deletions and signature changes across all departments, and then
 * applies them in a single updateOrgUsers call. Entries with department id 0 also record their
 * version in the cdirect map of ContactsVersionStore. Organization notifications start a full
 * contacts refresh or, for a config change, reload that organization's settings into
 * AccountManager.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.os.Handler;
import android.os.HandlerThread;

import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.contacts.ContactsImpl;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PushContacts extends ContactsImpl {
    /**
     * Bound to contactsThread's looper, so posted sync tasks run one at a time in posting order;
     * it is null until checkThread first runs.
     */
    private Handler contactsHandler;
    private HandlerThread contactsThread;

    @Override
    public void notifyOrgUsers(final long orgId, final long userVersion, final ArrayList<OrgDepartmentUser> orgDepartmentUsers) {
        AppLogger.logWarn("sync_contacts", "notifyOrgUsers start orgId=" + orgId);
        // Must run before post, because the handler does not exist until the first push.
        checkThread();
        contactsHandler.post(new Runnable() {
            @Override
            public void run() {
                String uid = AccountManager.getInstance().getUserId();
                OrganizationVo organizationVo = CoreManager.getInstance().getContactsManager().getOrganization(orgId);
                if (organizationVo == null)
                    return;

                // A push older than the local user version is dropped; with local 7, a push at 5
                // returns and a push at 7 is processed.
                if (organizationVo.userVersion > userVersion) {
                    return;
                }
                // Carries the organization id and local name into each UserVo conversion below.
                OrgVo org = new OrgVo();
                org.setId(orgId);
                org.setName(organizationVo.name);

                // These lists gather results from every department in the push and are applied
                // together at the end.
                final ArrayList<User> updateUsers = new ArrayList<>();
                final ArrayList<User> insertUsers = new ArrayList<>();
                final ArrayList<User> deleteUsers = new ArrayList<>();
                final ArrayList<User> changeUids = new ArrayList<>();
                for (OrgDepartmentUser user : orgDepartmentUsers) {
                    long departmentId = user.getId();
                    long version = user.getVersion();
                    // Department id 0 skips the branch lookup and version check; its version is
                    // recorded in the cdirect map instead.
                    if (departmentId != 0) {
                        BranchVo branchVo = CoreManager.getInstance().getContactsManager().getDepartment(orgId, departmentId);
                        // Departments unknown locally are skipped.
                        if (branchVo == null) {
                            continue;
                        }

                        // A version not newer than the local one is skipped: local 4 with pushed 4
                        // skips, pushed 5 is processed; -1 takes the delete branch.
                        if (version != -1) {
                            if (branchVo.version >= version) {
                                continue;
                            }
                        } else {
                            //服务器告诉我有这个部门，但现在没有了，直接删除本地的部门
                            AppLogger.logWarn("sync_contacts", "dept unexist orgId=" + orgId + ", deptId=" + departmentId);
                            List<Long> deptArray = new ArrayList<>();
                            deptArray.add(departmentId);
                            CoreManager.getInstance().getContactsManager().deleteDepartmentsAndUsers(orgId, deptArray);
                            continue;
                        }
                    }


                    ArrayList<com.belrebex.protocol.contacts.User> netUsers = user.getUsers();
                    // A null user list is treated as empty, so every stored user of that
                    // department ends up in deleteUsers.
                    if (netUsers == null) {
                        netUsers = new ArrayList<>();
                    }

                    List<User> fileUsers = new ArrayList<>();
                    for (com.belrebex.protocol.contacts.User u : netUsers) {
                        UserVo vo = new UserVo();
                        vo.setFromNet(org, u);
                        fileUsers.add(vo.getFromDb());
                        // When a pushed user is the logged-in account, its name in this
                        // organization is saved as the org nickname.
                        if (String.valueOf(u.getUid()).equals(uid)) {
                            AccountManager.getInstance().saveOrgNickname(orgId, u.getName());
                        }
                    }

                    List<User> dbUsers = null;
                    // A failed database read skips only this department.
                    try {
                        dbUsers = CoreManager.getInstance().getContactsManager().getUsers(orgId, departmentId);
                    } catch (Exception e) {
                        AppLogger.logDebug("sync_contacts", "getDepartmentUsers error");
                        continue;
                    }
                    // Keyed by uid, so if a uid appears twice in one department's push, the later
                    // entry wins.
                    Map<Long, User> comeUsers = new HashMap<>();
                    for (User u : fileUsers) {
                        comeUsers.put(u.getUid(), u);
                    }
                    for (User dbUser : dbUsers) {
                        boolean exist = false;
                        if (comeUsers.containsKey(dbUser.getUid())) {
                            User t = comeUsers.get(dbUser.getUid());
                            // The local row id is copied so that the update targets the existing
                            // row.
                            t.setId(dbUser.getId());
                            // The two checks are independent: a toString difference queues an
                            // update and a signature difference queues a uid change, so one user
                            // can land in both lists.
                            if (!t.toString().equals(dbUser.toString()))
                                updateUsers.add(t);
                            if (!ContactsVersionStore.instance.userSignature(t).equals(ContactsVersionStore.instance.userSignature(dbUser)))
                                changeUids.add(t);
                            // Matched users are removed, so comeUsers ends up holding only new
                            // arrivals, and stored users with no match are queued for deletion.
                            comeUsers.remove(dbUser.getUid());
                            exist = true;
                        }
                        if (!exist)
                            deleteUsers.add(dbUser);
                    }

                    for (Map.Entry<Long, User> entry : comeUsers.entrySet()) {
                        insertUsers.add(entry.getValue());
                    }

                    if (departmentId == 0) {

                        // The stored cdirect map is changed in place and then saved back,
                        // recording this organization's pushed version.
                        TreeMap<Long, Long> orgUserVersions = ContactsVersionStore.instance.getCdirectVersions();
                        orgUserVersions.put(orgId, version);
                        ContactsVersionStore.instance.setCdirectVersions(orgUserVersions);
                    }

                }


                // One batch call applies all four lists together with the pushed department list.
                CoreManager.getInstance().getContactsManager().updateOrgUsers(org, updateUsers, changeUids, insertUsers, deleteUsers, orgDepartmentUsers);
            }
        });
    }

    @Override
    public void notifyOrg(final long orgId, long version, int isActive) {
        // Runs a full contacts refresh no matter which organization, version or active flag was
        // pushed.
        DataManagerHub.getInstance().getContactsSource().refreshContacts(false, new AsyncTaskCallback() {

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void notifyOrgChange(long orgId, int type) {
        // Type 1 reloads the organization's configuration, type 2 refreshes contacts, and any
        // other type does nothing.
        switch (type) {
            case 1:
                getOrgConf(orgId);
                break;
            case 2:
                DataManagerHub.getInstance().getContactsSource().refresh();
                break;
        }
    }

    private void getOrgConf(long orgId) {
        // The fetched configuration is stored as the organization's setting in AccountManager.
        DataManagerHub.getInstance().getContactsSource().getOrgConf(orgId)
                .compose(RxTransformers.<OrgConfVo>ioToMainDelayError())
                .subscribe(new Consumer<OrgConfVo>() {
                    @Override
                    public void accept(OrgConfVo orgConfVo) throws Exception {
                        AccountManager.getInstance().setOrgSetting(orgId, orgConfVo);
                    }
                });
    }

    @Override
    public void notifyShareOrgUsers(long orgId, String shareId, ArrayList<OrgDepartmentUser> orgDepartmentUsers) {
    }

    private void checkThread() {
        // Double-checked creation: the thread and its handler are built once, under the lock on
        // this instance.
        if (contactsThread == null) {
            synchronized (this) {
                if (contactsThread == null) {
                    contactsThread = new HandlerThread("contacts-thread");
                    contactsThread.start();
                    contactsHandler = new Handler(contactsThread.getLooper());
                }
            }
        }
    }
}
