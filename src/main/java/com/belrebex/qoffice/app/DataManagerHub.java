/*
 * Holds one process-wide instance per data-layer interface (workbench, calendar, contacts, IM,
 * login, files, votes and more), and each getter builds its concrete implementation on first call
 * and returns that cached object afterwards. Callers reach the hub itself through getInstance,
 * which creates it in the same lazy way. switchAccount prepares conversation data, the search
 * index and the frequent-user list for a uid. clearAll resets core, component, index and
 * preference state, then releases and drops most cached instances so the next getter call builds a
 * fresh one. Instances that clearAll does not drop keep whatever state they hold across that
 * reset.
 */
package com.belrebex.qoffice.app;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.ComponentManager;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.advert.data.AdRepository;
import com.belrebex.qoffice.biz.advert.data.impl.AdRepositoryImpl;
import com.belrebex.qoffice.biz.announcement.data.AnnouncementRepository;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.collection.remote.CollectionDataSource;
import com.belrebex.qoffice.biz.collection.remote.CollectionRepository;
import com.belrebex.qoffice.biz.contacts.data.ContactsRepository;
import com.belrebex.qoffice.biz.contacts.data.FrequentUserSource;
import com.belrebex.qoffice.biz.contacts.data.GroupData;
import com.belrebex.qoffice.biz.contacts.data.OrgSettings;
import com.belrebex.qoffice.biz.contacts.data.RecentUserRepository;
import com.belrebex.qoffice.biz.contacts.data.ServiceRepository;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactSearchRepository;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsDataImpl;
import com.belrebex.qoffice.biz.contacts.data.impl.FrequentContactsManager;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupDataImpl;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgSettingsImpl;
import com.belrebex.qoffice.biz.contacts.data.impl.RecentUserStore;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsRemoteSourceImpl;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.data.ImChatRepository;
import com.belrebex.qoffice.biz.im.data.ImChatRepositoryImpl;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.login.data.LoginRepository;
import com.belrebex.qoffice.biz.login.data.impl.LoginRepositoryImpl;
import com.belrebex.qoffice.biz.main.especially.EspeciallyRepository;
import com.belrebex.qoffice.biz.main.especially.data.impl.EspeciallyRepositoryImpl;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApiImpl;
import com.belrebex.qoffice.biz.persondetail.service.PersonDetailService;
import com.belrebex.qoffice.biz.persondetail.service.PersonDetailServiceImpl;
import com.belrebex.qoffice.biz.rolodex.data2.ContactSearcher;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexRepository;
import com.belrebex.qoffice.biz.rolodex.remote.RolodexRemoteRepository;
import com.belrebex.qoffice.biz.rolodex.remote.RolodexSearchImpl;
import com.belrebex.qoffice.biz.task.comment.TaskService;
import com.belrebex.qoffice.biz.task.remote.TaskServiceImpl;
import com.belrebex.qoffice.biz.vote.repo.VoteApi;
import com.belrebex.qoffice.biz.vote.remote.VoteRepositoryImpl;
import com.belrebex.qoffice.biz.wage.data.SalaryNoteSource;
import com.belrebex.qoffice.biz.wage.data.remote.RemoteSalaryNoteSource;
import com.belrebex.qoffice.biz.workbench.calendar.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.calendar.HolidayRepository;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.calendar.TeamMemberDetailProvider;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.impl.CalendarRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.impl.HolidayRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.impl.MeetInviteRepo;
import com.belrebex.qoffice.biz.workbench.impl.MemoRepo;
import com.belrebex.qoffice.biz.workbench.impl.TeamMemberRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.impl.TeamRemindRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchRepositoryImpl;
import com.belrebex.qoffice.file.FileRepository;
import com.belrebex.qoffice.file.remote.FileRepositoryImpl;
import com.belrebex.qoffice.upgrade.UpgradeChecker;

public class DataManagerHub {

    /**
     * Set on the first getInstance call and never reset, so clearAll empties this object's fields
     * rather than replacing the hub.
     */
    private static DataManagerHub instance;

    /**
     * Each field below stays null until its getter first runs. clearAll sets most of them back to
     * null, and the matching getter then constructs a new implementation on its next call.
     */
    private WorkbenchDataSource workbenchDataSource;
    private MeetingRepository meetingRepository;
    private MemoRepository memoRepository;
    private CalendarRepository calendarRepository;
    private TeamRemindRepository teamRemindRepository;
    private HolidayRepository holidayRepository;
    private LoginRepository loginData;
    private ContactsRepository contactsSource;
    /**
     * Only getImData assigns this field, always with a ConversationManagerImpl. clearAll calls
     * release on it before setting it back to null.
     */
    private GroupDataSource imData;
    private ImChatRepository imChatData;
    private TeamMemberDetailProvider teamMemberDetailProvider;
    private MeetingRoomApi meetingRoomData;
    private FileRepository fileData;
    private EspeciallyRepository especiallyData;
    private ContactSearchRepository contactsPersonData;
    private UpgradeChecker upgradeData;
    private RolodexRepository rolodexData;
    private ContactSearcher rolodexSearcher;
    private ServiceRepository serviceRepository;
    private RecentUserRepository recentUserRepository;
    private FrequentUserSource frequentUserSource;
    private GroupData contactsCache;
    private OrgSettings orgSettings;
    private CollectionDataSource collectionData;
    private AnnouncementRepository announcementData;
    private AdRepository advertData;
    private VoteApi voteData;
    private PersonDetailService personDetailData;
    private SalaryNoteSource wageData;
    private TaskService taskData;
    private CloudDiskManager cloudDiskData;

    /**
     * Private, so getInstance is the only way to obtain the hub.
     */
    private DataManagerHub() {
    }

    /**
     * The first call builds the hub and every later call returns that same object, including after
     * clearAll, which leaves this field alone.
     */
    public static DataManagerHub getInstance() {
        if (instance == null) {
            instance = new DataManagerHub();
        }
        return instance;
    }

    /**
     * Every getter below follows this pattern: a null field means first use or a clearAll since
     * then, so a new implementation is built and stored; otherwise the stored one is returned.
     */
    public WorkbenchDataSource getWorkbenchDataSource() {
        if (workbenchDataSource == null) {
            workbenchDataSource = new WorkbenchRepositoryImpl();
        }
        return workbenchDataSource;
    }

    public MemoRepository getMemoRepository() {
        if (memoRepository == null) {
            memoRepository = new MemoRepo();
        }
        return memoRepository;
    }

    public CalendarRepository getCalendarRepository() {
        if (calendarRepository == null) {
            calendarRepository = new CalendarRepositoryImpl();
        }
        return calendarRepository;
    }

    public TeamRemindRepository getTeamRemindRepository() {
        if (teamRemindRepository == null) {
            teamRemindRepository = new TeamRemindRepositoryImpl();
        }
        return teamRemindRepository;
    }

    public HolidayRepository getHolidayRepository() {
        if (holidayRepository == null) {
            holidayRepository = new HolidayRepositoryImpl();
        }
        return holidayRepository;
    }

    /**
     * clearAll nulls this field, so the first call after a reset returns a new
     * LoginRepositoryImpl, not the earlier one.
     */
    public LoginRepository getLoginData() {
        if (loginData == null) {
            loginData = new LoginRepositoryImpl();
        }
        return loginData;
    }

    /**
     * clearAll calls clearCache on this instance before dropping it, so a repository fetched after
     * a reset starts without the old cache.
     */
    public ContactsRepository getContactsSource() {
        if (contactsSource == null) {
            contactsSource = new ContactsDataImpl();
        }
        return contactsSource;
    }

    /**
     * After clearAll has released and dropped the previous manager, the next call here creates a
     * new one, which switchAccount then loads through ensureLoaded.
     */
    public GroupDataSource getImData() {
        if (imData == null) {
            imData = new ConversationManagerImpl();
        }
        return imData;
    }

    public ImChatRepository getImChatData() {
        if (imChatData == null) {
            imChatData = new ImChatRepositoryImpl();
        }
        return imChatData;
    }

    public MeetingRepository getMeetingRepository() {
        if (meetingRepository == null) {
            meetingRepository = new MeetInviteRepo();
        }
        return meetingRepository;
    }

    public TeamMemberDetailProvider getTeamMemberDetailProvider() {
        if (teamMemberDetailProvider == null) {
            teamMemberDetailProvider = new TeamMemberRepositoryImpl();
        }
        return teamMemberDetailProvider;
    }

    public MeetingRoomApi getMeetingRoomData() {
        if (meetingRoomData == null) {
            meetingRoomData = new MeetingRoomApiImpl();
        }
        return meetingRoomData;
    }

    public FileRepository getFileData() {
        if (fileData == null) {
            fileData = new FileRepositoryImpl();
        }
        return fileData;
    }

    public EspeciallyRepository getEspeciallyData() {
        if (especiallyData == null) {
            especiallyData = new EspeciallyRepositoryImpl();
        }
        return especiallyData;
    }

    /**
     * Backed by GroupDataImpl, whose cache clearAll clears before dropping the instance.
     */
    public GroupData getContactsCache() {
        if (contactsCache == null) {
            contactsCache = new GroupDataImpl();
        }
        return contactsCache;
    }

    /**
     * Returns the concrete ContactSearchRepository class rather than an interface, so callers see
     * all of its public methods.
     */
    public ContactSearchRepository getContactsPersonData() {
        if (contactsPersonData == null) {
            contactsPersonData = new ContactSearchRepository();
        }
        return contactsPersonData;
    }

    public UpgradeChecker getUpgradeData() {
        if (upgradeData == null) {
            upgradeData = new UpgradeChecker();
        }
        return upgradeData;
    }

    public RolodexRepository getRolodexData() {
        if (rolodexData == null) {
            rolodexData = new RolodexRemoteRepository();
        }
        return rolodexData;
    }

    public ContactSearcher getRolodexSearcher() {
        if (rolodexSearcher == null) {
            rolodexSearcher = new RolodexSearchImpl();
        }
        return rolodexSearcher;
    }

    public RecentUserRepository getRecentUserRepository() {
        if (recentUserRepository == null) {
            recentUserRepository = new RecentUserStore();
        }
        return recentUserRepository;
    }

    public AnnouncementRepository getAnnouncementData() {
        if (announcementData == null) {
            announcementData = new AnnouncementRepository();
        }
        return announcementData;
    }

    public AdRepository getAdvertData() {
        if (advertData == null) {
            advertData = new AdRepositoryImpl();
        }
        return advertData;
    }

    /**
     * Shared by switchAccount, which fills the list from the database, and by clearAll, which
     * clears it and drops this instance. The first switchAccount after a reset therefore loads
     * into a new FrequentContactsManager.
     */
    public FrequentUserSource getFrequentUserSource() {
        if (frequentUserSource == null) {
            frequentUserSource = new FrequentContactsManager();
        }
        return frequentUserSource;
    }

    /**
     * The ServiceRepository interface is filled with ContactsRemoteSourceImpl, so calls made
     * through it reach that contacts class.
     */
    public ServiceRepository getServiceRepository() {
        if (serviceRepository == null) {
            serviceRepository = new ContactsRemoteSourceImpl();
        }
        return serviceRepository;
    }

    public VoteApi getVoteData() {
        if (voteData == null) {
            voteData = new VoteRepositoryImpl();
        }
        return voteData;
    }

    /**
     * The getter name differs from its field: it creates and returns personDetailData.
     */
    public PersonDetailService getUserInfoManager() {
        if (personDetailData == null) {
            personDetailData = new PersonDetailServiceImpl();
        }
        return personDetailData;
    }

    public OrgSettings getOrgSettings() {
        if (orgSettings == null) {
            orgSettings = new OrgSettingsImpl();
        }
        return orgSettings;
    }

    public TaskService getTaskData() {
        if (taskData == null) {
            taskData = new TaskServiceImpl();
        }
        return taskData;
    }

    public CollectionDataSource getCollectionData() {
        if (collectionData == null) {
            collectionData = new CollectionRepository();
        }
        return collectionData;
    }

    public SalaryNoteSource getWageData() {
        if (wageData == null) {
            wageData = new RemoteSalaryNoteSource();
        }
        return wageData;
    }

    /**
     * The IM source is cast to ConversationManagerImpl, so this depends on getImData still
     * creating that class. The conversation data is loaded before the search index is rebuilt for
     * the new uid, and the frequent-user list is loaded from the database last.
     */
    public void switchAccount(String uid) {
        ((ConversationManagerImpl) getImData()).ensureLoaded();
        // The uid is used only by this step. The other two calls take no account id and act on
        // whichever cached instances the hub holds at that point.
        IndexManager.instance.reloadAll(uid);
        getFrequentUserSource().loadFrequentUsersFromDatabase();
    }

    public void clearAll() {
        // State outside the hub is reset first: core manager data, running components, every
        // search index and the stored preferences, in that order. Only then are the cached data
        // instances handled.
        CoreManager.getInstance().clear();
        ComponentManager.getInstance().stop();
        IndexManager.instance.clearAll();
        SharedPrefs.getInstance().reset();
        // getInstance() here is this same object. This call also creates frequentUserSource if it was
        // null, so the null check further down always finds an instance and clears a second time.
        getInstance().getFrequentUserSource().clearFrequentUsers();
        // These four instances hold caches or resources, so each is cleared or released before its
        // reference is dropped. The null checks skip instances that were never created instead of
        // building one only to discard it.
        if (null != contactsSource) {
            contactsSource.clearCache();
            contactsSource = null;
        }
        // Calls release on the IM manager before dropping it. getImData and switchAccount then
        // start from a new manager.
        if (null != imData) {
            imData.release();
            imData = null;
        }
        if (null != contactsCache) {
            contactsCache.clearCache();
            contactsCache = null;
        }
        if (null != frequentUserSource) {
            frequentUserSource.clearFrequentUsers();
            frequentUserSource = null;
        }
        // Fields with nothing to release are simply nulled. announcementData, advertData,
        // voteData, personDetailData, recentUserRepository and orgSettings are not reset and outlive
        // clearAll.
        loginData = null;
        cloudDiskData = null;
        // The remaining references are only set to null. The old objects are not told about the
        // reset, so any caller that kept one keeps using it.
        meetingRepository = null;
        meetingRoomData = null;
        teamRemindRepository = null;
        calendarRepository = null;
        holidayRepository = null;
        fileData = null;
        contactsPersonData = null;
        upgradeData = null;
        rolodexData = null;
        rolodexSearcher = null;
        serviceRepository = null;
        workbenchDataSource = null;
        memoRepository = null;
        collectionData = null;
        imChatData = null;
        especiallyData = null;
        wageData = null;
        taskData = null;
    }
}
