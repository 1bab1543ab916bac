/*
 * Describes who can see an item: a type code plus optional lists of department ids and user ids.
 * It can be passed between Android components as a Parcelable, copied with clone, and compared by
 * value. The two lists are transient, so Java serialization keeps only the type. The Parcel form
 * writes the type, then the department ids, then the user ids.
 */
package com.belrebex.qoffice.biz.work.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.component.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisibleVo implements Parcelable, Serializable, Cloneable {
    /**
     * partVisible treats TYPE_USER, TYPE_DEPT and TYPE_USER_AND_DEPT as partial visibility.
     * TYPE_ORG and any other value, including the default 0, are not.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_DEPT = 2;
    public static final int TYPE_USER_AND_DEPT = 3;
    public static final int TYPE_ORG = 4;

    private int type;
    private transient List<Long> deptIds;
    private transient List<String> uids;

    public VisibleVo() {
    }

    @Override
    public VisibleVo clone() {
        VisibleVo taskVisibleVo = null;
        try {
            taskVisibleVo = (VisibleVo) super.clone();
            // Only non-empty lists are copied. A null or empty list stays the same reference as in
            // the original, as super.clone left it. The list must be an ArrayList for the cast to
            // succeed.
            if (!CollectionUtils.isEmpty(deptIds)) {
                taskVisibleVo.deptIds = (List<Long>) ((ArrayList<Long>) this.deptIds).clone();
            }
            if (!CollectionUtils.isEmpty(uids)) {
                taskVisibleVo.uids = (List<String>) ((ArrayList<String>) this.uids).clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return taskVisibleVo;
    }

    public int getType() {
        return type;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VisibleVo visibleVo = (VisibleVo) o;

        if (type != visibleVo.type) {
            return false;
        }

        // Lists are compared by content and order, so the same ids in a different order are not
        // equal. A null list equals only another null list, not an empty one.
        if (deptIds != null ? !deptIds.equals(visibleVo.deptIds) : visibleVo.deptIds != null) {
            return false;
        }
        return uids != null ? uids.equals(visibleVo.uids) : visibleVo.uids == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (deptIds != null ? deptIds.hashCode() : 0);
        result = 31 * result + (uids != null ? uids.hashCode() : 0);
        return result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    public boolean partVisible() {
        return type == TYPE_USER || type == TYPE_DEPT || type == TYPE_USER_AND_DEPT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeList(this.deptIds);
        dest.writeStringList(this.uids);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. deptIds is always rebuilt as a
     * new ArrayList, while uids comes from createStringArrayList.
     */
    protected VisibleVo(Parcel in) {
        this.type = in.readInt();
        this.deptIds = new ArrayList<>();
        in.readList(this.deptIds, Long.class.getClassLoader());
        this.uids = in.createStringArrayList();
    }

    public static final Creator<VisibleVo> CREATOR = new Creator<VisibleVo>() {
        @Override
        public VisibleVo createFromParcel(Parcel source) {
            return new VisibleVo(source);
        }

        @Override
        public VisibleVo[] newArray(int size) {
            return new VisibleVo[size];
        }
    };
}
