/*
 * Holds a duty id and a duty name. It packs them as a count byte of 2, then tag 2 with the int and
 * tag 3 with the string. unpackData reads them back in the same order and skips any extra fields
 * that follow.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class UserRosterInfo implements PackStruct {


    /**
     * 职务id
     */
    protected int dutyId_;

    /**
     * 职务名称
     */
    protected String dutyName_;

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("dutyId");
        names.add("dutyName");
        return names;
    }

    public int getDutyId() {
        return dutyId_;
    }

    public void setDutyId(int dutyId) {
        this.dutyId_ = dutyId;
    }

    public String getDutyName() {
        return dutyName_;
    }

    public void setDutyName(String dutyName) {
        this.dutyName_ = dutyName;
    }

    @Override
    public int size() {
        // Count byte plus the int's tag; the later 1 is the string's tag.
        int pos = 1 + 1;

        pos += MessagePacker.sizeInt(dutyId_);
        pos += 1;

        pos += MessagePacker.sizeString(dutyName_);
        return pos;
    }

    @Override
    public void packData(MessagePacker v) {
        byte fieldNum = 2;
        v.putByte(fieldNum);

        v.putByte((byte) 2);
        v.putInt(dutyId_);

        v.putByte((byte) 3);
        v.putString(dutyName_);
    }

    @Override
    public void unpackData(MessagePacker v) throws PackException {
        byte fieldNum = v.getByte();

        // A count below 2, including any count above 127 that reads as negative, is rejected with
        // code 3.
        if (fieldNum < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // dutyId_ is assigned before the second tag check, so a mismatch on the name's tag leaves
        // the new id in place.
        dutyId_ = v.getInt();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        dutyName_ = v.getString();
        // The loop skips each field after the second so the next read starts after this struct.
        for (int i = 2; i < (int) fieldNum; i++) {
            v.skipField();
        }
    }
}
