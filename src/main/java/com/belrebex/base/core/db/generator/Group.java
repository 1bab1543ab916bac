/*
 * Holds a GROUP row as plain mutable state: the all-argument constructor fills every field in
 * declaration order, the no-argument constructor leaves each one at its Java default, and each
 * getter and setter reads or overwrites its field with no checks. Boxed fields such as isTop or
 * memberCount can hold null. The primitive fields from orgId down to cloudDiskId always hold a
 * value. The DAO session reference is kept apart from the column fields and arrives through
 * __setDaoSession.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "GROUP"; the fields follow GroupDao.Properties in column order.
 */
public class Group {

    /**
     * groupId is a boxed Long, so it stays null on a row built with the no-argument constructor;
     * code that unboxes it to long must check for null first.
     */
    private Long groupId;
    private String name;
    private String urlList;
    /**
     * isNotification, isTop and isSecurit are Boolean objects, so a row can carry null for them;
     * writing if (group.getIsTop()) on such a row throws NullPointerException during unboxing, so
     * use Boolean.TRUE.equals when null is possible.
     */
    private Boolean isNotification;
    private Boolean isTop;
    private String chatBackgroud;
    private String groupToken;
    private String createId;
    private Long memberVersion;
    private Integer memberCount;
    private String pinyin;
    private Boolean isSecurit;
    private Integer type;
    private String notice;
    /**
     * From here to cloudDiskId the fields are primitives. The no-argument constructor leaves
     * orgId, departmentId and cloudDiskId at 0 and the flags at false, so a 0 or false cannot be
     * told apart from a value that was never set.
     */
    private long orgId;
    private long departmentId;
    private boolean backMask;
    private boolean joinOnlyAdmin;
    private boolean joinAuth;
    private boolean canSendBida;
    private boolean canUseAt;
    private boolean useCloudDisk;
    private long cloudDiskId;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public Group() {
    }

    /**
     * Parameters follow field order exactly. The six booleans in a row, backMask through
     * useCloudDisk, mean that swapping two of them still compiles and silently stores each flag in
     * the other's field, so check positions when adding or reordering a column.
     */
    public Group(Long groupId, String name, String urlList, Boolean isNotification, Boolean isTop,
            String chatBackgroud, String groupToken, String createId, Long memberVersion,
            Integer memberCount, String pinyin, Boolean isSecurit, Integer type, String notice,
            long orgId, long departmentId, boolean backMask, boolean joinOnlyAdmin,
            boolean joinAuth, boolean canSendBida, boolean canUseAt, boolean useCloudDisk,
            long cloudDiskId) {
        this.groupId = groupId;
        this.name = name;
        this.urlList = urlList;
        this.isNotification = isNotification;
        this.isTop = isTop;
        this.chatBackgroud = chatBackgroud;
        this.groupToken = groupToken;
        this.createId = createId;
        this.memberVersion = memberVersion;
        this.memberCount = memberCount;
        this.pinyin = pinyin;
        this.isSecurit = isSecurit;
        this.type = type;
        this.notice = notice;
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.backMask = backMask;
        this.joinOnlyAdmin = joinOnlyAdmin;
        this.joinAuth = joinAuth;
        this.canSendBida = canSendBida;
        this.canUseAt = canUseAt;
        this.useCloudDisk = useCloudDisk;
        this.cloudDiskId = cloudDiskId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlList() {
        return urlList;
    }

    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public String getChatBackgroud() {
        return chatBackgroud;
    }

    public void setChatBackgroud(String chatBackgroud) {
        this.chatBackgroud = chatBackgroud;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public Long getMemberVersion() {
        return memberVersion;
    }

    public void setMemberVersion(Long memberVersion) {
        this.memberVersion = memberVersion;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Boolean getIsSecurit() {
        return isSecurit;
    }

    public void setIsSecurit(Boolean isSecurit) {
        this.isSecurit = isSecurit;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Named getBackMask rather than isBackMask, like the other primitive flag accessors here, so
     * callers and any name-based mapping must use the get prefix for these booleans.
     */
    public boolean getBackMask() {
        return backMask;
    }

    public void setBackMask(boolean backMask) {
        this.backMask = backMask;
    }

    public boolean getJoinOnlyAdmin() {
        return joinOnlyAdmin;
    }

    public void setJoinOnlyAdmin(boolean joinOnlyAdmin) {
        this.joinOnlyAdmin = joinOnlyAdmin;
    }

    public boolean getJoinAuth() {
        return joinAuth;
    }

    public void setJoinAuth(boolean joinAuth) {
        this.joinAuth = joinAuth;
    }

    public boolean getCanSendBida() {
        return canSendBida;
    }

    public void setCanSendBida(boolean canSendBida) {
        this.canSendBida = canSendBida;
    }

    public boolean getCanUseAt() {
        return canUseAt;
    }

    public void setCanUseAt(boolean canUseAt) {
        this.canUseAt = canUseAt;
    }

    public boolean getUseCloudDisk() {
        return useCloudDisk;
    }

    public void setUseCloudDisk(boolean useCloudDisk) {
        this.useCloudDisk = useCloudDisk;
    }

    public long getCloudDiskId() {
        return cloudDiskId;
    }

    public void setCloudDiskId(long cloudDiskId) {
        this.cloudDiskId = cloudDiskId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
