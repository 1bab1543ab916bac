/*
 * Holds a user's uid and name as two strings and converts them to and from MessagePacker form:
 * size() predicts the byte count that packData() writes, and unpackData() reads the same layout
 * back. All three must agree on the order uid then name and on the string type code 3, so changing
 * one means changing the others.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingInviteCommonUser implements PackStruct {

/**
 * Field names in the same order the fields are packed and read.
 */
public static ArrayList<String> names() {
    ArrayList<String> fieldNameList = new ArrayList<>(2);
    fieldNameList.add("uid");
    fieldNameList.add("name");
    return fieldNameList;
}
    public MeetingInviteCommonUser () {
    }

    protected String uid_;

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        this.uid_ = uid;
    }

    protected String name_;

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }


    @Override
    public int size() {
        int __v = 0;
        int __n = 0;
        __n += MessagePacker.stringSize(uid_);
        __n += MessagePacker.stringSize(name_);
        // The 3 covers the field-count byte plus one type byte before each of the two strings.
        __v += __n + 3;


        return __v;
    }

    @Override
    public void packData (MessagePacker _ns) {
        // The count 2 goes first so the reader knows how many fields follow.
        _ns.putByte((byte) 2);
        _ns.putByte((byte) 3);
        _ns.putString(uid_);
        _ns.putByte((byte) 3);
        _ns.putString(name_);
    }

    @Override
    public void unpackData (MessagePacker _os) throws PackException {
        byte header = _os.getByte();
        // Fewer than two fields means a required string is missing.
        if (header < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 3)){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = _os.getString();

        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 3)){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = _os.getString();

        // A sender that wrote more than two fields is still accepted; the surplus fields are
        // consumed and discarded.
        for (int i = 2; i < (int) header; i += 1) {
            _os.skipField();

        }
    }
}
