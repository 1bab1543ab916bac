/*
 * Holds one collected item as a data object whose private fields are reached only through getters
 * and setters. The no-argument constructor leaves Strings null and numbers 0. The seven-argument
 * constructor assigns every field in declaration order with no checks.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "COLLECTION_ENTITY"; the fields follow CollectionEntityDao.Properties in column order.
 */
public class CollectionEntity {

    /**
     * A String key with no numeric id column beside it. Nothing in this class checks it for null
     * or for duplicates.
     */
    private String uniqueId;
    private String uid;
    private String name;
    private long collectTime;
    private int contentType;
    private String content;
    private int uidType;

    public CollectionEntity() {
    }

    /**
     * Order matters here. contentType and uidType are both int, and uid, name and content are
     * Strings, so misplaced arguments are not caught by the compiler.
     */
    public CollectionEntity(String uniqueId, String uid, String name, long collectTime,
            int contentType, String content, int uidType) {
        this.uniqueId = uniqueId;
        this.uid = uid;
        this.name = name;
        this.collectTime = collectTime;
        this.contentType = contentType;
        this.content = content;
        this.uidType = uidType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUidType() {
        return uidType;
    }

    public void setUidType(int uidType) {
        this.uidType = uidType;
    }
}
