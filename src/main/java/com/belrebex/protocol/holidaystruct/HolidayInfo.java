/*
 * Holds a holiday's id, name, time and description together with a reminder time and reminder
 * text, and converts them to and from the packer's byte format. packData writes a count byte of 6,
 * then the six fields in declaration order, each behind a type marker: 2 before the three longs
 * and 3 before the three strings. size sums the same bytes, so both methods must change together
 * when a field is added. unpackData reads the count, requires at least six fields, checks each
 * marker before reading its value and skips any trailing fields it does not know.
 */
package com.belrebex.protocol.holidaystruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayInfo
        implements Packable {

    protected long holidayId_;
    protected String holidayName_;
    protected long holidayTime_;
    protected String holidayDesc_;
    protected long remindTime_;
    protected String remindDesc_;

    /**
     * Six names in the order packData writes the fields; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(6);
        __fieldNames.add("holidayId");
        __fieldNames.add("holidayName");
        __fieldNames.add("holidayTime");
        __fieldNames.add("holidayDesc");
        __fieldNames.add("remindTime");
        __fieldNames.add("remindDesc");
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
     * @return the holidayDesc
     */
    public String getHolidayDesc() {
        return holidayDesc_;
    }

    /**
     * @param holidayDesc_
     *            the holidayDesc to set
     */
    public void setHolidayDesc(String holidayDesc_) {
        this.holidayDesc_ = holidayDesc_;
    }

    /**
     * @return the remindTime
     */
    public long getRemindTime() {
        return remindTime_;
    }

    /**
     * @param remindTime_
     *            the remindTime to set
     */
    public void setRemindTime(long remindTime_) {
        this.remindTime_ = remindTime_;
    }

    /**
     * @return the remindDesc
     */
    public String getRemindDesc() {
        return remindDesc_;
    }

    /**
     * @param remindDesc_
     *            the remindDesc to set
     */
    public void setRemindDesc(String remindDesc_) {
        this.remindDesc_ = remindDesc_;
    }

    @Override
    public int size() {
        int __totalSize = 0;
        // Seven bytes of framing: one count byte plus six type markers. The rest comes from
        // longSize and stringSize, which are given the actual values, so the total follows the
        // contents.
        __totalSize += 7;
        __totalSize += MessagePacker.longSize(holidayId_);
        __totalSize += MessagePacker.stringSize(holidayName_);
        __totalSize += MessagePacker.longSize(holidayTime_);
        __totalSize += MessagePacker.stringSize(holidayDesc_);
        __totalSize += MessagePacker.longSize(remindTime_);
        __totalSize += MessagePacker.stringSize(remindDesc_);

        return __totalSize;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // begin pack
        // pack length
        __packer.putByte((byte) 6);
        // pack field
        __packer.putByte((byte) 2);
        // The count byte just written must equal the number of fields written below, because the
        // reader uses it both to detect missing fields and to know how many extras to skip.
        __packer.putLong(holidayId_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(holidayName_);
        // pack field
        __packer.putByte((byte) 2);
        __packer.putLong(holidayTime_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(holidayDesc_);
        // pack field
        __packer.putByte((byte) 2);
        // The reminder fields come last, after the holiday fields, matching their place in
        // names().
        __packer.putLong(remindTime_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(remindDesc_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // begin unpack
        // unpack length
        byte __length = __packer.getByte();
        // A count under 6 fails with error code 3; no field has been assigned yet at this point.
        if (__length < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            // A mismatched type marker throws error code 5; fields assigned before the failing one
            // keep their new values.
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
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayDesc_ = __packer.getString();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.remindTime_ = __packer.getLong();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.remindDesc_ = __packer.getString();

        // With a count of 8, for example, the two trailing fields are skipped so the packer ends
        // after this struct.
        for (int i = 6; i < __length; i++) {
            __packer.skipField();
        }
    }
}
