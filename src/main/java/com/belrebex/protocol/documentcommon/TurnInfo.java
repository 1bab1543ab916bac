/*
 * Carries three strings and packs them with MessagePacker as a fixed three-field struct, each
 * value preceded by type byte 3. size adds the count byte and one type byte per field to the three
 * string sizes. unpackData needs at least three fields. It reads them in order, checking each type
 * byte first, and skips any extra fields after them.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class TurnInfo implements PackStruct {
    protected String opinion_;

    protected String toUid_;

    protected String toName_;

    /**
     * default constructor
     */
    public TurnInfo() {
        opinion_ = null;
        toUid_ = null;
        toName_ = null;
    }

    public static ArrayList<String> names() {
        // The order matches the order in which packData writes and unpackData reads the fields.
        ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("opinion");
        ret.add("toUid");
        ret.add("toName");
        return ret;
    }

    public String getOpinion() {
        return opinion_;
    }

    public void setOpinion(String value) {
        opinion_ = value;
        return;
    }

    public String getToUid() {
        return toUid_;
    }

    public void setToUid(String value) {
        toUid_ = value;
        return;
    }

    public String getToName() {
        return toName_;
    }

    public void setToName(String value) {
        toName_ = value;
        return;
    }

    /*
     * size
     */
    @Override
    public int size() {
        int len = 0;

        // The 2 covers the count byte and opinion_'s type byte; each later field adds 1 for its
        // type byte.
        len += 2;
        len += MessagePacker.sizeString(opinion_);

        len += 1;
        len += MessagePacker.sizeString(toUid_);

        len += 1;
        len += MessagePacker.sizeString(toName_);

        return len;
    }

    /*-------------------------------------------------------*/
    /* pack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void packData(MessagePacker out) {
        // The count is always 3, null strings included, so size needs no count logic.
        byte elemCount = 0;

        /*-------------------------------------------------------*/
        /* 确定 elemCount */
        /*-------------------------------------------------------*/

        elemCount = (byte) 3;

        /*-------------------------------------------------------*/
        /* pack elemCount */
        /*-------------------------------------------------------*/
        out.putByte(elemCount);

        /*-------------------------------------------------------*/
        /* pack opinion */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(opinion_);

        /*-------------------------------------------------------*/
        /* pack toUid */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(toUid_);

        /*-------------------------------------------------------*/
        /* pack toName */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(toName_);
    }

    /*-------------------------------------------------------*/
    /* unpack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte elemCount = 0;

        // The count byte tells how many fields follow.
        elemCount = in.getByte();

        // A struct with fewer than three fields fails with code 3 before any field is changed.
        if (elemCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        {
            // A mismatch throws code 5; if a later check fails, the fields read earlier have
            // already been replaced.
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            opinion_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            toUid_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            toName_ = in.getString();
        }

        // Extra fields are consumed with skipField, so the stream is left after the whole struct.
        for (int i = 3; i < elemCount; i++) {
            in.skipField();
        }
    }

}
