/*
 * Holds one user entry with uid, name, title, deptNmae, modifyTime and clickSize as a plain
 * mutable object; both constructors and every setter store values as given, with no validation or
 * derived fields.
 */
package com.belrebex.base.core.db.entity;

public class RecentUserEntity {
    private long uid;
    private String name;
    private String title;
    private String deptNmae;
    private long modifyTime;
    /**
     * The explicit 0 matches Java's default; since only setClickSize changes it, incrementing
     * means reading the value, adding to it and setting the result.
     */
    private int clickSize = 0;


    public RecentUserEntity() {

    }
    /**
     * Parameters follow field order; uid and modifyTime are both long, so swapping them still
     * compiles and quietly stores each value in the other field.
     */
    public RecentUserEntity(long uid, String name, String title,
                            String deptNmae, long modifyTime, int clickSize) {
        super();
        this.uid = uid;
        this.name = name;
        this.title = title;
        this.deptNmae = deptNmae;
        this.modifyTime = modifyTime;
        this.clickSize = clickSize;
    }
    public long getUid() {
        return uid;
    }
    public void setUid(long uid) {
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
    public String getDeptNmae() {
        return deptNmae;
    }
    public void setDeptNmae(String deptNmae) {
        this.deptNmae = deptNmae;
    }
    public long getModifyTime() {
        return modifyTime;
    }
    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
    public int getClickSize() {
        return clickSize;
    }
    public void setClickSize(int clickSize) {
        this.clickSize = clickSize;
    }


}
