/*
 * CollectInfo is a plain record of seven fields that writes and reads itself through MessagePacker
 * as a counted run of tagged fields. size computes the exact byte count that packData then writes:
 * one count byte, then for each field a one-byte tag followed by its value. unpackData reads that
 * layout back. It rejects fewer than six fields or a tag mismatch, reads the seventh field when
 * present and skips any beyond it. uidType is optional on the wire: it is written only when
 * non-zero, so the count byte is 6 or 7.
 */
package com.belrebex.protocol.collect;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CollectInfo implements PackStruct{
	
	protected String uid_;
	protected String name_;
	protected String uniqueId_;
	protected long collectTime_;
	protected int contentType_;
	protected String content_;
	/**
	 * Zero is the value the encoder omits; decoding a six-field record leaves this field as it
	 * was, which is 0 for a new object.
	 */
	protected int uidType_ = 0;
	
	public CollectInfo() {
	}
	
	/**
	 * Returns the field names in the same order packData writes them; a new list is built on every
	 * call.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> fieldNames = new ArrayList<String>(7);
		fieldNames.add("uid");
		fieldNames.add("name");
		fieldNames.add("uniqueId");
		fieldNames.add("collectTime");
		fieldNames.add("contentType");
		fieldNames.add("content");
		fieldNames.add("uidType");
		return fieldNames;
	}
	
	public String getUid() {
		return uid_;
	}
		
	public void setUid(String uid) {
		this.uid_ = uid;
	}
	
	public String getName() {
		return name_;
	}
		
	public void setName(String name) {
		this.name_ = name;		
	}
	
	public String getUniqueId() {
		return uniqueId_;
	}
		
	public void setUniqueId(String uniqueId) {
		this.uniqueId_ = uniqueId;		
	}
	
	public long getCollectTime() {
		return collectTime_;
	}
		
	public void setCollectTime(long collectTime) {
		this.collectTime_ = collectTime;
	}
	
	public int getContentType() {
		return contentType_;
	}
		
	public void setContentType(int contentType) {
		this.contentType_ = contentType;
	}
	
	public String getContent() {
		return content_;
	}
		
	public void setContent(String content) {
		this.content_ = content;
	}
	
	public int getUidType() {
		return uidType_;
	}
		
	public void setUidType(int uidType) {
		this.uidType_ = uidType;
	}
	
	@Override
	public int size() {
		// Must use the same condition as packData, or the computed length and the bytes written
		// disagree.
		byte __fields = 6;
		if(uidType_ != 0) __fields++;
		
		// one byte for the field count
		int __length = 1;
		// Each field costs one tag byte plus its encoded value; e.g. with uidType 0 the total is 1
		// + 6 tag bytes + the six value sizes.
		__length += 1 + MessagePacker.sizeOfString(uid_);
		__length += 1 + MessagePacker.sizeOfString(name_);
		__length += 1 + MessagePacker.sizeOfString(uniqueId_);
		__length += 1 + MessagePacker.sizeOfLong(collectTime_);
		__length += 1 + MessagePacker.sizeOfInt(contentType_);
		__length += 1 + MessagePacker.sizeOfString(content_);
		if(__fields > 6) {
			__length += 1 + MessagePacker.sizeOfInt(uidType_);
		}
		return __length;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte __fields = 6;
		if(uidType_ != 0) __fields++;
		
		packer.writeByte(__fields);
		
		// Tag 3 precedes each string field and tag 2 the long and int fields; unpackData checks
		// the same tags in the same order.
		packer.writeByte((byte) 3);
		packer.writeString(uid_);
		packer.writeByte((byte) 3);
		packer.writeString(name_);
		packer.writeByte((byte) 3);
		packer.writeString(uniqueId_);
		packer.writeByte((byte) 2);
		packer.writeLong(collectTime_);
		packer.writeByte((byte) 2);
		packer.writeInt(contentType_);
		packer.writeByte((byte) 3);
		packer.writeString(content_);
		if(__fields > 6) {
			packer.writeByte((byte) 2);
			packer.writeInt(uidType_);
		}
	}
	
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte __fields;
		// A count below 6 cannot hold the required fields, so decoding stops with a length error
		// before any field is read.
		__fields = packer.readLength();
		if(__fields < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		
		if(!MessagePacker.isType(packer.readHeader().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = packer.readString();
		
		if(!MessagePacker.isType(packer.readHeader().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = packer.readString();
		
		if(!MessagePacker.isType(packer.readHeader().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uniqueId_ = packer.readString();
		
		if(!MessagePacker.isType(packer.readHeader().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		collectTime_ = packer.readLong();
		
		if(!MessagePacker.isType(packer.readHeader().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		contentType_ = packer.readInt();
		
		if(!MessagePacker.isType(packer.readHeader().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = packer.readString();
		if(__fields >= 7) {
			if(!MessagePacker.isType(packer.readHeader().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			uidType_ = packer.readInt();
		}
		
		// Fields past the seventh are skipped rather than rejected, so a record with 9 fields
		// decodes its first 7 and drops 2.
		for(int i=7; i<__fields; i++) {
			packer.skipField();
		}
		
	}
}
