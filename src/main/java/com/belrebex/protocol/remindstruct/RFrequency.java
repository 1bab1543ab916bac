/*
 * Packs a two-field record, an int type_ and a string remindTime_, always with a field count of 2.
 * size() counts the count byte, one tag per field, and each value. unpackData() reads the fields
 * in the same order and skips any extra fields a sender adds.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class RFrequency implements Packable {
    public RFrequency() {
    }


    /**
     * Starts at -1, which is the value packed if setType is never called.
     */
    protected int type_ = -1;
    protected String remindTime_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("type");
        list.add("remindTime");
        return list;
    }


    public int getType() {
        return this.type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public String getRemindTime() {
        return this.remindTime_;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime_ = remindTime;
    }


    @Override
    public int size() {
        int total = 0;
        // Two bytes: the field count and the type tag of type_.
        total += 2;
        total += MessagePacker.sizeOfInt(type_);
        total += 1;
        total += MessagePacker.sizeOfString(remindTime_);
        return total;
    }

    @Override
    public void packData(MessagePacker packer) {
        byte validFlag;
        validFlag = (byte) 2;

        packer.writeTag((byte)validFlag);
        packer.writeTag((byte)2);
        packer.writeInt(this.type_);
        packer.writeTag((byte)3);
        packer.writeString(this.remindTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte validFlag = packer.readByte();
        // A count below 2 is rejected with code 3.
        if (validFlag < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.type_ = packer.readInt();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.remindTime_ = packer.readString();
        // Skip any trailing fields beyond the known ones.
        for (int i = 2; i < validFlag; i++) {
            // Runs only for counts above 2; a count of 4 skips two fields.
            packer.skipField();
        }
    }
}
