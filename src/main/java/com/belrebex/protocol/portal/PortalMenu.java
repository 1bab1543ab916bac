/*
 * Describes one portal menu entry and converts it to and from the packer's struct encoding. size()
 * computes the exact byte count that packData will write: a field count, and then a tag and a
 * value for each of six fields. unpackData reads those fields back in the same order and rejects
 * any tag mismatch. The client decodes one instance per element of a listPortalMenus response.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class PortalMenu implements Packable
{
    public PortalMenu(){
    }
    /**
     * Returns the field names in packing order.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(6);
        fields.add("menuId");
        fields.add("pid");
        fields.add("type");
        fields.add("name");
        fields.add("icon");
        fields.add("defaultIndex");
        return fields;
    }
    public long getMenuId()
    {
        return menuId_;
    }
    public void setMenuId(long menuId)
    {
        menuId_ = menuId;
    }
    public long getPid()
    {
        return pid_;
    }
    public void setPid(long pid)
    {
        pid_ = pid;
    }
    public int getType()
    {
        return type_;
    }
    public void setType(int type)
    {
        type_ = type;
    }
    public String getName()
    {
        return name_;
    }
    public void setName(String name)
    {
        name_ = name;
    }
    public String getIcon()
    {
        return icon_;
    }
    public void setIcon(String icon)
    {
        icon_ = icon;
    }
    public int getDefaultIndex()
    {
        return defaultIndex_;
    }
    public void setDefaultIndex(int defaultIndex)
    {
        defaultIndex_ = defaultIndex;
    }

    @Override
    public int size()
    {
        // Two of the six fields are strings and four are numeric. The sizeOf call for each field
        // must match the write method used for it in packData.
        int pack_size = 0;
        // field count byte plus one type byte per field
        pack_size += 7;
        pack_size += MessagePacker.sizeOfLong(menuId_);
        pack_size += MessagePacker.sizeOfLong(pid_);
        pack_size += MessagePacker.sizeOfInt(type_);
        pack_size += MessagePacker.sizeOfString(name_);
        pack_size += MessagePacker.sizeOfString(icon_);
        pack_size += MessagePacker.sizeOfInt(defaultIndex_);
        return pack_size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // The field count is 6. Tag 2 precedes the longs menuId and pid and the ints type and
        // defaultIndex, and tag 3 precedes name and icon.
        packer.writeByte((byte) 6);
        packer.writeByte((byte) 2);
        packer.writeLong(menuId_);
        packer.writeByte((byte) 2);
        packer.writeLong(pid_);
        packer.writeByte((byte) 2);
        packer.writeInt(type_);
        packer.writeByte((byte) 3);
        packer.writeString(name_);
        packer.writeByte((byte) 3);
        packer.writeString(icon_);
        packer.writeByte((byte) 2);
        packer.writeInt(defaultIndex_);
    }
    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // Six fields is the minimum. A tag mismatch throws partway through, leaving the earlier
        // fields already overwritten.
        byte struct_len = packer.readStructLength();
        if (struct_len < 6)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        //menuId
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        menuId_  = packer.readLong();


        //pid
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        pid_  = packer.readLong();


        //type
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_  = packer.readInt();


        //name
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_  = packer.readString();


        //icon
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        icon_  = packer.readString();


        //defaultIndex
        if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)2) )
        {
           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        defaultIndex_  = packer.readInt();

        // Extra trailing fields are skipped, so the packer ends just past this struct. For
        // example, a 7-field menu reads six fields and skips one.
        for (int i=6;i<struct_len;++i)
        {
            packer.skipField();
        }
    }
    protected long menuId_;
    protected long pid_;
    protected int type_;
    protected String name_;
    protected String icon_;
    protected int defaultIndex_;
}
