/*
 * Holds three strings, a holiday's name, description and reminder text, and converts them to and
 * from the packer's byte format. packData writes a count byte of 3, then for each string a type
 * marker 3 and the value. size predicts the bytes that takes, and unpackData reads the fields back
 * in the same order, checking each marker. names gives the field names in that wire order.
 */
package com.belrebex.protocol.holidaystruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayDesc
        implements Packable {

    protected String holidayName_;
    protected String holidayDesc_;
    protected String remindDesc_;

    /**
     * A new list on each call, in the order the fields are packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(3);
        __fieldNames.add("holidayName");
        __fieldNames.add("holidayDesc");
        __fieldNames.add("remindDesc");
        return __fieldNames;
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
        // One count byte plus the three type markers, one per string field; the strings' own
        // encoded sizes come from stringSize.
        __totalSize += 4;
        __totalSize += MessagePacker.stringSize(holidayName_);
        __totalSize += MessagePacker.stringSize(holidayDesc_);
        __totalSize += MessagePacker.stringSize(remindDesc_);

        return __totalSize;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // begin pack
        // pack length
        __packer.putByte((byte) 3);
        // pack field
        __packer.putByte((byte) 3);
        // The order of these writes must match unpackData, since fields are identified only by
        // position.
        __packer.putString(holidayName_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(holidayDesc_);
        // pack field
        __packer.putByte((byte) 3);
        __packer.putString(remindDesc_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // begin unpack
        // unpack length
        byte __length = __packer.getByte();
        // A count below 3 means the message lacks a field this class requires, so decoding fails
        // with error code 3.
        if (__length < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            // A field whose type marker is not the expected 3 fails with error code 5 before
            // getString reads it.
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayName_ = __packer.getString();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.holidayDesc_ = __packer.getString();
        // unpack field
        if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.remindDesc_ = __packer.getString();

        // Extra fields after the three known strings are skipped one by one; a count of 5 skips
        // two, leaving the packer positioned after this struct.
        for (int i = 3; i < __length; i++) {
            __packer.skipField();
        }
    }
}
