/*
 * Encodes an operator id and name plus a list of GroupUser entries for MessagePacker. The list is
 * written as two tag bytes, an element count, and then each GroupUser's own packed form, so size()
 * and unpackData hand each element to GroupUser. unpackData reads the two strings, bounds-checks
 * the count, then decodes each member in turn from the same packer. Field order must match across
 * names(), size(), packData and unpackData.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class OptBatchGroupMsg implements PackStruct {
    protected String optId_;
    protected String optName_;
    protected ArrayList<GroupUser> memberList_;

    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("optId");
        fieldNames.add("optName");
        fieldNames.add("memberList");
        return fieldNames;
    }

    public String getOptId() {
        return optId_;
    }

    public void setOptId(String optId_) {
        this.optId_ = optId_;
    }

    public String getOptName() {
        return optName_;
    }

    public void setOptName(String optName_) {
        this.optName_ = optName_;
    }

    public ArrayList<GroupUser> getMemberList() {
        return memberList_;
    }

    public void setMemberList(ArrayList<GroupUser> memberList_) {
        this.memberList_ = memberList_;
    }

    @Override
    public int size() {
        // 5 counts the field-count byte, one tag per string, and the two tag bytes written before
        // the list.
        int size = 5;
        size += MessagePacker.sizeOfString(optId_);
        size += MessagePacker.sizeOfString(optName_);
        // A null list costs one byte, which matches the single 0 tag byte that packData writes in
        // place of a count.
        if (memberList_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeOfInt(memberList_.size());
            for (int i = 0; i < memberList_.size(); i++) {
                size += memberList_.get(i).size();
            }
        }
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 3;//FieldCount
        pk.writeTag((byte) length);
        pk.writeTag((byte) 3);
        pk.writeString(optId_);
        pk.writeTag((byte) 3);
        pk.writeString(optName_);
        pk.writeTag((byte) 4);
        // The list gets two tag bytes, and both are counted in size()'s base of 5.
        pk.writeTag((byte) 6);
        if (memberList_ == null) {
            // A null list is sent as a single 0 byte in place of the count; an empty non-null list
            // goes through writeInt(0) instead.
            pk.writeTag((byte) 0);
        } else {
            pk.writeInt(memberList_.size());
            for (int i = 0; i < memberList_.size(); ++i) {
                memberList_.get(i).packData(pk);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        if (clength < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        optId_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        optName_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int vlength = pk.readInt();
        // Counts below zero or above 10485760 are rejected with code 3 before anything is
        // allocated, so a corrupt count cannot size the list.
        if (vlength > 10485760 || vlength < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a count of 0, memberList_ is not assigned and keeps whatever it held before; on a
        // new instance that is null.
        if (vlength > 0) {
            memberList_ = new ArrayList<GroupUser>(vlength);
        }
        // Each member is decoded straight from the shared packer; if GroupUser throws, the
        // exception propagates and the list is left partly filled.
        for (int i = 0; i < vlength; ++i) {
            GroupUser value = new GroupUser();
            value.unpackData(pk);
            memberList_.add(value);
        }
        for (int i = 3; i < clength; ++i) {
            pk.skipField();
        }
    }

}
