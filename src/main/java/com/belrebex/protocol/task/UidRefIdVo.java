/*
 * Pairs a long id with a uid string and encodes them for MessagePacker as a count byte of 2,
 * followed by a tag and the value for each field in that order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UidRefIdVo implements Packable {

	protected long id_;
	protected String uid_;
	
	/**
	 * default constructor
	 */
	public UidRefIdVo() {		
	}
	
	/**
	 * Names in the order packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(2);
		fieldName.add("id");
		fieldName.add("uid");
		return fieldName;
	}
	public long getId() {
		return id_;
	}
	
	public void setId(long id_) {
		this.id_ = id_;
	}
	
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}
	
	@Override
	public int size() {
		// 3 is the count byte and two tag bytes.
		return 3
		 + MessagePacker.sizeOfLong(id_)  
		 + MessagePacker.sizeOfString(uid_);
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.packByte((byte)(2));
		__packer.packByte((byte)(2));
		__packer.packLong(id_);
		__packer.packByte((byte)(3));
		__packer.packString(uid_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// A count under 2 throws PackException 3, and a tag that fails matchType throws 5. With a
		// count above 2 the extra fields are skipped; for example, a count of 4 skips two.
		int __cls0 = 2;
		byte __clslen = __packer.unpackByte();
		if (__clslen < __cls0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte __fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = __packer.unpackLong();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.unpackString();
		for(int i = __cls0; i < __clslen; i++){
			__packer.skipField();
		}
	}

}
