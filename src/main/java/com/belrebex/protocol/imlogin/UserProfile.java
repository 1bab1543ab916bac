/*
 * Holds a name and a uid, both strings, and converts them to and from the packer's tagged format.
 * packData and unpackData use the same order, name then uid, and size predicts the packed length.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserProfile implements Packable{

    /**
     * Returns a new list on each call, in wire order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("name");
        names.add("uid");
        return names;
    }

    protected String name_;
    public String getName() {
        return name_;
    }
    public void setName(String name) {
        name_ = name;
    }
    protected String uid_;
    public String getUid() {
        return uid_;
    }
    public void setUid(String uid) {
        uid_ = uid;
    }

    @Override
    public int size() {
        // 3 is one count byte plus one tag byte per field (1 + 2); the string lengths come from
        // stringSize.
        int _size = 3;
        _size += MessagePacker.stringSize(name_);
        _size += MessagePacker.stringSize(uid_);
        return _size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The first byte is the field count, 2, which unpackData reads back with readLength.
        packer.writeTypeTag((byte)2);
        /* name */
        packer.writeTypeTag((byte) 3);
        packer.writeString(name_);
        /* uid */
        packer.writeTypeTag((byte) 3);
        packer.writeString(uid_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Fewer than two fields throws code 3; extra trailing fields are skipped after uid.
        byte _fieldCount = packer.readLength();
        if (_fieldCount < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /* name */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.readString();
        /* uid */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.readString();
        for (int i = 2; i < _fieldCount; i++) {
            packer.skipUnknown();
        }
    }

}
