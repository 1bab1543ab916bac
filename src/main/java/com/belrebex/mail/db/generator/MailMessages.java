/*
 * Holds one mail message as nullable wrapper fields with plain getters and setters, and can be
 * written with Java serialization. After __setDaoSession receives a non-null session, the instance
 * keeps the MailMessagesDao that session returns, and delete, update and refresh pass the entity
 * to that DAO. Until then, or after a null session is set, those three methods throw DaoException.
 * The session and DAO fields are transient, so a deserialized instance starts detached and needs
 * the session set again before those calls work.
 */
package com.belrebex.mail.db.generator;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class MailMessages implements Serializable {

    /**
     * Every field uses a wrapper type, so null can stand for an unset value, whereas a primitive
     * would default to 0.
     */
    private Integer id;
    private Integer deleted;
    private Integer folder_id;
    private String uid;
    private String subject;
    private Integer date;
    private String flags;
    private String sender_list;
    private String to_list;
    private String cc_list;
    private String bcc_list;
    private String reply_to_list;
    private Integer attachment_count;
    private Integer internal_date;
    private String message_id;
    private String preview;
    private String mime_type;
    private Integer normalized_subject_hash;
    private Integer empty;
    private Integer read;
    private Integer flagged;
    private Integer answered;
    private Integer forwarded;
    private Integer message_part_id;

    /**
     * Transient fields are left out of Java serialization. A deserialized copy therefore has a
     * null session and DAO.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MailMessagesDao myDao;


    /**
     * Leaves every field null, including the id.
     */
    public MailMessages() {
    }

    /**
     * Sets only id. The other fields, the session and the DAO stay null.
     */
    public MailMessages(Integer id) {
        this.id = id;
    }

    /**
     * Assigns every argument directly with no checks, so nulls are kept as they are. The parameter
     * order fixes which positional argument lands in which field.
     */
    public MailMessages(Integer id, Integer deleted, Integer folder_id, String uid, String subject, Integer date, String flags, String sender_list, String to_list, String cc_list, String bcc_list, String reply_to_list, Integer attachment_count, Integer internal_date, String message_id, String preview, String mime_type, Integer normalized_subject_hash, Integer empty, Integer read, Integer flagged, Integer answered, Integer forwarded, Integer message_part_id) {
        this.id = id;
        this.deleted = deleted;
        this.folder_id = folder_id;
        this.uid = uid;
        this.subject = subject;
        this.date = date;
        this.flags = flags;
        this.sender_list = sender_list;
        this.to_list = to_list;
        this.cc_list = cc_list;
        this.bcc_list = bcc_list;
        this.reply_to_list = reply_to_list;
        this.attachment_count = attachment_count;
        this.internal_date = internal_date;
        this.message_id = message_id;
        this.preview = preview;
        this.mime_type = mime_type;
        this.normalized_subject_hash = normalized_subject_hash;
        this.empty = empty;
        this.read = read;
        this.flagged = flagged;
        this.answered = answered;
        this.forwarded = forwarded;
        this.message_part_id = message_part_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A non-null session supplies this entity's DAO. Passing null detaches the entity, because
        // myDao becomes null and the active methods below then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailMessagesDao() : null;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Changing the id changes only this object. The DAO's update and delete locate the row by key,
     * so they would then target the row with the new id.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(Integer folder_id) {
        this.folder_id = folder_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public String getSender_list() {
        return sender_list;
    }

    public void setSender_list(String sender_list) {
        this.sender_list = sender_list;
    }

    public String getTo_list() {
        return to_list;
    }

    public void setTo_list(String to_list) {
        this.to_list = to_list;
    }

    public String getCc_list() {
        return cc_list;
    }

    public void setCc_list(String cc_list) {
        this.cc_list = cc_list;
    }

    public String getBcc_list() {
        return bcc_list;
    }

    public void setBcc_list(String bcc_list) {
        this.bcc_list = bcc_list;
    }

    public String getReply_to_list() {
        return reply_to_list;
    }

    public void setReply_to_list(String reply_to_list) {
        this.reply_to_list = reply_to_list;
    }

    public Integer getAttachment_count() {
        return attachment_count;
    }

    public void setAttachment_count(Integer attachment_count) {
        this.attachment_count = attachment_count;
    }

    public Integer getInternal_date() {
        return internal_date;
    }

    public void setInternal_date(Integer internal_date) {
        this.internal_date = internal_date;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public Integer getNormalized_subject_hash() {
        return normalized_subject_hash;
    }

    public void setNormalized_subject_hash(Integer normalized_subject_hash) {
        this.normalized_subject_hash = normalized_subject_hash;
    }

    public Integer getEmpty() {
        return empty;
    }

    public void setEmpty(Integer empty) {
        this.empty = empty;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public Integer getFlagged() {
        return flagged;
    }

    public void setFlagged(Integer flagged) {
        this.flagged = flagged;
    }

    public Integer getAnswered() {
        return answered;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public Integer getForwarded() {
        return forwarded;
    }

    public void setForwarded(Integer forwarded) {
        this.forwarded = forwarded;
    }

    public Integer getMessage_part_id() {
        return message_part_id;
    }

    public void setMessage_part_id(Integer message_part_id) {
        this.message_part_id = message_part_id;
    }

    /** Convenient call for the DAO's delete. Entity must be attached to an entity context. */
    public void delete() {
        // The check runs first so that a detached entity fails with a DaoException carrying a
        // message, rather than a NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for the DAO's update. Entity must be attached to an entity context. */
    public void update() {
        __throwIfDetached();
        // The DAO writes every field of this object to the row whose key matches the current id.
        myDao.update(this);
    }

    /** Convenient call for the DAO's refresh. Entity must be attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        // The DAO reloads this object's fields from the stored row with the same id, overwriting
        // any unsaved in-memory changes.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is null until __setDaoSession receives a non-null session, and it is always null
        // after deserialization.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
