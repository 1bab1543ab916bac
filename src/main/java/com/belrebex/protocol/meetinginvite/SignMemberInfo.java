/*
 * Packs a participant's uid, name and type as three string fields, each after a tag byte, with a
 * count byte first. unpackData requires all three and skips any that follow. size() must stay in
 * step with packData, because both follow the same fixed layout.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SignMemberInfo implements PackStruct {
	/**
	 * 参与者uid
	 */
	protected String uid_;
	/**
	 * 昵称
	 */
	protected String name_;
	/**
	 *参与者类型 V为虚拟用户
	 */
	protected String type_;

	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(3);
		fieldName.add("uid");
		fieldName.add("name");
		fieldName.add("type");
		return fieldName;
	}

	public String getUid() {
 		return uid_;
		}

	public void setUid(String v) {
 		this.uid_ = v;
		}

	public String getName() {
 		return name_;
		}

	public void setName(String v) {
 		this.name_ = v;
		}

	public String getType() {
 		return type_;
		}

	public void setType(String v) {
 		this.type_ = v;
		}


	@Override
	public int size() {
		// 4 is the count byte plus three tag bytes; the string lengths come from sizeString.
		int len = 4;

		len += MessagePacker.sizeString(uid_);
		len += MessagePacker.sizeString(name_);
		len += MessagePacker.sizeString(type_);
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 3;
		os.putByte(fieldNum);
		os.putByte((byte)3);
		os.putString(uid_);
		os.putByte((byte)3);
		os.putString(name_);
		os.putByte((byte)3);
		os.putString(type_);
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte dstFieldNum = is.getByte();
		// No field here is optional, so a count of 2 fails even though uid and name would be
		// readable.
		if (dstFieldNum < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		type_ = is.getString();
		fieldNum++;

		// Skipping keeps the reader aligned when a sender adds fields after type.
		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
