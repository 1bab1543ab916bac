package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Serializable record with five fields written in a fixed order; -1 and empty string are the
 * defaults that let trailing fields be omitted on the wire.
 */
public class AbnormalInfo implements Packable {
    protected String uid_;
    protected String name_;
    protected int rowIndex_;
    protected int columnIndex_;
    protected int abnormalType_;

    public AbnormalInfo()
    {
        uid_ = "";
        name_ = "";
        rowIndex_ = -1;
        columnIndex_ = -1;
        abnormalType_ = -1;
    }

    /**
     * Field names in wire order; the order must match packData and unpackData.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> fieldNames = new ArrayList<String>(5);

        fieldNames.add("uid");
        fieldNames.add("name");
        fieldNames.add("rowIndex");
        fieldNames.add("columnIndex");
        fieldNames.add("abnormalType");

        return fieldNames;
    }

    /**
    * Field getter for field "uid".
    */
    public String getUid()
    {
        return uid_;
    }

    /**
    * Field setter for field "uid".<br>
    */
    public void setUid(String uid)
    {
        uid_ = uid;
    }

    /**
    * Field getter for field "name".
    */
    public String getName()
    {
        return name_;
    }

    /**
    * Field setter for field "name".<br>
    */
    public void setName(String name)
    {
        name_ = name;
    }

    /**
    * Field getter for field "rowIndex".
    */
    public int getRowIndex()
    {
        return rowIndex_;
    }

    /**
    * Field setter for field "rowIndex".<br>
    */
    public void setRowIndex(int rowIndex)
    {
        rowIndex_ = rowIndex;
    }

    /**
    * Field getter for field "columnIndex".
    */
    public int getColumnIndex()
    {
        return columnIndex_;
    }

    /**
    * Field setter for field "columnIndex".<br>
    */
    public void setColumnIndex(int columnIndex)
    {
        columnIndex_ = columnIndex;
    }

    /**
    * Field getter for field "abnormalType".
    */
    public int getAbnormalType()
    {
        return abnormalType_;
    }

    /**
    * Field setter for field "abnormalType".<br>
    */
    public void setAbnormalType(int abnormalType)
    {
        abnormalType_ = abnormalType;
    }

    /**
    * Writes this object to a byte buffer.
    * Trailing fields that still hold their default value are left out; the written fields can be
    * read back with method {@link #unpackData(MessagePacker) unpackData}.
    * This method does not affect the content of the object.
    */
    @Override
    public void packData(MessagePacker packer__)
    {
        // Count starts at all five fields and drops one per trailing default, stopping at the
        // first field that differs, so a non-default abnormalType keeps all five even if earlier
        // fields are default.
        byte n__ = 5;

        if (abnormalType_ == -1)
        {
            n__ --;
            if (columnIndex_ == -1)
            {
                n__ --;
                if (rowIndex_ == -1)
                {
                    n__ --;
                    if ("".equals(name_))
                    {
                        n__ --;
                        if ("".equals(uid_))
                            n__ --;
                    }
                }
            }
        }

        // The field count goes first so the reader knows how many fields follow, e.g. only uid set
        // gives a count of 1 and one string.
        packer__.writeHead(n__);

        if (n__ == 0)
            return;

        // Each field is preceded by a type head: 3 for strings and 2 for ints, matching the checks
        // in unpackData.
        packer__.writeHead((byte)3); /* packs field uid */
        packer__.writeString(uid_);

        if (n__ == 1)
            return;

        packer__.writeHead((byte)3); /* packs field name */
        packer__.writeString(name_);

        if (n__ == 2)
            return;

        packer__.writeHead((byte)2); /* packs field rowIndex */
        packer__.writeInt(rowIndex_);

        if (n__ == 3)
            return;

        packer__.writeHead((byte)2); /* packs field columnIndex */
        packer__.writeInt(columnIndex_);

        if (n__ == 4)
            return;

        packer__.writeHead((byte)2); /* packs field abnormalType */
        packer__.writeInt(abnormalType_);

    }

    /**
    * Reads content of this object from a byte buffer.
    * This method reads the fields written by method {@link #packData(MessagePacker) packData};
    * fields missing from the buffer keep their current values.
    */
    @Override
    public void unpackData(MessagePacker packer__) throws PackException
    {
        // A count of zero leaves every field at its current value; each later step returns once
        // the count is used up.
        byte n__ = packer__.readHead();

        if (n__ < 1)
            return;

        // A type mismatch aborts the read with code 5 instead of reading bytes of the wrong kind.
        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        uid_ = packer__.readString();

        if(n__ < 2)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        name_ = packer__.readString();

        if(n__ < 3)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        rowIndex_ = packer__.readInt();

        if(n__ < 4)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        columnIndex_ = packer__.readInt();

        if(n__ < 5)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        abnormalType_ = packer__.readInt();

        // Fields beyond the five known ones are skipped, so a buffer with extra fields still
        // reads.
        for (byte i__ = 5; i__ < n__; i__ ++)
            packer__.skipField();
    }

    /**
    * Returns the size (in bytes) needed to serialize the current object.
    */
    @Override
    public int size()
    {
        // This count must be computed exactly as in packData or the reported size won't match the
        // bytes written.
        byte n__ = 5;

        if (abnormalType_ == -1)
        {
            n__ --;
            if (columnIndex_ == -1)
            {
                n__ --;
                if (rowIndex_ == -1)
                {
                    n__ --;
                    if ("".equals(name_))
                    {
                        n__ --;
                        if ("".equals(uid_))
                            n__ --;
                    }
                }
            }
        }
        // One byte for the count head; each field then adds one byte for its type head plus its
        // value size.
        int size__ = 1;

        if (n__ == 0)
            return size__;

        size__ += 1;
        size__ += MessagePacker.stringSize(uid_);

        if (n__ == 1)
            return size__;

        size__ += 1;
        size__ += MessagePacker.stringSize(name_);

        if (n__ == 2)
            return size__;

        size__ += 1;
        size__ += MessagePacker.intSize(rowIndex_);

        if (n__ == 3)
            return size__;

        size__ += 1;
        size__ += MessagePacker.intSize(columnIndex_);

        if (n__ == 4)
            return size__;

        size__ += 1;
        size__ += MessagePacker.intSize(abnormalType_);

        return size__;
    }

}
