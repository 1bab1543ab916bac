/*
 * Holds an int type, a long org id and three strings (org name, user id, user name) as a struct
 * that MessagePacker can encode. size() predicts the encoded byte count. packData writes a
 * field-count byte, then a tag byte and a value for each field. unpackData reads them back in the
 * same fixed order, checking each tag first. The wire form carries position, not names, so the
 * field order in names(), size(), packData and unpackData must stay in step.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class ModifyGroupTypeMsg implements PackStruct {
    protected int type_;
    protected long orgId_;
    protected String orgName_;
    protected String userId_;
    protected String userName_;

    /**
     * Lists the field names in the order they are packed; a new list is built on every call, so
     * callers may change it freely.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(5);
        fieldNames.add("type");
        fieldNames.add("orgId");
        fieldNames.add("orgName");
        fieldNames.add("userId");
        fieldNames.add("userName");
        return fieldNames;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type_) {
        this.type_ = type_;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId_) {
        this.orgId_ = orgId_;
    }

    public String getOrgName() {
        return orgName_;
    }

    public void setOrgName(String orgName_) {
        this.orgName_ = orgName_;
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
        // Starts at 6: one byte for the field count plus one tag byte for each of the five fields;
        // the helper calls below add each value's own size.
        int size = 6;
        size += MessagePacker.sizeOfInt(type_);
        size += MessagePacker.sizeOfLong(orgId_);
        size += MessagePacker.sizeOfString(orgName_);
        size += MessagePacker.sizeOfString(userId_);
        size += MessagePacker.sizeOfString(userName_);
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 5;//FieldCount
        // The field count goes first; a reader expecting fewer fields skips the extras, and a
        // reader expecting more rejects the struct.
        pk.writeTag((byte) length);
        pk.writeTag((byte) 2);
        pk.writeInt(type_);
        pk.writeTag((byte) 2);
        pk.writeLong(orgId_);
        pk.writeTag((byte) 3);
        pk.writeString(orgName_);
        pk.writeTag((byte) 3);
        pk.writeString(userId_);
        pk.writeTag((byte) 3);
        pk.writeString(userName_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        // Fewer than five fields means a required field is absent, so decoding stops with code 3
        // before any field is read.
        if (clength < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each value's tag is checked before the value is read, so a reordered or retyped field
        // fails with code 5 instead of being read as the wrong type.
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = pk.readInt();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = pk.readLong();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgName_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userName_ = pk.readString();
        // Fields beyond the five known ones are skipped: for example, clength 7 leads to two
        // skipField calls, which leave the packer positioned after this struct.
        for (int i = 5; i < clength; ++i) {
            pk.skipField();
        }
    }

}
