package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Counts plus a list of abnormal entries; zero counts and a null list are the defaults that may be
 * left off the end.
 */
public class CheckResult implements Packable {
    protected long totalCounts_;
    protected long normalCounts_;
    protected long AbnormalCounts_;
    protected ArrayList<AbnormalInfo> info_;

    public CheckResult()
    {
        totalCounts_ = 0L;
        normalCounts_ = 0L;
        AbnormalCounts_ = 0L;
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fieldNames = new ArrayList<String>(4);

        fieldNames.add("totalCounts");
        fieldNames.add("normalCounts");
        fieldNames.add("AbnormalCounts");
        fieldNames.add("info");

        return fieldNames;
    }

    /**
    * Field getter for field "totalCounts".
    */
    public long getTotalCounts()
    {
        return totalCounts_;
    }

    /**
    * Field setter for field "totalCounts".<br>
    */
    public void setTotalCounts(long totalCounts)
    {
        totalCounts_ = totalCounts;
    }

    /**
    * Field getter for field "normalCounts".
    */
    public long getNormalCounts()
    {
        return normalCounts_;
    }

    /**
    * Field setter for field "normalCounts".<br>
    */
    public void setNormalCounts(long normalCounts)
    {
        normalCounts_ = normalCounts;
    }

    /**
    * Field getter for field "AbnormalCounts".
    */
    public long getAbnormalCounts()
    {
        return AbnormalCounts_;
    }

    /**
    * Field setter for field "AbnormalCounts".<br>
    */
    public void setAbnormalCounts(long AbnormalCounts)
    {
        AbnormalCounts_ = AbnormalCounts;
    }

    /**
    * Field getter for field "info".
    */
    public ArrayList<AbnormalInfo> getInfo()
    {
        return info_;
    }

    /**
    * Field setter for field "info".<br>
    */
    public void setInfo(ArrayList<AbnormalInfo> info)
    {
        info_ = info;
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
        // Only a null list counts as default; an empty list still forces all four fields to be
        // written.
        byte n__ = 4;

        if (info_ == null)
        {
            n__ --;
            if (AbnormalCounts_ == 0L)
            {
                n__ --;
                if (normalCounts_ == 0L)
                {
                    n__ --;
                    if (totalCounts_ == 0L)
                        n__ --;
                }
            }
        }

        packer__.writeHead(n__);

        if (n__ == 0)
            return;

        packer__.writeHead((byte)2); /* packs field totalCounts */
        packer__.writeLong(totalCounts_);

        if (n__ == 1)
            return;

        packer__.writeHead((byte)2); /* packs field normalCounts */
        packer__.writeLong(normalCounts_);

        if (n__ == 2)
            return;

        packer__.writeHead((byte)2); /* packs field AbnormalCounts */
        packer__.writeLong(AbnormalCounts_);

        if (n__ == 3)
            return;

        packer__.writeHead((byte)4); /* packs field info */
        // The list is written as head 4, head 6, then the element count and each element in order.
        packer__.writeHead((byte)6);
        if(info_ == null)
        {
            // Not reached in practice, since a null list makes n__ at most 3 and returns earlier.
            packer__.writeHead((byte)0);
        }
        else
        {
            packer__.writeInt(info_.size());
            for (int i__ = 0; i__ < info_.size(); i__ ++)
            {
                info_.get(i__).packData(packer__);
            }
        }

    }

    /**
    * Reads content of this object from a byte buffer.
    * This method reads the fields written by method {@link #packData(MessagePacker) packData};
    * fields missing from the buffer keep their current values.
    */
    @Override
    public void unpackData(MessagePacker packer__) throws PackException
    {
        byte n__ = packer__.readHead();

        if (n__ < 1)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        totalCounts_ = packer__.readLong();

        if(n__ < 2)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        normalCounts_ = packer__.readLong();

        if(n__ < 3)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        AbnormalCounts_ = packer__.readLong();

        if(n__ < 4)
            return;

        if (!MessagePacker.matchesType(packer__.peekTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        // Lengths outside 0 to 10485760 raise a length error before any list is allocated.
        int length__ = packer__.readInt();
        if (length__ > 10485760 || length__ < 0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // With length zero the list keeps its current value, so a fresh object reads an empty list
        // back as null.
        if(length__ > 0)
        {
            info_ = new ArrayList<AbnormalInfo>(length__);
        }
        for (int i__ = 0; i__ < length__; i__ ++)
        {
            AbnormalInfo elem__ = new AbnormalInfo();
            elem__.unpackData(packer__);
            info_.add(elem__);
        }


        // Extra fields past the four known ones are skipped.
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

        if (info_ == null)
        {
            n__ --;
            if (AbnormalCounts_ == 0L)
            {
                n__ --;
                if (normalCounts_ == 0L)
                {
                    n__ --;
                    if (totalCounts_ == 0L)
                        n__ --;
                }
            }
        }
        // One byte for the count head, one per field type head, plus the value sizes.
        int size__ = 1;

        if (n__ == 0)
            return size__;

        size__ += 1;
        size__ += MessagePacker.longSize(totalCounts_);

        if (n__ == 1)
            return size__;

        size__ += 1;
        size__ += MessagePacker.longSize(normalCounts_);

        if (n__ == 2)
            return size__;

        size__ += 1;
        size__ += MessagePacker.longSize(AbnormalCounts_);

        if (n__ == 3)
            return size__;

        // Two bytes cover heads 4 and 6 written before the list element count.
        size__ += 2;
        if(info_ == null)
            size__ ++;
        else
        {
            size__ += MessagePacker.intSize(info_.size());
            for (int i__ = 0; i__ < info_.size(); i__ ++)
            {
                size__ += info_.get(i__).size();
            }
        }

        return size__;
    }

}
