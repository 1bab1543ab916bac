/*
 * Serializes two strings, a uid and a name, through MessagePacker as a field count, then a tag
 * byte and a value for each. unpackData reads them back in the same order and checks each tag.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SalaryUser implements Packable {
	protected String uid_;
	protected String name_;

	public SalaryUser() {
	}

	/**
	 * Names are listed in the order in which packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(2);
		__fields.add("uid");
		__fields.add("name");
		return __fields;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String __v) {
		uid_ = __v;
	}

	public String getName() {
		return name_;
	}

	public void setName(String __v) {
		name_ = __v;
	}

	@Override
	public int size() {
		// Three single bytes: the field count 2 and one tag byte before each string.
		int __n = 3;
		__n += MessagePacker.sizeOfString(uid_);
		__n += MessagePacker.sizeOfString(name_);
		return __n;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte)2);
		__p.putByte((byte)3);
		__p.putString(uid_);
		__p.putByte((byte)3);
		__p.putString(name_);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		// Fewer than 2 fields is a length error.
		byte __packMap = __p.getByte();
		if (__packMap < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(__p.getField().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = __p.getString();
		if (!MessagePacker.matchType(__p.getField().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = __p.getString();
		// Any fields past the two known ones are skipped, so the packer stays aligned for whatever
		// is read next.
		for (int i = 2; i < __packMap; ++i)
			__p.skipField();
	}
}
