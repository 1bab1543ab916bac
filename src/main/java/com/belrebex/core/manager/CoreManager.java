/*
 * Lazily builds one instance of each local store and caches it, handing it out through
 * synchronized getters so that two threads asking at once get the same object. Most stores are
 * built with the database thread's Handler, fetched through handler(), which makes sure the thread
 * is set up first. The calendar, workbench, meeting room and collection stores take no Handler.
 * The stores live in instance fields, so clear() discards them by dropping the singleton, and the
 * next getInstance() builds an empty CoreManager whose getters create new stores. Callers still
 * holding the old CoreManager or its stores keep those old objects.
 */
package com.belrebex.core.manager;

import android.os.Handler;

import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.qoffice.biz.advert.data.AdLocalStore;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskLocalRepository;
import com.belrebex.qoffice.biz.collection.cache.CollectionCache;
import com.belrebex.qoffice.biz.contacts.data.ContactsDbManager;
import com.belrebex.qoffice.biz.contacts.data.FrequentUserCache;
import com.belrebex.qoffice.biz.contacts.data.RecentUserCache;
import com.belrebex.qoffice.biz.contacts.data.RemarkCache;
import com.belrebex.qoffice.biz.contacts.data.ServiceCache;
import com.belrebex.qoffice.biz.im.data.ConversationRepo;
import com.belrebex.qoffice.biz.im.data.CustomSmileRepo;
import com.belrebex.qoffice.biz.im.data.GroupMemberRepo;
import com.belrebex.qoffice.biz.im.data.GroupMessageStore;
import com.belrebex.qoffice.biz.im.data.GroupRepo;
import com.belrebex.qoffice.biz.im.data.OrgAnnouncementStore;
import com.belrebex.qoffice.biz.im.data.SingleMessageStore;
import com.belrebex.qoffice.biz.im.data.SingleStore;
import com.belrebex.qoffice.biz.im.data.impl.JoinGroupStore;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileRepository;
import com.belrebex.qoffice.biz.meetingroom.service.cache.MeetingRoomCache;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexLocalStore;
import com.belrebex.qoffice.biz.task.comment.CommentRepository;
import com.belrebex.qoffice.biz.task.comment.TaskDbHelper;
import com.belrebex.qoffice.biz.vote.repo.VoteLocalStore;
import com.belrebex.qoffice.biz.workbench.calendar.CalendarLocalStore;
import com.belrebex.qoffice.biz.workbench.calendar.HolidayLocalStore;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingLocalStore;
import com.belrebex.qoffice.biz.workbench.calendar.MemoLocalStore;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindLocalStore;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchLocalStore;

/**
 * Process-wide holder of the local stores. Each store is made on first use; the ones that write in
 * the background share the database thread of DbManager. clear() drops them all, so the next user
 * gets fresh stores on a fresh session.
 */
public class CoreManager {

    /**
     * The one live CoreManager. It is null until the first getInstance() call and is set back to
     * null by clear().
     */
    private static CoreManager instance;

    /**
     * Every store field starts null and is filled by its getter on first use. No code here sets
     * one back to null, so fresh stores come only from a fresh CoreManager after clear().
     */
    private ContactsDbManager contactsDbManager;
    private GroupMessageStore groupMessageStore;
    private SingleMessageStore singleMessageStore;
    private ConversationRepo conversationRepo;
    private GroupRepo groupRepo;
    private GroupMemberRepo groupMemberRepo;
    private SingleStore singleStore;
    private JoinGroupStore joinGroupStore;
    private OrgAnnouncementStore orgAnnouncementStore;
    private CustomSmileRepo customSmileRepo;
    private GroupSpaceFileRepository groupSpaceFileRepository;
    private CloudDiskLocalRepository cloudDiskLocalRepository;
    private RecentUserCache recentUserCache;
    private FrequentUserCache frequentUserCache;
    private ServiceCache serviceCache;
    private RemarkCache remarkCache;
    private RolodexLocalStore rolodexLocalStore;
    private TaskDbHelper taskDbHelper;
    private CommentRepository commentRepository;
    private VoteLocalStore voteLocalStore;
    private AdLocalStore adLocalStore;
    private MeetingRoomCache meetingRoomCache;
    private CollectionCache collectionCache;
    private WorkbenchLocalStore workbenchLocalStore;
    private MeetingLocalStore meetingLocalStore;
    private CalendarLocalStore calendarLocalStore;
    private HolidayLocalStore holidayLocalStore;
    private MemoLocalStore memoLocalStore;
    private TeamRemindLocalStore teamRemindLocalStore;

    /**
     * Private, so getInstance() is the only way to get one. It builds no stores and leaves each
     * one to be made on demand.
     */
    private CoreManager() {
    }

    /**
     * The class-level lock makes the null check and the creation a single step, so concurrent
     * first callers share one CoreManager.
     */
    public static synchronized CoreManager getInstance() {
        if (instance == null) {
            instance = new CoreManager();
        }
        return instance;
    }

    /** Starts the database thread that the stores post their writes to. */
    public void init() {
        // The Handler-based getters don't need this, since handler() ensures the thread on its
        // own. Calling it early only starts the thread before the first store needs it.
        DbManager.getInstance().initHandlerThread();
    }

    /** The current user's session, or null while nobody is logged in. */
    public DaoSession getDaoSession() {
        // Asked of DbManager on every call rather than cached here, so it always reflects the
        // session DbManager holds at that moment.
        return DbManager.getInstance().getSession();
    }

    /** Closes the session and the database thread and forgets every store. */
    public synchronized void clear() {
        // DbManager is released before the singleton is dropped. Dropping the instance discards
        // all cached stores at once, but anyone still holding this object or one of its stores
        // keeps using them.
        DbManager.getInstance().release();
        instance = null;
    }

    /**
     * Shared by the Handler-based getters. ensureHandlerThread() runs before getHandler(), so
     * stores made before init() or after clear() still get the Handler of a database thread that
     * DbManager was asked to set up, without relying on init().
     */
    private Handler handler() {
        DbManager.getInstance().ensureHandlerThread();
        return DbManager.getInstance().getHandler();
    }

    /**
     * Synchronized on this instance, so two callers cannot both see null and build two stores.
     * Every getter below follows this create-once pattern.
     */
    public synchronized ContactsDbManager getContactsManager() {
        if (contactsDbManager == null) {
            // The Handler is handed over only here, at construction. The store is never rebuilt
            // within this instance, so a new Handler reaches stores only through a new
            // CoreManager.
            contactsDbManager = new ContactsDbManager(handler());
        }
        return contactsDbManager;
    }

    public synchronized GroupMessageStore getGroupMessageDb() {
        // The group and single message stores are separate objects, though both are built on the
        // same database Handler.
        if (groupMessageStore == null) {
            groupMessageStore = new GroupMessageStore(handler());
        }
        return groupMessageStore;
    }

    public synchronized SingleMessageStore getSingleMessageDb() {
        if (singleMessageStore == null) {
            singleMessageStore = new SingleMessageStore(handler());
        }
        return singleMessageStore;
    }

    public synchronized ConversationRepo getConversationStore() {
        if (conversationRepo == null) {
            conversationRepo = new ConversationRepo(handler());
        }
        return conversationRepo;
    }

    public synchronized GroupRepo getGroupStore() {
        if (groupRepo == null) {
            groupRepo = new GroupRepo(handler());
        }
        return groupRepo;
    }

    public synchronized GroupMemberRepo getGroupMemberStore() {
        if (groupMemberRepo == null) {
            groupMemberRepo = new GroupMemberRepo(handler());
        }
        return groupMemberRepo;
    }

    public synchronized SingleStore getSingleStore() {
        if (singleStore == null) {
            singleStore = new SingleStore(handler());
        }
        return singleStore;
    }

    public synchronized JoinGroupStore getJoinGroupStore() {
        if (joinGroupStore == null) {
            joinGroupStore = new JoinGroupStore(handler());
        }
        return joinGroupStore;
    }

    public synchronized OrgAnnouncementStore getOrgAnnouDbManager() {
        if (orgAnnouncementStore == null) {
            orgAnnouncementStore = new OrgAnnouncementStore(handler());
        }
        return orgAnnouncementStore;
    }

    public synchronized CustomSmileRepo getCustomSmileRepo() {
        if (customSmileRepo == null) {
            customSmileRepo = new CustomSmileRepo(handler());
        }
        return customSmileRepo;
    }

    /**
     * Group space files and cloud disk files each get their own store object, both on the shared
     * Handler.
     */
    public synchronized GroupSpaceFileRepository getGroupSpaceFileRepository() {
        if (groupSpaceFileRepository == null) {
            groupSpaceFileRepository = new GroupSpaceFileRepository(handler());
        }
        return groupSpaceFileRepository;
    }

    public synchronized CloudDiskLocalRepository getCloudDiskLocalRepository() {
        if (cloudDiskLocalRepository == null) {
            cloudDiskLocalRepository = new CloudDiskLocalRepository(handler());
        }
        return cloudDiskLocalRepository;
    }

    /**
     * The four contacts caches below (recent, frequent, service, remark) are each created on their
     * own first request, so using one never builds the others.
     */
    public synchronized RecentUserCache getRecentUserManager() {
        if (recentUserCache == null) {
            recentUserCache = new RecentUserCache(handler());
        }
        return recentUserCache;
    }

    public synchronized FrequentUserCache getFrequentUserDao() {
        if (frequentUserCache == null) {
            frequentUserCache = new FrequentUserCache(handler());
        }
        return frequentUserCache;
    }

    public synchronized ServiceCache getServiceManager() {
        if (serviceCache == null) {
            serviceCache = new ServiceCache(handler());
        }
        return serviceCache;
    }

    public synchronized RemarkCache getRemarkManager() {
        if (remarkCache == null) {
            remarkCache = new RemarkCache(handler());
        }
        return remarkCache;
    }

    public synchronized RolodexLocalStore getRolodexLocalStore() {
        if (rolodexLocalStore == null) {
            rolodexLocalStore = new RolodexLocalStore(handler());
        }
        return rolodexLocalStore;
    }

    /**
     * The task store and the comment store are separate objects; asking for comments does not
     * create the task store.
     */
    public synchronized TaskDbHelper getTaskDbHelper() {
        if (taskDbHelper == null) {
            taskDbHelper = new TaskDbHelper(handler());
        }
        return taskDbHelper;
    }

    public synchronized CommentRepository getCommentManager() {
        if (commentRepository == null) {
            commentRepository = new CommentRepository(handler());
        }
        return commentRepository;
    }

    public synchronized VoteLocalStore getVoteDbManager() {
        if (voteLocalStore == null) {
            voteLocalStore = new VoteLocalStore(handler());
        }
        return voteLocalStore;
    }

    public synchronized AdLocalStore getAdLocalStore() {
        if (adLocalStore == null) {
            adLocalStore = new AdLocalStore(handler());
        }
        return adLocalStore;
    }

    public synchronized MeetingRoomCache getMeetingRoomCache() {
        // Built without a Handler, so this getter never calls handler() and never starts the
        // database thread.
        if (meetingRoomCache == null) {
            meetingRoomCache = new MeetingRoomCache();
        }
        return meetingRoomCache;
    }

    public synchronized CollectionCache getCollectionCache() {
        if (collectionCache == null) {
            // This is also Handler-free: the collection cache is made with its no-argument
            // constructor.
            collectionCache = new CollectionCache();
        }
        return collectionCache;
    }

    public synchronized WorkbenchLocalStore getWorkbenchLocalStore() {
        // Every store from here to the end is made without a Handler. Reaching the workbench,
        // meeting, calendar, holiday, memo or team remind store leaves the database thread alone.
        if (workbenchLocalStore == null) {
            workbenchLocalStore = new WorkbenchLocalStore();
        }
        return workbenchLocalStore;
    }

    public synchronized MeetingLocalStore getMeetingManager() {
        if (meetingLocalStore == null) {
            meetingLocalStore = new MeetingLocalStore();
        }
        return meetingLocalStore;
    }

    public synchronized CalendarLocalStore getDbCalendarManager() {
        if (calendarLocalStore == null) {
            calendarLocalStore = new CalendarLocalStore();
        }
        return calendarLocalStore;
    }

    public synchronized HolidayLocalStore getDbHolidayManager() {
        if (holidayLocalStore == null) {
            holidayLocalStore = new HolidayLocalStore();
        }
        return holidayLocalStore;
    }

    public synchronized MemoLocalStore getMemoManager() {
        if (memoLocalStore == null) {
            memoLocalStore = new MemoLocalStore();
        }
        return memoLocalStore;
    }

    public synchronized TeamRemindLocalStore getTeamRemindManager() {
        // Like the others, the result is cached per CoreManager, so two calls on the same instance
        // return the same object.
        if (teamRemindLocalStore == null) {
            teamRemindLocalStore = new TeamRemindLocalStore();
        }
        return teamRemindLocalStore;
    }
}
