/*
 * Serialises msgId and userId as a fixed two-field record with no optional tail, so packData
 * always writes a count of 2 and size() needs no branching. unpackData reads both fields in order
 * and skips any extras.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AckSingleMsg implements Packable {
    protected long msgId_;
    protected String userId_;
    /**
     * 
     * @return String ArrayList
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = 
                new ArrayList<String>(2);
        list.add("msgId");
        list.add("userId");
        return list;
    }

    public long getMsgId() {
        return msgId_;
    }

    public void setMsgId(long msgId) {
        this.msgId_ = msgId;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String userId) {
        this.userId_ = userId;
    }

    @Override
    public int size() {
        // 3 matches the count byte plus the one tag byte written before each of the two fields.
        int _len_ = 3 + MessagePacker.sizeOf(msgId_)
                + MessagePacker.sizeOf(userId_);
        return _len_;
    }

    @Override
    public void packData(MessagePacker pk) {
        byte _nvct = 2;
        pk.putByte(_nvct);
        pk.putByte((byte)2);
        pk.putLong(msgId_);
        pk.putByte((byte)3);
        pk.putString(userId_);
    }

    /**
     * Throws code 3 when fewer than two fields arrive and code 5 when a field's type disagrees
     * with the tag packData writes for it; anything past the second field is skipped.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte _nvct = pk.getByte();
        if (_nvct < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        msgId_ = pk.getLong();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = pk.getString();
        for (int _i_ = 2; _i_ < _nvct; _i_++) {
            pk.skipField();
        }
    }
}
