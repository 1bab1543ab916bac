/*
 * Holds one organisation record and converts it to and from the MessagePacker format. packData
 * writes a field count of 12 and then each field as a type tag followed by its value. size
 * predicts how many bytes packData will emit. unpackData reads the same twelve fields back in the
 * same order, checking each tag before reading the value. All three methods must list the fields
 * in one order, so adding a field means changing the count in packData, the minimum in unpackData
 * and the start of the skip loop together.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * An organisation as the contacts service sends it.
 */
public class OrgVo implements Packable {

	/**
	 * Every field starts at zero, an empty string or false, so an object that was never unpacked
	 * packs as defaults. Only id and name have setters; within this class the other fields are
	 * assigned only by unpackData.
	 */
	protected long id_ = 0;
	protected String name_ = "";
	protected String logo_ = "";
	protected String address_ = "";
	protected String avatarPrefix_ = "";
	protected int industryType_ = 0;
	protected long userType_ = 0;
	protected boolean isAuth_ = false;
	protected boolean modifyInfo_ = false;
	protected long userVersion_ = 0;
	protected String customerManager_ = "";
	protected String customerManagerPhone_ = "";

	public long getId() {
		return id_;
	}

	public void setId(long id) {
		this.id_ = id;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public String getLogo() {
		return logo_;
	}

	public String getAddress() {
		return address_;
	}

	public String getAvatarPrefix() {
		return avatarPrefix_;
	}

	public int getIndustryType() {
		return industryType_;
	}

	public long getUserType() {
		return userType_;
	}

	public boolean getIsAuth() {
		return isAuth_;
	}

	public boolean getModifyInfo() {
		return modifyInfo_;
	}

	public long getUserVersion() {
		return userVersion_;
	}

	public String getCustomerManager() {
		return customerManager_;
	}

	public String getCustomerManagerPhone() {
		return customerManagerPhone_;
	}

	@Override
	public int size() {
		// The 1 is for the leading field-count byte; each later line adds 1 for the field's tag
		// byte plus the packed size of its value.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(id_);
		__size += 1 + MessagePacker.sizeOfString(name_);
		__size += 1 + MessagePacker.sizeOfString(logo_);
		__size += 1 + MessagePacker.sizeOfString(address_);
		__size += 1 + MessagePacker.sizeOfString(avatarPrefix_);
		__size += 1 + MessagePacker.sizeOfLong(industryType_);
		__size += 1 + MessagePacker.sizeOfLong(userType_);
		// A boolean needs no size lookup: 2 covers its tag byte and its value, once for isAuth_
		// and once for modifyInfo_.
		__size += 2;
		__size += 2;
		__size += 1 + MessagePacker.sizeOfLong(userVersion_);
		__size += 1 + MessagePacker.sizeOfString(customerManager_);
		__size += 1 + MessagePacker.sizeOfString(customerManagerPhone_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// This count must equal the number of fields written below, because unpackData compares it
		// with the number of fields it needs.
		__packer.putByte((byte) 12);
		__packer.putByte((byte) 2);
		__packer.putLong(id_);
		__packer.putByte((byte) 3);
		__packer.putString(name_);
		__packer.putByte((byte) 3);
		__packer.putString(logo_);
		__packer.putByte((byte) 3);
		__packer.putString(address_);
		__packer.putByte((byte) 3);
		__packer.putString(avatarPrefix_);
		__packer.putByte((byte) 2);
		// industryType_ is an int written with putInt under the same tag 2 as the long fields, so
		// unpackData must read it back with getInt, not getLong.
		__packer.putInt(industryType_);
		__packer.putByte((byte) 2);
		__packer.putLong(userType_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isAuth_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(modifyInfo_);
		__packer.putByte((byte) 2);
		__packer.putLong(userVersion_);
		__packer.putByte((byte) 3);
		__packer.putString(customerManager_);
		__packer.putByte((byte) 3);
		__packer.putString(customerManagerPhone_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// The count is a signed Java byte, so it cannot exceed 127. Anything under 12, including a
		// negative value, fails with PACK_LENGTH_ERROR before any field is touched.
		byte __count = __packer.getByte();
		if (__count < 12) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each field's tag is compared before its value is read. A mismatch throws
		// PACK_TYPEMATCH_ERROR, and any fields read before it stay overwritten.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		logo_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		address_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		avatarPrefix_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		industryType_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userType_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isAuth_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		modifyInfo_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userVersion_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		customerManager_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		customerManagerPhone_ = __packer.getString();
		// skip fields added by newer protocol versions
		for (int i = 12; i < __count; ++i) {
			// With a count of 14 the twelve known fields are read and this runs twice, for i = 12
			// and 13; with exactly 12 it does not run at all.
			__packer.skipField();
		}
	}
}
