/*
 * Holder for one CUSTOMIZE_ENTITY row with ten fields, read and written by CustomizeEntityDao
 * through the getters and setters. It has no DaoSession link. type, beginMs and endMs are
 * primitives, so they can never be null and are 0 on an instance built with the no-arg
 * constructor.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "CUSTOMIZE_ENTITY"; the fields follow CustomizeEntityDao.Properties in column order.
 */
public class CustomizeEntity {

    /**
     * Boxed, so null means no row id has been assigned yet. CustomizeEntityDao.hasKey tests this
     * for null, and updateKeyAfterInsert writes the SQLite rowid back into it.
     */
    private Long id;
    private String action;
    private String description;
    private String extra;
    private String imgUrl;
    private String name;
    private int type;
    private String appver;
    /**
     * beginMs and endMs are primitive longs stored in NOT NULL columns. An unset value is written
     * as 0, not NULL.
     */
    private long beginMs;
    private long endMs;

    public CustomizeEntity() {
    }

    /**
     * Parameter order matches the cursor column order 0 to 9 that CustomizeEntityDao.readEntity
     * passes in. Reordering the parameters here would shift every column read after the change.
     */
    public CustomizeEntity(Long id, String action, String description, String extra, String imgUrl, String name, int type, String appver, long beginMs, long endMs) {
        this.id = id;
        this.action = action;
        this.description = description;
        this.extra = extra;
        this.imgUrl = imgUrl;
        this.name = name;
        this.type = type;
        this.appver = appver;
        this.beginMs = beginMs;
        this.endMs = endMs;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public long getBeginMs() {
        return beginMs;
    }

    public void setBeginMs(long beginMs) {
        this.beginMs = beginMs;
    }

    public long getEndMs() {
        return endMs;
    }

    public void setEndMs(long endMs) {
        this.endMs = endMs;
    }
}
