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

import org.greenrobot.greendao.b.d;
import org.greenrobot.greendao.c.a_2;
import org.greenrobot.greendao.c_2;

/**
 * Session that builds one DAO per entity type from a shared config map and registers each DAO
 * under its entity class. Adding an entity means touching five places in step: a config field, a
 * DAO field, the constructor lookup, the registerDao call and clear().
 */
public class DaoSession extends c_2 {

    /**
     * One config per DAO, taken from the map passed to the constructor. Each stays fixed for the
     * life of the session because all are final.
     */
    private final a_2 bookMeetingRoomEntityDaoConfig;
    private final a_2 calendarEntityDaoConfig;
    private final a_2 cloudDiskFileEntityDaoConfig;
    private final a_2 cloudDiskSpaceEntityDaoConfig;
    private final a_2 collectionEntityDaoConfig;
    private final a_2 customSmileEntityDaoConfig;
    private final a_2 diskFileEntityDaoConfig;
    private final a_2 groupSpaceFileEntityDaoConfig;
    private final a_2 holidayEntityDaoConfig;
    private final a_2 joinGroupEntityDaoConfig;
    private final a_2 meetingEntityDaoConfig;
    private final a_2 meetingRoomEntityDaoConfig;
    private final a_2 memoEntityDaoConfig;
    private final a_2 orderPhoneEntityDaoConfig;
    private final a_2 orgAnnouEntityDaoConfig;
    private final a_2 recentUserEntityDaoConfig;
    private final a_2 remarkEntityDaoConfig;
    private final a_2 rolodexGroupEntityDaoConfig;
    private final a_2 teamRemindEntityDaoConfig;
    private final a_2 voteEntityDaoConfig;
    private final a_2 workbenchEntityDaoConfig;
    private final a_2 addressBookDaoConfig;
    private final a_2 bCradInfoDaoConfig;
    private final a_2 commentEntityDaoConfig;
    private final a_2 conversationDaoConfig;
    private final a_2 customizeEntityDaoConfig;
    private final a_2 departmentDaoConfig;
    private final a_2 frequentDaoConfig;
    private final a_2 groupDaoConfig;
    private final a_2 groupMemberDaoConfig;
    private final a_2 groupMessageDaoConfig;
    private final a_2 mailAddressToNameDaoConfig;
    private final a_2 noteDaoConfig;
    private final a_2 organizationDaoConfig;
    private final a_2 phoneRecordDaoConfig;
    private final a_2 publicServiceDaoConfig;
    private final a_2 recentMailContactDaoConfig;
    private final a_2 rolodexInfoDaoConfig;
    private final a_2 singleDaoConfig;
    private final a_2 singleMessageDaoConfig;
    private final a_2 taskEntityDaoConfig;
    private final a_2 userDaoConfig;

    /**
     * DAO instances, each built from the config field of the same name. They are final, so the
     * constructor must assign every one exactly once or the class will not compile.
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
     * return null, and the chained .a() then throws NullPointerException before the session
     * exists. The same type value is applied to every config, so all DAOs in one session share it.
     */
    public DaoSession(org.greenrobot.greendao.a.a_2 db, d type,
            Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2> daoConfigMap) {
        // The superclass takes the database first; registerDao further down belongs to it and
        // needs it set up before any DAO is registered.
        super(db);

        // Each DAO takes its config from the map and applies the given type to it
        bookMeetingRoomEntityDaoConfig = daoConfigMap.get(BookMeetingRoomEntityDao.class).a();
        // The result of .a() is what the field keeps and what the DAO is built from, not the map
        // entry itself. Calls on this field therefore act on the value returned here.
        bookMeetingRoomEntityDaoConfig.a(type);

        calendarEntityDaoConfig = daoConfigMap.get(CalendarEntityDao.class).a();
        calendarEntityDaoConfig.a(type);

        cloudDiskFileEntityDaoConfig = daoConfigMap.get(CloudDiskFileEntityDao.class).a();
        cloudDiskFileEntityDaoConfig.a(type);

        cloudDiskSpaceEntityDaoConfig = daoConfigMap.get(CloudDiskSpaceEntityDao.class).a();
        cloudDiskSpaceEntityDaoConfig.a(type);

        collectionEntityDaoConfig = daoConfigMap.get(CollectionEntityDao.class).a();
        collectionEntityDaoConfig.a(type);

        customSmileEntityDaoConfig = daoConfigMap.get(CustomSmileEntityDao.class).a();
        customSmileEntityDaoConfig.a(type);

        diskFileEntityDaoConfig = daoConfigMap.get(DiskFileEntityDao.class).a();
        diskFileEntityDaoConfig.a(type);

        groupSpaceFileEntityDaoConfig = daoConfigMap.get(GroupSpaceFileEntityDao.class).a();
        groupSpaceFileEntityDaoConfig.a(type);

        holidayEntityDaoConfig = daoConfigMap.get(HolidayEntityDao.class).a();
        holidayEntityDaoConfig.a(type);

        joinGroupEntityDaoConfig = daoConfigMap.get(JoinGroupEntityDao.class).a();
        joinGroupEntityDaoConfig.a(type);

        meetingEntityDaoConfig = daoConfigMap.get(MeetingEntityDao.class).a();
        meetingEntityDaoConfig.a(type);

        meetingRoomEntityDaoConfig = daoConfigMap.get(MeetingRoomEntityDao.class).a();
        meetingRoomEntityDaoConfig.a(type);

        memoEntityDaoConfig = daoConfigMap.get(MemoEntityDao.class).a();
        memoEntityDaoConfig.a(type);

        orderPhoneEntityDaoConfig = daoConfigMap.get(OrderPhoneEntityDao.class).a();
        orderPhoneEntityDaoConfig.a(type);

        orgAnnouEntityDaoConfig = daoConfigMap.get(OrgAnnouEntityDao.class).a();
        orgAnnouEntityDaoConfig.a(type);

        recentUserEntityDaoConfig = daoConfigMap.get(RecentUserEntityDao.class).a();
        recentUserEntityDaoConfig.a(type);

        remarkEntityDaoConfig = daoConfigMap.get(RemarkEntityDao.class).a();
        remarkEntityDaoConfig.a(type);

        rolodexGroupEntityDaoConfig = daoConfigMap.get(RolodexGroupEntityDao.class).a();
        rolodexGroupEntityDaoConfig.a(type);

        teamRemindEntityDaoConfig = daoConfigMap.get(TeamRemindEntityDao.class).a();
        teamRemindEntityDaoConfig.a(type);

        voteEntityDaoConfig = daoConfigMap.get(VoteEntityDao.class).a();
        voteEntityDaoConfig.a(type);

        workbenchEntityDaoConfig = daoConfigMap.get(WorkbenchEntityDao.class).a();
        workbenchEntityDaoConfig.a(type);

        // From here on the configs belong to DAO classes whose entity types come from this package
        // rather than the entity package imported above. The lookup pattern is the same.
        addressBookDaoConfig = daoConfigMap.get(AddressBookDao.class).a();
        addressBookDaoConfig.a(type);

        bCradInfoDaoConfig = daoConfigMap.get(BCradInfoDao.class).a();
        bCradInfoDaoConfig.a(type);

        commentEntityDaoConfig = daoConfigMap.get(CommentEntityDao.class).a();
        commentEntityDaoConfig.a(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).a();
        conversationDaoConfig.a(type);

        customizeEntityDaoConfig = daoConfigMap.get(CustomizeEntityDao.class).a();
        customizeEntityDaoConfig.a(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).a();
        departmentDaoConfig.a(type);

        frequentDaoConfig = daoConfigMap.get(FrequentDao.class).a();
        frequentDaoConfig.a(type);

        groupDaoConfig = daoConfigMap.get(GroupDao.class).a();
        groupDaoConfig.a(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).a();
        groupMemberDaoConfig.a(type);

        groupMessageDaoConfig = daoConfigMap.get(GroupMessageDao.class).a();
        groupMessageDaoConfig.a(type);

        mailAddressToNameDaoConfig = daoConfigMap.get(MailAddressToNameDao.class).a();
        mailAddressToNameDaoConfig.a(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).a();
        noteDaoConfig.a(type);

        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).a();
        organizationDaoConfig.a(type);

        phoneRecordDaoConfig = daoConfigMap.get(PhoneRecordDao.class).a();
        phoneRecordDaoConfig.a(type);

        publicServiceDaoConfig = daoConfigMap.get(PublicServiceDao.class).a();
        publicServiceDaoConfig.a(type);

        recentMailContactDaoConfig = daoConfigMap.get(RecentMailContactDao.class).a();
        recentMailContactDaoConfig.a(type);

        rolodexInfoDaoConfig = daoConfigMap.get(RolodexInfoDao.class).a();
        rolodexInfoDaoConfig.a(type);

        singleDaoConfig = daoConfigMap.get(SingleDao.class).a();
        singleDaoConfig.a(type);

        singleMessageDaoConfig = daoConfigMap.get(SingleMessageDao.class).a();
        singleMessageDaoConfig.a(type);

        taskEntityDaoConfig = daoConfigMap.get(TaskEntityDao.class).a();
        taskEntityDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        // All configs are fully set up before any DAO is built, because each DAO constructor
        // receives its finished config. Moving a DAO above its config lines would pass an
        // unassigned final field, which the compiler rejects.
        bookMeetingRoomEntityDao = new BookMeetingRoomEntityDao(bookMeetingRoomEntityDaoConfig, this);
        // Each DAO gets this session while the constructor is still running. Fields assigned after
        // this point are not yet set if a DAO constructor calls back into the session, so DAO
        // constructors must not depend on other DAOs here.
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
        userDao = new UserDao(userDaoConfig, this);

        // Registration runs only after every DAO exists, so no null DAO is ever registered. Each
        // entity class must map to the DAO built for that same entity; pairing the wrong ones
        // would route that entity's calls to another table's DAO.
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
        // These entity classes resolve from this package because they are not among the imports
        // above.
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
        registerDao(User.class, userDao);
    }
    
    /**
     * Calls the same method on every config, in the same order they were created. A config left
     * out of this list is skipped by clear() while the others are processed. The DAO objects
     * themselves are kept, and the getters still return the same instances afterwards.
     */
    public void clear() {
        bookMeetingRoomEntityDaoConfig.c();
        calendarEntityDaoConfig.c();
        cloudDiskFileEntityDaoConfig.c();
        cloudDiskSpaceEntityDaoConfig.c();
        collectionEntityDaoConfig.c();
        customSmileEntityDaoConfig.c();
        diskFileEntityDaoConfig.c();
        groupSpaceFileEntityDaoConfig.c();
        holidayEntityDaoConfig.c();
        joinGroupEntityDaoConfig.c();
        meetingEntityDaoConfig.c();
        meetingRoomEntityDaoConfig.c();
        memoEntityDaoConfig.c();
        orderPhoneEntityDaoConfig.c();
        orgAnnouEntityDaoConfig.c();
        recentUserEntityDaoConfig.c();
        remarkEntityDaoConfig.c();
        rolodexGroupEntityDaoConfig.c();
        teamRemindEntityDaoConfig.c();
        voteEntityDaoConfig.c();
        workbenchEntityDaoConfig.c();
        addressBookDaoConfig.c();
        bCradInfoDaoConfig.c();
        commentEntityDaoConfig.c();
        conversationDaoConfig.c();
        customizeEntityDaoConfig.c();
        departmentDaoConfig.c();
        frequentDaoConfig.c();
        groupDaoConfig.c();
        groupMemberDaoConfig.c();
        groupMessageDaoConfig.c();
        mailAddressToNameDaoConfig.c();
        noteDaoConfig.c();
        organizationDaoConfig.c();
        phoneRecordDaoConfig.c();
        publicServiceDaoConfig.c();
        recentMailContactDaoConfig.c();
        rolodexInfoDaoConfig.c();
        singleDaoConfig.c();
        singleMessageDaoConfig.c();
        taskEntityDaoConfig.c();
        userDaoConfig.c();
    }

    /**
     * Getters return the single DAO instance built in the constructor. Repeated calls always
     * return the same object for the life of the session, and none of them returns null once
     * construction has finished.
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

    public AddressBookDao getAddressBookDao() {
        return addressBookDao;
    }

    public BCradInfoDao getBCradInfoDao() {
        return bCradInfoDao;
    }

    public CommentEntityDao getCommentEntityDao() {
        return commentEntityDao;
    }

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

    public UserDao getUserDao() {
        return userDao;
    }

}
