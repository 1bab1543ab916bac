/*
 * Holds the six parameters of a component content request and converts them to and from the
 * packer's struct encoding. packData writes a field count and then a type tag and a value for each
 * field. size() must return exactly the number of bytes packData writes, because callers allocate
 * a buffer of that size before packing. unpackData reads the fields back in the same order and
 * checks each tag, so names(), size(), packData and unpackData must all list the fields in one
 * order.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ContentQuery implements Packable
{
    public ContentQuery(){
    }
    /**
     * Returns the field names in packing order; the initial capacity of 6 matches the field count.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(6);
        fields.add("orgId");
        fields.add("ssoToken");
        fields.add("dataSource");
        fields.add("pageSize");
        fields.add("lastItemId");
        fields.add("itemId");
        return fields;
    }
    public long getOrgId()
    {
        return orgId_;
    }
    public void setOrgId(long orgId)
    {
        orgId_ = orgId;
    }
    public String getSsoToken()
    {
        return ssoToken_;
    }
    public void setSsoToken(String ssoToken)
    {
        ssoToken_ = ssoToken;
    }
    public long getDataSource()
    {
        return dataSource_;
    }
    public void setDataSource(long dataSource)
    {
        dataSource_ = dataSource;
    }
    public int getPageSize()
    {
        return pageSize_;
    }
    public void setPageSize(int pageSize)
    {
        pageSize_ = pageSize;
    }
    public long getLastItemId()
    {
        return lastItemId_;
    }
    public void setLastItemId(long lastItemId)
    {
        lastItemId_ = lastItemId;
    }
    public long getItemId()
    {
        return itemId_;
    }
    public void setItemId(long itemId)
    {
        itemId_ = itemId;
    }

    @Override
    public int size()
    {
        // The total is a fixed header plus each field's encoded size. Changing a field's Java type
        // means changing both its sizeOf call here and its write call in packData, or the buffer
        // size and the bytes written will disagree.
        int pack_size = 0;
        // field count byte plus one type byte per field
        pack_size += 7;
        pack_size += MessagePacker.sizeOfLong(orgId_);
        pack_size += MessagePacker.sizeOfString(ssoToken_);
        pack_size += MessagePacker.sizeOfLong(dataSource_);
        pack_size += MessagePacker.sizeOfInt(pageSize_);
        pack_size += MessagePacker.sizeOfLong(lastItemId_);
        pack_size += MessagePacker.sizeOfLong(itemId_);
        return pack_size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // The first byte is the field count, 6. Each following pair is a type tag and then the
        // value: tag 2 precedes the numeric fields, including the int pageSize, and tag 3 precedes
        // the string.
        packer.writeByte((byte) 6);
        packer.writeByte((byte) 2);
        packer.writeLong(orgId_);
        packer.writeByte((byte) 3);
        packer.writeString(ssoToken_);
        packer.writeByte((byte) 2);
        packer.writeLong(dataSource_);
        packer.writeByte((byte) 2);
        packer.writeInt(pageSize_);
        packer.writeByte((byte) 2);
        packer.writeLong(lastItemId_);
        packer.writeByte((byte) 2);
        packer.writeLong(itemId_);
    }
    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // A struct with fewer than 6 fields is rejected before any field is read. If a later tag
        // check fails, the fields read before it have already been overwritten.
        byte struct_len = packer.readStructLength();
        if (struct_len < 6)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        //orgId
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_  = packer.readLong();


        //ssoToken
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        ssoToken_  = packer.readString();


        //dataSource
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        dataSource_  = packer.readLong();


        //pageSize
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        pageSize_  = packer.readInt();


        //lastItemId
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        lastItemId_  = packer.readLong();


        //itemId
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        itemId_  = packer.readLong();

        // Any fields beyond the six known ones are skipped. For example, a struct of 8 fields
        // fills these six, discards the last two, and leaves the packer positioned after the whole
        // struct.
        for (int i=6;i<struct_len;++i)
        {
            packer.skipField();
        }
    }
    protected long orgId_;
    protected String ssoToken_;
    protected long dataSource_;
    protected int pageSize_;
    protected long lastItemId_;
    protected long itemId_;
}
