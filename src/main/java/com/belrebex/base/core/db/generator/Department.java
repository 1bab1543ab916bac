/*
 * Holder for one DEPARTMENT row with thirteen fields, plus a transient DaoSession that the DAO
 * attaches after a load or insert. Every field except type is a wrapper type or String, so each
 * can be null when its column is empty. type is a primitive int and reads 0 on an instance built
 * with the no-arg constructor. The class only stores values; it does no checks or conversions.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "DEPARTMENT"; the fields follow DepartmentDao.Properties in column order.
 */
public class Department {

    /**
     * id and departmentId are separate fields. Neither the constructor nor the setters copy one
     * into the other, so each must be set on its own.
     */
    private Long id;
    private Long orgId;
    private Long departmentId;
    private Long parentId;
    private Long userCounts;
    /**
     * Integer, so it may be null. Unboxing it, for example inside a comparison for sorting, throws
     * NullPointerException when it is null.
     */
    private Integer sequence;
    private String name;
    private String description;
    private String parentIds;
    private String orgName;
    private Long version;
    private String avatar;
    /**
     * A primitive, so it cannot represent an absent value. An unset type is indistinguishable from
     * 0.
     */
    private int type;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public Department() {
    }

    /**
     * Parameters are assigned in field order. id, orgId, departmentId, parentId and userCounts are
     * adjacent Long parameters, and name, description, parentIds and orgName are adjacent Strings.
     * Mixing up their order still compiles but stores values in the wrong fields.
     */
    public Department(Long id, Long orgId, Long departmentId, Long parentId, Long userCounts,
            Integer sequence, String name, String description, String parentIds, String orgName,
            Long version, String avatar, int type) {
        this.id = id;
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.parentId = parentId;
        this.userCounts = userCounts;
        this.sequence = sequence;
        this.name = name;
        this.description = description;
        this.parentIds = parentIds;
        this.orgName = orgName;
        this.version = version;
        this.avatar = avatar;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getUserCounts() {
        return userCounts;
    }

    public void setUserCounts(Long userCounts) {
        this.userCounts = userCounts;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session reference is transient, so it is excluded when the entity is serialized with
        // Java serialization.
        this.daoSession = daoSession;
    }
}
