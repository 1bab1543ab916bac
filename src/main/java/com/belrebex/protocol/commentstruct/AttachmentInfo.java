/*
 * Holds one file attachment's metadata and converts it to and from the message packer's
 * field-by-field wire format. size predicts the byte length, packData writes the fields and
 * unpackData reads them back. All three must keep the same nine-field order: source, filesize,
 * name, filetype, smallUrl, originalUrl, fileId, orgId, userId. Every field is required; the
 * reader rejects input with fewer than nine fields and skips any fields after the ninth.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AttachmentInfo implements Packable
{
    /**
     * The order of this list is the wire order used by packData and unpackData, so a reordering
     * here must be matched there.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> _fields = new ArrayList<String>(9);
        _fields.add("source");
        _fields.add("filesize");
        _fields.add("name");
        _fields.add("filetype");
        _fields.add("smallUrl");
        _fields.add("originalUrl");
        _fields.add("fileId");
        _fields.add("orgId");
        _fields.add("userId");
        return _fields;
}
    public int getSource()
    {
        return source_;
    }
    public void setSource(int source)
    {
        source_ = source;
    }
    protected int source_;
    public long getFilesize()
    {
        return filesize_;
    }
    public void setFilesize(long filesize)
    {
        filesize_ = filesize;
    }
    protected long filesize_;
    public String getName()
    {
        return name_;
    }
    public void setName(String name)
    {
        name_ = name;
    }
    protected String name_;
    public String getFiletype()
    {
        return filetype_;
    }
    public void setFiletype(String filetype)
    {
        filetype_ = filetype;
    }
    protected String filetype_;
    public String getSmallUrl()
    {
        return smallUrl_;
    }
    public void setSmallUrl(String smallUrl)
    {
        smallUrl_ = smallUrl;
    }
    protected String smallUrl_;
    public String getOriginalUrl()
    {
        return originalUrl_;
    }
    public void setOriginalUrl(String originalUrl)
    {
        originalUrl_ = originalUrl;
    }
    protected String originalUrl_;
    public long getFileId()
    {
        return fileId_;
    }
    public void setFileId(long fileId)
    {
        fileId_ = fileId;
    }
    protected long fileId_;
    public long getOrgId()
    {
        return orgId_;
    }
    public void setOrgId(long orgId)
    {
        orgId_ = orgId;
    }
    protected long orgId_;
    public String getUserId()
    {
        return userId_;
    }
    public void setUserId(String userId)
    {
        userId_ = userId;
    }
    protected String userId_;
    public int size()
    {
        // The constant 10 is the leading field-count byte plus one type-tag byte for each of the
        // nine fields; the rest is the encoded width of each value as reported by the packer.
        return MessagePacker.sizeOfInt(source_) + 10 + MessagePacker.sizeOfLong(filesize_) +  MessagePacker.sizeOfString(name_) +  MessagePacker.sizeOfString(filetype_) +  MessagePacker.sizeOfString(smallUrl_) +  MessagePacker.sizeOfString(originalUrl_) + MessagePacker.sizeOfLong(fileId_) + MessagePacker.sizeOfLong(orgId_) +  MessagePacker.sizeOfString(userId_);
    }
    public void packData(MessagePacker _packer)
    {
        // The layout is the field count, then for each field a type tag followed by its value. Tag
        // 2 marks the numeric fields (int and long) and tag 3 marks the strings.
        _packer.putByte((byte) 9);
        _packer.putByte((byte) 2);
        _packer.putInt(source_);
        _packer.putByte((byte) 2);
        _packer.putLong(filesize_);
        _packer.putByte((byte) 3);
        _packer.putString(name_);
        _packer.putByte((byte) 3);
        _packer.putString(filetype_);
        _packer.putByte((byte) 3);
        _packer.putString(smallUrl_);
        _packer.putByte((byte) 3);
        _packer.putString(originalUrl_);
        _packer.putByte((byte) 2);
        _packer.putLong(fileId_);
        _packer.putByte((byte) 2);
        _packer.putLong(orgId_);
        _packer.putByte((byte) 3);
        _packer.putString(userId_);
    }
    public void unpackData(MessagePacker _unpacker) throws PackException
    {
        // The count is read as a signed byte. Any value below 9 fails with error code 3 before any
        // field is read, so a short record leaves every field unchanged.
        final byte _fieldsCount = 9;
        byte _remoteFiledCount = _unpacker.getByte();
        if(_remoteFiledCount < _fieldsCount)
        {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        // Each field's type tag is checked before its value is read; a mismatch throws error code
        // 5. Fields read before that point keep their new values.
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        source_ = _unpacker.getInt();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        filesize_ = _unpacker.getLong();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        name_ = _unpacker.getString();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        filetype_ = _unpacker.getString();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        smallUrl_ = _unpacker.getString();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        originalUrl_ = _unpacker.getString();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        fileId_ = _unpacker.getLong();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        orgId_ = _unpacker.getLong();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        userId_ = _unpacker.getString();
        // When the sender declares more than nine fields, the extra trailing fields are skipped.
        // For example, a count of 11 skips two fields, so the packer ends up at the next record.
        for(int _i= _fieldsCount; _i< _remoteFiledCount ; _i++)
        {
            _unpacker.skipField();
        }
    }
}
