/*
 * Encodes a user entry (uid, name and two booleans) for MessagePacker and shortens the record when
 * its trailing booleans hold their default values. packData and size() compute the same field
 * count from isRead_ and isRemind_, then write or count only that many fields. unpackData always
 * reads the two strings, and reads each boolean only when the received count reaches it.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskUser implements Packable {

	protected String uid_;
	protected String name_;
	/**
	 * These defaults are the values packData leaves out of the stream, and the values a new
	 * TaskUser keeps when unpackData receives a shorter record.
	 */
	protected boolean isRemind_ = true;
	protected boolean isRead_ = false;
	
	/**
	 * default constructor
	 */
	public TaskUser() {		
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(4);
		fieldName.add("uid");
		fieldName.add("name");
		fieldName.add("isRemind");
		fieldName.add("isRead");
		return fieldName;
	}
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}
	
	public String getName() {
		return name_;
	}
	
	public void setName(String name_) {
		this.name_ = name_;
	}
	
	public boolean getIsRemind() {
		return isRemind_;
	}
	
	public void setIsRemind(boolean isRemind_) {
		this.isRemind_ = isRemind_;
	}
	
	public boolean getIsRead() {
		return isRead_;
	}
	
	public void setIsRead(boolean isRead_) {
		this.isRead_ = isRead_;
	}
	
	@Override
	public int size() {
		// This count rule is shared with packData. If isRead_ is true, all 4 fields are needed;
		// otherwise, if isRemind_ is false, 3 are needed. If isRemind_ is true and isRead_ is
		// false, only the two strings go out.
		byte __clslen0 = 0;
		if (isRead_) {
			__clslen0 = 4;
		} else {
			__clslen0 = 3;
			if (isRemind_) {
				__clslen0--;
			}
		}
		int __cls0 =  3
		 + MessagePacker.sizeOfString(uid_) 
		 + MessagePacker.sizeOfString(name_);
		// Base 3 is the count byte and two string tags. Each boolean written adds 2 (its tag and
		// value), so a count of 4 gives 3 + strings + 4.
		if (__clslen0 != 2) {
			__cls0 += 2;
			if (__clslen0 != 3) {
				__cls0 += 2;
			}
		}
		return __cls0;
	}

	@Override
	public void packData(MessagePacker __packer) {
		byte __clslen0 = 0;
		if (isRead_) {
			__clslen0 = 4;
		} else {
			__clslen0 = 3;
			if (isRemind_) {
				__clslen0--;
			}
		}
		__packer.packByte((byte)(__clslen0));
		__packer.packByte((byte)(3));
		__packer.packString(uid_);
		__packer.packByte((byte)(3));
		__packer.packString(name_);
		if (__clslen0 != 2) {
			__packer.packByte((byte)(1));
			__packer.packBool(isRemind_);
			if (__clslen0 != 3) {
				__packer.packByte((byte)(1));
				__packer.packBool(isRead_);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		int __cls0 = 2;
		byte __clslen = __packer.unpackByte();
		if (__clslen < __cls0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte __fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.unpackString();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.unpackString();
		// Each optional boolean is read only if the count covers it. If not, the field keeps its
		// current value, which on a reused object may not be the default.
		__cls0 = 3;
		if (__clslen >= __cls0) {
			__fldtype =__packer.unpackFieldType().baseType;
			if (!MessagePacker.matchType(__fldtype, (byte)(1))) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isRemind_ = __packer.unpackBool();
			__cls0 = 4;
			if (__clslen >= __cls0) {
				__fldtype =__packer.unpackFieldType().baseType;
				if (!MessagePacker.matchType(__fldtype, (byte)(1))) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				isRead_ = __packer.unpackBool();
			}
		}

		for(int i = __cls0; i < __clslen; i++){
			__packer.skipField();
		}
	}

}
