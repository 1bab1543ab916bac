/*
 * Packs orgId, keyId, msgType and a content byte array, with an optional pushTips string at the
 * end. size() and packData both drop pushTips when it equals "", giving four or five fields after
 * a leading field-count byte. unpackData reads four or more fields, checks each field's tag and
 * skips any fields past the fifth.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EncMessage implements Packable {
    protected long orgId_;
    protected int keyId_;
    protected int msgType_;
    /**
     * No default is given, so content_ stays null until it is set or unpacked; it is always
     * written.
     */
    protected byte[] content_;
    /**
     * "" is the value that gets trimmed; null does not equal "", so a null pushTips is treated as
     * present and written.
     */
    protected String pushTips_ = "";
    /**
     * 
     * @return String ArrayList
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = 
                new ArrayList<String>(5);
        list.add("orgId");
        list.add("keyId");
        list.add("msgType");
        list.add("content");
        list.add("pushTips");
        return list;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public int getKeyId() {
        return keyId_;
    }

    public void setKeyId(int keyId) {
        this.keyId_ = keyId;
    }

    public int getMsgType() {
        return msgType_;
    }

    public void setMsgType(int msgType) {
        this.msgType_ = msgType;
    }

    public byte[] getContent() {
        return content_;
    }

    public void setContent(byte[] content) {
        this.content_ = content;
    }

    public String getPushTips() {
        return pushTips_;
    }

    public void setPushTips(String pushTips) {
        this.pushTips_ = pushTips;
    }

    @Override
    public int size() {
        // an empty pushTips is not written
        byte _nvct = 5;
        if ("".equals(pushTips_)) {
            _nvct--;
        }
        // 5 is the count byte plus the tags of the four required fields; a non-empty pushTips adds
        // its own tag byte and the size of the string.
        int _len_ = 5 + MessagePacker.sizeOf(orgId_)
                + MessagePacker.sizeOf(keyId_)
                + MessagePacker.sizeOf(msgType_)
                + MessagePacker.sizeOf(content_);
        if (_nvct != 4) {
            _len_++;
            _len_ += MessagePacker.sizeOf(pushTips_);
        }
        return _len_;
    }

    @Override
    public void packData(MessagePacker pk) {
        // Computed the same way as in size(), so the predicted length matches these bytes.
        byte _nvct = 5;
        if ("".equals(pushTips_)) {
            _nvct--;
        }
        pk.putByte(_nvct);
        pk.putByte((byte)2);
        pk.putLong(orgId_);
        pk.putByte((byte)2);
        pk.putInt(keyId_);
        pk.putByte((byte)2);
        pk.putInt(msgType_);
        pk.putByte((byte)8);
        pk.putBytes(content_);
        if (_nvct != 4) {
            pk.putByte((byte)3);
            pk.putString(pushTips_);
        }
    }

    /**
     * When only four fields arrive, pushTips_ keeps its prior value rather than being reset to "".
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte _nvct = pk.getByte();
        // Fewer than four fields means a required field is missing (code 3); a field whose type
        // disagrees with the tag packData writes throws code 5.
        if (_nvct < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = pk.getLong();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        keyId_ = pk.getInt();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        msgType_ = pk.getInt();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)8)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = pk.getBytes();
        if (_nvct >= 5) {
            if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            pushTips_ = pk.getString();
        }
        // Extra fields past the fifth are skipped, so the packer is left past this record.
        for (int _i_ = 5; _i_ < _nvct; _i_++) {
            pk.skipField();
        }
    }
}
