package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Splitter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.concurrent.thread.RefreshListener;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.core.eventbus.EventAdminInfo;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventFreqDepart;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.core.search.index.ContactsIndex2;
import com.belrebex.core.search.index.SearchExecutor;
import com.belrebex.protocol.contacts.CheckUserFrequentOrgDepartmentCallback;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.SetUserFrequentOrgDepartmentCallback;
import com.belrebex.protocol.contacts.User;
import com.belrebex.protocol.contacts.UserOrgDepartment;
import com.belrebex.protocol.entsrv.AdminRole;
import com.belrebex.protocol.orgadmin.AdminCacheInfo;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.data.ContactsRepository;
import com.belrebex.qoffice.biz.contacts.data.OrgAdminRepository;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ContactsDataImpl extends NetworkChecker implements ContactsRepository {

    /**
     * Log tag used by every sync step, including the workers and the watchdog, so one filter shows
     * a whole sync.
     */
    private static final String SYNC_TAG = "sync_contacts";
    /**
     * Wall-clock millis of the last sync that ran through the full worker path. Zero means none
     * since construction or release(), and isSyncStale then reports true.
     */
    private long lastSyncTime;
    /**
     * Holds the newest watchdog timer. doSync creates it, and it is cancelled by its own task, by
     * release() and by onSyncContactsFinished().
     */
    private Timer syncTimer;
    /**
     * The watchdog task that doSync schedules 60 s after a successful worker round.
     */
    private TimerTask syncTimerTask;
    /**
     * In-memory frequent departments. getFrequentBranches fills it lazily from the "myfreqdepart"
     * preference. addFrequentBranch and removeFrequentBranch rely on BranchVo equality, while
     * isFrequentBranch matches orgId and departmentId by hand.
     */
    private List<BranchVo> frequentBranches = new ArrayList<>();
    private List<BranchVo> pendingBranches = new ArrayList<>();
    /**
     * Starts true so the first syncActiveUsers call does a fetch. After that, checkVersions sets
     * it from the server's active-user versions.
     */
    private boolean activeVersionChanged = true;

    /**
     * Decides whether a sync may start, then queues it. With no network, a forced refresh shows a
     * toast and a background refresh returns silently. Only forced refreshes are throttled: if the
     * last full sync ended at 10:00:00, a forced refresh at 10:00:30 is 30000 ms later,
     * isSyncStale is false, and only the "too fast" toast appears. The sync itself runs on
     * BackgroundExecutor so its blocking network calls stay off the calling thread.
     */
    @Override
    public void refreshContacts(boolean forceRefresh, final RefreshListener listener) {
        if (!AppUtils.isNetworkAvailable()) {
            if (forceRefresh) {
                ThreadUtils.runOnUiThread(ContactsDataImpl::showNoNetworkToast);
            }
            return;
        }
        // The network check comes first, so without a connection a forced refresh shows the
        // no-network toast rather than the throttle toast.
        if (forceRefresh && !isSyncStale()) {
            ThreadUtils.runOnUiThread(ContactsDataImpl::showSyncTooFastToast);
            return;
        }

        // The task joins the "contacts_group" executor group, and the listener is handed to
        // BackgroundExecutor along with the task.
        BackgroundExecutor.create(() -> runSyncTask(forceRefresh), listener).group("contacts_group").named("syncContacts").start();
    }

    private static void showNoNetworkToast() {
        ToastUtils.showToast(AppContext.getApplication(), AppContext.getApplication().getString(R.string.no_network));
    }

    private static void showSyncTooFastToast() {
        ToastUtils.showToast(AppContext.getApplication(), AppContext.getApplication().getString(R.string.contacts_sync_fast));
    }

    /**
     * Wraps the void doSync as a value-returning task for BackgroundExecutor. Any exception thrown
     * by doSync propagates out of the task unchanged.
     */
    private Object runSyncTask(boolean forceRefresh) throws Exception {
        doSync(forceRefresh);
        return null;
    }

    /**
     * Runs one full sync on the calling thread, blocking on server calls and on the worker latch.
     * If checkVersions throws on a non-zero server code, none of the later steps run. Each early
     * return leaves the stored name versions and lastSyncTime as they were. Only the worker path
     * commits versions, rebuilds indexes and arms the watchdog.
     */
    public void doSync(boolean forceRefresh) throws Exception {
        AppLogger.logWarn(SYNC_TAG, "start sync contacts");
        // checkVersions fills this map with each server org's department version. The user-version
        // map passed next to it is a scratch map that nothing reads afterwards.
        TreeMap<Long, Long> serverOrgVerMap = new TreeMap<>();
        checkVersions(forceRefresh, serverOrgVerMap, new TreeMap<Long, Long>());
        AppLogger.logWarn(SYNC_TAG, "checkNew end");
        // This must run before the stored name versions are read on the next line, because it
        // prunes deleted orgs from that stored map (when the user-version map is non-empty).
        removeOrgsNotOnServer(serverOrgVerMap);
        // After a forced refresh, checkVersions has just saved an empty name-version map, so every
        // org with a non-zero server version counts as changed.
        Set<Long> changedOrgIds = findChangedOrgIds(ContactsVersionStore.instance.getOrgNameVersions(), serverOrgVerMap);

        // Fire-and-forget admin reload for every server org. Its doOnNext stores the admin map and
        // posts EventAdminInfo even though the result is discarded here.
        prefetchAdmins(serverOrgVerMap);
        ArrayList<Long> orgIds = new ArrayList<>(serverOrgVerMap.keySet());
        // OrganizationCache learns the org ids the server currently lists before any of the
        // reloads below.
        OrganizationCache.getInstance().setOrgIds(orgIds);

        // The server lists no orgs. The first sync is still marked done and listeners still
        // receive an "org loaded" event, whose org list may be empty or null.
        if (serverOrgVerMap.isEmpty()) {
            SharedPrefs.getInstance().putBoolean("firstasyncsuccess", true);
            DataManagerHub.getInstance().getContactsCache().refresh(-1, true);
            notifyOrgLoaded();
            return;
        }

        // Runs for both the unchanged and the changed case, so contacts, IM groups and frequent
        // users are refreshed even when no org needs a department sync.
        DataManagerHub.getInstance().getContactsCache().refresh(-1, true);
        DataManagerHub.getInstance().getImData().refreshGroups();
        DataManagerHub.getInstance().getFrequentUserSource().reload();
        boolean hasCachedOrgs = CoreManager.getInstance().getContactsManager().hasOrgData();
        // Nothing changed on the server. The "last update" time is stamped and "has new" cleared
        // only when local org data and a stored settings object both exist.
        if (changedOrgIds.isEmpty()) {
            if (hasCachedOrgs) {
                ContactsSettingVO vo = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
                if (vo != null) {
                    vo.setLastUpdateTime(System.currentTimeMillis());
                    vo.setHasNew(false);
                    SharedPrefs.getInstance().putObject("contactsSetting", vo);
                }
            }
            syncActiveUsers();
            notifyOrgLoaded();
            // Without local org data, the departments the contacts manager reports as incomplete
            // are requested one org at a time.
            if (!hasCachedOrgs) {
                syncMissingDepartments();
            }
            return;
        }

        // Orgs the contacts manager reports as incomplete are added to the worker set, even if
        // their versions match.
        if (!hasCachedOrgs) {
            changedOrgIds.addAll(CoreManager.getInstance().getContactsManager().getIncompleteOrgIds());
        }

        // When the auto-update policy declines, no versions are saved, so the same orgs show up as
        // changed again on the next sync.
        if (!shouldSyncNow(forceRefresh)) {
            syncActiveUsers();
            return;
        }

        // Saved before the workers start, because each worker's notifyOrgUpdated reads its org's
        // version from "latestorgvermap" and may rewrite that entry.
        ContactsVersionStore.instance.saveVersionMap("latestorgvermap", serverOrgVerMap);
        // One count per org. Each worker counts down in a finally block, so failed workers also
        // release the wait.
        CountDownLatch taskLatch = new CountDownLatch(changedOrgIds.size());
        CopyOnWriteArrayList<Long> updatedOrgIds = new CopyOnWriteArrayList<>();
        // Each org gets its own thread. updatedOrgIds is a CopyOnWriteArrayList because several
        // workers add to it at the same time.
        for (Long updateOrgId : changedOrgIds) {
            new ContactWorker(taskLatch, updatedOrgIds, updateOrgId).start();
        }
        // The wait ends after 60 s even if workers are still running. The boolean result is not
        // checked, so later steps use whatever ids have been added by then.
        taskLatch.await(60L, TimeUnit.SECONDS);

        // Not a single org completed. A failure event is posted and the stored name versions stay
        // as they were, so the next sync retries every changed org.
        if (updatedOrgIds.size() == 0) {
            notifyOrgLoadFailed();
            return;
        }

        // Orgs whose worker did not finish are dropped from "latestorgvermap", so they are not
        // recorded as synced.
        removeFailedOrgs(serverOrgVerMap, changedOrgIds, updatedOrgIds);
        // Commits the pruned map as the stored name versions. Example: the server reports {1:5,
        // 2:7} and org 2 fails, so {1:5} is stored and the next findChangedOrgIds reports org 2
        // again.
        ContactsVersionStore.instance.saveOrgNameVersions(ContactsVersionStore.instance.getVersionMap("latestorgvermap"));
        OrganizationCache.getInstance().reload();
        // The department index is rebuilt only after OrganizationCache has reloaded the new data.
        IndexManager.instance.getDepartmentIndex().rebuild();
        // The conversation-change event is posted with an empty string, followed by an org-updated
        // event carrying the sorted branch list.
        EventBus.getDefault().post(new EventConversationChange(""));
        EventOrgUpdated eventOrgUpdatedList = new EventOrgUpdated();
        eventOrgUpdatedList.orgList = getOrgBranches();
        EventBus.getDefault().post(eventOrgUpdatedList);
        // One-shot watchdog. If the contacts database still has no org data 60 s later, it closes
        // the contacts index builder, clears the indexing flag, sets "indextFinishFlag" and posts
        // a load failure. onSyncContactsFinished cancels it earlier.
        syncTimerTask = new TimerTask() {
            @Override
            public void run() {
                // When org data is present, nothing is reported and only the timer is cancelled.
                if (!CoreManager.getInstance().getContactsManager().hasOrgData()) {
                    try {
                        IndexManager.instance.getContactsIndex().getBuilder().close();
                        ContactsIndex2 contactsIndex = IndexManager.instance.getContactsIndex();
                        contactsIndex.indexing = false;
                        SharedPrefs.getInstance().putBoolean("indextFinishFlag", true);
                        notifyOrgLoadFailed();
                    } catch (Exception e) {
                        AppLogger.logError(SYNC_TAG, "timertask exception", e);
                    }
                }
                // The task cancels its own timer, so the timer thread ends after this single run.
                if (syncTimer != null) {
                    syncTimer.cancel();
                }
            }
        };
        // A new Timer is created on each sync that reaches this point, and the field keeps only
        // the newest one.
        syncTimer = new Timer();
        syncTimer.schedule(syncTimerTask, 60000);
        // The only place lastSyncTime is set, so forced refreshes are throttled only after a sync
        // that reached the worker path.
        setLastSyncTime(System.currentTimeMillis());
    }

    /**
     * Collects the server org ids, giving an empty list for a null or empty map, and reloads their
     * admins on the io scheduler. The success and error handlers do nothing, so a failed admin
     * fetch never affects the sync.
     */
    private void prefetchAdmins(TreeMap<Long, Long> orgIdDepartVersionMap) {
        Set<Long> orgIds = new HashSet<>();
        if (orgIdDepartVersionMap != null && orgIdDepartVersionMap.size() > 0) {
            orgIds.addAll(orgIdDepartVersionMap.keySet());
        }
        loadOrgAdmins(new ArrayList<Long>(orgIds))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((io.reactivex.functions.Consumer<Map>) ContactsDataImpl::ignoreMapSuccess,
                        (io.reactivex.functions.Consumer<Throwable>) ContactsDataImpl::ignoreFailure);
    }

    /**
     * For each org the contacts manager reports as incomplete, asks the server to send the listed
     * departments, using the org's stored name version.
     */
    private void syncMissingDepartments() {
        for (Map.Entry<Long, List<Long>> entry : CoreManager.getInstance().getContactsManager().getIncompleteDepartments().entrySet()) {
            LongHolder updateTime = new LongHolder();
            // updateTime is an out-parameter that the server call fills with a version.
            int ret = ContactsClient.get().needOrgDepartments(
                    entry.getKey(),
                    ContactsVersionStore.instance.getOrgNameVersions().get(entry.getKey()),
                    (ArrayList<Long>) entry.getValue(), updateTime);
            // outdated version: retry with the version returned by the server
            if (ret == 705) {
                // Reuses the version the first call wrote into updateTime. The return code of this
                // second call is not checked.
                ContactsClient.get().needOrgDepartments(entry.getKey(), updateTime.getValue(),
                        (ArrayList<Long>) entry.getValue(), updateTime);
            }
        }
    }

    /**
     * Runs only when fewer orgs finished than were started. Any started id missing from
     * updatedOrgIds is removed from the version map, and the map is saved back as
     * "latestorgvermap", which doSync then re-reads.
     */
    private void removeFailedOrgs(TreeMap<Long, Long> orgIdDepartVersionMap, Set<Long> needUpOrgIds, CopyOnWriteArrayList<Long> updatedOrgIds) {
        if (updatedOrgIds.size() != needUpOrgIds.size()) {
            List<Long> removeList = new ArrayList<>();
            for (Long id : needUpOrgIds) {
                if (!updatedOrgIds.contains(id)) {
                    removeList.add(id);
                }
            }
            for (Long id : removeList) {
                orgIdDepartVersionMap.remove(id);
            }
            ContactsVersionStore.instance.saveVersionMap("latestorgvermap", orgIdDepartVersionMap);
        }
    }

    /**
     * Worker thread that syncs the departments of one org. Through updatedOrgIds it reports
     * success to doSync, and through the latch it reports that it has ended.
     */
    class ContactWorker extends Thread {

        /**
         * The org this worker syncs.
         */
        private long orgId;
        /**
         * Shared with doSync and every other worker. It is counted down exactly once, in run().
         */
        private CountDownLatch countDownLatch;
        /**
         * Shared list where the worker adds its orgId once the server accepts its update request.
         */
        private CopyOnWriteArrayList<Long> updatedOrgIds;

        public ContactWorker(CountDownLatch countDownLatch, CopyOnWriteArrayList<Long> updatedOrgIds, long orgId) {
            this.countDownLatch = countDownLatch;
            this.updatedOrgIds = updatedOrgIds;
            this.orgId = orgId;
        }

        /**
         * Catches every exception so one failing org cannot skip the countDown and make doSync
         * wait the full 60 s.
         */
        @Override
        public void run() {
            try {
                syncOrgDepartments();
            } catch (Exception e) {
                AppLogger.logError(SYNC_TAG, "ContactWorker exception=" + e.getMessage(), e);
            } finally {
                countDownLatch.countDown();
            }
        }

        /**
         * Steps: fetch and save the org info, fetch every department, delete local departments the
         * server no longer lists, then choose a full or an incremental update. If the org's user
         * version changed, every department is stored with version -1 and the whole org is
         * requested. Otherwise only departments whose version differs are marked and requested.
         * Returning early without adding to updatedOrgIds counts the org as failed.
         */
        private void syncOrgDepartments() throws Exception {
            AppLogger.logWarn(SYNC_TAG, "ContactWorker start orgId=" + orgId);
            OrgVo orgVo = fetchOrgInfo(orgId);
            if (orgVo == null) {
                AppLogger.logDebugLine(SYNC_TAG, "getOrgInfo error");
                return;
            }
            // Out-parameter that getDepts fills. It is used later by saveDepartmentUpdates.
            LongHolder version = new LongHolder();
            ArrayList<DepartmentVo> departments = new ArrayList<>();
            if (!fetchDepartments(orgId, departments, version)) {
                AppLogger.logWarn(SYNC_TAG, "getAllDeptFromNet error");
                return;
            }
            // The local versions are read before anything is saved, so the comparison below is
            // against the versions from before this sync.
            Map<Long, Long> localDepartmentVersionMap = getOrgVersionMap(orgId);
            // A department missing from a successful server list is deleted together with its
            // users. An empty server list therefore removes every local department of the org.
            removeDeletedDepartments(orgId, localDepartmentVersionMap, departments);
            // saveOrgUserVersion stores the new user version right away, so if the request below
            // fails, the next sync sees no user-version change and takes the incremental branch.
            if (saveOrgUserVersion(orgId, orgVo.getUserVersion())) {
                // Version -1 on every department means the next comparison in
                // filterChangedDepartments sees them all as differing unless the server also
                // reports -1.
                saveDepartmentsWithVersion(orgVo, departments);
                notifyOrgUpdated(null);
            } else {
                // This filter must run before saveDepartments, which overwrites the local versions
                // it compares against.
                ArrayList<DepartmentVo> changedDepartments = filterChangedDepartments(localDepartmentVersionMap, departments);
                // Every department is saved with its server version first, and the changed ones
                // are then overwritten with version -1.
                saveDepartments(orgVo, departments);
                if (!changedDepartments.isEmpty()) {
                    saveDepartmentsWithVersion(orgVo, changedDepartments);
                }
                // Passes the getDepts version, not the org-info user version, to decide whether
                // department id 0 joins the request.
                saveDepartmentUpdates(version, changedDepartments);
            }
            AppLogger.logWarn(SYNC_TAG, "ContactWorker end orgId=" + orgId);
        }

        /**
         * Asks the server for the given department ids, or for the whole org when the list is
         * null, using the org's version from "latestorgvermap". Code 0 marks the org as updated
         * and sets "has new" in the stored settings, creating a default settings object if none is
         * stored. Code 705 stores the version the server returned and reruns syncOrgDepartments
         * from the start. Any other code leaves the org out of updatedOrgIds.
         */
        private void notifyOrgUpdated(ArrayList<Long> updatedDepartmentIds) throws Exception {
            AppLogger.logWarn(SYNC_TAG, "updateNotify start orgId=" + orgId);
            LongHolder version = new LongHolder();
            // The version is read from the store on every call, so a retry after code 705 uses the
            // value written below.
            int ret = ContactsClient.get().needOrgDepartments(orgId, ContactsVersionStore.instance.getVersionMap("latestorgvermap").get(orgId), updatedDepartmentIds, version);
            if (ret == 0) {
                updatedOrgIds.add(orgId);
                ContactsSettingVO contactsSettingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
                if (contactsSettingVO == null) {
                    contactsSettingVO = new ContactsSettingVO();
                }
                contactsSettingVO.setHasNew(true);
                SharedPrefs.getInstance().putObject("contactsSetting", contactsSettingVO);
            } else {
                AppLogger.logWarn(SYNC_TAG, "updateNotify error retCode=" + ret);
                // The rerun happens on this same worker thread before its finally block, so the
                // latch stays held until the rerun ends.
                if (ret == 705) {
                    TreeMap<Long, Long> receivedOrgIdDepartVerMap = ContactsVersionStore.instance.getVersionMap("latestorgvermap");
                    receivedOrgIdDepartVerMap.put(orgId, version.getValue());
                    ContactsVersionStore.instance.saveVersionMap("latestorgvermap", receivedOrgIdDepartVerMap);
                    syncOrgDepartments();
                }
            }
        }

        /**
         * Builds the department-id list to request. Example: the stored org user version is 12,
         * getDepts returned 15, and departments 7 and 9 changed, giving [0, 7, 9]. A getDepts
         * version of -1 instead sets the org user version to 0 and adds no id 0. With an empty
         * list, no request is sent and the org counts as updated.
         */
        private void saveDepartmentUpdates(LongHolder version, ArrayList<DepartmentVo> changedDepartments) throws Exception {
            ArrayList<Long> updatedDepartmentIds = new ArrayList<>();
            Long latestOrgUserVersion = ContactsVersionStore.instance.getOrgUserVersions().get(orgId);
            // This branch leaves updatedDepartmentIds without id 0.
            if (version.getValue() == -1) {
                CoreManager.getInstance().getContactsManager().setOrgUserVersion(orgId, 0L);
            } else if (latestOrgUserVersion == null || latestOrgUserVersion != version.getValue()) {
                updatedDepartmentIds.add(0L);
            }
            for (DepartmentVo departmentVo : changedDepartments) {
                updatedDepartmentIds.add(departmentVo.getId());
            }
            // A non-empty list goes to the server. An empty list marks the org as updated
            // directly.
            if (!updatedDepartmentIds.isEmpty()) {
                notifyOrgUpdated(updatedDepartmentIds);
            } else {
                updatedOrgIds.add(orgId);
            }
        }

    }

    /**
     * Keeps each server department that has no local version or a different one, unboxing both
     * values for the comparison. Example: local {10:3, 11:4} against server 10 v3, 11 v5 and 12 v1
     * gives [11, 12].
     */
    private ArrayList<DepartmentVo> filterChangedDepartments(Map<Long, Long> localDepartmentVersionMap,
                                                             ArrayList<DepartmentVo> departments) {
        ArrayList<DepartmentVo> changedDepartments = new ArrayList<>();
        for (DepartmentVo departmentVo : departments) {
            Long localVersion = localDepartmentVersionMap.get(departmentVo.getId());
            if (localVersion == null || localVersion != departmentVo.getVersion()) {
                changedDepartments.add(departmentVo);
            }
        }
        return changedDepartments;
    }

    /**
     * Deletes local departments, and their users, whose ids are absent from the server list. It
     * does nothing when the org has no local departments.
     */
    private void removeDeletedDepartments(long orgId, Map<Long, Long> localDepartmentVersionMap,
                                          ArrayList<DepartmentVo> departments) {
        if (!localDepartmentVersionMap.isEmpty()) {
            Set<Long> localDepartmentIds = localDepartmentVersionMap.keySet();
            Set<Long> serverDepartmentIds = new HashSet<>();
            for (DepartmentVo departmentVo : departments) {
                serverDepartmentIds.add(departmentVo.getId());
            }
            List<Long> deleteIds = new ArrayList<>();
            for (Long localId : localDepartmentIds) {
                if (!serverDepartmentIds.contains(localId)) {
                    deleteIds.add(localId);
                }
            }
            if (!deleteIds.isEmpty()) {
                CoreManager.getInstance().getContactsManager().deleteDepartmentsAndUsers(orgId, deleteIds);
            }
        }
    }

    /**
     * Per-department versions currently stored locally for the org, keyed by department id.
     */
    private Map<Long, Long> getOrgVersionMap(long orgId) {
        return CoreManager.getInstance().getContactsManager().getDepartmentVersions(orgId);
    }

    /**
     * Fills departments and version from the server for the account's phone number. Returns true
     * only for code 0. On failure the caller stops before any local change.
     */
    private boolean fetchDepartments(long orgId, ArrayList<DepartmentVo> departments,
                                     LongHolder version) {
        String phone = AccountManager.getInstance().getPhone();
        int ret = ContactsClient.get().getDepts(phone, orgId, departments, version);
        return ret == 0;
    }

    /**
     * Returns true and saves the new value when no user version is stored for the org or the
     * stored one differs. Example: stored 8 and server 8 returns false and writes nothing, while
     * stored 8 and server 9 saves 9 and returns true.
     */
    private boolean saveOrgUserVersion(long orgId, long userVersion) {
        TreeMap<Long, Long> orgIdUserVerMap = ContactsVersionStore.instance.getOrgUserVersions();
        if (orgIdUserVerMap.get(orgId) == null || orgIdUserVerMap.get(orgId) != userVersion) {
            orgIdUserVerMap.put(orgId, userVersion);
            ContactsVersionStore.instance.saveOrgUserVersions(orgIdUserVerMap);
            return true;
        }
        return false;
    }

    /**
     * Returns null for any non-zero code. On success the org row is saved before returning, so it
     * is updated even if the later department fetch fails.
     */
    private OrgVo fetchOrgInfo(long orgId) {
        OrgVo orgVo = new OrgVo();
        int ret = ContactsClient.get().getOrgInfo(orgId, orgVo);
        if (ret != 0) {
            return null;
        }
        saveOrg(orgVo);
        return orgVo;
    }

    /**
     * The checks run in this order: a forced refresh always syncs; before the first full sync is
     * recorded, always sync; with auto-update on, sync unless the wifi-only setting is on and wifi
     * is off; otherwise do not sync. A default settings object stands in when none is stored.
     */
    private boolean shouldSyncNow(boolean forceRefresh) {
        ContactsSettingVO contactsSettingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (contactsSettingVO == null) {
            contactsSettingVO = new ContactsSettingVO();
        }
        if (forceRefresh) {
            return true;
        }
        // The flag is set by the empty-server path of doSync and by reloadCache.
        if (!SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
            return true;
        }
        // The wifi check is made only when auto-update is on, so wifi-only has no effect while
        // auto-update is off.
        if (contactsSettingVO.isAutoUpdate()) {
            if (contactsSettingVO.isOnlyWifiUpdate()) {
                return AppUtils.isWifiConnected();
            }
            return true;
        }
        return false;
    }

    /**
     * An org counts as changed when its server version is non-zero and differs from the local one,
     * or when no local version exists. Example: server {1:5, 2:0, 3:9} against local {1:5, 3:8}
     * gives {3}.
     */
    private Set<Long> findChangedOrgIds(TreeMap<Long, Long> localVersionMap, TreeMap<Long, Long> serverVersionMap) {
        Set<Long> changedOrgIds = new HashSet<>();
        for (Map.Entry<Long, Long> entry : serverVersionMap.entrySet()) {
            // Long.equals against a missing local entry (null) is false, so orgs new to this
            // device are included.
            if (entry.getValue() != 0 && !entry.getValue().equals(localVersionMap.get(entry.getKey()))) {
                changedOrgIds.add(entry.getKey());
            }
        }
        return changedOrgIds;
    }

    /**
     * Sends the stored name and disabled versions to checkVer, which fills the department, user
     * and active-user version maps and the org settings. Any non-zero code throws, which aborts
     * doSync. It also decides activeVersionChanged for syncActiveUsers.
     */
    private void checkVersions(boolean forceRefresh, TreeMap<Long, Long> orgIdDepartVersionMap,
                               TreeMap<Long, Long> orgIdUserVersionMap) throws Exception {
        TreeMap<Long, Long> orgIdActiveVersionMap = new TreeMap<>();
        TreeMap<Long, Long> orgidNameVersionMap;
        TreeMap<Long, Long> orgidDisabledVersionMap;
        // A forced refresh wipes the stored name, disabled and user versions first, so checkVer
        // and findChangedOrgIds treat every org as unsynced.
        if (forceRefresh) {
            orgidNameVersionMap = new TreeMap<>();
            orgidDisabledVersionMap = new TreeMap<>();
            ContactsVersionStore.instance.saveOrgNameVersions(orgidNameVersionMap);
            ContactsVersionStore.instance.saveOrgDisabledVersions(orgidDisabledVersionMap);
            ContactsVersionStore.instance.saveOrgUserVersions(null);
        } else {
            orgidNameVersionMap = ContactsVersionStore.instance.getOrgNameVersions();
            orgidDisabledVersionMap = ContactsVersionStore.instance.getOrgDisabledVersions();
        }

        TreeMap<Long, OrgConfVo> orgIdOrgSettingMap = new TreeMap<>();
        // Every map after the two version maps is an out-parameter that checkVer fills.
        int retCode = ContactsClient.get().checkVer(ServerUrls.platformType, orgidNameVersionMap, orgidDisabledVersionMap,
                orgIdDepartVersionMap, orgIdUserVersionMap, orgIdActiveVersionMap, orgIdOrgSettingMap);
        if (retCode != 0) {
            // Code 100 resets AaceConfig and makes the account send its node package. Every other
            // failure posts a load-failed event. Both then throw.
            if (retCode == 100) {
                AaceConfig.getInstance().reset();
                AccountManager.getInstance().sendNodePackage();
            } else {
                notifyOrgLoadFailed();
            }
            AppLogger.logDebugLine(SYNC_TAG, "checkNew retCode=" + retCode + " orgVerMap " + orgidNameVersionMap.size());
            throw new Exception("checkNew retCode=" + retCode);
        }
        // Org settings go to AccountManager, and each org's start tab is saved under
        // "server_tab_position_<orgId>".
        if (orgIdOrgSettingMap.size() > 0) {
            AccountManager.getInstance().setOrgSettings(orgIdOrgSettingMap);
            for (Map.Entry<Long, OrgConfVo> entry : orgIdOrgSettingMap.entrySet()) {
                // The preference key is the literal prefix followed by the org id in decimal, for
                // example "server_tab_position_42".
                SharedPrefs.getInstance().putInt("server_tab_position_" + entry.getKey(), entry.getValue().getStartTab());
            }
        }

        // Walks the server's active-user versions in ascending org id order, skipping orgs without
        // a department version. The first mismatch sets the flag true and stops. Each match sets
        // it false. If no org is checked, the previous value stays.
        TreeMap<Long, Long> orgActiveVerMap = ContactsVersionStore.instance.getVersionMap("orgactivevermap");
        for (Map.Entry<Long, Long> entry : orgIdActiveVersionMap.entrySet()) {
            Long orgId = entry.getKey();
            if (orgIdDepartVersionMap.get(orgId) == null) {
                continue;
            }
            Long value = entry.getValue();
            Long clientInt = orgActiveVerMap.get(orgId);
            // Example: stored {1:4, 2:6} against server {1:4, 2:7}. Org 1 sets false, then org 2
            // sets true and ends the loop.
            if (clientInt == null || !clientInt.equals(value)) {
                activeVersionChanged = true;
                break;
            } else {
                activeVersionChanged = false;
            }
        }
    }

    /**
     * Deletes local orgs that the server no longer lists. Local orgs are taken from the stored
     * name-version keys, or from the contacts manager when none are stored (as after a forced
     * refresh). It then clears the in-memory state, prunes the version maps and rebuilds the
     * contacts search index for the orgs that remain.
     */
    private void removeOrgsNotOnServer(TreeMap<Long, Long> orgIdDepartVersionMap) throws Exception {
        TreeMap<Long, Long> orgIdNameVerMap = ContactsVersionStore.instance.getOrgNameVersions();
        Set<Long> backupOrgIds = orgIdNameVerMap.keySet();
        Set<Long> allOrgIds = orgIdDepartVersionMap.keySet();
        // The stored map is empty, so the database's own org list is used instead.
        if (backupOrgIds == null || backupOrgIds.size() == 0) {
            backupOrgIds = CoreManager.getInstance().getContactsManager().getOrgIds();
        }
        List<Long> deleteIds = new ArrayList<>();
        for (Long backupOrgId : backupOrgIds) {
            if (!allOrgIds.contains(backupOrgId)) {
                deleteIds.add(backupOrgId);
            }
        }
        // A plain list snapshot of the server org ids, so the posted rebuild task does not use the
        // caller's TreeMap key view.
        List<Long> allOrgIds2 = new ArrayList<>();
        for (Long id : allOrgIds) {
            allOrgIds2.add(id.longValue());
        }
        // With nothing to delete, no release, map pruning or index rebuild happens.
        if (deleteIds.size() > 0) {
            CoreManager.getInstance().getContactsManager().deleteOrgs(new ArrayList<Long>(deleteIds));
            // release() also sets lastSyncTime to 0 and cancels the watchdog. doSync sets
            // lastSyncTime again only if it reaches its end.
            release();
            TreeMap<Long, Long> orgUserVerMap = ContactsVersionStore.instance.getOrgUserVersions();
            // The name-version map is pruned inside this check, so deleted orgs stay in it when no
            // user versions are stored.
            if (orgUserVerMap != null && orgUserVerMap.size() > 0) {
                for (Long deleteId : deleteIds) {
                    orgUserVerMap.remove(deleteId);
                    orgIdNameVerMap.remove(deleteId);
                }
                ContactsVersionStore.instance.saveOrgUserVersions(orgUserVerMap);
                ContactsVersionStore.instance.saveOrgNameVersions(orgIdNameVerMap);
            }
            // The index is rebuilt on SearchExecutor for the server org ids, so the sync thread
            // does not wait for it.
            SearchExecutor.getInstance().post(() -> rebuildIndex(allOrgIds2));
        }
    }

    /**
     * Runs on SearchExecutor. Failures are logged, not rethrown, so the executor's task ends
     * normally.
     */
    private static void rebuildIndex(List ids) {
        try {
            IndexManager.instance.getContactsIndex().rebuildForOrgIds(ids);
        } catch (Exception e) {
            AppLogger.logError(SYNC_TAG, "rebuild exception", e);
        }
    }

    /**
     * Served from OrganizationCache, which doSync and reloadCache reload.
     */
    @Override
    public List<OrganizationVo> getOrganizations() {
        return OrganizationCache.getInstance().getOrganizations();
    }

    /**
     * Null when OrganizationCache holds no branch list. Otherwise the list is sorted by
     * ChatUtils.sortOrgAndBranches.
     */
    @Override
    public List<OrgAndBranchVO> getOrgBranches() {
        List<OrgAndBranchVO> orgAndBranchVos = OrganizationCache.getInstance().getBranches();
        if (orgAndBranchVos != null) {
            return ChatUtils.sortOrgAndBranches(orgAndBranchVos);
        }
        return null;
    }

    /**
     * A linear scan of the in-memory list only. It does not load the stored list, so it returns
     * false until getFrequentBranches or loadFrequentBranches has filled frequentBranches.
     */
    @Override
    public boolean isFrequentBranch(long orgId, long departId) {
        for (BranchVo branchVo : frequentBranches) {
            if (branchVo.orgId == orgId && branchVo.departmentId == departId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the branch, saves the whole list, sends that org's full frequent-department list to the
     * server and posts EventFreqDepart. If the branch is already present (by BranchVo equality),
     * nothing happens and the callback is never called.
     */
    @Override
    public void addFrequentBranch(BranchVo branch, DataCallback<Long> callback) {
        if (!frequentBranches.contains(branch)) {
            frequentBranches.add(branch);
            SharedPrefs.getInstance().putObject("myfreqdepart", frequentBranches);
            updateFrequentDepartment(branch, callback);
            EventBus.getDefault().post(new EventFreqDepart());
        }
    }

    /**
     * Skipped entirely when the list is empty. Otherwise the list is saved and the org's remaining
     * departments are sent even if the branch was not in it. Example: org 5 has departments 2 and
     * 3; removing 3 sends org 5 with [2].
     */
    @Override
    public void removeFrequentBranch(BranchVo branch, boolean isNotify, DataCallback<Long> callback) {
        if (frequentBranches.size() > 0) {
            frequentBranches.remove(branch);
            SharedPrefs.getInstance().putObject("myfreqdepart", frequentBranches);
            updateFrequentDepartment(branch, callback);
            if (isNotify) {
                EventBus.getDefault().post(new EventFreqDepart());
            }
        }
    }

    /**
     * The locally stored version defaults to 0. When the server version differs, the new version
     * is stored and, if items is non-null, the list is rebuilt from the local database. On an
     * error code reported by ErrorHelper, it returns before posting the event.
     */
    @Override
    public void loadFrequentBranches(final DataCallback<Long> callback) {
        final long version = SharedPrefs.getInstance().getLongOrDefault("frequDepartment_version", 0L);
        ContactsClient.get().async_checkUserFrequentOrgDepartment(0,
                new CheckUserFrequentOrgDepartmentCallback() {
                    @Override
                    protected void process(int retCode, ArrayList<UserOrgDepartment> items, final long serverVersion) {
                        if (!ErrorHelper.reportCommonError(retCode, callback)) {
                            return;
                        }
                        // Same versions mean the in-memory list is kept as it is.
                        if (version != serverVersion) {
                            SharedPrefs.getInstance().putLong("frequDepartment_version", serverVersion);
                            if (items != null) {
                                setFrequentDepartments(items);
                            }
                        }
                        // Posted whether or not the list changed. The callback then receives the
                        // server version on the ComponentManager handler.
                        EventBus.getDefault().post(new EventFreqDepart());
                        ComponentManager.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataReceived(serverVersion);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sends one org's complete frequent-department set. On success the callback receives the
     * returned version on the ComponentManager handler.
     */
    public void setFrequentDepartment(UserOrgDepartment userOrgDepartment, final DataCallback<Long> callback) {
        ContactsClient.get().async_setUserFrequentOrgDepartment(userOrgDepartment, 0,
                new SetUserFrequentOrgDepartmentCallback() {
                    @Override
                    protected void process(int retCode, final long version, boolean isSuccess) {
                        if (!ErrorHelper.reportCommonError(retCode, callback)) {
                            return;
                        }
                        ComponentManager.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataReceived(version);
                                }
                            }
                        });
                    }
                });
    }

    /** The name the department screens use for updateBranchName. */
    @Override
    public io.reactivex.Completable renameBranch(long orgId, long branchId, String name) {
        // Completes when the update observable completes. The boolean result is discarded.
        return updateBranchName(orgId, branchId, name).ignoreElements();
    }

    /**
     * The contacts manager update runs on whatever thread subscribes, and its boolean result is
     * emitted once before completion.
     */
    @Override
    public Observable<Boolean> updateBranchName(long orgId, long departmentId, String newName) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<Boolean>) emitter -> {
            boolean b = CoreManager.getInstance().getContactsManager().updateBranchName(orgId, departmentId, newName);
            emitter.onNext(b);
            emitter.onComplete();
        });
    }

    /**
     * Counts the frequent entries with the same orgId and reports full at 3 or more. Example: org
     * 7 with entries for departments 1, 4 and 9 returns true. departmentId plays no part in the
     * count.
     */
    @Override
    public boolean isFrequentBranchesFull(long orgId, long departmentId) {
        int count = 0;
        for (BranchVo branchVo : frequentBranches) {
            if (branchVo.orgId == orgId) {
                count++;
            }
        }
        return count >= 3;
    }

    /**
     * Loads from the preference only while the in-memory list is empty, and takes the stored list
     * only when it is non-empty. Returns a copy, so callers cannot change the field through the
     * result.
     */
    @Override
    public List getFrequentBranches() {
        if (frequentBranches.size() <= 0) {
            List<BranchVo> branches = (List<BranchVo>) SharedPrefs.getInstance().getObject("myfreqdepart", new TypeToken<List<BranchVo>>() {
            }.getType());
            if (branches != null && branches.size() > 0) {
                frequentBranches = branches;
            }
        }
        return new ArrayList<>(frequentBranches);
    }

    /**
     * Reads sub-departments on a background thread and delivers them on the UI thread. With a null
     * callback the read still happens and the result is dropped.
     */
    @Override
    public void loadBranches(final long orgId, final long parentId, final DataCallback<List<BranchVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<BranchVo> result = CoreManager.getInstance().getContactsManager().getSubDepartments(orgId, parentId);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same pattern as loadBranches, but looks up the departments by id.
     */
    @Override
    public void loadBranchesByIds(final long orgId, final ArrayList<Long> departmentId, final DataCallback<List<BranchVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<BranchVo> result = CoreManager.getInstance().getContactsManager().getDepartmentsByIds(orgId, departmentId);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the departments when subscribed and emits a single event.
     */
    @Override
    public Observable<EventQueryOrgItems> getOrgItemsByIds(long orgId, List<Long> departmentIdList) {

        return Observable.create(new io.reactivex.ObservableOnSubscribe<EventQueryOrgItems>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<EventQueryOrgItems> emitter) throws Exception {
                final List<BranchVo> result = CoreManager.getInstance().getContactsManager().getDepartmentsByIds(orgId, departmentIdList);
                EventQueryOrgItems eventQueryOrgItems = new EventQueryOrgItems();
                eventQueryOrgItems.branchVoList = result;
                emitter.onNext(eventQueryOrgItems);
                emitter.onComplete();
                // The same event object is also posted on EventBus after completion, so both
                // subscribers and bus listeners receive it.
                EventBus.getDefault().post(eventQueryOrgItems);
            }
        });
    }

    /**
     * Emits users and sub-departments of one department from the local database. A leaf department
     * with no local users first emits an interim event with that empty user list. It then fetches
     * up to 2000 users from offset 0, saves them and emits again. Subscribers therefore get two
     * onNext calls in that case and one in every other case.
     */
    @Override
    public Observable<EventQueryOrgItems> getOrgItems(long orgId, long departmentId) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<EventQueryOrgItems>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<EventQueryOrgItems> emitter) throws Exception {
                List<UserVo> userList = CoreManager.getInstance().getContactsManager().getUsersInDepartment(orgId, departmentId);
                List<BranchVo> branchList = CoreManager.getInstance().getContactsManager().getSubDepartments(orgId, departmentId);
                EventQueryOrgItems eventQueryOrgItems = new EventQueryOrgItems();
                eventQueryOrgItems.departmentId = departmentId;
                eventQueryOrgItems.branchVoList = branchList;
                // Local users exist: they are only sorted, and no server call is made.
                if (userList != null && userList.size() > 0) {
                    sortUsersIfNeeded(userList);
                } else if (branchList == null || branchList.size() == 0) {
                    eventQueryOrgItems.userVoList = userList;
                    emitter.onNext(eventQueryOrgItems);
                    // Fetch failures are logged, and the final event then carries the original
                    // empty local list.
                    try {
                        ArrayList<User> users = new ArrayList<User>();
                        BooleanHolder hasMore = new BooleanHolder();
                        // Every fetched user gets an OrgVo holding only the org id and the locally
                        // stored org name.
                        int ret = ContactsClient.get().getUsersSegment(AccountManager.getInstance().getPhone(), orgId, 0, 2000, departmentId, users, hasMore);
                        if (ret == 0) {
                            OrganizationVo orgVo = CoreManager.getInstance().getContactsManager().getOrganization(orgId);
                            ArrayList<com.belrebex.base.core.db.generator.User> userList1 = new ArrayList<>();
                            userList = new ArrayList<UserVo>();
                            for (User user : users) {
                                OrgVo vo = new OrgVo();
                                vo.setId(orgId);
                                vo.setName(orgVo.name);
                                UserVo uservo = new UserVo();
                                uservo.setFromNet(vo, user);
                                userList1.add(uservo.getFromDb());
                                userList.add(uservo);
                            }
                            CoreManager.getInstance().getContactsManager().saveUsers(userList1);
                            sortUsersIfNeeded(userList);
                        }
                    } catch (Exception e) {
                        AppLogger.logError(SYNC_TAG, "queryOrgItems error", e);
                    }
                }
                // The final event is posted on EventBus and emitted to the subscriber.
                eventQueryOrgItems.userVoList = userList;
                EventBus.getDefault().post(eventQueryOrgItems);
                emitter.onNext(eventQueryOrgItems);
                emitter.onComplete();
            }
        });
    }

    /**
     * Rebuilds the list from the server items by looking each org's department ids up in the local
     * database. Departments not found locally are dropped. The result is saved to "myfreqdepart".
     * It is called from the network callback thread.
     */
    public void setFrequentDepartments(List<UserOrgDepartment> userOrgDepartments) {
        frequentBranches.clear();
        for (int i = 0; i < userOrgDepartments.size(); i++) {
            // A null lookup result is skipped, so an org with no local match adds nothing.
            List<BranchVo> vpVo = CoreManager.getInstance().getContactsManager().getDepartmentsByIds(userOrgDepartments.get(i).getOrgId(), userOrgDepartments.get(i).getDepartments());
            if (vpVo != null) {
                frequentBranches.addAll(vpVo);
            }
        }
        SharedPrefs.getInstance().putObject("myfreqdepart", frequentBranches);
    }

    /**
     * Sorts in place by UserVo's natural order only when the stored sort setting is 1. Otherwise
     * the order from the database is kept.
     */
    public static void sortUsersIfNeeded(List<UserVo> userVos) {
        ContactsSettingVO contactsSettingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (contactsSettingVO == null) {
            contactsSettingVO = new ContactsSettingVO();
        }
        if (contactsSettingVO.getSort() == 1) {
            Collections.sort(userVos);
        }
    }

    /**
     * Looks up every local record of the uid and groups them by org with department names filled
     * in.
     */
    @Override
    public LinkedHashMap<Long, List<UserVo>> groupUsersByOrg(long uid) {
        ArrayList<UserVo> userVoList = new ArrayList<>();
        addUsersByUid(userVoList, uid);
        return groupUsers(userVoList);
    }

    /**
     * Chooses the lookup by input length: 11 searches by mobile, 3 to 6 by short number, 7 to 10
     * or 12 and more by number. Lengths 0 to 2 do no lookup. Example: "1234" has length 4 and goes
     * to getUsersByShortNum. A null name throws NullPointerException. Matches are appended to
     * userList when it is non-null.
     */
    @Override
    public boolean addUsersByNumber(List<UserVo> userList, String name) {
        List<UserVo> userVoList;

        if (name.length() == 11) {
            userVoList = CoreManager.getInstance().getContactsManager().getUsersByMobile(name);
        } else if (name.length() == 6 || name.length() == 5 || name.length() == 4 || name.length() == 3) {
            userVoList = CoreManager.getInstance().getContactsManager().getUsersByShortNum(name);
        } else if (name.length() >= 7) {
            userVoList = CoreManager.getInstance().getContactsManager().getUsersByNumber(name);
        } else {
            userVoList = null;
        }
        if (CollectionUtils.isEmpty(userVoList)) {
            return false;
        }

        if (userList != null) {
            userList.addAll(userVoList);
        } else {
            List<UserVo> userList1 = new ArrayList<>();
            userList1.addAll(userVoList);
        }
        return false;
    }

    /**
     * True for null, "" and "0", so a "0" uid is treated as no uid.
     */
    public static boolean isEmptyOrZero(String userOrgId) {
        return TextUtils.isEmpty(userOrgId) || "0".equals(userOrgId);
    }

    /**
     * The uid takes priority unless isEmptyOrZero says otherwise, and phoneNum is searched only in
     * that case. Any exception, such as a non-numeric uid in Long.valueOf, turns into an empty
     * list. Exactly one list is emitted, never an error.
     */
    @Override
    public Observable<List<UserVo>> getUsersByKeyword(String uid, String phoneNum) {

        return Observable.create((io.reactivex.ObservableOnSubscribe<List<UserVo>>) emitter -> {
            List<UserVo> userVoList = null;
            try {
                if (!isEmptyOrZero(uid)) {
                    userVoList = CoreManager.getInstance().getContactsManager().getUsersByUid(Long.valueOf(uid));
                } else if (!TextUtils.isEmpty(phoneNum)) {
                    userVoList = searchUsers(phoneNum);
                }
            } catch (Exception e) {
                userVoList = new ArrayList<>();
            } finally {
                // Covers the case where neither input was usable, and searchUsers returning null,
                // so subscribers never receive null.
                if (userVoList == null) {
                    userVoList = new ArrayList<>();
                }
                emitter.onNext(userVoList);
                emitter.onComplete();
            }
        });
    }

    /**
     * Appends every local record of the uid to userList when that list is non-null. A uid with no
     * local records leaves userList unchanged.
     */
    @Override
    public boolean addUsersByUid(List<UserVo> userList, long uid) {
        List<UserVo> userVoList;
        userVoList = CoreManager.getInstance().getContactsManager().getUsersByUid(uid);
        if (CollectionUtils.isEmpty(userVoList)) {
            return false;
        }

        if (userList != null) {
            userList.addAll(userVoList);
        } else {
            List<UserVo> userList1 = new ArrayList<>();
            userList1.addAll(userVoList);
        }
        return false;
    }

    /**
     * Fills in each user's department name, sequence and full "-" joined path, then groups users
     * by org and sorts each group by ascending sequence. The input UserVo objects are changed in
     * place. A null or empty input gives an empty map.
     */
    @Override
    public LinkedHashMap<Long, List<UserVo>> groupUsers(List<UserVo> userList) {
        Set<Long> orgIds = new HashSet<Long>();
        List<UserVo> userVoList = new ArrayList<UserVo>();
        LinkedHashMap<Long, List<UserVo>> map = new LinkedHashMap<Long, List<UserVo>>();
        // Groups follow the iteration order of a HashSet of org ids, not the order in which users
        // appear.
        if (userList != null && userList.size() > 0) {
            for (UserVo userVo : userList) {
                if (!orgIds.contains(userVo.orgId)) {
                    orgIds.add(userVo.orgId);
                }
                // The lookup uses each user's own orgId and departmentId.
                BranchVo branchVo = CoreManager.getInstance().getContactsManager().getDepartment(userVo.orgId, userVo.departmentId);
                if (branchVo != null && !TextUtils.isEmpty(branchVo.name)) {
                    userVo.srcDepartName = branchVo.name;
                    userVo.sequence = branchVo.sequence;
                    userVo.departName = buildDeptPath(branchVo);
                    userVoList.add(userVo);

                } else {
                    // A user without a named department sorts as sequence 0 and keeps its existing
                    // departName.
                    userVo.sequence = 0;
                    userVoList.add(userVo);
                }
            }

            // Example: org 1 users with sequences 4 and 2 become [2, 4] under key 1.
            for (Long orgId : orgIds) {
                List<UserVo> groupUserVoList = new ArrayList<UserVo>();
                for (UserVo userVo : userVoList) {
                    if (orgId == userVo.orgId) {
                        groupUserVoList.add(userVo);
                    }
                }
                // The comparator subtracts sequences, so lower sequence values come first.
                Collections.sort(groupUserVoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareBySequence((UserVo) o1, (UserVo) o2);
                    }

                    public int compareBySequence(UserVo o1, UserVo o2) {
                        return o1.sequence - o2.sequence;
                    }
                });

                map.put(orgId, groupUserVoList);
            }
        }

        return map;
    }

    /**
     * Synchronized so that two reloads do not interleave. It reloads OrganizationCache, and only
     * when orgs exist does it refresh active users, post "org loaded", stamp the settings and mark
     * the first sync done. With an empty cache nothing is posted.
     */
    @Override
    public synchronized void reloadCache() {
        OrganizationCache.getInstance().reload();
        if (getOrganizations().size() > 0) {
            syncActiveUsers();
            notifyOrgLoaded();
            ContactsSettingVO contactsSettingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
            if (contactsSettingVO != null) {
                contactsSettingVO.setLastUpdateTime(System.currentTimeMillis());
                contactsSettingVO.setHasNew(false);
                SharedPrefs.getInstance().putObject("contactsSetting", contactsSettingVO);
            }
            // The first-sync flag is written only once, together with the org settings' first-sync
            // marker.
            boolean firstAsyncSuccess = SharedPrefs.getInstance().getBooleanOrDefault("firstasyncsuccess", false);
            if (!firstAsyncSuccess) {
                DataManagerHub.getInstance().getOrgSettings().setFirstSyncDone(true);
                SharedPrefs.getInstance().putBoolean("firstasyncsuccess", true);
            }
        }
    }

    /**
     * Posts the sorted branch list, which may be null, and then asks the frequent-user source to
     * fetch frequent users with false.
     */
    private void notifyOrgLoaded() {
        EventOrgLoaded eventOrgLoadedList = new EventOrgLoaded();
        eventOrgLoadedList.orgList = getOrgBranches();
        EventBus.getDefault().post(eventOrgLoadedList);
        DataManagerHub.getInstance().getFrequentUserSource().fetchFrequentUsers(false);
    }

    /**
     * The failure event carries isSuccess=false and no org list.
     */
    private void notifyOrgLoadFailed() {
        EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
        eventOrgLoaded.isSuccess = false;
        EventBus.getDefault().post(eventOrgLoaded);
    }

    /**
     * Converts the server org and saves it through the contacts manager.
     */
    private void saveOrg(OrgVo orgVo) {
        OrganizationVo organizationVo = new OrganizationVo();
        organizationVo.setFromNet(orgVo);
        CoreManager.getInstance().getContactsManager().saveOrganization(organizationVo);
    }

    /**
     * Converts each department and forces version -1 after setFromNet, overriding the server
     * value. A null or empty list writes nothing.
     */
    private void saveDepartmentsWithVersion(OrgVo orgVo, List<DepartmentVo> departmentVos) {
        if (departmentVos != null && departmentVos.size() > 0) {
            List<BranchVo> branchVos = new ArrayList<>();
            for (DepartmentVo departmentVo : departmentVos) {
                BranchVo conpanyBranchVo = new BranchVo();
                conpanyBranchVo.setFromNet(orgVo, departmentVo);
                // Set after setFromNet, because setFromNet would otherwise supply the version.
                conpanyBranchVo.version = -1;
                branchVos.add(conpanyBranchVo);
            }
            CoreManager.getInstance().getContactsManager().saveDepartments(branchVos);
        }
    }

    /**
     * Same conversion as saveDepartmentsWithVersion, but keeps the server version. A null or empty
     * list writes nothing.
     */
    private void saveDepartments(OrgVo orgVo, List<DepartmentVo> departmentVos) {
        if (departmentVos != null && departmentVos.size() > 0) {
            List<BranchVo> branchVos = new ArrayList<>();
            for (DepartmentVo departmentVo : departmentVos) {
                BranchVo conpanyBranchVo = new BranchVo();
                conpanyBranchVo.setFromNet(orgVo, departmentVo);
                branchVos.add(conpanyBranchVo);
            }
            CoreManager.getInstance().getContactsManager().saveDepartments(branchVos);
        }
    }

    /**
     * Clears OrganizationCache and sets lastSyncTime to 0, so the next forced refresh is not
     * throttled. The watchdog timer is cancelled but the field keeps its reference.
     */
    @Override
    public void release() {
        OrganizationCache.getInstance().clear();
        lastSyncTime = 0L;
        // Calling cancel on a Timer that is already cancelled has no effect, so repeated releases
        // are harmless.
        if (syncTimer != null) {
            syncTimer.cancel();
        }
    }

    @Override
    public void clearCache() {
        // getFrequentBranches reloads the stored list when the in-memory one is empty.
        frequentBranches.clear();
    }

    /**
     * The uid string is parsed when subscribed. A non-numeric uid reaches the subscriber as a
     * NumberFormatException error.
     */
    @Override
    public Observable<Boolean> isUserInDepartment(long orgId, long deptId, String uid) {
        return Observable.fromCallable(() -> isInBranch(orgId, deptId, Long.parseLong(uid)));
    }

    /**
     * The count runs when subscribed, and useSql is passed through to the contacts manager.
     */
    @Override
    public Observable<Long> queryUserCount(long orgId, boolean useSql) {
        return Observable.fromCallable(() -> CoreManager.getInstance().getContactsManager().countUsers(orgId, useSql));
    }

    /**
     * Called once the contacts database has stored the last synced batch: the org data is there,
     * so the 60 s no-data watchdog started by doSync is stopped and the org screens reload.
     */
    @Override
    public void checkAvatarChanged(String url, String md5, DataCallback<Boolean> callback) {
        // Downloads the image on a background thread and compares the digest of its bytes with the
        // given md5. Results and errors reach the callback on the ComponentManager handler.
        BackgroundExecutor.execute(() -> {
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
            // try-with-resources closes the response on every path, including the early return for
            // a non-200 status.
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                // Any status other than 200 reaches the callback as onException with that status
                // code and the response message.
                if (response.code() != 200) {
                    int code = response.code();
                    ComponentManager.getInstance().getHandler().post(() -> callback.onException(code, response.message()));
                    return;
                }
                // The comparison is an exact string match against what Md5Utils.md5Bytes returns,
                // so letter case matters.
                boolean changed = !md5.equals(com.belrebex.component.util.Md5Utils.md5Bytes(response.body().bytes()));
                ComponentManager.getInstance().getHandler().post(() -> callback.onDataReceived(changed));
            } catch (java.io.IOException e) {
                // Connection and read failures reach the callback as code -1.
                ComponentManager.getInstance().getHandler().post(() -> callback.onException(-1, e.getMessage()));
            }
        });
    }

    /**
     * Cancelling first means the watchdog's no-data check does not run for the current sync. An
     * absent or already cancelled timer is fine.
     */
    @Override
    public void onSyncContactsFinished() {
        if (syncTimer != null) {
            syncTimer.cancel();
        }
        notifyOrgLoaded();
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * Stale means no full sync is recorded, or more than 60000 ms have passed. Example: last sync
     * at 1000 ms is still fresh at 61000 ms (exactly 60000 ms later) and stale from 61001 ms.
     */
    public boolean isSyncStale() {
        return lastSyncTime == 0 || System.currentTimeMillis() - lastSyncTime > 60000L;
    }

    /**
     * Sends the current full list of that org's frequent departments, after the caller's add or
     * remove, as one replacement set. A null branch sends nothing, so the callback is never
     * called.
     */
    private void updateFrequentDepartment(BranchVo vo, DataCallback<Long> callback) {
        if (vo == null) {
            return;
        }
        UserOrgDepartment userOrgDepartment = new UserOrgDepartment();
        userOrgDepartment.setOrgId(vo.orgId);
        List<Long> departments = new ArrayList<>();
        // Only entries of the changed branch's org are sent, so other orgs' lists on the server
        // are untouched.
        for (BranchVo branch : frequentBranches) {
            if (branch.orgId == vo.orgId) {
                departments.add(branch.departmentId);
            }
        }
        userOrgDepartment.setDepartments((ArrayList<Long>) departments);
        setFrequentDepartment(userOrgDepartment, callback);
    }

    /**
     * Fetches active users per account org since its stored active version, or 0 when none is
     * stored. Each success stores the new version and updates the database. A failed org keeps its
     * old version and is retried next time. The map is saved once after the loop.
     */
    private void syncActiveUsers() {
        // Nothing is fetched unless checkVersions found an active-version change, or on the first
        // call.
        if (!activeVersionChanged) {
            return;
        }

        // Uses the account's org list, not the server org list from the current sync.
        List<Long> orgIds = AccountManager.getInstance().getOrgIds();
        if (orgIds == null || orgIds.isEmpty()) {
            return;
        }
        List<Long> orgIds2 = new ArrayList<>();
        orgIds2.addAll(orgIds);

        // One map holds every org's version and is saved after all orgs are processed.
        TreeMap<Long, Long> orgActiveVerMap = ContactsVersionStore.instance.getVersionMap("orgactivevermap");
        for (Long orgId : orgIds2) {
            Long version = orgActiveVerMap.get(orgId);
            if (version == null) {
                version = 0L;
            }
            ArrayList<String> userIds = new ArrayList<>();
            LongHolder newVersion = new LongHolder();
            int ret = 0;
            // A non-zero code skips the org without stopping the loop.
            if ((ret = ContactsClient.get().getOrgActiveUser(orgId, version, userIds, newVersion)) == 0) {
                orgActiveVerMap.put(orgId, newVersion.getValue());
                CoreManager.getInstance().getContactsManager().updateActiveUsers(userIds);
            }
        }
        // The save happens even when every request failed, which writes back the unchanged map.
        ContactsVersionStore.instance.saveVersionMap("orgactivevermap", orgActiveVerMap);
    }

    /**
     * Parses each uid, where a non-numeric one throws NumberFormatException, and returns only the
     * local users whose email is non-empty. A null or empty input, or no matches, returns an
     * immutable empty list.
     */
    @Override
    public List<UserVo> getUsersByUids(List<String> uids) {
        List<Long> longUids = new ArrayList<>();
        if (uids == null || uids.isEmpty()) {
            return Collections.emptyList();
        }
        for (String uid : uids) {
            // The parse happens before any database access, so one bad uid fails the whole call.
            longUids.add(Long.valueOf(uid));
        }
        List<UserVo> allVos = CoreManager.getInstance().getContactsManager().getUsersByUids(longUids);
        if (allVos != null && !allVos.isEmpty()) {
            List<UserVo> userVos = new ArrayList<>();
            for (UserVo userVo : allVos) {
                // Users without an email are left out, so the result can be smaller than the
                // number of uids.
                if (!TextUtils.isEmpty(userVo.email)) {
                    userVos.add(userVo);
                }
            }
            return userVos;
        }
        return Collections.emptyList();
    }

    /**
     * The lookup runs when subscribed and emits a single id. onlyRoot is passed through to the
     * contacts manager.
     */
    @Override
    public Observable<Long> getDefaultBranchId(long orgId, boolean onlyRoot) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<Long>) emitter -> {
            long branchId = CoreManager.getInstance().getContactsManager().getDefaultBranchId(orgId, onlyRoot);
            emitter.onNext(branchId);
            emitter.onComplete();
        });
    }

    /**
     * Reloads admins for every account org on the io scheduler and discards the result and any
     * error. loadOrgAdmins' doOnNext still stores the map and posts EventAdminInfo.
     */
    @Override
    public void refresh() {
        observeAdminMapForUser()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((io.reactivex.functions.Consumer<Map<String, List<AdminInfo>>>) ContactsDataImpl::ignoreMapResult,
                        (io.reactivex.functions.Consumer<Throwable>) ContactsDataImpl::ignoreThrowable);
    }

    /**
     * Compares the server's admin-role versions with the stored ones and refreshes roles only for
     * orgs that need it. Example: stored {1:2, 2:3} and server {1:3, 2:3, 4:1} gives [1, 4]: org 1
     * has a newer version and org 4 is new.
     */
    @Override
    public void reloadAdminRoles() {
        ArrayList<Long> orgIds = (ArrayList<Long>) AccountManager.getInstance().getOrgIds();
        // No error consumer is given to subscribe here.
        loadAdminRoleVersions(orgIds).compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onRoleVersions((TreeMap<Long, Integer>) o);
                    }

                    public void onRoleVersions(TreeMap<Long, Integer> serverMap) throws Exception {
                        ArrayList<Long> orgIdSync = new ArrayList<>();
                        TreeMap<Long, Integer> clientMap = AccountManager.getInstance().getAdminRoleVersions();
                        // No stored versions means every account org is refreshed. Here orgIds is
                        // still the outer list of account orgs.
                        if (CollectionUtils.isEmpty(clientMap)) {
                            orgIdSync.addAll(orgIds);
                        } else if (CollectionUtils.isEmpty(serverMap)) {
                            AccountManager.getInstance().setAdminRoles(new TreeMap<Long, AdminRole>());
                        } else if (CollectionUtils.isNotEmpty(clientMap) && CollectionUtils.isNotEmpty(serverMap)) {
                            Set<Long> orgIds = serverMap.keySet();
                            for (Long orgId : orgIds) {
                                if (clientMap.get(orgId) == null) {
                                    orgIdSync.add(orgId);
                                } else if (serverMap.get(orgId) > clientMap.get(orgId)) {
                                    orgIdSync.add(orgId);
                                }
                            }
                        }
                        syncRolesFor(orgIdSync, serverMap);
                    }
                });

    }

    /**
     * Does nothing for an empty list. Otherwise it fetches the roles, which loadAdminRoles merges
     * into the stored roles, and then stores the version map.
     */
    public void syncRolesFor(ArrayList<Long> orgIds, TreeMap<Long, Integer> roleMap) {
        if (CollectionUtils.isEmpty(orgIds)) {
            return;
        }
        loadAdminRoles(orgIds).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((map) -> {
                    // The versions are saved only after the roles arrive, so a failed role fetch
                    // leaves the old versions and the orgs are compared again next time. The whole
                    // server map is stored, including orgs that were not re-fetched.
                    saveRoleVersions(roleMap, map);
                });
    }

    /**
     * Stores the given role-version map in AccountManager. The second argument is not read.
     */
    private static void saveRoleVersions(TreeMap roleMap, TreeMap map) throws Exception {
        AccountManager.getInstance().setAdminRoleVersions(roleMap);
    }

    /**
     * Reads the admin map cached in AccountManager, with no network call, and picks the org's list
     * under its decimal id string.
     */
    @Override
    public Observable<List<AdminInfo>> getAdmins(long orgId) {
        return loadAdminsMap()
                .map((map) -> {
                    return getOrgAdminList(orgId, map);
                });
    }

    /**
     * Maps are keyed by String.valueOf(orgId), for example "42". A missing key gives an empty
     * list.
     */
    private static List<AdminInfo> getOrgAdminList(long orgId, Map map) throws Exception {
        List<AdminInfo> adminInfoList = (List<AdminInfo>) map.get(String.valueOf(orgId));
        if (adminInfoList == null) {
            adminInfoList = new ArrayList<>();
        }
        return adminInfoList;
    }

    /**
     * Blocks on getAdmins, which runs synchronously on the calling thread, and returns the entry
     * whose uid equals AccountManager.getUserId(). Returns null when no entry matches.
     */
    @Override
    public AdminInfo getAdmin(long orgId, String myUid) {
        List<AdminInfo> adminInfoList = getAdmins(orgId).blockingFirst();
        if (CollectionUtils.isNotEmpty(adminInfoList)) {
            for (AdminInfo adminInfo : adminInfoList) {
                // The comparison calls equals on the account's user id, not on the admin's uid.
                if (AccountManager.getInstance().getUserId().equals(adminInfo.getUid())) {
                    return adminInfo;
                }
            }
        }
        return null;
    }

    /**
     * Emits the cached admin map once, when subscribed.
     */
    public Observable<Map<String, List<AdminInfo>>> loadAdminsMap() {
        return Observable.create((io.reactivex.ObservableOnSubscribe<Map<String, List<AdminInfo>>>) emitter -> {
            loadAdminMap(emitter);
        });
    }

    /**
     * A null or empty stored map is replaced by an empty HashMap, so exactly one non-null map is
     * emitted before completion.
     */
    private static void loadAdminMap(io.reactivex.ObservableEmitter emitter) throws Exception {
        Map<String, List<AdminInfo>> adminMap = AccountManager.getInstance().getOrgAdminMap();
        if (adminMap != null && adminMap.size() > 0) {
            emitter.onNext(adminMap);
        } else {
            emitter.onNext(new HashMap());
        }
        emitter.onComplete();
    }

    /**
     * Adds the admin on the server, then starts refresh(). The refresh subscribes on the io
     * scheduler, so this Completable can finish before the cached admin map is updated.
     */
    @Override
    public io.reactivex.Completable addAdmin(long orgId, String uid, String mobile, String userName, int role, boolean postSms) {
        return OrgAdminRepository.getInstance().addAdmin(orgId, uid, mobile, userName, role, postSms)
                .doOnComplete(() -> {
                    refreshAdmins();
                });
    }

    private void refreshAdmins() throws Exception {
        refresh();
    }

    /**
     * EMAIL mode loads the device's email contacts, and every other mode loads phone contacts.
     */
    @Override
    public Observable<List<Contacts>> getAddressBook(ContactsLoader.LoadMode phone) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<Contacts>>) emitter -> {
            loadAddressBook(phone, emitter);
        });
    }

    /**
     * Uses the account's org list, cast to ArrayList.
     */
    public Observable<Map<String, List<AdminInfo>>> observeAdminMapForUser() {
        ArrayList<Long> orgIds = (ArrayList<Long>) AccountManager.getInstance().getOrgIds();
        return loadOrgAdmins(orgIds);
    }

    /**
     * Copies the id list, converts the repository cache into a String-keyed map, and stores it on
     * every emission. That store and event happen once per subscription.
     */
    private Observable<Map<String, List<AdminInfo>>> loadOrgAdmins(ArrayList<Long> orgIds) {
        return OrgAdminRepository.getInstance().getAdminCache(new ArrayList<Long>(orgIds))
                .map((data) -> {
                    return convertAdminCache(data);
                })
                .doOnNext((map) -> {
                    saveAdminInfo(map);
                });
    }

    /**
     * Turns each org's cache entries into AdminInfo objects under the key String.valueOf(orgId).
     * Entries with an empty uid are dropped, and orgs with null or empty data still get an empty
     * list. Example: {7:[uid "11", uid ""]} becomes {"7":[the "11" admin]}.
     */
    private static Map<String, List<AdminInfo>> convertAdminCache(TreeMap map) throws Exception {
        Map<String, List<AdminInfo>> adminInfoMap = new HashMap<>();
        Set<Map.Entry<Long, ArrayList>> entrySet = map.entrySet();
        for (Map.Entry<Long, ArrayList> entry : entrySet) {
            Long orgId = entry.getKey();
            ArrayList<AdminCacheInfo> data = entry.getValue();
            List<AdminInfo> adminInfos = new ArrayList<AdminInfo>();
            if (data != null && !data.isEmpty()) {
                for (AdminCacheInfo adminCacheInfo : data) {
                    // Only entries with a uid are kept, because getAdmin and findRolesByUid match
                    // on uid.
                    if (!TextUtils.isEmpty(adminCacheInfo.getUid())) {
                        AdminInfo admin = new AdminInfo();
                        admin.setDeptIds(adminCacheInfo.getDeptIds());
                        admin.setMobile(adminCacheInfo.getMobile());
                        admin.setUid(adminCacheInfo.getUid());
                        admin.setRoles(adminCacheInfo.getRoles());
                        admin.setUserName(adminCacheInfo.getUsername());
                        adminInfos.add(admin);
                    }
                }
            }
            // The key is set even when adminInfos is empty, so a lookup finds an empty list rather
            // than no entry.
            adminInfoMap.put(String.valueOf(orgId), adminInfos);
        }
        return adminInfoMap;
    }

    /**
     * Replaces the whole stored admin map and then notifies listeners with EventAdminInfo.
     */
    private static void saveAdminInfo(Map map) throws Exception {
        AccountManager.getInstance().setAdminInfoMap(map);
        EventBus.getDefault().post(new EventAdminInfo());
    }

    /**
     * A null contact list becomes an empty one via emptyIfNull. Loader exceptions go to onError
     * instead of being thrown.
     */
    private static void loadAddressBook(ContactsLoader.LoadMode phone, io.reactivex.ObservableEmitter emitter) throws Exception {
        try {
            List list = RxTransformers.emptyIfNull(phone == ContactsLoader.LoadMode.EMAIL ? ContactsLoader.loadEmailContacts(AppContext.getApplication(), false) : ContactsLoader.loadPhoneContacts(AppContext.getApplication(), false));
            emitter.onNext(list);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }


    /**
     * Changes the email on the server first and updates the local copy only on code 0. Any other
     * code is thrown as "code=<ret>", leaving local data unchanged.
     */
    @Override
    public void modifyUserEmail(long orgId, String email) throws Exception {
        int ret = ContactsClient.get().modifyUserEmail(orgId, email);
        if (ret == 0) {
            CoreManager.getInstance().getContactsManager().updateUserEmail(orgId, email);
        } else {
            throw new Exception("code=" + ret);
        }
    }

    /**
     * Allows access when deptIds is empty, when it contains departId or 0, or when it contains an
     * ancestor of departId. Example: deptIds [4], departId 9 and parent ids "1,4" return true.
     */
    @Override
    public boolean checkPermission(Long orgId, Long departId, List<Long> deptIds) {
        // An empty or null permission list means no department restriction.
        if (CollectionUtils.isEmpty(deptIds)) {
            return true;
        }
        for (Long deptId : deptIds) {

            // Both sides are unboxed, so Long values compare numerically.
            if (deptId == departId.longValue() || deptId == 0L) {
                return true;
            }
        }

        // The ancestor ids are read only after the direct checks fail, so the common cases skip
        // the database lookup.
        List<Long> ids = parseDeptIds(orgId, departId);

        for (Long deptId : deptIds) {
            if (ids.contains(deptId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the contacts manager's comma-separated parent-id string into longs and skips empty
     * tokens. Example: "1,,4" gives [1, 4]. An empty or null string gives an empty list, and a
     * non-numeric token throws NumberFormatException.
     */
    private List<Long> parseDeptIds(Long orgId, Long departId) {
        List<Long> ids = new ArrayList<>();
        String t = CoreManager.getInstance().getContactsManager().getParentIds(orgId, departId);
        if (!TextUtils.isEmpty(t)) {
            String[] deptIds = t.split(",");
            if (deptIds != null && deptIds.length > 0) {
                for (String d : deptIds) {
                    if (!TextUtils.isEmpty(d)) {
                        ids.add(Long.valueOf(Long.valueOf(d)));
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Emits the organization's address field, read from the local database when subscribed.
     */
    @Override
    public Observable<String> getOrgName(long orgId) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<String>) emitter -> {
            loadOrgAddress(orgId, emitter);
        });
    }

    /**
     * Loads the organization by id and emits its address once before completion.
     */
    private static void loadOrgAddress(long orgId, io.reactivex.ObservableEmitter emitter) throws Exception {
        OrganizationVo organizationVo = CoreManager.getInstance().getContactsManager().getOrganization(orgId);
        String address = organizationVo.address;
        emitter.onNext(address);
        emitter.onComplete();
    }

    /**
     * Picks one record to show on a user card. It prefers the record in the current org, and
     * otherwise uses the org of the first record. Among that org's records it picks the one whose
     * department sits highest in the tree, with ties going to the lower sequence, and sets its
     * departName to the full path. An empty or null list returns a new blank UserVo.
     */
    private UserVo pickCardUser(List<UserVo> userVos) {
        UserVo u = new UserVo();
        if (CollectionUtils.isNotEmpty(userVos)) {
            long orgId = AccountManager.getInstance().getCurrentOrgId();
            List<UserVo> orgList = new ArrayList<>();
            u = userVos.get(0);
            long firstOrgId = u.orgId;
            boolean found = false;
            for (UserVo userVo : userVos) {
                if (orgId == userVo.orgId) {
                    u = userVo;
                    found = true;
                    break;
                }
            }
            // no entry in the current org: use the org of the first entry
            if (!found) {
                orgId = firstOrgId;
            }
            for (UserVo userVo : userVos) {
                if (orgId == userVo.orgId) {
                    orgList.add(userVo);
                }
            }
            AppLogger.logDebugOnly("tag", "getUserInfoForCard  name====" + u.name);
            // MAX_VALUE starting points mean the first record with a resolvable department always
            // wins the first comparison.
            int level = Integer.MAX_VALUE;
            int seq = Integer.MAX_VALUE;
            BranchVo resultBranch = null;
            // Every record examined gets its departName overwritten with its own department's
            // plain name, not only the chosen one.
            for (UserVo tempUserVo : orgList) {
                BranchVo branchVo = CoreManager.getInstance().getContactsManager().getDepartment(tempUserVo.orgId, tempUserVo.departmentId);
                if (branchVo != null) {
                    tempUserVo.departName = branchVo.name;
                    String temp = buildDeptIdPath(branchVo);
                    if (!TextUtils.isEmpty(temp)) {
                        List<String> res = Splitter.on(",").splitToList(temp);
                        // Fewer tokens means a higher department. Example: a root department (1
                        // token) beats its child (2 tokens) whatever their sequences.
                        if (level > res.size()) {
                            level = res.size();
                            seq = branchVo.sequence;
                            u = tempUserVo;
                            resultBranch = branchVo;
                        } else if (level == res.size()) {
                            if (seq > branchVo.sequence) {
                                seq = branchVo.sequence;
                                u = tempUserVo;
                                resultBranch = branchVo;
                            }
                        }
                    }
                }
            }
            // Records whose department cannot be found are never chosen. If none can be found, u
            // stays the current-org or first record with its departName unchanged.
            if (resultBranch != null) {
                u.departName = buildDeptPath(resultBranch);
            }
            AppLogger.logDebugOnly("tag", "getUserInfoForCard  name22222====" + u.name);
        }
        return u;
    }


    /**
     * Treats the string as a phone number, short number or mobile through searchUsers, not as a
     * numeric uid.
     */
    @Override
    public Observable<List<UserVo>> getUsersByUid(String uid) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<UserVo>>) emitter -> {
            loadCardUsers(uid, emitter);
        });
    }

    /**
     * The card record comes first, followed by the other matches with distinct uids. With no
     * matches, the result holds only the blank UserVo from pickCardUser.
     */
    private void loadCardUsers(String uid, io.reactivex.ObservableEmitter emitter) throws Exception {
        List<UserVo> userVos = searchUsers(uid);

        // searchUsers returns null for short inputs, and pickCardUser turns that into a blank
        // record.
        UserVo vo = pickCardUser(userVos);
        List<UserVo> result = new ArrayList<>();
        Set<Long> uids = new HashSet<>();
        // The chosen record's uid is added to the set first, so its other org records are not
        // listed again.
        result.add(vo);
        uids.add(vo.uid);
        if (!CollectionUtils.isEmpty(userVos)) {
            for (UserVo userVo : userVos) {
                if (!uids.contains(userVo.uid)) {
                    result.add(userVo);
                    uids.add(userVo.uid);
                }
            }
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Removes the role on the server and refreshes the cached admin map after completion.
     */
    @Override
    public io.reactivex.Completable removeAdminRole(long orgId, ArrayList<String> uids, int role) {
        return OrgAdminRepository.getInstance().removeAdminRole(orgId, uids, role)
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        refresh();
                    }
                });
    }

    /**
     * Adds the admins on the server and refreshes the cached admin map after completion.
     */
    @Override
    public Observable<AdminInfo> addAdmins(long orgId, List<AdminInfo> list, boolean isAll) {
        return OrgAdminRepository.getInstance().addAdmins(orgId, list, isAll)
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        refresh();
                    }
                });
    }

    /**
     * Chooses the lookup like addUsersByNumber, but any text starting with "600" that is not 11
     * characters long also uses the short-number lookup. Lengths 0 to 2 without that prefix return
     * null.
     */
    private List<UserVo> searchUsers(String text) {
        List<UserVo> userVos = null;

        // Length 11 is tested first, so an 11-character "600…" value is searched as a mobile.
        if (text.length() == 11) {
            userVos = CoreManager.getInstance().getContactsManager().getUsersByMobile(text);
        } else if (text.length() == 6 || text.length() == 5 || text.length() == 4 || text.length() == 3 || text.startsWith("600")) {
            userVos = CoreManager.getInstance().getContactsManager().getUsersByShortNum(text);
        } else if (text.length() >= 7) {
            userVos = CoreManager.getInstance().getContactsManager().getUsersByNumber(text);
        }
        return userVos;
    }

    /**
     * Builds "root-…-department" names by walking up parentId links until a parent id of 0.
     * Example: "Team A" under "East" under root "Sales" gives "Sales-East-Team A". If a parent is
     * missing locally, the walk stops with a partial path.
     */
    private String buildDeptPath(BranchVo branchVo) {
        String result = branchVo.name;
        if (branchVo.parentId == 0) {
            return result;
        }
        BranchVo parent = CoreManager.getInstance().getContactsManager().getDepartment(branchVo.orgId, branchVo.parentId);
        // Each lookup uses the starting department's orgId, so the walk stays inside one org.
        while (parent != null) {
            result = parent.name + "-" + result;
            if (parent.parentId == 0) {
                break;
            }
            parent = CoreManager.getInstance().getContactsManager().getDepartment(branchVo.orgId, parent.parentId);
        }
        return result;
    }

    /**
     * Builds a comma-separated string whose token count equals the department's level: 1 for a
     * root department, 2 for its child, and so on. pickCardUser uses only that count.
     */
    private String buildDeptIdPath(BranchVo branchVo) {
        String result = String.valueOf(branchVo.departmentId);
        if (branchVo.parentId == 0) {
            return result;
        }
        BranchVo parent = CoreManager.getInstance().getContactsManager().getDepartment(branchVo.orgId, branchVo.parentId);
        while (parent != null) {
            result = parent.parentId + "," + result;
            if (parent.parentId == 0) {
                break;
            }
            parent = CoreManager.getInstance().getContactsManager().getDepartment(branchVo.orgId, parent.parentId);
        }
        return result;
    }

    /**
     * Reads the JSON map stored under "VirtualCodeValid" and returns true only when the uid maps
     * to true. A missing or empty preference, an absent key or a false value returns false.
     * Malformed JSON throws from Gson.
     */
    @Override
    public boolean checkUid(String uid) {
        String result = SharedPrefs.getInstance().getString("VirtualCodeValid");
        if (!TextUtils.isEmpty(result)) {
            Map<String, Boolean> map = new Gson().fromJson(result, new TypeToken<Map<String, Boolean>>() {
            }.getType());

            return map != null && map.get(uid) != null && map.get(uid);
        }
        return false;
    }

    /**
     * Returns true when any key in the set maps to true in the stored "VirtualCodeValid" map. A
     * null or empty set, or a missing preference, returns false.
     */
    @Override
    public boolean checkKeys(Set<String> keySet) {
        String result = SharedPrefs.getInstance().getString("VirtualCodeValid");
        if (!TextUtils.isEmpty(result)) {
            Map<String, Boolean> map = new Gson().fromJson(result, new TypeToken<Map<String, Boolean>>() {}.getType());
            if (map == null || keySet == null || keySet.isEmpty())
                return false;
            for (String key : keySet) {
                Boolean value = null;
                if ((value = map.get(key)) != null && value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches roles for the given orgs and merges them into the stored roles on each emission.
     */
    public Observable<TreeMap<Long, AdminRole>> loadAdminRoles(ArrayList<Long> orgIds) {
        return OrgAdminRepository.getInstance().getAdminRoles(orgIds)
                .doOnNext((map) -> {
                    saveRolesForOrgs(orgIds, map);
                });
    }

    /**
     * Server results overwrite the matching entries in the existing role map. An empty result
     * stores a null role for every requested org, which records that it has no role. The whole map
     * is then saved.
     */
    private static void saveRolesForOrgs(ArrayList orgIds, TreeMap map) throws Exception {
        TreeMap roleMap = AccountManager.getInstance().getMyAdminRoles();
        // Only keys returned by the server are replaced, so orgs that were not requested keep
        // their stored roles.
        if (CollectionUtils.isNotEmpty(map)) {
            Set<Long> keys = map.keySet();
            for (Long key : keys) {
                roleMap.put(key, map.get(key));
            }
        } else {
            // Keys are added with null values, so the org is present in the map but has no role.
            for (Long orgId : (ArrayList<Long>) orgIds) {
                roleMap.put(orgId, null);
            }
        }
        AccountManager.getInstance().setAdminRoles(roleMap);
    }

    /**
     * Server admin-role versions per org, used by reloadAdminRoles.
     */
    public Observable<TreeMap<Long, Integer>> loadAdminRoleVersions(ArrayList<Long> orgIds) {
        return OrgAdminRepository.getInstance().checkVersions(orgIds);
    }

    @Override
    public Observable<OrgConfVo> getOrgConf(long orgId) {
        return OrgAdminRepository.getInstance().getOrgConf(orgId);
    }

    /**
     * The uid is read when the method is called, not when the Observable is subscribed.
     */
    @Override
    public Observable<List<Integer>> getAdminRoles(long orgId) {
        String uid = AccountManager.getInstance().getUserId();
        return getAdmins(orgId)
                .map(list -> {
                    return findRolesByUid(uid, list);
                });
    }

    /**
     * Returns the roles of the first admin whose uid equals the given one. An empty list means the
     * user is not an admin of the org.
     */
    private static List<Integer> findRolesByUid(String uid, List list) throws Exception {
        if (list != null && !list.isEmpty()) {
            for (AdminInfo adminInfo : (List<AdminInfo>) list) {
                if (adminInfo.getUid().equals(uid)) {
                    return adminInfo.getRoles();
                }
            }
        }
        return new ArrayList<Integer>();
    }

    /**
     * Hands every cached admin of the org to the contacts manager, together with the role values 0
     * and 5 and the limit.
     */
    @Override
    public Observable<List<UserVo>> getTopAdminUsers(long orgId, int maxUserCount) {
        return getAdmins(orgId)
                .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<List, Observable>) list -> {
                    return queryUsersByRoles(orgId, maxUserCount, list);
                }));
    }

    /**
     * Role values {0, 5} and the limit are passed through. The filtering happens inside
     * getAdminUsersAsync.
     */
    private static Observable queryUsersByRoles(long orgId, int limit, List list) throws Exception {
        return CoreManager.getInstance().getContactsManager().getAdminUsersAsync(orgId, list, limit, new int[]{0, 5});
    }

    /**
     * Selects role-3 admins of the given departments, then every admin holding role 0 or 5, cuts
     * the list to maxUserCount and loads the matching users.
     */
    @Override
    public Observable<List<UserVo>> getDeptAdminUsers(long orgId, List<Long> deptIds, final int maxUserCount) {
        return getAdmins(orgId)
                .map(list -> {
                    return selectAdminsForDepts(deptIds, maxUserCount, orgId, list);
                });
    }

    /**
     * Example: department [4] and admins in order A (role 3, departments {4}), B (role 5), C (role
     * 0) with a limit of 2 give [A, B]. An admin whose departments match two requested ids is
     * added twice.
     */
    private static List<UserVo> selectAdminsForDepts(List deptIds, int maxUserCount, long orgId, List admins) throws Exception {
        List<AdminInfo> adminInfoList = new ArrayList<>();
        List<AdminInfo> deptAdminInfoList = new ArrayList<>(admins);
        if (!CollectionUtils.isEmpty(deptIds)) {

            // The loop runs once per requested department, so the order follows deptIds first and
            // then the admin list.
            for (Long departmentId : (List<Long>) deptIds) {

                for (AdminInfo adminInfo : (List<AdminInfo>) admins) {
                    if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                        if (adminInfo.getRoles().contains(3)) {
                            if (adminInfo.getDeptIds() != null && adminInfo.getDeptIds().size() > 0 && adminInfo.getDeptIds().contains(Long.valueOf(departmentId))) {
                                adminInfoList.add(adminInfo);
                            }
                        }
                    }
                }
            }
        }
        // Checked after the department loop, so an empty admin list returns an empty result
        // whatever deptIds holds.
        if (CollectionUtils.isEmpty((Collection<?>) admins)) {
            return new ArrayList<UserVo>();
        }
        deptAdminInfoList.removeAll(adminInfoList);
        // Admins holding role 0 or 5 are appended in list order after the department matches.
        for (AdminInfo adminInfo : (List<AdminInfo>) admins) {
            if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                if (adminInfo.getRoles().contains(0) || adminInfo.getRoles().contains(5)) {
                    adminInfoList.add(adminInfo);
                }
            }
        }
        List<AdminInfo> adminInfoList1 = null;
        // subList returns a view of the first maxUserCount entries.
        if (adminInfoList.size() > maxUserCount) {
            adminInfoList1 = adminInfoList.subList(0, maxUserCount);
        } else {
            adminInfoList1 = adminInfoList;
        }
        return CoreManager.getInstance().getContactsManager().getAdminUsers(orgId, adminInfoList1);
    }

    /**
     * Splits the admins into three groups: holders of the requested role, others holding 0, and
     * others holding 5 but not 0. A limit of -1 means no limit. Example: role 3, limit 3, holders
     * [A], role-0 [B, C], role-5 [D] and containsNormalRole false give [A, B, C].
     */
    @Override
    public Observable<List<UserVo>> getRoleAdminUsers(long orgId, int role, final boolean containsNormalRole, int maxUserCount) {
        return getAdmins(orgId)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return pageAdmins((List<AdminInfo>) o);
                    }

                    public List<UserVo> pageAdmins(List<AdminInfo> list) {
                        if (CollectionUtils.isEmpty((Collection<?>) list)) {
                            return new ArrayList<>();
                        }
                        List<AdminInfo> adminInfoList1 = new ArrayList<>();
                        List<AdminInfo> adminInfoList = new ArrayList<>();
                        List<AdminInfo> adminInfoList2 = new ArrayList<>();
                        // Admins with no roles appear in none of the groups.
                        for (AdminInfo adminInfo : list) {
                            if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                                if (adminInfo.getRoles().contains(role)) {
                                    adminInfoList.add(adminInfo);
                                } else {
                                    if (adminInfo.getRoles().contains(0)) {
                                        adminInfoList1.add(adminInfo);
                                    } else if (adminInfo.getRoles().contains(5)) {
                                        adminInfoList2.add(adminInfo);
                                    }
                                }
                            }
                        }
                        // When the requested-role group alone exceeds the limit, it is cut and
                        // neither of the other groups is added.
                        if (maxUserCount != -1) {
                            if (adminInfoList.size() > maxUserCount) {
                                adminInfoList = adminInfoList.subList(0, maxUserCount);
                            } else {
                                if (!containsNormalRole) {
                                    adminInfoList.addAll(adminInfoList1);
                                }
                                adminInfoList.addAll(adminInfoList2);
                                if (adminInfoList.size() > maxUserCount) {
                                    adminInfoList = adminInfoList.subList(0, maxUserCount);
                                }
                            }
                        } else {
                            // Without a limit, the groups are added in the same order: requested
                            // role, then role 0 unless containsNormalRole, then role 5.
                            if (!containsNormalRole) {
                                adminInfoList.addAll(adminInfoList1);
                            }
                            adminInfoList.addAll(adminInfoList2);
                        }
                        return CoreManager.getInstance().getContactsManager().getAdminUsers(orgId, adminInfoList);
                    }
                });
    }

    /**
     * Cuts the cached admin list to maxUsers and lets the contacts manager query that department's
     * admin users.
     */
    @Override
    public Observable<List<UserVo>> getDepartUsers(long orgId, long deptId, int maxUsers) {
        return getAdmins(orgId)
                .flatMap((io.reactivex.functions.Function<List<AdminInfo>, io.reactivex.ObservableSource<? extends List<UserVo>>>) list -> {
                    return getDepartUsersLimited(maxUsers, orgId, deptId, list);
                });
    }

    /**
     * The cut applies to the admin list handed to queryDepartmentAdminUsers, before any department
     * filtering happens there.
     */
    private static io.reactivex.ObservableSource getDepartUsersLimited(int maxUsers, long orgId, long deptId, List list) throws Exception {
        List<AdminInfo> adminInfoList = null;
        if (list.size() > maxUsers) {
            adminInfoList = list.subList(0, maxUsers);
        } else {
            adminInfoList = list;
        }
        return CoreManager.getInstance().getContactsManager().queryDepartmentAdminUsers(orgId, deptId, adminInfoList);
    }

    /**
     * True only when one of the user's own departments in the org has this exact id. Ancestor
     * departments are not checked.
     */
    @Override
    public boolean isInBranch(long orgId, long deptId, long uid) {
        List<BranchVo> branchVoList = CoreManager.getInstance().getContactsManager().getBranchesForUser(orgId, uid);
        if (!CollectionUtils.isEmpty(branchVoList)) {
            for (BranchVo branchVo : branchVoList) {
                if (branchVo.departmentId == deptId) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Sends the application with the current user's name, mobile and job taken from local data.
     */
    @Override
    public io.reactivex.Completable applyDepartHead(long orgId, long deptId, String reason) {
        String myUid = AccountManager.getInstance().getUserId();
        OAApplyUserInfo info = buildApplyUserInfo(myUid, orgId);
        return OrgAdminRepository.getInstance().applyDepartHead(orgId, deptId, reason, info);
    }

    /**
     * Uses the first local record of the user in the org. A uid with no local record produces an
     * info object with no fields set.
     */
    private OAApplyUserInfo buildApplyUserInfo(String myUid, long orgId) {
        List<UserVo> vos = CoreManager.getInstance().getContactsManager().getUsersWithDepart(orgId, Long.valueOf(myUid));
        OAApplyUserInfo info = new OAApplyUserInfo();
        if (vos != null && !vos.isEmpty()) {
            UserVo vo = vos.get(0);
            info.setMobile(vo.mobile);
            info.setName(vo.name);
            info.setJob(vo.title);
        }
        return info;
    }

    /**
     * Empty handlers for fire-and-forget subscriptions. Passing an error consumer, even an empty
     * one, keeps RxJava from routing unhandled errors to its global error handler.
     */
    private static void ignoreThrowable(Throwable throwable) throws Exception { }

    private static void ignoreFailure(Throwable throwable) throws Exception { }

    private static void ignoreMapResult(Map map) throws Exception { }

    private static void ignoreMapSuccess(Map map) throws Exception { }
}
