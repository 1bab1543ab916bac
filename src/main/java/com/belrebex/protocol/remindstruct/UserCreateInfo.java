/*
 * Pairs a creation-time string with a long bid. It packs them as a count byte of 2, then tag 3
 * with the string and tag 2 with the long. unpackData reads them in that order, rejects a count
 * below 2 or a wrong tag, and skips any fields after the second.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class UserCreateInfo implements PackStruct {


    /**
     * 时间
     */
    protected String gmtCreate_;

    protected long bid_;

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("gmtCreate");
        names.add("bid");
        return names;
    }

    public String getGmtCreate() {
        return gmtCreate_;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate_ = gmtCreate;
    }

    public long getBid() {
        return bid_;
    }

    public void setBid(long bid) {
        this.bid_ = bid;
    }

    @Override
    public int size() {
        // This 2 covers the count byte and the string's tag; the 1 added before sizeLong is the
        // long's tag.
        int pos = 1 + 1;

        pos += MessagePacker.sizeString(gmtCreate_);
        pos += 1;

        pos += MessagePacker.sizeLong(bid_);
        return pos;
    }

    @Override
    public void packData(MessagePacker v) {
        byte fieldNum = 2;
        v.putByte(fieldNum);

        v.putByte((byte) 3);
        v.putString(gmtCreate_);

        v.putByte((byte) 2);
        v.putLong(bid_);
    }

    @Override
    public void unpackData(MessagePacker v) throws PackException {
        byte fieldNum = v.getByte();

        if (fieldNum < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // gmtCreate_ keeps the string exactly as read; nothing here parses it as a time.
        gmtCreate_ = v.getString();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        bid_ = v.getLong();
        // Extra trailing fields from the sender are skipped so that the packer is left at the end
        // of this struct.
        for (int i = 2; i < (int) fieldNum; i++) {
            v.skipField();
        }
    }
}
