/*
 * Carries an account query (an account id, an int type and a related id) and encodes it in the
 * MessagePacker format. packData writes a count of three followed by a tag and value per field.
 * unpackData expects that same order and fails on a short count or a mismatched tag.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AccountQuery implements Packable {

    protected long accountId_;

    protected int type_;

    protected long relateId_;

    public static ArrayList<String> names() {
        ArrayList<String> fieldList = new ArrayList<String>(3);
        fieldList.add("account_id");
        fieldList.add("type");
        fieldList.add("relateId");
        return fieldList;
    }

    public long getAccountId() {
        return accountId_;
    }

    public void setAccountId(long _accountId) {
        accountId_ = _accountId;
    }

    public int getType() {
        return type_;
    }

    public void setType(int _type) {
        type_ = _type;
    }

    public long getRelateId() {
        return relateId_;
    }

    public void setRelateId(long _relateId) {
        relateId_ = _relateId;
    }

    @Override
    public int size() {
        // The 1 + 3 counts the field-count byte and the three per-field tags. The MessagePacker
        // size of each value is added on top.
        int __totalSize = 1 + 3;
        __totalSize += MessagePacker.sizeOfLong(accountId_);
        __totalSize += MessagePacker.sizeOfInt(type_);
        __totalSize += MessagePacker.sizeOfLong(relateId_);
        return __totalSize;
    }

    @Override
    public void packData(MessagePacker _messageUnpacker) {
        // This is the field count, not a type tag. It must equal the number of fields written
        // below and the minimum checked in unpackData.
        _messageUnpacker.writeTag((byte) 3);

        _messageUnpacker.writeTag((byte) 2);
        _messageUnpacker.writeLong(accountId_);

        _messageUnpacker.writeTag((byte) 2);
        _messageUnpacker.writeInt(type_);

        _messageUnpacker.writeTag((byte) 2);
        _messageUnpacker.writeLong(relateId_);

    }

    @Override
    public void unpackData(MessagePacker _messageUnpacker) throws PackException {

        byte _len = _messageUnpacker.readLength();
        // A sender with fewer than three fields is rejected with code 3, because each member is
        // read without a default.
        if (_len < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // All three values use tag code 2, so a swap of the long and int slots would pass this
        // check. Reading order alone keeps accountId_, type_ and relateId_ apart.
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        accountId_ = _messageUnpacker.readLong();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = _messageUnpacker.readInt();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        relateId_ = _messageUnpacker.readLong();
        // skip any extra fields beyond the known ones
        for (int i = 3; i < _len; i++) {
            // Any fields past the third are discarded unread. This lets a longer message still
            // decode and leaves the stream after this object.
            _messageUnpacker.skipField();
        }
    }

}
