/*
 * Holds one chat conversation's stored state as a greenDAO entity: a string cid, naming and group
 * settings, an unread count, a draft, and several message-id markers. A DaoSession passed to
 * __setDaoSession supplies the ConversationDao that delete, refresh and update forward to. Until a
 * non-null session is attached, those three calls throw DaoException. Getters and setters only
 * read and write fields, so nothing reaches the database until update or a DAO call runs. Every
 * field is a boxed type, so counts, flags and ids can all be null.
 */
package com.belrebex.base.core.db.generator;

import org.greenrobot.greendao.DaoException;

public class Conversation {

    private String cid;
    private Integer conversationType;
    private String name;
    private String urlList;
    private String draft;
    private Boolean isAt;
    private String lastMessage;
    private Integer unreadCount;
    private Long lastModifyTime;
    private Boolean isNotification;
    private Boolean isTop;
    private String chatBackgroud;
    private String groupToken;
    private Long memberVersion;
    private Boolean isSecurit;
    private Boolean isOpenState;
    private Integer groupType;
    private Long lastMid;
    private Long lastPullMid;
    private Long cloundMid;
    private Integer messageType;

    /**
     * Being transient, the session is skipped by Java serialization, so a deserialized entity
     * comes back detached and its DAO convenience calls throw until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConversationDao myDao;

    /**
     * The no-arg constructor leaves every field null and the entity detached.
     */
    public Conversation() {
    }

    /**
     * Assigns each argument to the field of the same name and attaches no session. Callers must
     * match this long positional order exactly, for example lastMid, then lastPullMid, then
     * cloundMid, or values silently land in the wrong field.
     */
    public Conversation(String cid, Integer conversationType, String name, String urlList, String draft, Boolean isAt, String lastMessage, Integer unreadCount, Long lastModifyTime, Boolean isNotification, Boolean isTop, String chatBackgroud,String groupToken,Long memberVersion,Boolean isSecurit,Boolean isOpenState,Integer groupType,Long lastMid,Long lastPullMid,Long cloundMid,Integer messageType) {
        this.cid = cid;
        this.conversationType = conversationType;
        this.name = name;
        this.urlList = urlList;
        this.draft = draft;
        this.isAt = isAt;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.lastModifyTime = lastModifyTime;
        this.isNotification = isNotification;
        this.isTop = isTop;
        this.chatBackgroud = chatBackgroud;
        this.groupToken = groupToken;
        this.memberVersion = memberVersion;
        this.isSecurit = isSecurit;
        this.isOpenState = isOpenState;
        this.groupType = groupType;
        this.lastMid = lastMid;
        this.lastPullMid = lastPullMid;
        this.cloundMid = cloundMid;
        this.messageType = messageType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up once here and cached in myDao. Passing null clears both references,
        // which detaches the entity so delete, refresh and update throw again.
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Integer getConversationType() {
        return conversationType;
    }

    public void setConversationType(Integer conversationType) {
        this.conversationType = conversationType;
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

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /**
     * The Boolean getters return null for a flag that was never set, so unboxing straight to
     * boolean would throw NullPointerException.
     */
    public Boolean getIsAt() {
        return isAt;
    }

    public void setIsAt(Boolean isAt) {
        this.isAt = isAt;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    /**
     * unreadCount is boxed, so a caller adding to it must handle null first, or unboxing throws.
     */
    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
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

    public Long getMemberVersion() {
        return memberVersion;
    }

    public void setMemberVersion( Long memberVersion ) {
        this.memberVersion = memberVersion;
    }

    public Boolean getIsSecurit() {
        return isSecurit;
    }

    public void setIsSecurit( Boolean isSecurit ) {
        this.isSecurit = isSecurit;
    }

    public Boolean getIsOpenState() {
        return isOpenState;
    }

    public void setIsOpenState( Boolean isOpenState ) {
        this.isOpenState = isOpenState;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType( Integer groupType ) {
        this.groupType = groupType;
    }

    public Long getLastMid() {
        return lastMid;
    }

    public void setLastMid( Long lastMid ) {
        this.lastMid = lastMid;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType( Integer messageType ) {
        this.messageType = messageType;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checking first makes a detached entity fail with a DaoException naming the cause instead
        // of a NullPointerException from myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the database, overwriting any setter changes that were
        // not yet saved with update.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back through the DAO; setter changes before this point
        // exist only in memory.
        myDao.update(this);
    }

    // KEEP METHODS - put your custom methods here

    public Long getLastPullMid() {
        // lastPullMid and cloundMid sit inside the KEEP METHODS markers rather than with the other
        // accessors, but behave the same way: plain field reads and writes with no persistence.
        return lastPullMid;
    }

    public void setLastPullMid(Long lastPullMid) {
        this.lastPullMid = lastPullMid;
    }

    public Long getCloundMid() {
        return cloundMid;
    }

    public void setCloundMid(Long cloundMid) {
        this.cloundMid = cloundMid;
    }

    // KEEP METHODS END

}
