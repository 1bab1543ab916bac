/*
 * Holder for one FREQUENT row keyed by its uid string, read and written by FrequentDao.
 * modifytime, clickSize and isLogin are primitives, so a new no-arg instance holds 0, 0 and false.
 * There is no DaoSession link.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "FREQUENT"; the fields follow FrequentDao.Properties in column order.
 */
public class Frequent {

    /**
     * FrequentDao uses this as the primary key, and nothing assigns it automatically. It must be
     * set before the entity is inserted.
     */
    private String uid;
    private String name;
    private String title;
    private long modifytime;
    private String mobile;
    public int clickSize;
    private boolean isLogin;

    public Frequent() {
    }

    public Frequent(String uid, String name, String title, long modifytime, String mobile, int clickSize, boolean isLogin) {
        this.uid = uid;
        this.name = name;
        this.title = title;
        this.modifytime = modifytime;
        this.mobile = mobile;
        this.clickSize = clickSize;
        this.isLogin = isLogin;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getModifytime() {
        return modifytime;
    }

    public void setModifytime(long modifytime) {
        this.modifytime = modifytime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getClickSize() {
        return clickSize;
    }

    public void setClickSize(int clickSize) {
        this.clickSize = clickSize;
    }

    /**
     * Named getIsLogin rather than isIsLogin, and FrequentDao calls it under this name when
     * binding column 7.
     */
    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
