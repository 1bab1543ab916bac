/*
 * Describes one file attachment (source, size, name, type and two URLs) and serializes it as six
 * tagged fields through MessagePacker. packData() writes a field-count byte of 6, then a tag byte
 * before each value: tag 2 before the int and the long, and tag 3 before each of the four strings.
 * size() sums the same bytes, and unpackData() reads them back in the same order, checking each
 * tag and rejecting a field count below six.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingAttachment implements PackStruct{
	protected int source_;
	protected long filesize_;
	protected String name_;
	protected String filetype_;
	protected String smallUrl_;
	protected String originalUrl_;
	public static ArrayList<String> names(){ 
	    ArrayList<String> fieldNames = new ArrayList<String>(6);
		 fieldNames.add("source");
		 fieldNames.add("filesize");
		 fieldNames.add("name");
		 fieldNames.add("filetype");
		 fieldNames.add("smallUrl");
		 fieldNames.add("originalUrl");
		 return fieldNames; 
	}
	public int getSource() {
		 return source_;
	}
	public void setSource(int source) {
		this.source_ = source;
	}
	public long getFilesize() {
		 return filesize_;
	}
	public void setFilesize(long filesize) {
		this.filesize_ = filesize;
	}
	public String getName() {
		 return name_;
	}
	public void setName(String name) {
		this.name_ = name;
	}
	public String getFiletype() {
		 return filetype_;
	}
	public void setFiletype(String filetype) {
		this.filetype_ = filetype;
	}
	public String getSmallUrl() {
		 return smallUrl_;
	}
	public void setSmallUrl(String smallUrl) {
		this.smallUrl_ = smallUrl;
	}
	public String getOriginalUrl() {
		 return originalUrl_;
	}
	public void setOriginalUrl(String originalUrl) {
		this.originalUrl_ = originalUrl;
	}
	@Override
	public int size(){
		// 7 is the count byte plus one tag byte per field. The value sizes come from
		// MessagePacker, so a longer string or a larger number raises the total.
		int ret = 7;
		ret += MessagePacker.sizeOfInt(source_);
		ret += MessagePacker.sizeOfLong(filesize_);
		ret += MessagePacker.sizeOfString(name_);
		ret += MessagePacker.sizeOfString(filetype_);
		ret += MessagePacker.sizeOfString(smallUrl_);
		ret += MessagePacker.sizeOfString(originalUrl_);
		return ret;
	}
	@Override
	public void packData(MessagePacker packer){
		packer.putByte((byte)6);
		// The int source and the long filesize share tag 2, so the reader tells them apart only by
		// position.
		packer.putByte((byte)2);
		packer.putInt(source_);
		packer.putByte((byte)2);
		packer.putLong(filesize_);
		packer.putByte((byte)3);
		packer.putString(name_);
		packer.putByte((byte)3);
		packer.putString(filetype_);
		packer.putByte((byte)3);
		packer.putString(smallUrl_);
		packer.putByte((byte)3);
		packer.putString(originalUrl_);
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
	    int plen = 6;
	    // The count is read as a signed byte. Fewer than six fields throws code 3 before any field
	    // is touched.
	    byte length = packer.getByte(); 
	    if(length < plen){
	        throw new PackException(3, "PACK_LENGTH_ERROR");
	    }
	    byte type;
	    type = packer.unpackFieldType().baseType;
	    // A tag mismatch throws code 5, and any fields assigned earlier in this call stay
	    // overwritten.
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    source_ = packer.getInt();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    filesize_ = packer.getLong();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)3)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    name_ = packer.getString();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)3)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    filetype_ = packer.getString();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)3)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    smallUrl_ = packer.getString();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)3)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    originalUrl_ = packer.getString();
	    // Fields past the sixth are skipped one by one so the packer ends positioned after this
	    // struct.
	    for(int i = plen; i < length; i++){
	      packer.skipField();
	    }
	}
}
