/*
 * Carries one trail record across Android component boundaries as a Parcelable: its id, start and
 * end times and addresses, distance and close type. writeToParcel and the Parcel constructor list
 * the seven fields in the same order, because a Parcel is read back strictly in the order it was
 * written.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImTrailVo implements Parcelable {
    private long recordId;
    private long startTime;
    private long endTime;
    private String startAddress;
    private String endAddress;
    private float distance;
    /**
     * closeType is an int copied as is; this class gives its values no meaning.
     */
    private int closeType;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three longs, two strings, a float and an int. A new field must go at
        // the same position here and in the Parcel constructor, or every later read shifts.
        dest.writeLong(this.recordId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.startAddress);
        dest.writeString(this.endAddress);
        dest.writeFloat(this.distance);
        dest.writeInt(this.closeType);
    }

    public ImTrailVo() {
    }

    /**
     * Protected, so parcels are turned back into objects through CREATOR. Each read mirrors one
     * write in writeToParcel, and strings written as null come back as null.
     */
    protected ImTrailVo(Parcel in) {
        this.recordId = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.startAddress = in.readString();
        this.endAddress = in.readString();
        this.distance = in.readFloat();
        this.closeType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class and to build typed
     * arrays.
     */
    public static final Parcelable.Creator<ImTrailVo> CREATOR = new Parcelable.Creator<ImTrailVo>() {
        @Override
        public ImTrailVo createFromParcel(Parcel source) {
            return new ImTrailVo(source);
        }

        @Override
        public ImTrailVo[] newArray(int size) {
            return new ImTrailVo[size];
        }
    };
}
