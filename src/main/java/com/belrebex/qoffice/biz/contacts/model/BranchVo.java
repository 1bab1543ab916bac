/*
 * Models one department of an organisation, identified by the pair orgId and departmentId. The
 * same object is filled from a Department database row, from network department data, or from a
 * Parcel, and can be written back to each of these. That pair drives equals, hashCode, getTag and
 * getSelectId. parentIds holds a comma-separated chain of ancestor ids, which getParents and
 * getParentIdList split.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belrebex.base.core.db.generator.Department;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgBaseInfo;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BranchVo implements Parcelable, IBranchVo, Selectable, Serializable{

    //部门id
    @Expose
    public long departmentId;

    //部门名
    @Expose
    public String name;

    /**
     * orgId
     */
    @Expose
    public long orgId;

    /**
     * Copied to and from the database and network data but not written to a Parcel, so an
     * unparcelled instance has 0 here.
     */
    public int type = 0;

    /**
     * 描述
     */
    public String description;
    /**
     * 上级组织ID
     */
    @Expose
    public long parentId;
    /**
     * 显示次序
     */
    public int sequence;
    /**
     * 父组织列表
     */
    @Expose
    public String parentIds;

    /**
     * 组织用户总数
     */
    public long userCounts;

    public String orgName;

    public long version;

    /**
     * Not part of the Parcel, the database entity or either network copy, so it is false on every
     * object built by those paths.
     */
    public boolean isFrequent = false;

    public BranchVo() {

    }

    /**
     * Sets only the identifying pair and the name; all other fields keep their defaults.
     */
    public BranchVo(long orgId, long id, String name) {
        this.orgId = orgId;
        this.departmentId = id;
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected BranchVo(Parcel in) {
        orgId = in.readLong();
        departmentId = in.readLong();
        name = in.readString();
        description = in.readString();
        parentId = in.readLong();
        sequence = in.readInt();
        parentIds = in.readString();
        userCounts = in.readLong();
        orgName = in.readString();
        version = in.readLong();
    }

    public static final Creator<BranchVo> CREATOR = new Creator<BranchVo>() {
        @Override
        public BranchVo createFromParcel(Parcel in) {
            return new BranchVo(in);
        }

        @Override
        public BranchVo[] newArray(int size) {
            return new BranchVo[size];
        }
    };

    /**
     * Turns parentIds into numbers, skipping empty pieces; e.g. "1,,3" gives [1, 3]. A null or
     * empty parentIds gives an empty list. A piece that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    public List<Long> getParentIdList() {
        List<Long> list = new ArrayList<>();
        String[] array = getParents();
        if (array != null && array.length > 0) {
            for (String id : array) {
                if (!TextUtils.isEmpty(id)) {
                    list.add(Long.valueOf(id));
                }
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeLong(departmentId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(parentId);
        dest.writeInt(sequence);
        dest.writeString(parentIds);
        dest.writeLong(userCounts);
        dest.writeString(orgName);
        dest.writeLong(version);
    }

    /**
     * Returns null, not an empty array, when parentIds is null or empty.
     */
    public String[] getParents() {
        if (TextUtils.isEmpty(parentIds)) {
            return null;
        }
        return parentIds.split(",");
    }

    /**
     * Copies every persisted column, including type, into this object and returns this so the call
     * can be chained.
     */
    public BranchVo setFromDb(Department entity) {
        name = entity.getName();
        orgId = entity.getOrgId();
        departmentId = entity.getDepartmentId();
        description = entity.getDescription();
        parentId = entity.getParentId();
        sequence = entity.getSequence();
        parentIds = entity.getParentIds();
        userCounts = entity.getUserCounts();
        orgName = entity.getOrgName();
        version = entity.getVersion();
        type = entity.getType();
        return this;
    }

    /**
     * Builds a new entity from the current fields; isFrequent has no column and is dropped.
     */
    public Department getFromDb() {
        Department entity = new Department();
        entity.setName(name);
        entity.setDescription(description);
        entity.setOrgId(orgId);
        entity.setDepartmentId(departmentId);
        entity.setParentId(parentId);
        entity.setParentIds(parentIds);
        entity.setSequence(sequence);
        entity.setUserCounts(userCounts);
        entity.setOrgName(orgName);
        entity.setVersion(version);
        entity.setType(type);
        return entity;
    }

    /**
     * orgId and orgName come from the organisation and every other field from the department.
     * Fields not listed keep their previous values.
     */
    public void setFromNet(OrgVo org, DepartmentVo department) {
        orgId = org.getId();
        orgName = org.getName();
        departmentId = department.getId();
        description = department.getDescript();
        name = department.getName();
        parentId = department.getParentId();
        parentIds = department.getParentIds();
        sequence = department.getSequence();
        userCounts = department.getUserCounts();
        version = department.getVersion();
        type = department.getType();

    }

    /**
     * Same mapping as the OrgVo overload, taking the organisation id and name from an OrgBaseInfo
     * instead.
     */
    public void setFromNet(OrgBaseInfo org, DepartmentVo department) {
        orgId = org.getId();
        orgName = org.getName();
        departmentId = department.getId();
        description = department.getDescript();
        name = department.getName();
        parentId = department.getParentId();
        parentIds = department.getParentIds();
        sequence = department.getSequence();
        userCounts = department.getUserCounts();
        version = department.getVersion();
        type = department.getType();

    }

    /**
     * Two branches are equal when both orgId and departmentId match; name and the other fields are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {

        if(o instanceof BranchVo) {
            BranchVo tmp = (BranchVo)o;
            return tmp.orgId == orgId && tmp.departmentId == departmentId;
        }
        return false;
    }

    /**
     * Folds each 64-bit id into 32 bits by xor-ing its high and low halves, then combines them
     * with the usual factor 31. The result stays consistent with equals because it uses the same
     * two ids.
     */
    @Override
    public int hashCode() {
        int result = (int) (orgId ^ (orgId >>> 32));
        result = 31 * result + (int) (departmentId ^ (departmentId >>> 32));
        return result;
    }

    /**
     * 返回标签
     */
    @Override
    public String getTag() {
        // Joins the ids with a hyphen; e.g. orgId 5 and departmentId 12 give "5-12".
        StringBuilder result = new StringBuilder();
        result.append(orgId).append("-").append(departmentId);
        return result.toString();
    }

    @Override
    public long getDepartmentId() {
        return departmentId;
    }

    @Override
    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String departmentName) {
        this.name = departmentName;
    }

    @Override
    public long getOrgId() {
        return orgId;
    }

    @Override
    public void setOrgId(long orgIid) {
        this.orgId = orgIid;
    }

    /**
     * Joins the ids with an underscore, so the same branch gives "5_12" here but "5-12" from
     * getTag.
     */
    @Override
    public String getSelectId() {
        return String.valueOf(orgId + "_" + departmentId);
    }

    /**
     * Fixed type string that tells branch selections apart from "user" selections.
     */
    @Override
    public String getSelectType() {
        return "branch";
    }
}
