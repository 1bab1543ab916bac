/*
 * Pairs an address string with a personalname string under a Long id, with plain getters and
 * setters that store values unchecked, plus a DAO session reference set through __setDaoSession.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "MAIL_ADDRESS_TO_NAME"; the fields follow MailAddressToNameDao.Properties in column order.
 */
public class MailAddressToName {

    /**
     * id is a boxed Long, so it stays null on a row made with the no-argument constructor until it
     * is set.
     */
    private Long id;
    private String address;
    private String personalname;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public MailAddressToName() {
    }

    public MailAddressToName(Long id, String address, String personalname) {
        this.id = id;
        this.address = address;
        this.personalname = personalname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPersonalname() {
        return personalname;
    }

    public void setPersonalname(String personalname) {
        this.personalname = personalname;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
