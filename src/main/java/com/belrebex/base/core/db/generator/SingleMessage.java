/*
 * Keeps a SINGLE_MESSAGE row and exposes it through MessageRow, so message code can handle it
 * exactly like a GroupMessage row. Its eighteen fields, constructor and accessors match
 * GroupMessage one for one. All fields are boxed types that may be null, and accessors store and
 * return values with no checks. A DAO session reference arrives through __setDaoSession.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "SINGLE_MESSAGE"; the fields follow SingleMessageDao.Properties in column order.
 */
public class SingleMessage implements MessageRow {

    /**
     * Through MessageRow, the mid, type, content, extra, isDelete and isClound accessors are
     * called without knowing the concrete class, so their names and types must stay identical to
     * the interface and to GroupMessage.
     */
    private Long mid;
    private Long seqId;
    /**
     * cid is a String here, as in GroupMessage, but a Long in GroupMember; equals between a String
     * and a Long is always false.
     */
    private String cid;
    private String uid;
    private String name;
    private Integer type;
    private String content;
    private Long time;
    private String extra;
    private Integer unreadcount;
    private Integer status;
    private Boolean needBack;
    private Boolean isBida;
    private Boolean isRead;
    private Boolean isReadSuccess;
    private Boolean isMsmSend;
    private Boolean isDelete;
    private Boolean isClound;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public SingleMessage() {
    }

    /**
     * Parameters follow field order. The six consecutive Booleans from needBack to isClound, and
     * the Strings cid, uid and name, can be swapped without a compile error, so change this list
     * only together with GroupMessage and the column order.
     */
    public SingleMessage(Long mid, Long seqId, String cid, String uid, String name, Integer type,
            String content, Long time, String extra, Integer unreadcount, Integer status,
            Boolean needBack, Boolean isBida, Boolean isRead, Boolean isReadSuccess,
            Boolean isMsmSend, Boolean isDelete, Boolean isClound) {
        this.mid = mid;
        this.seqId = seqId;
        this.cid = cid;
        this.uid = uid;
        this.name = name;
        this.type = type;
        this.content = content;
        this.time = time;
        this.extra = extra;
        this.unreadcount = unreadcount;
        this.status = status;
        this.needBack = needBack;
        this.isBida = isBida;
        this.isRead = isRead;
        this.isReadSuccess = isReadSuccess;
        this.isMsmSend = isMsmSend;
        this.isDelete = isDelete;
        this.isClound = isClound;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public Long getSeqId() {
        return seqId;
    }

    public void setSeqId(Long seqId) {
        this.seqId = seqId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Also reached as MessageRow.setExtra, so code that updates extra on a message of either table
     * ends up here for single-message rows.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(Integer unreadcount) {
        this.unreadcount = unreadcount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getNeedBack() {
        return needBack;
    }

    public void setNeedBack(Boolean needBack) {
        this.needBack = needBack;
    }

    public Boolean getIsBida() {
        return isBida;
    }

    public void setIsBida(Boolean isBida) {
        this.isBida = isBida;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getIsReadSuccess() {
        return isReadSuccess;
    }

    public void setIsReadSuccess(Boolean isReadSuccess) {
        this.isReadSuccess = isReadSuccess;
    }

    public Boolean getIsMsmSend() {
        return isMsmSend;
    }

    public void setIsMsmSend(Boolean isMsmSend) {
        this.isMsmSend = isMsmSend;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    /**
     * Accepts null; a row whose isDelete or isClound is null makes direct unboxing of the matching
     * getter throw NullPointerException.
     */
    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Boolean getIsClound() {
        return isClound;
    }

    public void setIsClound(Boolean isClound) {
        this.isClound = isClound;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
