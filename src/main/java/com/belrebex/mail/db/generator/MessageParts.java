/*
 * Holds one row of the MESSAGE_PARTS table as nullable fields, one per column.
 * MessagePartsDao.readEntity fills it through the full constructor, and code elsewhere can also
 * fill it through the setters. Once MessagePartsDao attaches the entity, the entity stores that
 * DAO, and delete, update and refresh forward to it. An entity that was never attached, was given
 * a null session, or was rebuilt by Java deserialization has no DAO, and those three methods throw
 * DaoException.
 */
package com.belrebex.mail.db.generator;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "MESSAGE_PARTS".
 */
public class MessageParts implements Serializable {

    /**
     * Primary key mapped to the ID column. MessagePartsDao.getKey and hasKey read it, and null
     * means the entity carries no key of its own.
     */
    private Integer id;
    private Integer type;
    private Integer root;
    private Integer parent;
    private Integer seq;
    private String mime_type;
    private Integer decoded_body_size;
    private String display_name;
    private String header;
    private String encoding;
    private String charset;
    private Integer data_location;
    /**
     * Bytes for the DATA BLOB column. The getter and setter pass this same array reference, so
     * changing the array after setData changes what the next write stores.
     */
    private byte[] data;
    private String preamble;
    private String epilogue;
    private String boundary;
    private String content_id;
    private String server_extra;

    /** Session this entity is attached to. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient com.belrebex.mail.db.generator.MessagePartsDao myDao;


    /**
     * Leaves every field null, including id, so the entity starts with no key and no DAO.
     */
    public MessageParts() {
    }

    public MessageParts(Integer id) {
        this.id = id;
    }

    /**
     * Parameter order matches the Properties ordinals 0 to 17 in MessagePartsDao. readEntity
     * passes cursor values in that order, so adding or moving a parameter must be mirrored there.
     */
    public MessageParts(Integer id, Integer type, Integer root, Integer parent, Integer seq, String mime_type, Integer decoded_body_size, String display_name, String header, String encoding, String charset, Integer data_location, byte[] data, String preamble, String epilogue, String boundary, String content_id, String server_extra) {
        this.id = id;
        this.type = type;
        this.root = root;
        this.parent = parent;
        this.seq = seq;
        this.mime_type = mime_type;
        this.decoded_body_size = decoded_body_size;
        this.display_name = display_name;
        this.header = header;
        this.encoding = encoding;
        this.charset = charset;
        this.data_location = data_location;
        this.data = data;
        this.preamble = preamble;
        this.epilogue = epilogue;
        this.boundary = boundary;
        this.content_id = content_id;
        this.server_extra = server_extra;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session and DAO are transient, so neither survives Java serialization. A
        // deserialized entity must pass through here again before delete, update or refresh.
        this.daoSession = daoSession;
        // A null session also clears the DAO, which returns the entity to the detached state that
        // __throwIfDetached rejects.
        myDao = daoSession != null ? daoSession.getMessagePartsDao() : null;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRoot() {
        return root;
    }

    public void setRoot(Integer root) {
        this.root = root;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public Integer getDecoded_body_size() {
        return decoded_body_size;
    }

    public void setDecoded_body_size(Integer decoded_body_size) {
        this.decoded_body_size = decoded_body_size;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public Integer getData_location() {
        return data_location;
    }

    public void setData_location(Integer data_location) {
        this.data_location = data_location;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getPreamble() {
        return preamble;
    }

    public void setPreamble(String preamble) {
        this.preamble = preamble;
    }

    public String getEpilogue() {
        return epilogue;
    }

    public void setEpilogue(String epilogue) {
        this.epilogue = epilogue;
    }

    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getServer_extra() {
        return server_extra;
    }

    public void setServer_extra(String server_extra) {
        this.server_extra = server_extra;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // Checking first turns a missing DAO into a DaoException with a clear message, instead of
        // a NullPointerException from myDao.delete.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's update.
     * Entity must be attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        // Overwrites every field with the stored row's values, so unsaved changes on this object
        // are lost.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is null until __setDaoSession receives a non-null session, and becomes null again
        // when it receives null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
