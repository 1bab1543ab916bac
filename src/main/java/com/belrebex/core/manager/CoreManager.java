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

    private static CoreManager instance;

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

    private CoreManager() {
    }

    public static synchronized CoreManager getInstance() {
        if (instance == null) {
            instance = new CoreManager();
        }
        return instance;
    }

    /** Called as CoreManager.getDataManager(): the same holder. */
    public static CoreManager getDataManager() {
        return getInstance();
    }

    /** Starts the database thread that the stores post their writes to. */
    public void init() {
        DbManager.getInstance().initHandlerThread();
    }

    /** The current user's session, or null while nobody is logged in. */
    public DaoSession getDaoSession() {
        return DbManager.getInstance().getSession();
    }

    /** Closes the session and the database thread and forgets every store. */
    public synchronized void clear() {
        DbManager.getInstance().release();
        instance = null;
    }

    private Handler handler() {
        DbManager.getInstance().ensureHandlerThread();
        return DbManager.getInstance().getHandler();
    }

    public synchronized ContactsDbManager getContactsManager() {
        if (contactsDbManager == null) {
            contactsDbManager = new ContactsDbManager(handler());
        }
        return contactsDbManager;
    }

    public ContactsDbManager getContactManager() { return getContactsManager(); }
    public ContactsDbManager getContactsDb() { return getContactsManager(); }
    public ContactsDbManager getContactsDbManager() { return getContactsManager(); }
    public ContactsDbManager getContactsDao() { return getContactsManager(); }
    public ContactsDbManager getContactsRepository() { return getContactsManager(); }
    public ContactsDbManager getContactsStore() { return getContactsManager(); }
    public ContactsDbManager getUserDao() { return getContactsManager(); }
    public ContactsDbManager getUserCache() { return getContactsManager(); }
    public ContactsDbManager getDbUserManager() { return getContactsManager(); }
    public ContactsDbManager getMailManager() { return getContactsManager(); }
    public ContactsDbManager getDepartmentManager() { return getContactsManager(); }
    public ContactsDbManager getOrganizationManager() { return getContactsManager(); }
    public ContactsDbManager getBranchSource() { return getContactsManager(); }
    public ContactsDbManager getOrgCache() { return getContactsManager(); }
    public ContactsDbManager getContactsService() { return getContactsManager(); }
    public ContactsDbManager getOrganizationService() { return getContactsManager(); }
    public ContactsDbManager getUserInfoService() { return getContactsManager(); }

    public synchronized GroupMessageStore getGroupMessageDb() {
        if (groupMessageStore == null) {
            groupMessageStore = new GroupMessageStore(handler());
        }
        return groupMessageStore;
    }

    public GroupMessageStore getGroupChatManager() { return getGroupMessageDb(); }
    public GroupMessageStore getGroupMessageManager() { return getGroupMessageDb(); }

    public synchronized SingleMessageStore getSingleMessageDb() {
        if (singleMessageStore == null) {
            singleMessageStore = new SingleMessageStore(handler());
        }
        return singleMessageStore;
    }

    public SingleMessageStore getSingleChatManager() { return getSingleMessageDb(); }
    public SingleMessageStore getSingleMessageManager() { return getSingleMessageDb(); }

    public synchronized ConversationRepo getConversationStore() {
        if (conversationRepo == null) {
            conversationRepo = new ConversationRepo(handler());
        }
        return conversationRepo;
    }

    public ConversationRepo getConversationDb() { return getConversationStore(); }
    public ConversationRepo getConversationDao() { return getConversationStore(); }
    public ConversationRepo getConversationManager() { return getConversationStore(); }
    public ConversationRepo getChatManager() { return getConversationStore(); }

    public synchronized GroupRepo getGroupStore() {
        if (groupRepo == null) {
            groupRepo = new GroupRepo(handler());
        }
        return groupRepo;
    }

    public GroupRepo getDbGroupManager() { return getGroupStore(); }
    public GroupRepo getGroupManager() { return getGroupStore(); }

    public synchronized GroupMemberRepo getGroupMemberStore() {
        if (groupMemberRepo == null) {
            groupMemberRepo = new GroupMemberRepo(handler());
        }
        return groupMemberRepo;
    }

    public GroupMemberRepo getDbGroupMemberManager() { return getGroupMemberStore(); }
    public GroupMemberRepo getGroupMemberDb() { return getGroupMemberStore(); }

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

    public OrgAnnouncementStore getAnnouncementStore() { return getOrgAnnouDbManager(); }

    public synchronized CustomSmileRepo getCustomSmileRepo() {
        if (customSmileRepo == null) {
            customSmileRepo = new CustomSmileRepo(handler());
        }
        return customSmileRepo;
    }

    public CustomSmileRepo getSmileManager() { return getCustomSmileRepo(); }

    public synchronized GroupSpaceFileRepository getGroupSpaceFileRepository() {
        if (groupSpaceFileRepository == null) {
            groupSpaceFileRepository = new GroupSpaceFileRepository(handler());
        }
        return groupSpaceFileRepository;
    }

    public GroupSpaceFileRepository getGroupSpaceFileManager() { return getGroupSpaceFileRepository(); }
    public GroupSpaceFileRepository getGroupFileSource() { return getGroupSpaceFileRepository(); }
    public GroupSpaceFileRepository getGroupSpaceManager() { return getGroupSpaceFileRepository(); }

    public synchronized CloudDiskLocalRepository getCloudDiskLocalRepository() {
        if (cloudDiskLocalRepository == null) {
            cloudDiskLocalRepository = new CloudDiskLocalRepository(handler());
        }
        return cloudDiskLocalRepository;
    }

    public CloudDiskLocalRepository getCloudDiskManager() { return getCloudDiskLocalRepository(); }
    public CloudDiskLocalRepository getDbCloudDiskManager() { return getCloudDiskLocalRepository(); }
    public CloudDiskLocalRepository getDiskManager() { return getCloudDiskLocalRepository(); }
    public CloudDiskLocalRepository getCloudDiskFileSource() { return getCloudDiskLocalRepository(); }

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

    public ServiceCache getServices() { return getServiceManager(); }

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

    public RolodexLocalStore getRolodexManager() { return getRolodexLocalStore(); }
    public RolodexLocalStore getRolodexApi() { return getRolodexLocalStore(); }

    public synchronized TaskDbHelper getTaskDbHelper() {
        if (taskDbHelper == null) {
            taskDbHelper = new TaskDbHelper(handler());
        }
        return taskDbHelper;
    }

    public synchronized CommentRepository getCommentRepository() {
        if (commentRepository == null) {
            commentRepository = new CommentRepository(handler());
        }
        return commentRepository;
    }

    public CommentRepository getCommentManager() { return getCommentRepository(); }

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
        if (meetingRoomCache == null) {
            meetingRoomCache = new MeetingRoomCache();
        }
        return meetingRoomCache;
    }

    public synchronized CollectionCache getCollectionCache() {
        if (collectionCache == null) {
            collectionCache = new CollectionCache();
        }
        return collectionCache;
    }

    public synchronized WorkbenchLocalStore getWorkbenchLocalStore() {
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
        if (teamRemindLocalStore == null) {
            teamRemindLocalStore = new TeamRemindLocalStore();
        }
        return teamRemindLocalStore;
    }
}
