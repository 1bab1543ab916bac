/*
 * Holds one contact search result: uid, name, phone, department text, a type code and the name's
 * pinyin segments. Equality and hashing go by phone alone. A Set of these therefore keeps one item
 * per phone number, whatever the source type.
 */
package com.belrebex.router.model;

import com.belrebex.component.pinyin.PinyinSegment;

import java.util.List;

public class SNSearchItem {

    public final static int TYPE_USER = 1;
    public final static int TYPE_MOBILE = 2;
    public final static int TYPE_ROLODEX = 3;
    public final static int TYPE_FRIEND = 4;
    public final static int TYPE_SHARE_USER = 5;

    private String uid;
    /**
     * name and phone start as empty strings, but the constructors assign whatever they are given,
     * null included.
     */
    private String name = "";
    private String phone = "";

    // 部门信息
    private String deptInfo = "";

    /**
     * 搜索结果类型,取值为 TYPE_* 常量
     */
    private int type;

    /**
     * Pinyin segments of the name, kept for matching typed pinyin against the name.
     */
    private List<PinyinSegment> namePinyinUnits;

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants.
     */
    public SNSearchItem() {
    }

    public SNSearchItem(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    /**
     * Sets everything except uid, which stays null.
     */
    public SNSearchItem(String name, String phone, int type, String deptInfo, List<PinyinSegment> pinyinUnits) {
        this.name = name;
        this.phone = phone;
        this.type = type;
        this.deptInfo = deptInfo;
        this.namePinyinUnits = pinyinUnits;
    }

    public SNSearchItem(String uid, String name, String phone, int type, String deptInfo, List<PinyinSegment> pinyinUnits) {
        this.uid = uid;
        this.name = name;
        this.phone = phone;
        this.type = type;
        this.deptInfo = deptInfo;
        this.namePinyinUnits = pinyinUnits;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int hashCode() {
        // Hashes the phone, so equal phones give equal hashes, matching equals.
        return phone != null ? phone.hashCode() : super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SNSearchItem) {
            SNSearchItem item = (SNSearchItem) obj;
            // Name, uid and type are ignored: new SNSearchItem("Li","123") equals new
            // SNSearchItem("Wang","123"), so adding both to a HashSet keeps only the first.
            return phone != null && phone.equals(item.getPhone());
        }
        return false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(String deptInfo) {
        this.deptInfo = deptInfo;
    }

    public List<PinyinSegment> getNamePinyinUnits() {
        return namePinyinUnits;
    }

    public void setNamePinyinUnits(List<PinyinSegment> namePinyinUnits) {
        this.namePinyinUnits = namePinyinUnits;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints only name and phone; uid, type and department are left out.
        return "SNSearchItem{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
