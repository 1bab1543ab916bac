/*
 * Holds a comment author as a uid and a name and converts it to and from the packer's wire format.
 * Both fields are always written and both are required on read; the reader skips any extra
 * trailing fields.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CommentUser implements Packable
{
    public static ArrayList<String> names()
    {
        ArrayList<String> _fields = new ArrayList<String>(2);
        _fields.add("uid");
        _fields.add("name");
        return _fields;
}
    public String getUid()
    {
        return uid_;
    }
    public void setUid(String uid)
    {
        uid_ = uid;
    }
    protected String uid_;
    public String getName()
    {
        return name_;
    }
    public void setName(String name)
    {
        name_ = name;
    }
    protected String name_;
    public int size()
    {
        // The constant 3 is the count byte plus one string type tag for each of the two fields.
        return MessagePacker.sizeOfString(uid_) + 3 +  MessagePacker.sizeOfString(name_);
    }
    public void packData(MessagePacker _packer)
    {
        // The count is fixed at 2 with no trimming, unlike CommentToUser, so both strings are
        // always written.
        _packer.putByte((byte) 2);
        _packer.putByte((byte) 3);
        _packer.putString(uid_);
        _packer.putByte((byte) 3);
        _packer.putString(name_);
    }
    public void unpackData(MessagePacker _unpacker) throws PackException
    {
        final byte _fieldsCount = 2;
        byte _remoteFiledCount = _unpacker.getByte();
        // A count of 0 or 1 throws error code 3 before either field changes.
        if(_remoteFiledCount < _fieldsCount)
        {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        uid_ = _unpacker.getString();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        name_ = _unpacker.getString();
        // A sender with more than two fields has the extra ones skipped, keeping the packer
        // aligned for the next record.
        for(int _i= _fieldsCount; _i< _remoteFiledCount ; _i++)
        {
            _unpacker.skipField();
        }
    }
}
