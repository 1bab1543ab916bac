/*
 * Converts three strings (mobile_, uid_, name_) to and from the MessagePacker byte format. A count
 * byte leads the record, and each string follows marker byte 3. Any fields after the third are
 * skipped on read.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class User  implements PackStruct {

	protected String mobile_;
	protected String uid_;
	protected String name_;
	

	public User(){
	}

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String mobile_) {
		this.mobile_ = mobile_;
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

	@Override
	public int size() {
		int totalSize = 0;
		totalSize += MessagePacker.sizeString(mobile_);
		totalSize += MessagePacker.sizeString(uid_);
		totalSize += MessagePacker.sizeString(name_);
		// One count byte plus one string marker per field: 1 + 3 = 4.
		totalSize += 4;
		return totalSize;
	}

	@Override
	public void packData(MessagePacker packer) {
		// Field count 3, then each string after its marker.
		packer.putByte((byte) 3);
		packer.putByte((byte) 3);
		packer.putString(mobile_);
		packer.putByte((byte) 3);
		packer.putString(uid_);
		packer.putByte((byte) 3);
		packer.putString(name_);
	}

	/**
	 * Fewer than 3 fields raises code 3, and a marker other than string raises code 5.
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte num = unpacker.getByte();
		byte fieldCount = 3;
		if (num < fieldCount) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte tag;

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = unpacker.getString();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = unpacker.getString();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = unpacker.getString();

		// skip fields added by newer protocol versions
		for (int i = fieldCount; i < num; ++i) {
			unpacker.skipField();
		}
	}

	/**
	 * Field names in packing order.
	 */
	static public ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("mobile");
		ret.add("uid");
		ret.add("name");
		return ret;
	}
}
