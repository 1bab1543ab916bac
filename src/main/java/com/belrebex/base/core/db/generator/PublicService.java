/*
 * Keeps a Long id and three String fields, service, subService and phone, each read and
 * overwritten through plain getters and setters with no checks, plus a DAO session reference set
 * through __setDaoSession.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "PUBLIC_SERVICE"; the fields follow PublicServiceDao.Properties in column order.
 */
public class PublicService {

    private Long id;
    private String service;
    private String subService;
    private String phone;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public PublicService() {
    }

    /**
     * The three String parameters are positional, so passing service, subService and phone in
     * another order compiles and mixes up the fields.
     */
    public PublicService(Long id, String service, String subService, String phone) {
        this.id = id;
        this.service = service;
        this.subService = subService;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSubService() {
        return subService;
    }

    public void setSubService(String subService) {
        this.subService = subService;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
