/*
 * Describes one portal component and converts it to and from the packer's struct encoding.
 * packData writes a field count and then a tag and a value for each of the eight fields, and
 * size() predicts that exact byte count so callers can preallocate. unpackData reads the fields in
 * the same fixed order, checks each tag, and skips trailing fields it does not know. The client's
 * listPortalComponents decoding builds one instance per list element by calling unpackData on a
 * shared packer.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class PortalComponent implements Packable
{
    public PortalComponent(){
    }
    /**
     * Returns the field names in the order they are packed and unpacked.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(8);
        fields.add("name");
        fields.add("type");
        fields.add("orderNo");
        fields.add("dataSource");
        fields.add("showItemNum");
        fields.add("contentType");
        fields.add("content");
        fields.add("moreAction");
        return fields;
    }
    public String getName()
    {
        return name_;
    }
    public void setName(String name)
    {
        name_ = name;
    }
    public int getType()
    {
        return type_;
    }
    public void setType(int type)
    {
        type_ = type;
    }
    public int getOrderNo()
    {
        return orderNo_;
    }
    public void setOrderNo(int orderNo)
    {
        orderNo_ = orderNo;
    }
    public long getDataSource()
    {
        return dataSource_;
    }
    public void setDataSource(long dataSource)
    {
        dataSource_ = dataSource;
    }
    public int getShowItemNum()
    {
        return showItemNum_;
    }
    public void setShowItemNum(int showItemNum)
    {
        showItemNum_ = showItemNum;
    }
    public int getContentType()
    {
        return contentType_;
    }
    public void setContentType(int contentType)
    {
        contentType_ = contentType;
    }
    public String getContent()
    {
        return content_;
    }
    public void setContent(String content)
    {
        content_ = content;
    }
    public String getMoreAction()
    {
        return moreAction_;
    }
    public void setMoreAction(String moreAction)
    {
        moreAction_ = moreAction;
    }

    @Override
    public int size()
    {
        int pack_size = 0;
        // field count byte plus one type byte per field
        pack_size += 9;
        pack_size += MessagePacker.sizeOfString(name_);
        pack_size += MessagePacker.sizeOfInt(type_);
        pack_size += MessagePacker.sizeOfInt(orderNo_);
        pack_size += MessagePacker.sizeOfLong(dataSource_);
        pack_size += MessagePacker.sizeOfInt(showItemNum_);
        pack_size += MessagePacker.sizeOfInt(contentType_);
        pack_size += MessagePacker.sizeOfString(content_);
        pack_size += MessagePacker.sizeOfString(moreAction_);
        return pack_size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // The field count is 8, followed by a tag and a value for each field. Tag 3 precedes the
        // three strings, and tag 2 precedes both the int fields and the long dataSource.
        packer.writeByte((byte) 8);
        packer.writeByte((byte) 3);
        packer.writeString(name_);
        packer.writeByte((byte) 2);
        packer.writeInt(type_);
        packer.writeByte((byte) 2);
        packer.writeInt(orderNo_);
        packer.writeByte((byte) 2);
        packer.writeLong(dataSource_);
        packer.writeByte((byte) 2);
        packer.writeInt(showItemNum_);
        packer.writeByte((byte) 2);
        packer.writeInt(contentType_);
        packer.writeByte((byte) 3);
        packer.writeString(content_);
        packer.writeByte((byte) 3);
        packer.writeString(moreAction_);
    }
    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // At least 8 fields are required. Each field is read only after its tag passes
        // isTypeMatch. If one fails, an exception is thrown with the earlier fields already
        // overwritten, so the instance holds a mix of old and new values.
        byte struct_len = packer.readStructLength();
        if (struct_len < 8)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        //name
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_  = packer.readString();


        //type
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_  = packer.readInt();


        //orderNo
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orderNo_  = packer.readInt();


        //dataSource
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        dataSource_  = packer.readLong();


        //showItemNum
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        showItemNum_  = packer.readInt();


        //contentType
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        contentType_  = packer.readInt();


        //content
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_  = packer.readString();


        //moreAction
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        moreAction_  = packer.readString();

        // Any trailing fields are skipped. This keeps the shared packer aligned on the next list
        // element: a 10-field component consumes all ten fields before the caller reads the next
        // one.
        for (int i=8;i<struct_len;++i)
        {
            packer.skipField();
        }
    }
    /**
     * All fields start at 0 or null until they are set or unpacked.
     */
    protected String name_;
    protected int type_;
    protected int orderNo_;
    protected long dataSource_;
    protected int showItemNum_;
    protected int contentType_;
    protected String content_;
    protected String moreAction_;
}
