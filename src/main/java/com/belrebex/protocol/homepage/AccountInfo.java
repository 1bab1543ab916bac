/*
 * Holds an account record (two long ids, a name string and an int type) and converts it to and
 * from the MessagePacker format. size predicts the encoded length, packData writes a field count
 * and then a tag and value for each field, and unpackData reads them back in the same fixed order.
 * names, size, packData and unpackData must change together whenever a field is added or moved.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AccountInfo implements Packable {

    protected long id_;

    protected long relateId_;

    protected String relateName_;

    protected int type_;

    /**
     * Lists the field names in the same order that packData writes them; a new list is built on
     * each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fieldList = new ArrayList<String>(4);
        fieldList.add("id");
        fieldList.add("relateId");
        fieldList.add("relateName");
        fieldList.add("type");
        return fieldList;
    }

    public long getId() {
        return id_;
    }

    public void setId(long _id) {
        id_ = _id;
    }

    public long getRelateId() {
        return relateId_;
    }

    public void setRelateId(long _relateId) {
        relateId_ = _relateId;
    }

    public String getRelateName() {
        return relateName_;
    }

    public void setRelateName(String _relateName) {
        relateName_ = _relateName;
    }

    public int getType() {
        return type_;
    }

    public void setType(int _type) {
        type_ = _type;
    }

    @Override
    public int size() {
        // One byte for the leading count plus one tag byte per field (1 + 4 covers the five
        // writeTag calls), then each value's encoded size.
        int __totalSize = 1 + 4;
        __totalSize += MessagePacker.sizeOfLong(id_);
        __totalSize += MessagePacker.sizeOfLong(relateId_);
        __totalSize += MessagePacker.sizeOfString(relateName_);
        __totalSize += MessagePacker.sizeOfInt(type_);
        return __totalSize;
    }

    @Override
    public void packData(MessagePacker _messageUnpacker) {
        // The leading byte is the field count, 4, which unpackData reads back through readLength
        // before any field.
        _messageUnpacker.writeTag((byte) 4);

        _messageUnpacker.writeTag((byte) 2);
        _messageUnpacker.writeLong(id_);

        _messageUnpacker.writeTag((byte) 2);
        _messageUnpacker.writeLong(relateId_);

        _messageUnpacker.writeTag((byte) 3);
        _messageUnpacker.writeString(relateName_);

        _messageUnpacker.writeTag((byte) 2);
        _messageUnpacker.writeInt(type_);

    }

    @Override
    public void unpackData(MessagePacker _messageUnpacker) throws PackException {

        byte _len = _messageUnpacker.readLength();
        // Fewer than four fields cannot fill every member, so the read fails with code 3 before
        // anything is assigned.
        if (_len < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Fields are positional: each header must carry the code packData used for that slot (2
        // for the long and int values, 3 for the string), or the read fails with code 5.
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = _messageUnpacker.readLong();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        relateId_ = _messageUnpacker.readLong();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        relateName_ = _messageUnpacker.readString();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = _messageUnpacker.readInt();
        // skip any extra fields beyond the known ones
        for (int i = 4; i < _len; i++) {
            // With a count of 6, the loop runs for i = 4 and 5, skipping two trailing fields so
            // the stream ends after this object.
            _messageUnpacker.skipField();
        }
    }

}
