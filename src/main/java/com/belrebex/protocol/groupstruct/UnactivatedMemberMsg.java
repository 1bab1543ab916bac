/*
 * Encodes a list of GroupUser entries followed by an int count for MessagePacker. The list goes
 * first, as two tag bytes, an element count and each user's own encoding, and then comes the int
 * field. unpackData reads them in that order and hands each element to GroupUser.unpackData on the
 * same packer. count_ is sent as set and is not derived from the list size.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class UnactivatedMemberMsg implements PackStruct {
    protected ArrayList<GroupUser> users_;
    protected int count_;

    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("users");
        fieldNames.add("count");
        return fieldNames;
    }

    public ArrayList<GroupUser> getUsers() {
        return users_;
    }

    public void setUsers(ArrayList<GroupUser> users_) {
        this.users_ = users_;
    }

    public int getCount() {
        return count_;
    }

    public void setCount(int count_) {
        this.count_ = count_;
    }

    @Override
    public int size() {
        // 4 is the count byte, the two tag bytes before the list, and the tag byte before count_.
        int size = 4;
        // A null list adds one byte, which matches the lone 0 tag that packData writes for it.
        if (users_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeOfInt(users_.size());
            for (int i = 0; i < users_.size(); i++) {
                size += users_.get(i).size();
            }
        }
        size += MessagePacker.sizeOfInt(count_);
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 2;//FieldCount
        pk.writeTag((byte) length);
        pk.writeTag((byte) 4);
        pk.writeTag((byte) 6);
        if (users_ == null) {
            pk.writeTag((byte) 0);
        } else {
            pk.writeInt(users_.size());
            for (int i = 0; i < users_.size(); ++i) {
                users_.get(i).packData(pk);
            }
        }
        pk.writeTag((byte) 2);
        pk.writeInt(count_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        if (clength < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int vlength = pk.readInt();
        // Rejects negative counts and counts above 10485760 with code 3 before allocating.
        if (vlength > 10485760 || vlength < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of 0 leaves users_ unassigned, so on a new instance it stays null.
        if (vlength > 0) {
            users_ = new ArrayList<GroupUser>(vlength);
        }
        for (int i = 0; i < vlength; ++i) {
            GroupUser value = new GroupUser();
            value.unpackData(pk);
            users_.add(value);
        }
        // The int field is checked only after every user is decoded, because it follows the list
        // on the wire.
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        count_ = pk.readInt();
        for (int i = 2; i < clength; ++i) {
            pk.skipField();
        }
    }

}
