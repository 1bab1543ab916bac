/*
 * Holds a pair of long values, used space and total space, and converts them to and from the
 * packer's wire format. packData writes a field count followed by a type tag and value for each
 * field, and unpackData reads them back in the same order. size() gives the exact byte length that
 * packData writes, so callers can allocate the buffer first.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskStatInfo implements Packable{
	protected long useSize_;    // 使用空间
    protected long totalSize_;    // 总空间
    
    public CloudDiskStatInfo () {
		
    }
    
    /**
     * Lists the field names in the same order that packData writes the fields.
     */
    public static ArrayList<String> names() {
 	   ArrayList<String> list = new ArrayList<String>(2);
 	   list.add("useSize");
 	   list.add("totalSize");
 	   return list;
    }

    public long getUseSize()  {
		return useSize_;
    }
	
    public void setUseSize(long useSize)  {
		useSize_ = useSize;
    }
    
    public long getTotalSize()  {
		return totalSize_;
    }
	
    public void setTotalSize(long totalSize)  {
		totalSize_ = totalSize;
    }
      	  
    public int size() {
 	   // The base of 3 is one field-count byte plus one type-tag byte for each of the two fields;
 	   // the two sizeOf calls then add the encoded longs.
 	   int __len = 3;

 	   __len += MessagePacker.sizeOf(useSize_);
 	   __len += MessagePacker.sizeOf(totalSize_);
 	   return __len;
    }

    public void packData( MessagePacker __p ) {
 	   __p.writeByte( (byte)2 );
 	   __p.writeByte( (byte)2 );
 	   __p.writeLong( useSize_ );
 	   __p.writeByte( (byte)2 );
 	   __p.writeLong( totalSize_ );
    }

    public void unpackData( MessagePacker __p ) throws PackException {
 	   // A count below 2 is rejected. A larger count comes from a sender with extra trailing
 	   // fields, which the final loop skips so that this reader stays compatible.
 	   byte __n = __p.readByte();

 	   if (__n < 2) {
 		   throw new PackException( 3, "PACK_LENGTH_ERROR" );
 	   }

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)2 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   useSize_ = __p.readLong();

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)2 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   totalSize_ = __p.readLong();
 	   for (int __i = 2; __i < (int)__n; ++__i) {
 		   __p.skipField();
 	   }
    }

}
