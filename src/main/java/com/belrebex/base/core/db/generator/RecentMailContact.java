/*
 * Keeps an address, a personal string and a modifytime value, filled through the all-argument
 * constructor or plain getters and setters with no checks, plus a DAO session reference set
 * through __setDaoSession.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "RECENT_MAIL_CONTACT"; the fields follow RecentMailContactDao.Properties in column order.
 */
public class RecentMailContact {

    private String address;
    private String personal;
    /**
     * modifytime is a boxed Long, so it can be null, and unboxing it for sorting or comparison
     * then throws NullPointerException.
     */
    private Long modifytime;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public RecentMailContact() {
    }

    public RecentMailContact(String address, String personal, Long modifytime) {
        this.address = address;
        this.personal = personal;
        this.modifytime = modifytime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public Long getModifytime() {
        return modifytime;
    }

    public void setModifytime(Long modifytime) {
        this.modifytime = modifytime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
