/*
 * Holds a remind frequency and a content detail and converts them to and from a two-field packed
 * record. packData writes a field count, then each field as type byte 6 followed by its nested
 * data. unpackData reads back in the same order and throws PackException when there are fewer than
 * two fields or a type byte does not match, and it skips any extra trailing fields. size reports
 * the byte count that packData writes.
 */
package com.belrebex.protocol.teamremind;

public class NewRemindInfo implements com.belrebex.base.component.aace.packer.Packable
{

    
    
    protected com.belrebex.protocol.remindstruct.RFrequency rfrequency_ = new com.belrebex.protocol.remindstruct.RFrequency();
    
    protected com.belrebex.protocol.remindstruct.ContentDetail workBench_ = new com.belrebex.protocol.remindstruct.ContentDetail();
    
    /**
     * Names are listed in the same order in which packData writes the fields.
     */
    public static java.util.ArrayList<String> names()
    {
        java.util.ArrayList<String> ff = new java.util.ArrayList<String>(2);
        ff.add("rfrequency");
        ff.add("workBench");
        return ff;
    }
    
            
    
    
    public com.belrebex.protocol.remindstruct.RFrequency getRfrequency()
    {
        return rfrequency_;
    }
    
    public void setRfrequency(com.belrebex.protocol.remindstruct.RFrequency rfrequency)
    {
        rfrequency_ = rfrequency;
    }
    
    
    public com.belrebex.protocol.remindstruct.ContentDetail getWorkBench()
    {
        return workBench_;
    }
    
    public void setWorkBench(com.belrebex.protocol.remindstruct.ContentDetail workBench)
    {
        workBench_ = workBench;
    }
    
    
    
    public int size()
    {
		// one byte for the field count, one type byte per field
		int allSize = 1;
        // Worked example: if rfrequency_ packs to 5 bytes and workBench_ to 7, the total is 1 + 1
        // + 5 + 1 + 7 = 15.
        allSize += 1;
        allSize += rfrequency_.size();
        allSize += 1;
        allSize += workBench_.size();
        return allSize;
    }
    
    public void packData(com.belrebex.base.component.aace.packer.MessagePacker mp)
    {
		// This count of 2 is what unpackData checks against, and it must match the two fields
		// written below.
		mp.packByte((byte)2);
        
        // Type byte 6 marks a nested packable; unpackData checks each field's type against 6
        // before unpacking it.
        mp.packByte((byte)6);
        rfrequency_.packData(mp);
        
        mp.packByte((byte)6);
        workBench_.packData(mp);
        
    }
    
    public void unpackData(com.belrebex.base.component.aace.packer.MessagePacker mp) throws com.belrebex.base.component.aace.packer.PackException
    {
        byte isize = mp.unpackByte();
		// A count below 2 means a required field is absent, so unpacking stops with error code 3
		// before reading any field.
		if (isize < 2) throw new com.belrebex.base.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        if (com.belrebex.base.component.aace.packer.MessagePacker.matchType(mp.unpackFieldType().baseType, (byte)6)) {
            // A setter may have stored null, so a fresh object is created before unpacking into
            // it.
            if (rfrequency_ == null) rfrequency_ = new com.belrebex.protocol.remindstruct.RFrequency();
            rfrequency_.unpackData(mp);
        } else throw new com.belrebex.base.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        if (com.belrebex.base.component.aace.packer.MessagePacker.matchType(mp.unpackFieldType().baseType, (byte)6)) {
            if (workBench_ == null) workBench_ = new com.belrebex.protocol.remindstruct.ContentDetail();
            workBench_.unpackData(mp);
        } else throw new com.belrebex.base.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        // skip fields added by newer protocol versions
        for (int i=2;i<isize;i++)
            mp.skipField();
    }
    
}
