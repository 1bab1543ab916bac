/*
 * Indexes users by id under the text ContactsVersionStore.userSignature builds for each user.
 * Progress is tracked by two flags: the static in-process indexing and the persisted
 * indextFinishFlag preference, which is set false when a build starts and true when it ends. load
 * uses both to detect a build that did not finish, for example when the process died after the
 * preference was written false, and then re-indexes every user in the database. Batches arrive
 * through indexUsersAsync, single users through addEntry, and org-scoped rebuilds through
 * rebuildForOrgIds.
 */
package com.belrebex.core.search.index;

import android.text.TextUtils;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.db.generator.UserDao;
import com.belrebex.component.AppContext;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.eventbus.EventContactsIndexEnd;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsVersionStore;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 人员索引库
 */
public class ContactsIndex2 extends BaseIndex<User> {

    /**
     * Volatile because it is written on the SearchExecutor thread and read by load on another
     * thread. It starts false in every new process, while the preference survives restarts.
     */
    public static volatile boolean indexing = false;

    public ContactsIndex2(String indexName, int version) {
        super(indexName, version);
    }

    @Override
    protected void addToBuilder(long id, User content, boolean isAddSubString) {
        addUser(id, content, isAddSubString);
    }

    /**
     * 异步批量添加索引
     */
    public void indexUsersAsync(final List<User> users, final boolean isAddSubString, final boolean isEnd) {
        // Batches are queued on the single SearchExecutor thread, so successive calls are inserted
        // in call order.
        SearchExecutor.getInstance().post(() -> indexUsers(users, isAddSubString, isEnd));
    }

    private void indexUsers(List<User> users, boolean isAddSubString, boolean isEnd) {
        // Every batch marks indexing in progress, but only a batch with isEnd true flushes and
        // marks it finished. A sync that sends batches A, B and C must therefore pass isEnd only
        // with C.
        builder = getBuilder();
        SharedPrefs.getInstance().putBoolean("indextFinishFlag", false);
        ContactsIndex2.indexing = true;

        for (User user : users) {
            if (user == null)
                continue;
            try {
                builder.insert(user.getId(),
                        ContactsVersionStore.instance.userSignature(user));
            } catch (Exception e) {
                AppLogger.logError("sync_contacts", "batchAdd entry exception", e);
            }
        }

        if (isEnd) {
            if (builder != null)
                builder.flush();

            ContactsIndex2.indexing = false;
            SharedPrefs.getInstance().putBoolean("indextFinishFlag", true);

            // The event is posted on the default EventBus only after the flush and after the
            // preference is set true.
            EventBus.getDefault().post(new EventContactsIndexEnd());

            AppLogger.logWarn("sync_contacts", "sync_contacts index end");
        }
    }

    /**
     * Deletes and refills the index files with the users of the given orgs, running on the
     * caller's thread.
     */
    public void rebuildForOrgIds(List<Long> orgIds) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null)
            return;
        UserDao userDao = daoSession.getUserDao();

        // A null or empty list falls back to the account's org ids; if that is also empty, nothing
        // is changed.
        if (orgIds == null || orgIds.size() == 0) {
            orgIds = AccountManager.getInstance().getOrgIds();
        }

        if (orgIds == null || orgIds.size() == 0)
            return;

        List<User> users = userDao.queryBuilder().where(UserDao.Properties.OrgId.in(orgIds))
                .build().list();
        String uid = AccountManager.getInstance().getUserId();
        // The files are deleted and rebuilt only when at least one user matched and a user id is
        // known; otherwise the old index stays.
        if (users != null && users.size() > 0
                && !TextUtils.isEmpty(uid)) {
            Dictionary builder = new Dictionary();

            String basePath = CacheDirUtils.getCacheDir(AppContext.getApplication(), indexName + uid);

            String utsTreeFilePath = basePath + "/tree.ubs";

            String utsNodeFilePath = basePath + "/node.ubs";

            String utsFilePath = basePath + "/id.ubs";

            CacheDirUtils.delete(utsTreeFilePath);
            CacheDirUtils.delete(utsNodeFilePath);
            CacheDirUtils.delete(utsFilePath);

            builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath, version);

            AppLogger.logWarn("sync_contacts", "rebuild initEntry index start");
            indexing = true;

            SharedPrefs.getInstance().putBoolean("indextFinishFlag", false);

            for (User user : users) {
                try {
                    builder.insert(user.getId(), ContactsVersionStore.instance.userSignature(user));
                } catch (Exception e) {
                    AppLogger.logError("sync_contacts", "initEntry exception", e);
                }
            }

            builder.flush();
            // The new dictionary becomes the cached builder only after its flush.
            this.builder = builder;
            ContactsIndex2.indexing = false;
            SharedPrefs.getInstance().putBoolean("indextFinishFlag", true);
        }
        AppLogger.logWarn("sync_contacts", "sync_contacts rebuild end");
    }

    @Override
    public void load(String uid) {
        String basePath = CacheDirUtils.getCacheDir(AppContext.getApplication(), indexName + uid);
        String utsTreeFilePath = basePath + "/tree.ubs";

        String utsNodeFilePath = basePath + "/node.ubs";

        String utsFilePath = basePath + "/id.ubs";

        // Same migration and open checks as BaseIndex.load, but a rebuild reads users from the
        // database instead of calling buildIndex.
        if (!new File(utsTreeFilePath).exists()) {
            String oldBasePath = CacheDirUtils.getLegacyCacheDir(AppContext.getApplication(), indexName + uid);
            String oldutsTreeFilePath = oldBasePath + "/tree.ubs";
            String oldUtsNodeFilePath = oldBasePath + "/node.ubs";
            String oldutsFilePath = oldBasePath + "/id.ubs";

            File oldFile = new File(oldutsFilePath);

            if (oldFile.exists() && oldFile.length() > 10) {
                Dictionary builder = new Dictionary();
                boolean isOldOpen = builder.open(oldutsFilePath, oldutsTreeFilePath,
                        oldUtsNodeFilePath, version);
                builder.close();
                if (isOldOpen) {
                    CacheDirUtils.move(oldBasePath, basePath);

                    if(this.builder != null){
                        this.builder.close();
                        this.builder = null;
                    }

                    DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                    if (daoSession == null)
                        return;
                    UserDao userDao = daoSession.getUserDao();
                    List<User> users = userDao.queryBuilder().build()
                            .list();
                    if (users != null && users.size() > 0) {
                        AppLogger.logDebug("sync_contacts", "after move rebuid index");
                        // After a migration the whole user table is re-indexed into the moved
                        // files as one final batch.
                        indexUsersAsync(users, true, true);
                    }
                    return;
                }
            } else {
                SearchExecutor.getInstance().post(() ->{
                    // Without legacy data, rebuildAll runs on the SearchExecutor thread and
                    // rebuilds from the account's orgs, logging any exception.
                    rebuildAll();
                });
                return;
            }
        }

        Dictionary builder = new Dictionary();
        boolean isOpen = builder.open(utsFilePath, utsTreeFilePath,
                utsNodeFilePath, version);
        // Defaults to true so a missing preference, as before any build has run, does not force a
        // rebuild.
        boolean isIndexEnd = SharedPrefs.getInstance().getBooleanOrDefault(
                "indextFinishFlag", true);

        // Rebuild when the files do not open, or when the preference says a build started but this
        // process is not building, as when a build was cut off by a process exit.
        if(!isOpen || (!isIndexEnd && !indexing)){
            AppLogger.logWarn("sync_contacts", "sync_contacts initEntry index start");
            indexing = true;
            SharedPrefs.getInstance().putBoolean("indextFinishFlag", false);

            // The handle is closed before its files are deleted, then reopened on empty files.
            builder.close();

            CacheDirUtils.delete(utsTreeFilePath);
            CacheDirUtils.delete(utsNodeFilePath);
            CacheDirUtils.delete(utsFilePath);

            builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath,
                    version);

            // 所有人员
            DaoSession daoSession = CoreManager.getInstance().getDaoSession();
            if (daoSession != null) {
                UserDao userDao = daoSession.getUserDao();
                List<User> users = userDao.queryBuilder().build().list();

                if (users == null)
                    return;

                // Filling runs on the SearchExecutor thread; this.builder changes only at the end
                // of fillBuilder.
                SearchExecutor.getInstance().post(() -> fillBuilder(users, builder));
            }
        } else {
            this.builder = builder;
        }
    }

    private void rebuildAll() {
        try {
            rebuildForOrgIds(null);
        } catch (Exception e) {
            AppLogger.logError("sync_contacts", "rebuild exception", e);
        }
    }

    /**
     * Inserts every user, flushes, then publishes the dictionary and clears both progress flags,
     * in that order.
     */
    private void fillBuilder(List<User> users, Dictionary builder) {
        for (User user : users) {
            try {
                builder.insert(user.getId(), ContactsVersionStore.instance.userSignature(user));
            } catch (Exception e) {
                AppLogger.logError("sync_contacts", "initEntry exception", e);
            }
        }

        builder.flush();
        this.builder = builder;
        indexing = false;
        SharedPrefs.getInstance().putBoolean("indextFinishFlag", true);
        AppLogger.logWarn("sync_contacts", "sync_contacts initEntry index end");
    }

    /**
     * Single inserts through addEntry land here, keyed as indexUsers keys a batch.
     */
    protected void addUser(long id, User user, boolean isAddSubString) {
        // getBuilder opens the current account's files when nothing is cached; isAddSubString is
        // not used and no flush is issued here.
        getBuilder().insert(id, ContactsVersionStore.instance.userSignature(user));
    }
}
