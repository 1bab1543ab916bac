/*
 * Packs and unpacks a user id and user name pair through MessagePacker as two string fields.
 * size() gives the byte count, and packData writes a count byte and then a tag and string for each
 * field. unpackData reads them back in that order and fails on too few fields or on a tag
 * mismatch.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class ModifyMemberNickMsg implements PackStruct {
    protected String userId_;
    protected String userName_;

    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("userId");
        fieldNames.add("userName");
        return fieldNames;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String userId_) {
        this.userId_ = userId_;
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String userName_) {
        this.userName_ = userName_;
    }

    @Override
    public int size() {
        // 3 is one field-count byte plus one tag byte per string field; sizeOfString adds each
        // value's size.
        int size = 3;
        size += MessagePacker.sizeOfString(userId_);
        size += MessagePacker.sizeOfString(userName_);
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 2;//FieldCount
        pk.writeTag((byte) length);
        pk.writeTag((byte) 3);
        pk.writeString(userId_);
        pk.writeTag((byte) 3);
        pk.writeString(userName_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        // Both fields are required, so a clength of 0 or 1 throws code 3.
        if (clength < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userName_ = pk.readString();
        // Any fields beyond the two known ones are skipped in order.
        for (int i = 2; i < clength; ++i) {
            pk.skipField();
        }
    }

}
