package com.belrebex.qoffice.biz.work.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Model for one work item. Equality and hash depend on dataId alone, so two items with the same
 * dataId are equal whatever their other fields hold.
 */
public class WorkData implements Parcelable, Serializable, Cloneable {


    /**
     * Shallow copy except for visibleSetting, which is cloned so edits to the copy's setting do
     * not reach the original. Returns null if super.clone() throws, though this class implements
     * Cloneable.
     */
    @Override
    protected WorkData clone() {
        WorkData o = null;
        try {
            o = (WorkData) super.clone();
            if (o.visibleSetting != null) {
                o.visibleSetting = visibleSetting.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public WorkData(int dataId) {
        this.dataId = dataId;
    }

    public WorkData() {
    }

    /**
     * True only when viByAdmin is exactly 1; any other value, including the default 0, counts as
     * false.
     */
    public boolean viByAdmin() {
        return viByAdmin == 1;
    }

    /* 应用
     */
    private int dataId;

    private int src;

    private String name;

    private String icon;

    /**
     * Starts at Integer.MIN_VALUE rather than 0, so an unset number can be told apart from a real
     * zero.
     */
    private int number = Integer.MIN_VALUE;

    private int referTo;

    private int viByAdmin;

    private int sequence;

    private int targetType;

    private String target;

    private VisibleVo visibleSetting;

    private int isVisibleModified;

    private String cardData;

    private int clicked;

    private int deletable;

    private int showType;

    private String moreTarget;

    private int moreTargetType;

    private String workNum;

    private String message;

    public static final int DATA_ID_ANNO = 38;

    public static final int DATA_ID_APPROVE_START = 41;

    public static final int DATA_ID_APPROVE_HANDLE = 42;

    public static final int DATA_ID_PEDOMETER = 43;

    public static final int DATA_ID_INACTIVE = 44;

    public static final int DATA_ID_WORK_CIRCLE = 46;



    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Compares dataId only; keep hashCode in step with this when changing either one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkData workData = (WorkData) o;

        return dataId == workData.dataId;
    }

    @Override
    public int hashCode() {
        // The int shift of 32 is masked to 0, so this is dataId ^ dataId, which is always 0. Every
        // instance shares one hash bucket, but hashing stays consistent with equals.
        return dataId ^ (dataId >>> 32);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getReferTo() {
        return referTo;
    }

    public void setReferTo(int referTo) {
        this.referTo = referTo;
    }

    public int getViByAdmin() {
        return viByAdmin;
    }

    public void setViByAdmin(int viByAdmin) {
        this.viByAdmin = viByAdmin;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public VisibleVo getVisibleSetting() {
        return visibleSetting;
    }

    public void setVisibleSetting(VisibleVo visibleSetting) {
        this.visibleSetting = visibleSetting;
    }

    public int getIsVisibleModified() {
        return isVisibleModified;
    }

    public void setIsVisibleModified(int isVisibleModified) {
        this.isVisibleModified = isVisibleModified;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }


    public int getClicked() {
        return clicked;
    }

    public void setClicked(int clicked) {
        this.clicked = clicked;
    }


    public int getDeletable() {
        return deletable;
    }

    public void setDeletable(int deletable) {
        this.deletable = deletable;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getMoreTarget() {
        return moreTarget;
    }

    public void setMoreTarget(String moreTarget) {
        this.moreTarget = moreTarget;
    }

    public int getMoreTargetType() {
        return moreTargetType;
    }

    public void setMoreTargetType(int moreTargetType) {
        this.moreTargetType = moreTargetType;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; any insert or reorder has to be
     * made in both places. message is not written, so it comes back null after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.src);
        dest.writeInt(this.sequence);
        dest.writeInt(this.referTo);
        dest.writeInt(this.number);
        dest.writeInt(this.viByAdmin);
        dest.writeInt(this.targetType);
        dest.writeString(this.target);
        dest.writeParcelable(this.visibleSetting, flags);
        dest.writeInt(this.isVisibleModified);
        dest.writeString(this.cardData);
        dest.writeInt(this.clicked);
        dest.writeInt(this.deletable);
        dest.writeInt(this.showType);
        dest.writeString(this.moreTarget);
        dest.writeInt(this.moreTargetType);
        dest.writeString(this.workNum);

    }

    /**
     * Reads fields in the same order writeToParcel writes them. number is read back from the
     * parcel, so a Parcel copy keeps Integer.MIN_VALUE if it was never set.
     */
    protected WorkData(Parcel in) {
        this.dataId = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.src = in.readInt();
        this.sequence = in.readInt();
        this.referTo = in.readInt();
        this.number = in.readInt();
        this.viByAdmin = in.readInt();
        this.targetType = in.readInt();
        this.target = in.readString();
        this.visibleSetting = in.readParcelable(VisibleVo.class.getClassLoader());
        this.isVisibleModified = in.readInt();
        this.cardData = in.readString();
        this.clicked = in.readInt();
        this.deletable = in.readInt();
        this.showType = in.readInt();
        this.moreTarget = in.readString();
        this.moreTargetType = in.readInt();
        this.workNum = in.readString();
    }

    public static final Parcelable.Creator<WorkData> CREATOR = new Parcelable.Creator<WorkData>() {
        @Override
        public WorkData createFromParcel(Parcel source) {
            return new WorkData(source);
        }

        @Override
        public WorkData[] newArray(int size) {
            return new WorkData[size];
        }
    };
}
