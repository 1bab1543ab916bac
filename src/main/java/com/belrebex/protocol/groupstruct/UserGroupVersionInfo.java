/*
 * Bundles a UserGroupVersion and a GroupInfo as two nested structs for MessagePacker. Each nested
 * value is written as a tag byte followed by its own packData output. unpackData decodes each one
 * in place on the same packer, so each nested type must read exactly what it wrote. Both fields
 * start as new instances, so a freshly built object can be sized and packed without calling the
 * setters.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class UserGroupVersionInfo implements PackStruct {
    /**
     * Created eagerly because size() and packData call into both fields without null checks.
     */
    protected UserGroupVersion userGroupVersion_ = new UserGroupVersion();
    protected GroupInfo groupInfo_ = new GroupInfo();

    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("userGroupVersion");
        fieldNames.add("groupInfo");
        return fieldNames;
    }

    public UserGroupVersion getUserGroupVersion() {
        return userGroupVersion_;
    }

    public void setUserGroupVersion(UserGroupVersion userGroupVersion_) {
        this.userGroupVersion_ = userGroupVersion_;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo_;
    }

    public void setGroupInfo(GroupInfo groupInfo_) {
        this.groupInfo_ = groupInfo_;
    }

    @Override
    public int size() {
        // 3 is the field-count byte plus one tag byte per nested struct; UserGroupVersion.size()
        // already includes its own count and tag bytes.
        int size = 3;
        size += userGroupVersion_.size();
        size += groupInfo_.size();
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 2;//FieldCount
        pk.writeTag((byte) length);
        pk.writeTag((byte) 6);
        userGroupVersion_.packData(pk);
        pk.writeTag((byte) 6);
        groupInfo_.packData(pk);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        if (clength < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A null set through the setter is replaced with a new instance so decoding can proceed;
        // otherwise the existing object is overwritten in place.
        if (null == userGroupVersion_) {
            userGroupVersion_ = new UserGroupVersion();
        }
        userGroupVersion_.unpackData(pk);
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (null == groupInfo_) {
            groupInfo_ = new GroupInfo();
        }
        groupInfo_.unpackData(pk);
        // Extra fields beyond the two nested structs are skipped.
        for (int i = 2; i < clength; ++i) {
            pk.skipField();
        }
    }

}
