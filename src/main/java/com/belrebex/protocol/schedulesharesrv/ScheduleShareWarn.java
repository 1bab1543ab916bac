/*
 * Packs one nullable list of long values into the MessagePacker format as a single list field and
 * reads it back. size() adds up the bytes packData writes, so the two must change together.
 * unpackData checks the field count and type, bounds the length, fills the list and skips any
 * fields a sender adds after the first.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class ScheduleShareWarn implements Packable {

    protected java.util.ArrayList<Long>  warntime_; //[in]

    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fields = new java.util.ArrayList<String>(1);
        fields.add("warntime");
        return fields;
    }

    public ScheduleShareWarn() {
    }

    public java.util.ArrayList<Long> getWarntime() {
        return warntime_;
    }

    public void setWarntime(java.util.ArrayList<Long> warntime) {
        warntime_ = warntime;
    }

    /**
     * Starts at 3 for the field-count, list-type and element-type bytes. A null list then adds the
     * one zero byte packData writes; otherwise it adds the length prefix plus each element, so two
     * values cost 3 + sizeOfInt(2) + two sizeOfLong results.
     */
    public int size() {
        int __h_size = 3;

        if (warntime_ == null)
            __h_size += 1;
        else {
            __h_size += MessagePacker.sizeOfInt(warntime_.size());
            for(int __i = 0; __i < warntime_.size(); ++__i)
                __h_size += MessagePacker.sizeOfLong(warntime_.get(__i).longValue());
        }

        return __h_size;
    }

    public void packData(MessagePacker __packer) {
        __packer.putByte((byte)1); // field count

        __packer.putByte((byte)4); // list type
        int __i;

        // write warntime [in]

        __packer.putByte((byte)2); // element type
        // Null is written as a lone zero byte where the int length would go.
        if (warntime_ == null) {
            __packer.putByte((byte)0);
        } else {
            __packer.putInt(warntime_.size());
            for(__i = 0; __i < warntime_.size(); ++__i) {
                __packer.putLong( warntime_.get(__i).longValue());
            }
        }
    }

    public void unpackData(MessagePacker __packer) throws PackException {
        byte __count = __packer.getByte();
        if (__count < 1)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        int __anyLength = __packer.getInt(); 
        int __i;
        Long __item;

        // 10<<20 is 10,485,760; a larger or negative length is refused before the list is
        // allocated.
        if ( __anyLength > (10<<20) || __anyLength < 0) 
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // A zero length leaves warntime_ untouched, so a fresh object keeps it null.
        if (__anyLength > 0)  
            warntime_ = new java.util.ArrayList<Long>(__anyLength);        
        for(__i = 0; __i < __anyLength; ++__i) {
            __item = new Long(__packer.getLong()); // [in]
            warntime_.add(__item);
        }

        // skip remains
        for(int __idx = 1; __idx < __count; ++__idx)
            __packer.skipField();
    }
}
