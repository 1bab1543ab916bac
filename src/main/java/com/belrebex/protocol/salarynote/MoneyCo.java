package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Amount entry where type and money are always written; remark and ifDisplay are optional trailing
 * fields.
 */
public class MoneyCo implements Packable {
    protected String type_;
    protected String money_;
    protected String remark_;
    protected boolean ifDisplay_;

    /**
     * Only remark and ifDisplay get defaults; type and money start null and are still written by
     * packData.
     */
    public MoneyCo()
    {
        remark_ = "";
        ifDisplay_ = true;
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fieldNames = new ArrayList<String>(4);

        fieldNames.add("type");
        fieldNames.add("money");
        fieldNames.add("remark");
        fieldNames.add("ifDisplay");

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
    * Field getter for field "money".
    */
    public String getMoney()
    {
        return money_;
    }

    /**
    * Field setter for field "money".<br>
    */
    public void setMoney(String money)
    {
        money_ = money;
    }

    /**
    * Field getter for field "remark".
    */
    public String getRemark()
    {
        return remark_;
    }

    /**
    * Field setter for field "remark".<br>
    */
    public void setRemark(String remark)
    {
        remark_ = remark;
    }

    /**
    * Field getter for field "ifDisplay".
    */
    public boolean getIfDisplay()
    {
        return ifDisplay_;
    }

    /**
    * Field setter for field "ifDisplay".<br>
    */
    public void setIfDisplay(boolean ifDisplay)
    {
        ifDisplay_ = ifDisplay;
    }

    /**
    * Writes this object to a byte buffer.
    * Trailing optional fields that still hold their default value are left out; the written fields
    * can be read back with method {@link #unpackData(MessagePacker) unpackData}.
    * This method does not affect the content of the object.
    */
    @Override
    public void packData(MessagePacker packer__)
    {
        // Count stays at least 2 because type and money are required; remark is dropped only when
        // ifDisplay is true as well.
        byte n__ = 4;

        if (ifDisplay_)
        {
            n__ --;
            if ("".equals(remark_))
                n__ --;
        }

        packer__.writeHead(n__);

        packer__.writeHead((byte)3); /* packs field type */
        packer__.writeString(type_);

        packer__.writeHead((byte)3); /* packs field money */
        packer__.writeString(money_);

        if (n__ == 2)
            return;

        packer__.writeHead((byte)3); /* packs field remark */
        packer__.writeString(remark_);

        if (n__ == 3)
            return;

        packer__.writeHead((byte)1); /* packs field ifDisplay */
        packer__.writeBoolean(ifDisplay_);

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

        // Fewer than two fields is a length error because type and money must both be present.
        if (n__ < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        type_ = packer__.readString();


        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        money_ = packer__.readString();

        if(n__ < 3)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        remark_ = packer__.readString();

        if(n__ < 4)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)1))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        ifDisplay_ = packer__.readBoolean();

        // Fields past the four known ones are skipped.
        for (byte i__ = 4; i__ < n__; i__ ++)
            packer__.skipField();
    }

    /**
    * Returns the size (in bytes) needed to serialize the current object.
    */
    @Override
    public int size()
    {
        byte n__ = 4;

        if (ifDisplay_)
        {
            n__ --;
            if ("".equals(remark_))
                n__ --;
        }
        // One byte for the count head; type and money each add a type head plus their string size.
        int size__ = 1;

        size__ += 1;
        size__ += MessagePacker.stringSize(type_);


        size__ += 1;
        size__ += MessagePacker.stringSize(money_);

        if (n__ == 2)
            return size__;

        size__ += 1;
        size__ += MessagePacker.stringSize(remark_);

        if (n__ == 3)
            return size__;

        // One type head byte plus one byte for the boolean value.
        size__ += 2;

        return size__;
    }

}
