/*
 * Pairs a user id string with a long group version as a two-field MessagePacker struct. size()
 * counts a field-count byte, one tag per field and the value sizes, and packData writes the count,
 * then a tag and value for each field. unpackData checks the count and each tag before reading,
 * then skips any extra fields.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class UserGroupVersion implements PackStruct {
    protected String userId_;
    protected long groupVersion_;

    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("userId");
        fieldNames.add("groupVersion");
        return fieldNames;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String userId_) {
        this.userId_ = userId_;
    }

    public long getGroupVersion() {
        return groupVersion_;
    }

    public void setGroupVersion(long groupVersion_) {
        this.groupVersion_ = groupVersion_;
    }

    @Override
    public int size() {
        // 3 is one field-count byte plus a tag byte for each of the two fields.
        int size = 3;
        size += MessagePacker.sizeOfString(userId_);
        size += MessagePacker.sizeOfLong(groupVersion_);
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 2;//FieldCount
        pk.writeTag((byte) length);
        pk.writeTag((byte) 3);
        pk.writeString(userId_);
        pk.writeTag((byte) 2);
        pk.writeLong(groupVersion_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        if (clength < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = pk.readString();
        // The version must carry the same tag that packData writes before it; any other tag throws
        // code 5, after userId_ has already been overwritten.
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        groupVersion_ = pk.readLong();
        for (int i = 2; i < clength; ++i) {
            pk.skipField();
        }
    }

}
