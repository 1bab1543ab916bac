/*
 * Carries the basic description of a file to upload: name, MIME type, hash string and size. It
 * converts this description to and from the packer's wire format. packData writes a field count of
 * 4, then a type tag before each value (3 before each of the three strings and 2 before the long),
 * and unpackData expects exactly that order. size() returns the exact number of bytes packData
 * writes, and names() gives the field names in the same order as packData writes them.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskUploadBaseInfo implements Packable{
	protected String name_;    // 文件名称
    protected String mimeType_;    // mime-type
    protected String hashval_;    // hash 值
    /**
     * Size of the file, in the same units as the sender uses; the size is packed last.
     */
    protected long fileSize_;
    
    public CloudDiskUploadBaseInfo () {
		
    }
    
    public static ArrayList<String> names() {
 	   ArrayList<String> list = new ArrayList<String>(4);
 	   list.add("name");
 	   list.add("mimeType");
 	   list.add("hashval");
 	   list.add("fileSize");
 	   return list;
    }

    public String getName()  {
		return name_;
    }
	
    public void setName(String name)  {
		name_ = name;
    }
    
    public String getMimeType()  {
		return mimeType_;
    }
	
    public void setMimeType(String mimeType)  {
		mimeType_ = mimeType;
    }
    
    public String getHashval()  {
		return hashval_;
    }
	
    public void setHashval(String hashval)  {
		hashval_ = hashval;
    }
    
    public long getFileSize()  {
		return fileSize_;
    }
	
    public void setFileSize(long fileSize)  {
		fileSize_ = fileSize;
    }
      	  
    public int size() {
 	   // The base of 5 is one field-count byte plus one type-tag byte for each of the four fields.
 	   // The variable parts come from sizeOf applied to each string and to the long.
 	   int __len = 5;

 	   __len += MessagePacker.sizeOf(name_);
 	   __len += MessagePacker.sizeOf(mimeType_);
 	   __len += MessagePacker.sizeOf(hashval_);
 	   __len += MessagePacker.sizeOf(fileSize_);
 	   return __len;
    }

    public void packData( MessagePacker __p ) {
 	   __p.writeByte( (byte)4 );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( name_ );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( mimeType_ );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( hashval_ );
 	   __p.writeByte( (byte)2 );
 	   __p.writeLong( fileSize_ );
    }

    public void unpackData( MessagePacker __p ) throws PackException {
 	   // A count below 4 throws before any field is read. A type tag that does not match throws
 	   // partway through, and the fields read before that point keep their new values.
 	   byte __n = __p.readByte();

 	   if (__n < 4) {
 		   throw new PackException( 3, "PACK_LENGTH_ERROR" );
 	   }

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)3 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   name_ = __p.readString();

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)3 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   mimeType_ = __p.readString();

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)3 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   hashval_ = __p.readString();

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)2 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   fileSize_ = __p.readLong();
 	   // Skips fields beyond the fourth. For example, a count of 6 skips two fields, so a newer
 	   // sender with more fields can still be decoded.
 	   for (int __i = 4; __i < (int)__n; ++__i) {
 		   __p.skipField();
 	   }
    }

}
