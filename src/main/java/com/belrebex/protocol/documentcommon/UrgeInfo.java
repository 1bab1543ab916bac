/*
 * Carries two strings, a long and an optional fourth string, and packs them with MessagePacker.
 * The fourth field is left off when it equals the empty string. size and packData use the same
 * test, so they agree on the byte count. The long goes out under type byte 2, the same byte the
 * other structs here use for ints, and unpackData checks for that byte before getLong. unpackData
 * needs the three fixed fields, reads the fourth only when the count includes it, and skips
 * anything beyond.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class UrgeInfo implements PackStruct {
    protected String uid_;

    protected String name_;

    protected long urgeTime_;

    /**
     * An empty string here drops this field from the wire; any other value, null included, is
     * written.
     */
    protected String toUid_;

    /**
     * default constructor
     */
    public UrgeInfo() {
        uid_ = null;
        name_ = null;
        urgeTime_ = (long) 0;
        // toUid_ starts as the empty string, so a new object packs only three fields.
        toUid_ = "";
    }

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(4);
        // The order matches the order in which packData writes and unpackData reads the fields.
        ret.add("uid");
        ret.add("name");
        ret.add("urgeTime");
        ret.add("toUid");
        return ret;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String value) {
        uid_ = value;
        return;
    }

    public String getName() {
        return name_;
    }

    public void setName(String value) {
        name_ = value;
        return;
    }

    public long getUrgeTime() {
        return urgeTime_;
    }

    public void setUrgeTime(long value) {
        urgeTime_ = value;
        return;
    }

    public String getToUid() {
        return toUid_;
    }

    public void setToUid(String value) {
        toUid_ = value;
        return;
    }

    /*
     * size
     */
    @Override
    public int size() {
        byte elemCount = 0;
        int len = 0;

        // Only an exact empty string gives 3; null fails the equals test and gives a count of 4.
        if ("".equals(toUid_)) {
            elemCount = (byte) 3;
        } else {
            elemCount = (byte) 4;
        }

        // The 4 covers the count byte and the type bytes of the three fixed fields.
        len += 4;
        len += MessagePacker.sizeString(uid_);
        len += MessagePacker.sizeString(name_);
        len += MessagePacker.sizeLong(urgeTime_);

        if (elemCount == 3) {
            return len;
        }

        // The type byte of toUid_, before its string.
        len += 1;
        len += MessagePacker.sizeString(toUid_);

        return len;
    }

    /*-------------------------------------------------------*/
    /* pack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void packData(MessagePacker out) {
        byte elemCount = 0;

        /*-------------------------------------------------------*/
        /* 确定 elemCount */
        /*-------------------------------------------------------*/
        if ("".equals(toUid_)) {
            // The count must come from the same test as in size, so that size matches the bytes
            // written here.
            elemCount = (byte) 3;
        } else {
            elemCount = (byte) 4;
        }

        /*-------------------------------------------------------*/
        /* pack elemCount */
        /*-------------------------------------------------------*/
        out.putByte(elemCount);

        /*-------------------------------------------------------*/
        /* pack uid */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(uid_);

        /*-------------------------------------------------------*/
        /* pack name */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(name_);

        /*-------------------------------------------------------*/
        /* pack urgeTime */
        /*-------------------------------------------------------*/
        out.putByte((byte) 2);
        // The long is written after type byte 2, which unpackData expects at this position.
        out.putLong(urgeTime_);

        if (elemCount == 3) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack toUid */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(toUid_);
    }

    /*-------------------------------------------------------*/
    /* unpack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte elemCount = 0;

        // The count byte tells how many fields follow.
        elemCount = in.getByte();

        // A struct with fewer than the three fixed fields fails with code 3 before any field is
        // changed.
        if (elemCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            name_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            urgeTime_ = in.getLong();
        }

        // With a count of 3, toUid_ is not assigned and keeps its prior value, the empty string on
        // a new object.
        if (elemCount >= 4) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            toUid_ = in.getString();
        }

        // Fields past the fourth are consumed with skipField, so the stream is left after the
        // whole struct.
        for (int i = 4; i < elemCount; i++) {
            in.skipField();
        }
    }

}
