/*
 * Describes a file being uploaded: its id, size, name, MIME type, hash string and upload address.
 * It converts this description to and from the packer's wire format. packData writes a field count
 * of 6, then each field preceded by its type tag: 2 for the two longs, then 3 for each of the four
 * strings. unpackData reads the fields in that same fixed order, checking each tag before reading
 * the value. size() must stay in step with packData because callers allocate the buffer from it,
 * and names() lists the fields in the packed order.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskUploadInfo implements Packable{
	/**
	 * Identifier of the file, written first on the wire.
	 */
	protected long fileId_;
    protected long fileSize_;
    protected String name_;    // 文件名称
    protected String mimeType_;    // mime-type
    protected String hashval_;    // hash 值
    /**
     * Upload address, carried as a plain string and packed as the last field.
     */
    protected String uploadUrl_;    // 上传地址
    
    public CloudDiskUploadInfo () {
		
    }
    
    public static ArrayList<String> names() {
 	   ArrayList<String> list = new ArrayList<String>(6);
 	   list.add("fileId");
 	   list.add("fileSize");
 	   list.add("name");
 	   list.add("mimeType");
 	   list.add("hashval");
 	   list.add("uploadUrl");
 	   return list;
    }

    public long getFileId()  {
		return fileId_;
    }
	
    public void setFileId(long fileId)  {
		fileId_ = fileId;
    }
    
    public long getFileSize()  {
		return fileSize_;
    }
	
    public void setFileSize(long fileSize)  {
		fileSize_ = fileSize;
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
      
    public String getUploadUrl()  {
  		return uploadUrl_;
    }
      
    public void setUploadUrl(String uploadUrl)  {
  		uploadUrl_ = uploadUrl;
    }
    
    public int size() {
 	   // The base of 7 is one field-count byte plus six type-tag bytes. With two longs and four
 	   // strings, the total is 7 + 2 × sizeOf(long) + the encoded size of each string. Adding a
 	   // field to packData means raising this base and adding its sizeOf term.
 	   int __len = 7;

 	   __len += MessagePacker.sizeOf(fileId_);
 	   __len += MessagePacker.sizeOf(fileSize_);
 	   __len += MessagePacker.sizeOf(name_);
 	   __len += MessagePacker.sizeOf(mimeType_);
 	   __len += MessagePacker.sizeOf(hashval_);
 	   __len += MessagePacker.sizeOf(uploadUrl_);
 	   return __len;
    }

    public void packData( MessagePacker __p ) {
 	   // The count written here must equal the number of tag-and-value pairs that follow, because
 	   // readers use it to decide how many fields to skip.
 	   __p.writeByte( (byte)6 );
 	   __p.writeByte( (byte)2 );
 	   __p.writeLong( fileId_ );
 	   __p.writeByte( (byte)2 );
 	   __p.writeLong( fileSize_ );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( name_ );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( mimeType_ );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( hashval_ );
 	   __p.writeByte( (byte)3 );
 	   __p.writeString( uploadUrl_ );
    }

    public void unpackData( MessagePacker __p ) throws PackException {
 	   // A count below 6 throws a length error. A wrong tag on any field throws a type error, and
 	   // fields already read stay updated, so on failure the object is left only partly filled.
 	   byte __n = __p.readByte();

 	   if (__n < 6) {
 		   throw new PackException( 3, "PACK_LENGTH_ERROR" );
 	   }

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)2 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   fileId_ = __p.readLong();

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)2 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   fileSize_ = __p.readLong();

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

 	   if( !MessagePacker.checkType( __p.readHeader().type, (byte)3 ) ) {
		   throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
 	   }

 	   uploadUrl_ = __p.readString();
 	   // Fields beyond the sixth are skipped rather than rejected, so that data from senders with
 	   // a longer layout still decodes.
 	   for (int __i = 6; __i < (int)__n; ++__i) {
 		   __p.skipField();
 	   }
    }

}
