/*
 * Holds a comment recipient as a uid and a name, and packs both with trailing-field trimming. An
 * empty string counts as absent, so size and packData drop empty trailing fields by the same rule.
 * unpackData accepts any field count from zero up: missing fields keep their current values and
 * fields past the second are skipped.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CommentToUser implements Packable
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
    /**
     * Defaults to the empty string, which the trimming in size and packData treats as an absent
     * field.
     */
    protected String uid_ = "";
    public String getName()
    {
        return name_;
    }
    public void setName(String name)
    {
        name_ = name;
    }
    protected String name_ = "";
    public int size()
    {
        // Trailing empty fields are left out of the count
        byte _fieldsCounter = 2;
        // name is dropped when empty, and uid only when name was dropped too. uid "a" with an
        // empty name gives a count of 1, and both empty gives 0, so only the count byte is
        // written. An empty uid with a non-empty name still writes both.
        if ("".equals(name_))
        {
            _fieldsCounter--;
            if ("".equals(uid_)) _fieldsCounter--;
        }
        int _size = 0;
        // One byte for the field count, which is written even when no fields follow.
        _size++;
        if(_fieldsCounter>0)
        {
            // Each present field costs one string type-tag byte plus its encoded string length.
            _size += 1 + MessagePacker.sizeOfString(uid_);
            if(_fieldsCounter>1)
            {
                _size += 1 +  MessagePacker.sizeOfString(name_);
            }
        }
        return _size;
    }
    public void packData(MessagePacker _packer)
    {
        // Trailing empty fields are left out of the count
        byte _fieldsCounter = 2;
        if ("".equals(name_))
        {
            _fieldsCounter--;
            if ("".equals(uid_)) _fieldsCounter--;
        }
        _packer.putByte(_fieldsCounter);
        if(_fieldsCounter>0)
        {
            _packer.putByte((byte) 3);
            _packer.putString(uid_);
            if(_fieldsCounter>1)
            {
                _packer.putByte((byte) 3);
                _packer.putString(name_);
            }
        }
    }
    public void unpackData(MessagePacker _unpacker) throws PackException
    {
        final byte _fieldsCount = 2;
        byte _remoteFiledCount = _unpacker.getByte();
        // No minimum is enforced. A count of 0 reads nothing and leaves uid_ and name_ at their
        // current values, for example the empty defaults.
        if(1 <= _remoteFiledCount)
        {
            if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            uid_ = _unpacker.getString();
            if(2 <= _remoteFiledCount)
            {
                if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
                {
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                name_ = _unpacker.getString();
            }
        }
        // Fields past the second are skipped so the packer ends after this record.
        for(int _i= _fieldsCount; _i< _remoteFiledCount ; _i++)
        {
            _unpacker.skipField();
        }
    }
}
