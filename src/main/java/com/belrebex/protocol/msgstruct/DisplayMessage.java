/*
 * Holds a message record of msgId, extId, the sender id, a type, the message bytes and a send
 * time, followed by two optional boolean flags. size(), packData and unpackData share one layout:
 * a field-count byte, then a tag byte and a value for each field in fixed order. The booleans are
 * dropped from the end while they are false, so six to eight fields are written. Readers accept
 * six or more fields and skip any past the eighth.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DisplayMessage implements Packable {
    protected long msgId_;
    /**
     * extId_ defaults to 0 but is always written; only the two booleans below are ever trimmed.
     */
    protected long extId_ = 0;
    /**
     * No default is given, so this and message_ stay null until they are set or unpacked.
     */
    protected String fromUserId_;
    protected short msgType_;
    protected byte[] message_;
    protected long sendTime_;
    protected boolean needFeedBack_ = false;
    protected boolean isBida_ = false;
    /**
     * 
     * @return String ArrayList
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = 
                new ArrayList<String>(8);
        list.add("msgId");
        list.add("extId");
        list.add("fromUserId");
        list.add("msgType");
        list.add("message");
        list.add("sendTime");
        list.add("needFeedBack");
        list.add("isBida");
        return list;
    }

    public long getMsgId() {
        return msgId_;
    }

    public void setMsgId(long msgId) {
        this.msgId_ = msgId;
    }

    public long getExtId() {
        return extId_;
    }

    public void setExtId(long extId) {
        this.extId_ = extId;
    }

    public String getFromUserId() {
        return fromUserId_;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId_ = fromUserId;
    }

    public short getMsgType() {
        return msgType_;
    }

    public void setMsgType(short msgType) {
        this.msgType_ = msgType;
    }

    public byte[] getMessage() {
        return message_;
    }

    public void setMessage(byte[] message) {
        this.message_ = message;
    }

    public long getSendTime() {
        return sendTime_;
    }

    public void setSendTime(long sendTime) {
        this.sendTime_ = sendTime;
    }

    public boolean getNeedFeedBack() {
        return needFeedBack_;
    }

    public void setNeedFeedBack(boolean needFeedBack) {
        this.needFeedBack_ = needFeedBack;
    }

    public boolean getIsBida() {
        return isBida_;
    }

    public void setIsBida(boolean isBida) {
        this.isBida_ = isBida;
    }

    @Override
    public int size() {
        // trailing fields that still hold their default values are not written
        byte _nvct = 8;
        // Only a trailing run of false flags is dropped. isBida true with needFeedBack false still
        // gives 8, because needFeedBack must be written to keep isBida in position; both false
        // gives 6.
        if (!isBida_) {
            _nvct--;
            if (!needFeedBack_) {
                _nvct--;
            }
        }
        // 7 is the count byte plus the tags of the six required fields.
        int _len_ = 7 + MessagePacker.sizeOf(msgId_)
                + MessagePacker.sizeOf(extId_)
                + MessagePacker.sizeOf(fromUserId_)
                + MessagePacker.sizeOf(msgType_)
                + MessagePacker.sizeOf(message_)
                + MessagePacker.sizeOf(sendTime_);
        // Each boolean that is present adds a fixed 2 rather than a sizeOf result, so this figure
        // must agree with what putByte plus putBoolean actually write.
        if (_nvct != 6) {
            _len_ += 2;
            if (_nvct != 7) {
                _len_ += 2;
            }
        }
        return _len_;
    }

    @Override
    public void packData(MessagePacker pk) {
        // Must match the count in size(), or size() stops describing these bytes.
        byte _nvct = 8;
        if (!isBida_) {
            _nvct--;
            if (!needFeedBack_) {
                _nvct--;
            }
        }
        pk.putByte(_nvct);
        pk.putByte((byte)2);
        pk.putLong(msgId_);
        pk.putByte((byte)2);
        pk.putLong(extId_);
        pk.putByte((byte)3);
        pk.putString(fromUserId_);
        pk.putByte((byte)2);
        pk.putShort(msgType_);
        pk.putByte((byte)8);
        pk.putBytes(message_);
        pk.putByte((byte)2);
        pk.putLong(sendTime_);
        // needFeedBack is written whenever the count is above 6, even when it is false, because
        // isBida may follow it.
        if (_nvct != 6) {
            pk.putByte((byte)1);
            pk.putBoolean(needFeedBack_);
            if (_nvct != 7) {
                pk.putByte((byte)1);
                pk.putBoolean(isBida_);
            }
        }
    }

    /**
     * Flags absent from the input keep their previous values rather than reverting to false.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte _nvct = pk.getByte();
        // Fewer than six fields means a required field is missing (code 3); each field's type is
        // then checked against the tag packData writes, and a mismatch throws code 5.
        if (_nvct < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        msgId_ = pk.getLong();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        extId_ = pk.getLong();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fromUserId_ = pk.getString();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        msgType_ = pk.getShort();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)8)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        message_ = pk.getBytes();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        sendTime_ = pk.getLong();
        // A count of 7 reads only needFeedBack; a count of 8 reads both flags.
        if (_nvct >= 7) {
            if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            needFeedBack_ = pk.getBoolean();
            if (_nvct >= 8) {
                if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)1)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                isBida_ = pk.getBoolean();
            }
        }
        // Fields beyond the eighth are skipped, so the packer ends up past this record.
        for (int _i_ = 8; _i_ < _nvct; _i_++) {
            pk.skipField();
        }
    }
}
