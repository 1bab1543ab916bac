/*
 * Carries a user's id and name as strings and converts them to and from the MessagePacker wire
 * form: a count byte of 2, then a tag 3 and a string for each, in names() order. unpackData
 * rejects a count below 2 and skips any extra trailing fields.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

// 云盘分享用户信息
public class YPShareUserInfo implements Packable {

    protected String uid_; // 用户id
    protected String name_; // 用户姓名

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("uid");
        list.add("name");
        return list;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }


    @Override
    public int size() {
        // One count byte plus each string's encoded size and its tag byte, which is 3 bytes beyond
        // the two string sizes.
        int len = 1;
        len += MessagePacker.sizeString(uid_) + 1;
        len += MessagePacker.sizeString(name_) + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(uid_);

        packer.putByte((byte) 3);
        packer.putString(name_);

    }

    @Override
    public void unpackData(MessagePacker packer)
            throws PackException {

        byte len = packer.getByte();
        if (len < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // uid is read first; if the name's tag then fails to match, uid_ keeps the new value while
        // name_ keeps the old one.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            uid_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            name_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Consumes fields that a longer layout added after the name.
        for (int i = 2; i < len; i++) {
            packer.skipField();
        }
    }
}
