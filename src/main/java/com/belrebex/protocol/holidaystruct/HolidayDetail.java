/*
 * Holds a holiday's id, name, time and description, and converts them to and from the packer's
 * byte format. After a count byte of 4, the fields go out in a fixed order (id, name, time,
 * description), each preceded by a type marker: 2 for the two longs, 3 for the two strings. size
 * adds up what packData writes. unpackData expects the same sequence, rejects short or mistyped
 * input with a PackException and skips any fields past the fourth. Unlike HolidayBasicInfo, no
 * field here is optional.
 */
package com.belrebex.protocol.holidaystruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayDetail
        implements Packable {

    protected long holidayId_;
    protected String holidayName_;
    protected long holidayTime_;
    protected String holidayDesc_;

    /**
     * The names come back in wire order; each call builds a fresh list.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(4);
        __fieldNames.add("holidayId");
        __fieldNames.add("holidayName");
        __fieldNames.add("holidayTime");
        __fieldNames.add("holidayDesc");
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

    @Override
    public int size() {
        int __totalSize = 0;
        // Five fixed bytes: the count byte plus one type marker for each of the four fields.
        __totalSize += 5;
        __totalSize += MessagePacker.longSize(holidayId_);
        __totalSize += MessagePacker.stringSize(holidayName_);
        __totalSize += MessagePacker.longSize(holidayTime_);
        __totalSize += MessagePacker.stringSize(holidayDesc_);

        return __totalSize;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // begin pack
        // pack length
        __packer.putByte((byte) 4);
        // pack field
        __packer.putByte((byte) 2);
        // The order of these four writes is the wire layout; unpackData reads them back in exactly
        // this order.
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
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // begin unpack
        // unpack length
        byte __length = __packer.getByte();
        // All four fields are required, so a count under 4 is rejected with error code 3 before
        // any field is read.
        if (__length < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
            // Each type check comes before its read, so a mismatched marker stops decoding with
            // error code 5 and leaves the later fields unchanged.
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

        // Starting at 4 skips only the fields beyond the ones read above; with a count of exactly
        // 4 the loop does nothing.
        for (int i = 4; i < __length; i++) {
            __packer.skipField();
        }
    }
}
