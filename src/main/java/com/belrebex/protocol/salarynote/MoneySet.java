package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Pairs a type string with an optional list of amount entries.
 */
public class MoneySet implements Packable {
    protected String type_;
    protected ArrayList<MoneyCo> items_;

    public MoneySet()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fieldNames = new ArrayList<String>(2);

        fieldNames.add("type");
        fieldNames.add("items");

        return fieldNames;
    }

    /**
    * Field getter for field "type".
    */
    public String getType()
    {
        return type_;
    }

    /**
    * Field setter for field "type".<br>
    */
    public void setType(String type)
    {
        type_ = type;
    }

    /**
    * Field getter for field "items".
    */
    public ArrayList<MoneyCo> getItems()
    {
        return items_;
    }

    /**
    * Field setter for field "items".<br>
    */
    public void setItems(ArrayList<MoneyCo> items)
    {
        items_ = items;
    }

    /**
    * Writes this object to a byte buffer.
    * The "items" field is left out when it is null; the written fields can be read back with
    * method {@link #unpackData(MessagePacker) unpackData}.
    * This method does not affect the content of the object.
    */
    @Override
    public void packData(MessagePacker packer__)
    {
        // The list is left out only when null; an empty list is still written with a zero count.
        byte n__ = 2;

        if (items_ == null)
        {
            n__ --;
        }

        packer__.writeHead(n__);

        packer__.writeHead((byte)3); /* packs field type */
        packer__.writeString(type_);

        if (n__ == 1)
            return;

        packer__.writeHead((byte)4); /* packs field items */
        packer__.writeHead((byte)6);
        if(items_ == null)
        {
            // Not reached in practice, since a null list sets n__ to 1 and returns earlier.
            packer__.writeHead((byte)0);
        }
        else
        {
            packer__.writeInt(items_.size());
            for (int i__ = 0; i__ < items_.size(); i__ ++)
            {
                items_.get(i__).packData(packer__);
            }
        }

    }

    /**
    * Reads content of this object from a byte buffer.
    * This method reads the fields written by method {@link #packData(MessagePacker) packData};
    * optional fields missing from the buffer keep their current values.
    */
    @Override
    public void unpackData(MessagePacker packer__) throws PackException
    {
        byte n__ = packer__.readHead();

        // A zero count is rejected because the type field is required.
        if (n__ < 1)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        type_ = packer__.readString();

        if(n__ < 2)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        // Lengths outside 0 to 10485760 raise a length error before allocation.
        int length__ = packer__.readInt();
        if (length__ > 10485760 || length__ < 0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // A zero length leaves the list at its current value, so an empty list written by packData
        // reads back as null in a fresh object.
        if(length__ > 0)
        {
            items_ = new ArrayList<MoneyCo>(length__);
        }
        for (int i__ = 0; i__ < length__; i__ ++)
        {
            MoneyCo elem__ = new MoneyCo();
            elem__.unpackData(packer__);
            items_.add(elem__);
        }


        // Fields past the two known ones are skipped.
        for (byte i__ = 2; i__ < n__; i__ ++)
            packer__.skipField();
    }

    /**
    * Returns the size (in bytes) needed to serialize the current object.
    */
    @Override
    public int size()
    {
        byte n__ = 2;

        if (items_ == null)
        {
            n__ --;
        }
        int size__ = 1;

        size__ += 1;
        size__ += MessagePacker.stringSize(type_);

        if (n__ == 1)
            return size__;

        // Two bytes for heads 4 and 6, then the element count and each element's own size.
        size__ += 2;
        if(items_ == null)
            size__ ++;
        else
        {
            size__ += MessagePacker.intSize(items_.size());
            for (int i__ = 0; i__ < items_.size(); i__ ++)
            {
                size__ += items_.get(i__).size();
            }
        }

        return size__;
    }

}
