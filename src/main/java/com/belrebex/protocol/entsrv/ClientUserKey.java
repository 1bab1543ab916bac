/*
 * Pairs a long user key, a long department id and a string uid, and converts them to and from the
 * packer's tagged form. packData writes the count 3 and then each field with its type code.
 * unpackData reads the fields back in the same order with a type check for each, and size() totals
 * the encoded length of the same sequence.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClientUserKey implements Packable {

    protected long userKey_;
    protected long deptId_;
    protected String uid_;



    /**
     * Wire names in the order packData writes them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("userKey");
        names.add("deptId");
        names.add("uid");
        return names;
    }


    public long getUserKey() {
        return userKey_;
    }

    public void setUserKey(long userKey) {
        this.userKey_ = userKey;
    }

    public long getDeptId() {
        return deptId_;
    }

    public void setDeptId(long deptId) {
        this.deptId_ = deptId;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        this.uid_ = uid;
    }

    @Override
    public int size() {
        // Starts at one to cover the field count byte that packData writes first.
        int size_ = 1; //field count
        size_ += 1 + MessagePacker.sizeOfLong(userKey_); //userKey
        size_ += 1 + MessagePacker.sizeOfLong(deptId_); //deptId
        size_ += 1 + MessagePacker.sizeOfString(uid_); //uid
        return size_;
    }

    @Override
    public void packData(MessagePacker packer_) {
        // Two long fields tagged with code 2 are followed by the string uid tagged with code 3.
        packer_.writeByte((byte) (3)); //field count
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(userKey_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(deptId_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(uid_);
    }

    @Override
    public void unpackData(MessagePacker packer_) throws PackException {
        // Fewer than 3 fields fails with code 3; a type code that does not match fails with code 5
        // before that value is read.
        byte length = packer_.fieldCount();
        if (length < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userKey_ = packer_.readLong();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        deptId_ = packer_.readLong();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer_.readString();
        // Extra fields after the third are skipped; a count of 5 skips two.
        for (int $i = 3; $i < length; ++$i) {
            packer_.skipField();
        }
    }
}
