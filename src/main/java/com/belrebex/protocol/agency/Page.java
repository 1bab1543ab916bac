/*
 * Holds one page of agency results, a long total plus a list of Agency records, and packs it in
 * the same tagged form Agency uses. The list is written as an array tag, an element tag for
 * structs, a varint count, and then the packed data of each Agency. Page's size() and packData
 * therefore depend on Agency's.
 */
package com.belrebex.protocol.agency;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 分页查询机构结果
 */
public class Page implements Packable
{
    // 总数
    protected long total_;
    // 机构列表
    protected ArrayList<Agency> agencies_;

    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(2);
        v.add("total");
        v.add("agencies");
        return v;
    }
    public long getTotal() {
        return total_;
    }
    public void setTotal(long total) {
        total_ = total;
    }
    public ArrayList<Agency> getAgencies() {
        return agencies_;
    }
    public void setAgencies(ArrayList<Agency> agencies) {
        agencies_ = agencies;
    }


    public int size()
    { 
        // 4 fixed bytes: the field count, the tag for total, and the array and element-type tags
        // for agencies.
        int len = 4;
            
        len += MessagePacker.sizeOfLong(total_);
        if(agencies_ == null)
        {
            // A null list is sent as a single zero count byte, so the receiver reads it as an
            // empty array.
            len += 1;
        }
        else
        {
            len += MessagePacker.sizeOfVarInt(agencies_.size());
            for(int i = 0; i < agencies_.size(); i++)
            {
                len += agencies_.get(i).size();
            }
        }

        return len;
    }

    public void packData(MessagePacker packer)
    {
        // field count
        packer.putByte((byte)2);

        // total
        packer.putByte((byte)2);
        packer.putLong(total_);

        // agencies: array of structs
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if(agencies_ == null) 
        { 
            // Written as one raw byte, matching the 1 counted in size().
            packer.putByte((byte)0);
        }
        else
        {
            packer.putVarInt(agencies_.size()); 
            for(int i = 0; i < agencies_.size(); i++)
            {
                agencies_.get(i).packData(packer);
            }
        }

    }

    public void unpackData(MessagePacker packer) throws PackException
    {
        int attrCnt = 2;
        
        int cnt = packer.readByte();
        if(cnt < attrCnt) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        
        // total
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)2))
        {
            total_ = packer.readLong();
        }
        else 
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // agencies
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)4))
        {
            int arrs = packer.readVarInt();
            // Rejects negative counts and counts above 10 << 20 (10485760) before the list is
            // allocated.
            if(arrs > (10 << 20) || arrs < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // With a zero count, agencies_ is left as it was, so decoding into a reused Page keeps
            // its old list.
            if(arrs > 0) agencies_ = new ArrayList<Agency>(arrs);
            for(int i = 0; i < arrs; ++i)
            {
                Agency elem = new Agency();
                // Each element reads its own field-count byte and fields and skips any extras, so
                // the next element starts at the right position.
                elem.unpackData(packer);
                agencies_.add(elem);
            }
        }
        else 
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        // skip reserved attrs;
        for(int i = attrCnt; i < cnt; i++)
        {
            packer.skipField();
        }
    }
}
