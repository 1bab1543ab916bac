/*
 * Encodes four strings (user id and name, operator id and name) as a MessagePacker struct. size()
 * predicts the encoded length, and packData writes a field-count byte, then a tag and a string for
 * each field. unpackData reads them back in the same fixed order. A field is identified only by
 * its position, so the order in names() and in all three methods must stay identical; a decoder
 * that meets more fields than it knows skips the extras.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class OptGroupMsg implements PackStruct {
    protected String userId_;
    protected String userName_;
    protected String optId_;
    protected String optName_;

    /**
     * Field names in the same order they are packed; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fieldNames = new ArrayList<String>(4);
        fieldNames.add("userId");
        fieldNames.add("userName");
        fieldNames.add("optId");
        fieldNames.add("optName");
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

    @Override
    public int size() {
        // 1 field-count byte plus 4 tag bytes gives 5; each string's encoded size is added below.
        int size = 5;
        size += MessagePacker.sizeOfString(userId_);
        size += MessagePacker.sizeOfString(userName_);
        size += MessagePacker.sizeOfString(optId_);
        size += MessagePacker.sizeOfString(optName_);
        return size;
    }


    @Override
    public void packData(MessagePacker pk) {
        int length = 4;//FieldCount
        pk.writeTag((byte) length);
        pk.writeTag((byte) 3);
        pk.writeString(userId_);
        pk.writeTag((byte) 3);
        pk.writeString(userName_);
        pk.writeTag((byte) 3);
        pk.writeString(optId_);
        pk.writeTag((byte) 3);
        pk.writeString(optName_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte clength = pk.readLength();
        // Any count under four throws code 3 before a field is read; for example, a sender with
        // only userId and userName is rejected.
        if (clength < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each string is preceded by a tag check; a mismatch throws code 5, and fields read before
        // it stay overwritten.
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userName_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        optId_ = pk.readString();
        if (!MessagePacker.checkType(pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        optName_ = pk.readString();
        // For clength 4 this loop does nothing; each field beyond the fourth is skipped so the
        // packer ends past this struct.
        for (int i = 4; i < clength; ++i) {
            pk.skipField();
        }
    }

}
