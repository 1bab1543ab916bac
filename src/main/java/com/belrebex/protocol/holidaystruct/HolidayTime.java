/*
 * Holds a holiday's id, a day time, a name, a description and a work type, and converts them to
 * and from the packer's byte format. packData writes a count byte of 5, then each field behind a
 * type marker: 2 for the two longs and the int, 3 for the two strings. size predicts the byte
 * length of that output, and unpackData reads it back, checking the count and each marker. Unlike
 * HolidayBasicInfo, the work type here is always written, even when it is 0.
 */
package com.belrebex.protocol.holidaystruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayTime
        implements Packable {

    protected long holidayId_;
    protected long dayTime_;
    protected String holidayName_;
    protected String description_;
    protected int workType_;

    /**
     * Field names in the order they are packed; the list is built anew on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(5);
        __fieldNames.add("holidayId");
        __fieldNames.add("dayTime");
        __fieldNames.add("holidayName");
        __fieldNames.add("description");
        __fieldNames.add("workType");
        return __fieldNames;
    }

    /**
     * @return the holidayId
     */
    public long getHolidayId() {
        return holidayId_;
    }

    /**
     * @param holidayId_ the holidayId to set
     */
    public void setHolidayId(long holidayId_) {
        this.holidayId_ = holidayId_;
    }

    /**
     * @return the dayTime
     */
    public long getDayTime() {
        return dayTime_;
    }

    /**
     * @param dayTime_
     *            the dayTime to set
     */
    public void setDayTime(long dayTime_) {
        this.dayTime_ = dayTime_;
    }

    /**
     * @return the holidayName
     */
    public String getHolidayName() {
        return holidayName_;
    }

    /**
     * @param holidayName_
     *            the holidayName to set
     */
    public void setHolidayName(String holidayName_) {
        this.holidayName_ = holidayName_;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description_;
    }

    /**
     * @param description_
     *            the description to set
     */
    public void setDescription(String description_) {
        this.description_ = description_;
    }

    /**
     * @return the workType
     */
    public int getWorkType() {
        return workType_;
    }

    /**
     * @param workType_
     *            the workType to set
     */
    public void setWorkType(int workType_) {
        this.workType_ = workType_;
    }

    @Override
    public int size() {
        int __totalSize = 0;
        // Six fixed bytes: the count byte plus one type marker for each of the five fields.
        __totalSize += 6;
        __totalSize += MessagePacker.longSize(holidayId_);
        __totalSize += MessagePacker.longSize(dayTime_);
        __totalSize += MessagePacker.stringSize(holidayName_);
        __totalSize += MessagePacker.stringSize(description_);
        // workType_ is counted whatever its value, because packData always writes it.
        __totalSize += MessagePacker.intSize(workType_);

        return __totalSize;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // begin pack
        // pack length
        __packer.putByte((byte) 5);
        // pack field
        __packer.putByte((byte) 2);
        __packer.putLong(holidayId_);
        // pack field
        __packer.putByte((byte) 2);
        __packer.putLong(dayTime_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(holidayName_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(description_);
        // pack field
        __packer.putByte((byte) 2);
        // The int uses marker 2 like the longs; unpackData checks for 2 at this position and then
        // calls getInt.
        __packer.putInt(workType_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // begin unpack
        // unpack length
        byte __length = __packer.getByte();
        // All five fields are required, the work type included, so a count below 5 fails with
        // error code 3.
        if (__length < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            // Markers are checked by position: the first two must match 2, the next two 3 and the
            // last 2, or decoding fails with error code 5.
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayId_ = __packer.getLong();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dayTime_ = __packer.getLong();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayName_ = __packer.getString();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.description_ = __packer.getString();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.workType_ = __packer.getInt();

        // Only fields past the fifth are skipped; a count of 7 skips two, so the packer ends after
        // this struct.
        for (int i = 5; i < __length; i++) {
            __packer.skipField();
        }
    }
}
