/*
 * Three-string record (uid, name, mobile) converted to and from the packer's tagged binary form.
 * size() must equal the bytes packData writes, and unpackData reads in packData's order, checking
 * type code 3 before each string. Any fields past the three it knows are skipped.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CYUserInfo implements Packable {

	protected String uid_;

	protected String name_;

	protected String mobile_;

	public CYUserInfo() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList<String>(3);
		__names.add("uid");
		__names.add("name");
		__names.add("mobile");
		return __names;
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

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String mobile) {
		this.mobile_ = mobile;
	}

	@Override
	public int size() {
		// 4 is the leading field-count byte plus one type byte for each of the three strings; the
		// sizeOfString calls add the values themselves.
		int __size = 4;
		__size += MessagePacker.sizeOfString(uid_);
		__size += MessagePacker.sizeOfString(name_);
		__size += MessagePacker.sizeOfString(mobile_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.writeByte((byte) 3);

		__packer.writeByte((byte) 3);
		__packer.writeString(uid_);

		__packer.writeByte((byte) 3);
		__packer.writeString(name_);

		__packer.writeByte((byte) 3);
		__packer.writeString(mobile_);

	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// __len is the field count from the sender; below 3 not every field can be filled, so the
		// record is rejected with code 3.
		int __len = __packer.readLength();
		if (__len < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		int __readedLen = 3;
		byte __type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.readString();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.readString();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		mobile_ = __packer.readString();

		// Fields beyond the three are skipped so the packer's position lands after the whole
		// record.
		while (__readedLen < __len) {
			__packer.skipField();
			__readedLen++;
		}

	}
}
