/*
 * Builds one greenDAO session that owns 42 data access objects, one for each persisted type, and
 * hands them out through getters. The constructor runs in three passes. First it takes a config
 * for each DAO from the caller's map, clones it and applies the chosen identity scope type. Then
 * it builds each DAO from that config with this session as owner, and finally it registers each
 * DAO under its entity class with the base session. Each config field and its DAO share one config
 * object, so clear() empties the caches that those DAOs use.
 */
package com.belrebex.base.core.db.generator;

import com.belrebex.base.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.base.core.db.entity.CalendarEntity;
import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.base.core.db.entity.CollectionEntity;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.db.entity.DiskFileEntity;
import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.base.core.db.entity.HolidayEntity;
import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.db.entity.MeetingEntity;
import com.belrebex.base.core.db.entity.MeetingRoomEntity;
import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.base.core.db.entity.OrderPhoneEntity;
import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.base.core.db.entity.RecentUserEntity;
import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.base.core.db.entity.VoteEntity;
import com.belrebex.base.core.db.entity.WorkbenchEntity;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each of these 42 configs is set once in the constructor and is the same object its DAO is
     * built with. That shared object is why clear(), which works only through these fields,
     * reaches each DAO's cache.
     */
    private final DaoConfig bookMeetingRoomEntityDaoConfig;
    private final DaoConfig calendarEntityDaoConfig;
    private final DaoConfig cloudDiskFileEntityDaoConfig;
    private final DaoConfig cloudDiskSpaceEntityDaoConfig;
    private final DaoConfig collectionEntityDaoConfig;
    private final DaoConfig customSmileEntityDaoConfig;
    private final DaoConfig diskFileEntityDaoConfig;
    private final DaoConfig groupSpaceFileEntityDaoConfig;
    private final DaoConfig holidayEntityDaoConfig;
    private final DaoConfig joinGroupEntityDaoConfig;
    private final DaoConfig meetingEntityDaoConfig;
    private final DaoConfig meetingRoomEntityDaoConfig;
    private final DaoConfig memoEntityDaoConfig;
    private final DaoConfig orderPhoneEntityDaoConfig;
    private final DaoConfig orgAnnouEntityDaoConfig;
    private final DaoConfig recentUserEntityDaoConfig;
    private final DaoConfig remarkEntityDaoConfig;
    private final DaoConfig rolodexGroupEntityDaoConfig;
    private final DaoConfig teamRemindEntityDaoConfig;
    private final DaoConfig voteEntityDaoConfig;
    private final DaoConfig workbenchEntityDaoConfig;
    /**
     * From here on, each list covers entity types that are not imported, such as AddressBook and
     * User. By Java's rules these simple names resolve from this class's own package.
     */
    private final DaoConfig addressBookDaoConfig;
    private final DaoConfig bCradInfoDaoConfig;
    private final DaoConfig commentEntityDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig customizeEntityDaoConfig;
    private final DaoConfig departmentDaoConfig;
    private final DaoConfig frequentDaoConfig;
    private final DaoConfig groupDaoConfig;
    private final DaoConfig groupMemberDaoConfig;
    private final DaoConfig groupMessageDaoConfig;
    private final DaoConfig mailAddressToNameDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig organizationDaoConfig;
    private final DaoConfig phoneRecordDaoConfig;
    private final DaoConfig publicServiceDaoConfig;
    private final DaoConfig recentMailContactDaoConfig;
    private final DaoConfig rolodexInfoDaoConfig;
    private final DaoConfig singleDaoConfig;
    private final DaoConfig singleMessageDaoConfig;
    private final DaoConfig taskEntityDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * Final references, each built once and never replaced, so every getter returns the same
     * instance for the life of the session. Each DAO is given its matching config field, never a
     * config read straight from the map.
     */
    private final BookMeetingRoomEntityDao bookMeetingRoomEntityDao;
    private final CalendarEntityDao calendarEntityDao;
    private final CloudDiskFileEntityDao cloudDiskFileEntityDao;
    private final CloudDiskSpaceEntityDao cloudDiskSpaceEntityDao;
    private final CollectionEntityDao collectionEntityDao;
    private final CustomSmileEntityDao customSmileEntityDao;
    private final DiskFileEntityDao diskFileEntityDao;
    private final GroupSpaceFileEntityDao groupSpaceFileEntityDao;
    private final HolidayEntityDao holidayEntityDao;
    private final JoinGroupEntityDao joinGroupEntityDao;
    private final MeetingEntityDao meetingEntityDao;
    private final MeetingRoomEntityDao meetingRoomEntityDao;
    private final MemoEntityDao memoEntityDao;
    private final OrderPhoneEntityDao orderPhoneEntityDao;
    private final OrgAnnouEntityDao orgAnnouEntityDao;
    private final RecentUserEntityDao recentUserEntityDao;
    private final RemarkEntityDao remarkEntityDao;
    private final RolodexGroupEntityDao rolodexGroupEntityDao;
    private final TeamRemindEntityDao teamRemindEntityDao;
    private final VoteEntityDao voteEntityDao;
    private final WorkbenchEntityDao workbenchEntityDao;
    private final AddressBookDao addressBookDao;
    private final BCradInfoDao bCradInfoDao;
    private final CommentEntityDao commentEntityDao;
    private final ConversationDao conversationDao;
    private final CustomizeEntityDao customizeEntityDao;
    private final DepartmentDao departmentDao;
    private final FrequentDao frequentDao;
    private final GroupDao groupDao;
    private final GroupMemberDao groupMemberDao;
    private final GroupMessageDao groupMessageDao;
    private final MailAddressToNameDao mailAddressToNameDao;
    private final NoteDao noteDao;
    private final OrganizationDao organizationDao;
    private final PhoneRecordDao phoneRecordDao;
    private final PublicServiceDao publicServiceDao;
    private final RecentMailContactDao recentMailContactDao;
    private final RolodexInfoDao rolodexInfoDao;
    private final SingleDao singleDao;
    private final SingleMessageDao singleMessageDao;
    private final TaskEntityDao taskEntityDao;
    private final UserDao userDao;

    /**
     * The map must hold an entry for every DAO class looked up below. A missing key makes get
     * return null, and the chained .clone() then throws NullPointerException before the session
     * exists. The same type value is applied to every config, so all DAOs in one session share it.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session must be built before anything else. The registerDao calls further down
        // are inherited from it and rely on this call having set up its state.
        super(db);

        // Each DAO takes its config from the map and applies the given type to it
        bookMeetingRoomEntityDaoConfig = daoConfigMap.get(BookMeetingRoomEntityDao.class).clone();
        // The result of .clone() is what the field keeps and what the DAO is built from, not the map
        // entry itself. Calls on this field therefore act on the value returned here.
        bookMeetingRoomEntityDaoConfig.initIdentityScope(type);

        // Each block repeats the pattern: look up by DAO class, clone, apply the scope type. A new
        // DAO needs a block here, a construction line, a registerDao line, a clear() call and a
        // getter. If its clear() call is left out, clear() will not empty that DAO's cache.
        calendarEntityDaoConfig = daoConfigMap.get(CalendarEntityDao.class).clone();
        calendarEntityDaoConfig.initIdentityScope(type);

        cloudDiskFileEntityDaoConfig = daoConfigMap.get(CloudDiskFileEntityDao.class).clone();
        cloudDiskFileEntityDaoConfig.initIdentityScope(type);

        cloudDiskSpaceEntityDaoConfig = daoConfigMap.get(CloudDiskSpaceEntityDao.class).clone();
        cloudDiskSpaceEntityDaoConfig.initIdentityScope(type);

        collectionEntityDaoConfig = daoConfigMap.get(CollectionEntityDao.class).clone();
        collectionEntityDaoConfig.initIdentityScope(type);

        customSmileEntityDaoConfig = daoConfigMap.get(CustomSmileEntityDao.class).clone();
        customSmileEntityDaoConfig.initIdentityScope(type);

        diskFileEntityDaoConfig = daoConfigMap.get(DiskFileEntityDao.class).clone();
        diskFileEntityDaoConfig.initIdentityScope(type);

        groupSpaceFileEntityDaoConfig = daoConfigMap.get(GroupSpaceFileEntityDao.class).clone();
        groupSpaceFileEntityDaoConfig.initIdentityScope(type);

        holidayEntityDaoConfig = daoConfigMap.get(HolidayEntityDao.class).clone();
        holidayEntityDaoConfig.initIdentityScope(type);

        joinGroupEntityDaoConfig = daoConfigMap.get(JoinGroupEntityDao.class).clone();
        joinGroupEntityDaoConfig.initIdentityScope(type);

        meetingEntityDaoConfig = daoConfigMap.get(MeetingEntityDao.class).clone();
        meetingEntityDaoConfig.initIdentityScope(type);

        meetingRoomEntityDaoConfig = daoConfigMap.get(MeetingRoomEntityDao.class).clone();
        meetingRoomEntityDaoConfig.initIdentityScope(type);

        memoEntityDaoConfig = daoConfigMap.get(MemoEntityDao.class).clone();
        memoEntityDaoConfig.initIdentityScope(type);

        orderPhoneEntityDaoConfig = daoConfigMap.get(OrderPhoneEntityDao.class).clone();
        orderPhoneEntityDaoConfig.initIdentityScope(type);

        orgAnnouEntityDaoConfig = daoConfigMap.get(OrgAnnouEntityDao.class).clone();
        orgAnnouEntityDaoConfig.initIdentityScope(type);

        recentUserEntityDaoConfig = daoConfigMap.get(RecentUserEntityDao.class).clone();
        recentUserEntityDaoConfig.initIdentityScope(type);

        remarkEntityDaoConfig = daoConfigMap.get(RemarkEntityDao.class).clone();
        remarkEntityDaoConfig.initIdentityScope(type);

        rolodexGroupEntityDaoConfig = daoConfigMap.get(RolodexGroupEntityDao.class).clone();
        rolodexGroupEntityDaoConfig.initIdentityScope(type);

        teamRemindEntityDaoConfig = daoConfigMap.get(TeamRemindEntityDao.class).clone();
        teamRemindEntityDaoConfig.initIdentityScope(type);

        voteEntityDaoConfig = daoConfigMap.get(VoteEntityDao.class).clone();
        voteEntityDaoConfig.initIdentityScope(type);

        workbenchEntityDaoConfig = daoConfigMap.get(WorkbenchEntityDao.class).clone();
        workbenchEntityDaoConfig.initIdentityScope(type);

        // The map key is the DAO class, while the registerDao key further down is the entity
        // class. For AddressBook that means AddressBookDao.class here and AddressBook.class at
        // registration, and mixing the two up makes the lookup miss.
        addressBookDaoConfig = daoConfigMap.get(AddressBookDao.class).clone();
        addressBookDaoConfig.initIdentityScope(type);

        bCradInfoDaoConfig = daoConfigMap.get(BCradInfoDao.class).clone();
        bCradInfoDaoConfig.initIdentityScope(type);

        commentEntityDaoConfig = daoConfigMap.get(CommentEntityDao.class).clone();
        commentEntityDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        customizeEntityDaoConfig = daoConfigMap.get(CustomizeEntityDao.class).clone();
        customizeEntityDaoConfig.initIdentityScope(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentDaoConfig.initIdentityScope(type);

        frequentDaoConfig = daoConfigMap.get(FrequentDao.class).clone();
        frequentDaoConfig.initIdentityScope(type);

        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberDaoConfig.initIdentityScope(type);

        groupMessageDaoConfig = daoConfigMap.get(GroupMessageDao.class).clone();
        groupMessageDaoConfig.initIdentityScope(type);

        mailAddressToNameDaoConfig = daoConfigMap.get(MailAddressToNameDao.class).clone();
        mailAddressToNameDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).clone();
        organizationDaoConfig.initIdentityScope(type);

        phoneRecordDaoConfig = daoConfigMap.get(PhoneRecordDao.class).clone();
        phoneRecordDaoConfig.initIdentityScope(type);

        publicServiceDaoConfig = daoConfigMap.get(PublicServiceDao.class).clone();
        publicServiceDaoConfig.initIdentityScope(type);

        recentMailContactDaoConfig = daoConfigMap.get(RecentMailContactDao.class).clone();
        recentMailContactDaoConfig.initIdentityScope(type);

        rolodexInfoDaoConfig = daoConfigMap.get(RolodexInfoDao.class).clone();
        rolodexInfoDaoConfig.initIdentityScope(type);

        singleDaoConfig = daoConfigMap.get(SingleDao.class).clone();
        singleDaoConfig.initIdentityScope(type);

        singleMessageDaoConfig = daoConfigMap.get(SingleMessageDao.class).clone();
        singleMessageDaoConfig.initIdentityScope(type);

        taskEntityDaoConfig = daoConfigMap.get(TaskEntityDao.class).clone();
        taskEntityDaoConfig.initIdentityScope(type);

        // This is the last config. Every config gets its scope type before any DAO is created, so
        // each constructor call below receives a config that is already set up.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Building DAOs only after all scopes are set means each DAO sees its config finished when
        // it is created. Each DAO receives this session while the session is still under
        // construction. At that moment the DAO fields later in the list are still null and nothing
        // has been registered.
        bookMeetingRoomEntityDao = new BookMeetingRoomEntityDao(bookMeetingRoomEntityDaoConfig, this);
        calendarEntityDao = new CalendarEntityDao(calendarEntityDaoConfig, this);
        cloudDiskFileEntityDao = new CloudDiskFileEntityDao(cloudDiskFileEntityDaoConfig, this);
        cloudDiskSpaceEntityDao = new CloudDiskSpaceEntityDao(cloudDiskSpaceEntityDaoConfig, this);
        collectionEntityDao = new CollectionEntityDao(collectionEntityDaoConfig, this);
        customSmileEntityDao = new CustomSmileEntityDao(customSmileEntityDaoConfig, this);
        diskFileEntityDao = new DiskFileEntityDao(diskFileEntityDaoConfig, this);
        groupSpaceFileEntityDao = new GroupSpaceFileEntityDao(groupSpaceFileEntityDaoConfig, this);
        holidayEntityDao = new HolidayEntityDao(holidayEntityDaoConfig, this);
        joinGroupEntityDao = new JoinGroupEntityDao(joinGroupEntityDaoConfig, this);
        meetingEntityDao = new MeetingEntityDao(meetingEntityDaoConfig, this);
        meetingRoomEntityDao = new MeetingRoomEntityDao(meetingRoomEntityDaoConfig, this);
        memoEntityDao = new MemoEntityDao(memoEntityDaoConfig, this);
        orderPhoneEntityDao = new OrderPhoneEntityDao(orderPhoneEntityDaoConfig, this);
        orgAnnouEntityDao = new OrgAnnouEntityDao(orgAnnouEntityDaoConfig, this);
        recentUserEntityDao = new RecentUserEntityDao(recentUserEntityDaoConfig, this);
        remarkEntityDao = new RemarkEntityDao(remarkEntityDaoConfig, this);
        rolodexGroupEntityDao = new RolodexGroupEntityDao(rolodexGroupEntityDaoConfig, this);
        teamRemindEntityDao = new TeamRemindEntityDao(teamRemindEntityDaoConfig, this);
        voteEntityDao = new VoteEntityDao(voteEntityDaoConfig, this);
        workbenchEntityDao = new WorkbenchEntityDao(workbenchEntityDaoConfig, this);
        addressBookDao = new AddressBookDao(addressBookDaoConfig, this);
        bCradInfoDao = new BCradInfoDao(bCradInfoDaoConfig, this);
        commentEntityDao = new CommentEntityDao(commentEntityDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        customizeEntityDao = new CustomizeEntityDao(customizeEntityDaoConfig, this);
        departmentDao = new DepartmentDao(departmentDaoConfig, this);
        frequentDao = new FrequentDao(frequentDaoConfig, this);
        groupDao = new GroupDao(groupDaoConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberDaoConfig, this);
        groupMessageDao = new GroupMessageDao(groupMessageDaoConfig, this);
        mailAddressToNameDao = new MailAddressToNameDao(mailAddressToNameDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        organizationDao = new OrganizationDao(organizationDaoConfig, this);
        phoneRecordDao = new PhoneRecordDao(phoneRecordDaoConfig, this);
        publicServiceDao = new PublicServiceDao(publicServiceDaoConfig, this);
        recentMailContactDao = new RecentMailContactDao(recentMailContactDaoConfig, this);
        rolodexInfoDao = new RolodexInfoDao(rolodexInfoDaoConfig, this);
        singleDao = new SingleDao(singleDaoConfig, this);
        singleMessageDao = new SingleMessageDao(singleMessageDaoConfig, this);
        taskEntityDao = new TaskEntityDao(taskEntityDaoConfig, this);
        // After this line every DAO field is set, and only registration remains before the session
        // can be used by entity class.
        userDao = new UserDao(userDaoConfig, this);

        // registerDao is inherited from the base session and maps an entity class to its DAO. The
        // base session's generic entity methods find a DAO through that mapping. An entity type
        // left out here cannot go through those methods, even though its getter still works.
        registerDao(BookMeetingRoomEntity.class, bookMeetingRoomEntityDao);
        registerDao(CalendarEntity.class, calendarEntityDao);
        registerDao(CloudDiskFileEntity.class, cloudDiskFileEntityDao);
        registerDao(CloudDiskSpaceEntity.class, cloudDiskSpaceEntityDao);
        registerDao(CollectionEntity.class, collectionEntityDao);
        registerDao(CustomSmileEntity.class, customSmileEntityDao);
        registerDao(DiskFileEntity.class, diskFileEntityDao);
        registerDao(GroupSpaceFileEntity.class, groupSpaceFileEntityDao);
        registerDao(HolidayEntity.class, holidayEntityDao);
        registerDao(JoinGroupEntity.class, joinGroupEntityDao);
        registerDao(MeetingEntity.class, meetingEntityDao);
        registerDao(MeetingRoomEntity.class, meetingRoomEntityDao);
        registerDao(MemoEntity.class, memoEntityDao);
        registerDao(OrderPhoneEntity.class, orderPhoneEntityDao);
        registerDao(OrgAnnouEntity.class, orgAnnouEntityDao);
        registerDao(RecentUserEntity.class, recentUserEntityDao);
        registerDao(RemarkEntity.class, remarkEntityDao);
        registerDao(RolodexGroupEntity.class, rolodexGroupEntityDao);
        registerDao(TeamRemindEntity.class, teamRemindEntityDao);
        registerDao(VoteEntity.class, voteEntityDao);
        registerDao(WorkbenchEntity.class, workbenchEntityDao);
        // Keys here are the entity classes themselves, for example AddressBook.class maps to
        // addressBookDao. Passing the DAO class instead would leave a lookup made with an
        // AddressBook instance without a match.
        registerDao(AddressBook.class, addressBookDao);
        registerDao(BCradInfo.class, bCradInfoDao);
        registerDao(CommentEntity.class, commentEntityDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(CustomizeEntity.class, customizeEntityDao);
        registerDao(Department.class, departmentDao);
        registerDao(Frequent.class, frequentDao);
        registerDao(Group.class, groupDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(GroupMessage.class, groupMessageDao);
        registerDao(MailAddressToName.class, mailAddressToNameDao);
        registerDao(Note.class, noteDao);
        registerDao(Organization.class, organizationDao);
        registerDao(PhoneRecord.class, phoneRecordDao);
        registerDao(PublicService.class, publicServiceDao);
        registerDao(RecentMailContact.class, recentMailContactDao);
        registerDao(RolodexInfo.class, rolodexInfoDao);
        registerDao(Single.class, singleDao);
        registerDao(SingleMessage.class, singleMessageDao);
        registerDao(TaskEntity.class, taskEntityDao);
        // This is the last registration; all 42 DAOs are now reachable both by getter and by
        // entity class.
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties the identity scope of each of the 42 configs, in the same order as the fields. With
     * a session-wide scope, loading the same row twice returns one cached object. After clear(),
     * the next load of that row builds a new object from the database. Objects callers already
     * hold are only dropped from the caches, not altered.
     */
    public void clear() {
        bookMeetingRoomEntityDaoConfig.clearIdentityScope();
        calendarEntityDaoConfig.clearIdentityScope();
        cloudDiskFileEntityDaoConfig.clearIdentityScope();
        cloudDiskSpaceEntityDaoConfig.clearIdentityScope();
        collectionEntityDaoConfig.clearIdentityScope();
        customSmileEntityDaoConfig.clearIdentityScope();
        diskFileEntityDaoConfig.clearIdentityScope();
        groupSpaceFileEntityDaoConfig.clearIdentityScope();
        holidayEntityDaoConfig.clearIdentityScope();
        joinGroupEntityDaoConfig.clearIdentityScope();
        meetingEntityDaoConfig.clearIdentityScope();
        meetingRoomEntityDaoConfig.clearIdentityScope();
        memoEntityDaoConfig.clearIdentityScope();
        orderPhoneEntityDaoConfig.clearIdentityScope();
        orgAnnouEntityDaoConfig.clearIdentityScope();
        recentUserEntityDaoConfig.clearIdentityScope();
        remarkEntityDaoConfig.clearIdentityScope();
        rolodexGroupEntityDaoConfig.clearIdentityScope();
        teamRemindEntityDaoConfig.clearIdentityScope();
        voteEntityDaoConfig.clearIdentityScope();
        workbenchEntityDaoConfig.clearIdentityScope();
        // These calls go through the config fields rather than the map entries, because the DAOs
        // were built from the cloned configs held in these fields.
        addressBookDaoConfig.clearIdentityScope();
        bCradInfoDaoConfig.clearIdentityScope();
        commentEntityDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        customizeEntityDaoConfig.clearIdentityScope();
        departmentDaoConfig.clearIdentityScope();
        frequentDaoConfig.clearIdentityScope();
        groupDaoConfig.clearIdentityScope();
        groupMemberDaoConfig.clearIdentityScope();
        groupMessageDaoConfig.clearIdentityScope();
        mailAddressToNameDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        organizationDaoConfig.clearIdentityScope();
        phoneRecordDaoConfig.clearIdentityScope();
        publicServiceDaoConfig.clearIdentityScope();
        recentMailContactDaoConfig.clearIdentityScope();
        rolodexInfoDaoConfig.clearIdentityScope();
        singleDaoConfig.clearIdentityScope();
        singleMessageDaoConfig.clearIdentityScope();
        taskEntityDaoConfig.clearIdentityScope();
        // A load through any DAO after its scope is cleared fills that scope again. clear()
        // therefore leaves the caches empty only until the next read.
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance made in the constructor. The field is final, so every call gives the
     * same DAO with the same identity scope.
     */
    public BookMeetingRoomEntityDao getBookMeetingRoomEntityDao() {
        return bookMeetingRoomEntityDao;
    }

    public CalendarEntityDao getCalendarEntityDao() {
        return calendarEntityDao;
    }

    public CloudDiskFileEntityDao getCloudDiskFileEntityDao() {
        return cloudDiskFileEntityDao;
    }

    /**
     * A plain accessor with no lazy creation. The DAO exists from the end of the constructor, so
     * for any session built without an exception this never returns null.
     */
    public CloudDiskSpaceEntityDao getCloudDiskSpaceEntityDao() {
        return cloudDiskSpaceEntityDao;
    }

    public CollectionEntityDao getCollectionEntityDao() {
        return collectionEntityDao;
    }

    public CustomSmileEntityDao getCustomSmileEntityDao() {
        return customSmileEntityDao;
    }

    public DiskFileEntityDao getDiskFileEntityDao() {
        return diskFileEntityDao;
    }

    /**
     * Paired with the registration of GroupSpaceFileEntity.class, so the base session's generic
     * methods called with a GroupSpaceFileEntity reach this same object.
     */
    public GroupSpaceFileEntityDao getGroupSpaceFileEntityDao() {
        return groupSpaceFileEntityDao;
    }

    public HolidayEntityDao getHolidayEntityDao() {
        return holidayEntityDao;
    }

    public JoinGroupEntityDao getJoinGroupEntityDao() {
        return joinGroupEntityDao;
    }

    public MeetingEntityDao getMeetingEntityDao() {
        return meetingEntityDao;
    }

    public MeetingRoomEntityDao getMeetingRoomEntityDao() {
        return meetingRoomEntityDao;
    }

    public MemoEntityDao getMemoEntityDao() {
        return memoEntityDao;
    }

    public OrderPhoneEntityDao getOrderPhoneEntityDao() {
        return orderPhoneEntityDao;
    }

    public OrgAnnouEntityDao getOrgAnnouEntityDao() {
        return orgAnnouEntityDao;
    }

    /**
     * Loads through this DAO go through the identity scope set on recentUserEntityDaoConfig, which
     * clear() empties along with all the others.
     */
    public RecentUserEntityDao getRecentUserEntityDao() {
        return recentUserEntityDao;
    }

    public RemarkEntityDao getRemarkEntityDao() {
        return remarkEntityDao;
    }

    public RolodexGroupEntityDao getRolodexGroupEntityDao() {
        return rolodexGroupEntityDao;
    }

    public TeamRemindEntityDao getTeamRemindEntityDao() {
        return teamRemindEntityDao;
    }

    public VoteEntityDao getVoteEntityDao() {
        return voteEntityDao;
    }

    public WorkbenchEntityDao getWorkbenchEntityDao() {
        return workbenchEntityDao;
    }

    /**
     * The first getter for a type from this class's own package. It works exactly like the
     * accessors above, with no extra step.
     */
    public AddressBookDao getAddressBookDao() {
        return addressBookDao;
    }

    public BCradInfoDao getBCradInfoDao() {
        return bCradInfoDao;
    }

    public CommentEntityDao getCommentEntityDao() {
        return commentEntityDao;
    }

    /**
     * This DAO is built from conversationDaoConfig and registered under Conversation.class. If the
     * type is renamed, the config field, DAO field, registration, clear() call and getter must
     * change together.
     */
    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public CustomizeEntityDao getCustomizeEntityDao() {
        return customizeEntityDao;
    }

    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public FrequentDao getFrequentDao() {
        return frequentDao;
    }

    /**
     * The field type is GroupDao and the registered key is Group.class. Group resolves from this
     * class's own package, not from an import.
     */
    public GroupDao getGroupDao() {
        return groupDao;
    }

    public GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

    public GroupMessageDao getGroupMessageDao() {
        return groupMessageDao;
    }

    public MailAddressToNameDao getMailAddressToNameDao() {
        return mailAddressToNameDao;
    }

    /**
     * Returns the NoteDao whose config clear() empties. Callers holding this reference across a
     * clear() keep the same DAO, only with an emptied cache.
     */
    public NoteDao getNoteDao() {
        return noteDao;
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public PhoneRecordDao getPhoneRecordDao() {
        return phoneRecordDao;
    }

    public PublicServiceDao getPublicServiceDao() {
        return publicServiceDao;
    }

    public RecentMailContactDao getRecentMailContactDao() {
        return recentMailContactDao;
    }

    /**
     * RolodexInfoDao and RolodexGroupEntityDao handle entity types from different packages but are
     * managed alike, with the same scope type and the same clear().
     */
    public RolodexInfoDao getRolodexInfoDao() {
        return rolodexInfoDao;
    }

    public SingleDao getSingleDao() {
        return singleDao;
    }

    public SingleMessageDao getSingleMessageDao() {
        return singleMessageDao;
    }

    public TaskEntityDao getTaskEntityDao() {
        return taskEntityDao;
    }

    /**
     * The last accessor. Each of the 42 DAOs has exactly one config, one construction, one
     * registration, one clear() call and one getter, and any new DAO should keep that one-to-one
     * shape.
     */
    public UserDao getUserDao() {
        return userDao;
    }

}
