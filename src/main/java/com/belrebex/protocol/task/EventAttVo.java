/*
 * Serializes an attendee record into a MessagePacker stream and reads it back, writing only as
 * many leading fields as it takes to reach the last non-default one. size() predicts the byte
 * length that packData produces, so both must compute the field count the same way and must change
 * together. unpackData reads that count, then reads the fields in the same order and skips any
 * extras.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class EventAttVo implements Packable {
    protected long uid_ = 0;

    /** 名字 **/
    protected String attenderName_ = "";

    /** 电话 **/
    protected String mobile_ = "";


    /**
     * Wire names of the fields, in the same order that packData writes them.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> names = new java.util.ArrayList<String>(3);
        names.add("uid");
        names.add("attender_name");
        names.add("mobile");
        return names;
    }

    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        uid_ = uid;
    }

    public String getAttenderName() {
        return attenderName_;
    }

    public void setAttenderName(String attenderName) {
        attenderName_ = attenderName;
    }

    public String getMobile() {
        return mobile_;
    }

    public void setMobile(String mobile) {
        mobile_ = mobile;
    }

    @Override
    public int size() {
        // Starts at 1 for the leading field-count byte; each field that is written then adds its
        // value size plus 1 for its type tag byte.
        int __n = 1;
        // Field count is 3 when mobile is non-empty, else 2 when the name is non-empty, else 1
        // when uid is non-zero, else 0. For example, uid 7 with two empty strings gives 1, so only
        // the count byte, one tag and the long are sized.
        byte __pn = 0;
        if ("".equals(mobile_)) {
            __pn = 2;
            if ("".equals(attenderName_)) {
                if (uid_ == 0) {
                    __pn = 0;
                } else {
                    __pn = 1;
                }
            }
        } else {
            __pn = 3;
        }

        if (__pn != 0) {
            __n += MessagePacker.sizeOfLong(uid_) + 1;
            if (__pn != 1) {
                __n += MessagePacker.sizeOfString(attenderName_) + 1;

                if (__pn != 2) {
                    __n += MessagePacker.sizeOfString(mobile_) + 1;
                }
            }
        }

        return __n;
    }

    @Override
    public void packData(MessagePacker __packer) {
        byte __pn = 0;
        if ("".equals(mobile_)) {
            __pn = 2;
            if ("".equals(attenderName_)) {
                if (uid_ == 0) {
                    __pn = 0;

                } else {
                    __pn = 1;
                }
            }
        } else {
            __pn = 3;
        }

        // The count goes first so the reader knows how many fields follow.
        __packer.putByte(__pn);

        if (__pn != 0) {
            // Each field is preceded by a type tag (2 for the long, 3 for the strings), which
            // unpackData checks with matchType.
            __packer.putByte((byte) 2);
            __packer.putLong(uid_);

            if (__pn != 1) {
                __packer.putByte((byte) 3);
                __packer.putString(attenderName_);

                if (__pn != 2) {
                    __packer.putByte((byte) 3);
                    __packer.putString(mobile_);
                }
            }
        }

    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // f counts the fields still to read; each field read decrements it, and a type mismatch
        // throws PackException with code 5.
        byte f = __packer.getByte();

        // The nested f >= 1 tests read fields only while the count allows, so a count of 0 leaves
        // all three fields at their previous values.
        if (f >= 1) {
            f -= 1;
            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 2)) {

                uid_ = __packer.getLong();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (f >= 1) {
                f -= 1;

                if (MessagePacker.matchType(__packer.getFieldType().baseType,
                        (byte) 3)) {

                    attenderName_ = __packer.getString();
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                if (f >= 1) {
                    f -= 1;

                    if (MessagePacker.matchType(__packer.getFieldType().baseType,
                            (byte) 3)) {

                        mobile_ = __packer.getString();
                    } else {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                }
            }
        }

        // skip fields added by newer protocol versions
        while (f-- > 0) {
            __packer.skipField();
        }
    }


}
