/*
 * Wraps one long, readMsgId, as a single-field packed record. packData writes a count of 1, a tag
 * and the long; unpackData reads them back, rejects a record with no fields and skips any extra
 * ones.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClearMessage implements Packable {
    protected long readMsgId_;
    /**
     * 
     * @return String ArrayList
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = 
                new ArrayList<String>(1);
        list.add("readMsgId");
        return list;
    }

    public long getReadMsgId() {
        return readMsgId_;
    }

    public void setReadMsgId(long readMsgId) {
        this.readMsgId_ = readMsgId;
    }

    @Override
    public int size() {
        // 2 is the count byte plus the single tag byte that packData writes.
        int _len_ = 2 + MessagePacker.sizeOf(readMsgId_);
        return _len_;
    }

    @Override
    public void packData(MessagePacker pk) {
        byte _nvct = 1;
        pk.putByte(_nvct);
        pk.putByte((byte)2);
        pk.putLong(readMsgId_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte _nvct = pk.getByte();
        // A count of 0 carries no readMsgId and is reported as code 3; a type mismatch on the
        // field throws code 5.
        if (_nvct < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        readMsgId_ = pk.getLong();
        for (int _i_ = 1; _i_ < _nvct; _i_++) {
            pk.skipField();
        }
    }
}
