/*
 * Holds a holiday's id, name, time and work type, and converts them to and from the packer's byte
 * format. packData writes a field-count byte, then each field as a type marker (2 before the long
 * and int fields, 3 before the string) followed by its value. size predicts the byte length of
 * that output, and unpackData reads it back in the same order. The work type is the only optional
 * field, so size and packData must make the same zero test to stay in step.
 */
package com.belrebex.protocol.holidaystruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayBasicInfo
        implements Packable {

    protected long holidayId_;
    protected String holidayName_;
    protected long holidayTime_;
    protected int workType_;

    /**
     * Builds a new list on each call, in the same order that packData writes the fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(4);
        __fieldNames.add("holidayId");
        __fieldNames.add("holidayName");
        __fieldNames.add("holidayTime");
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
     * @return the holidayTime
     */
    public long getHolidayTime() {
        return holidayTime_;
    }

    /**
     * @param holidayTime_
     *            the holidayTime to set
     */
    public void setHolidayTime(long holidayTime_) {
        this.holidayTime_ = holidayTime_;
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
        byte __WorkType_defaultValue = 0;
        // workType is left out of the message when it has its default value
        byte __WorkType_Type = (workType_ == __WorkType_defaultValue) ? (byte) 3 : (byte) 4;
        int __totalSize = 0;
        // One count byte plus one type marker for each of the three fields that are always
        // written.
        __totalSize += 4;
        __totalSize += MessagePacker.longSize(holidayId_);
        __totalSize += MessagePacker.stringSize(holidayName_);
        __totalSize += MessagePacker.longSize(holidayTime_);
        // With a work type of 5, for example, the count is 4 and this adds its type marker plus
        // intSize(5).
        if (__WorkType_Type != 3) {
            __totalSize += 1;
            __totalSize += MessagePacker.intSize(workType_);
        }

        return __totalSize;
    }

    @Override
    public void packData(MessagePacker __packer) {
        byte __WorkType_defaultValue = 0;
        // The count byte written first tells the reader whether a fourth field follows: 3 when
        // workType_ is 0, 4 otherwise.
        byte __WorkType_Type = (workType_ == __WorkType_defaultValue) ? (byte) 3 : (byte) 4;
        // begin pack
        // pack length
        __packer.putByte(__WorkType_Type);
        // pack field
        __packer.putByte((byte) 2);
        __packer.putLong(holidayId_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(holidayName_);
        // pack field
        __packer.putByte((byte) 2);
        __packer.putLong(holidayTime_);
        // pack field
        if (__WorkType_Type != 3) {
            __packer.putByte((byte) 2);
            __packer.putInt(workType_);
        }
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // begin unpack
        // unpack length
        byte __length = __packer.getByte();
        // Fewer than three fields means a required field is missing, so decoding stops with error
        // code 3 before anything is read.
        if (__length < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            // Fields are matched by position, not name; a type marker that does not fit its
            // position stops decoding with error code 5.
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayId_ = __packer.getLong();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayName_ = __packer.getString();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayTime_ = __packer.getLong();
        // unpack field
        int i = 4;
        if (__length >= i) {
            if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.workType_ = __packer.getInt();
        }

        // Fields beyond the known four are skipped so the packer ends after this struct; a count
        // of 6 skips two fields.
        for (; i < __length; i++) {
            __packer.skipField();
        }
    }
}
