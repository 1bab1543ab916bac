/*
 * Holds an acknowledgement record of msgId, status, userId and count, and converts it to and from
 * the packer's wire form. size() predicts the byte length packData writes, and unpackData reads
 * that layout back: a field-count byte, then a tag byte and a value for each field in fixed order.
 * Trailing optional fields are dropped while they hold their defaults, and readers skip any fields
 * past the four this class knows.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AckMessage implements Packable {
    protected long msgId_;
    protected int status_;
    protected String userId_ = "";
    /**
     * -1 is the default that lets packData leave count off the wire; any other value, 0 included,
     * is written.
     */
    protected int count_ = -1;
    /**
     * 
     * @return String ArrayList
     */
    public static ArrayList<String> names() {
        // Names come back in the same order the fields are serialised.
        ArrayList<String> list = 
                new ArrayList<String>(4);
        list.add("msgId");
        list.add("status");
        list.add("userId");
        list.add("count");
        return list;
    }

    public long getMsgId() {
        return msgId_;
    }

    public void setMsgId(long msgId) {
        this.msgId_ = msgId;
    }

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String userId) {
        this.userId_ = userId;
    }

    public int getCount() {
        return count_;
    }

    public void setCount(int count) {
        this.count_ = count;
    }

    @Override
    public int size() {
        // trailing fields that still hold their default values are not written
        byte _nvct = 4;
        // Only a run of defaults at the tail is dropped. Count -1 with userId "abc" gives 3
        // fields, but userId "" with count 5 still gives 4, because count must follow userId. A
        // null userId does not equal "", so it is counted as present.
        if (count_ == -1) {
            _nvct--;
            if ("".equals(userId_)) {
                _nvct--;
            }
        }
        // 3 matches the count byte and the two tag bytes that packData always writes; each
        // optional field that is present adds its own tag byte.
        int _len_ = 3 + MessagePacker.sizeOf(msgId_)
                + MessagePacker.sizeOf(status_);
        if (_nvct != 2) {
            _len_++;
            _len_ += MessagePacker.sizeOf(userId_);
            if (_nvct != 3) {
                _len_++;
                _len_ += MessagePacker.sizeOf(count_);
            }
        }
        return _len_;
    }

    /**
     * Must compute _nvct exactly as size() does, or the predicted length and the written bytes
     * disagree.
     */
    @Override
    public void packData(MessagePacker pk) {
        byte _nvct = 4;
        if (count_ == -1) {
            _nvct--;
            if ("".equals(userId_)) {
                _nvct--;
            }
        }
        pk.putByte(_nvct);
        pk.putByte((byte)2);
        pk.putLong(msgId_);
        pk.putByte((byte)2);
        pk.putInt(status_);
        if (_nvct != 2) {
            pk.putByte((byte)3);
            pk.putString(userId_);
            if (_nvct != 3) {
                pk.putByte((byte)2);
                pk.putInt(count_);
            }
        }
    }

    /**
     * Fields missing from the input keep whatever values this object already held; they are not
     * reset to the declared defaults.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte _nvct = pk.getByte();
        if (_nvct < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each value is read only after its type agrees with the tag packData writes for it; a
        // mismatch throws code 5.
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        msgId_ = pk.getLong();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = pk.getInt();
        if (_nvct >= 3) {
            if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            userId_ = pk.getString();
            if (_nvct >= 4) {
                if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                count_ = pk.getInt();
            }
        }
        // Fields beyond the fourth are skipped, so the packer is left past the end of this record.
        for (int _i_ = 4; _i_ < _nvct; _i_++) {
            pk.skipField();
        }
    }
}
