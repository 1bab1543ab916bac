/*
 * Holds one department record and converts it to and from the aace packer format. The format is a
 * field-count byte, then each field as a type tag followed by its value, always in the same
 * nine-field order. size() predicts the packed length, packData writes it and unpackData reads it
 * back. unpackData checks every tag and skips any fields past the ninth, so records from newer
 * senders can still be read. All three methods must change together when a field is added.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A department of an organisation, as the contacts service sends it.
 */
public class DepartmentVo implements Packable {

	/**
	 * Fields default to 0 and empty strings, so a record that was never filled still packs without
	 * nulls.
	 */
	protected long id_ = 0;
	protected String name_ = "";
	protected long parentId_ = 0;
	protected String parentIds_ = "";
	protected int type_ = 0;
	protected int sequence_ = 0;
	protected long version_ = 0;
	protected long userCounts_ = 0;
	protected String descript_ = "";

	public long getId() {
		return id_;
	}

	public String getName() {
		return name_;
	}

	public long getParentId() {
		return parentId_;
	}

	public String getParentIds() {
		return parentIds_;
	}

	public int getType() {
		return type_;
	}

	public int getSequence() {
		return sequence_;
	}

	public long getVersion() {
		return version_;
	}

	public long getUserCounts() {
		return userCounts_;
	}

	public String getDescript() {
		return descript_;
	}

	@Override
	public int size() {
		// The leading 1 covers the field-count byte, and each 1 added below covers that field's
		// tag byte.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(id_);
		__size += 1 + MessagePacker.sizeOfString(name_);
		__size += 1 + MessagePacker.sizeOfLong(parentId_);
		__size += 1 + MessagePacker.sizeOfString(parentIds_);
		__size += 1 + MessagePacker.sizeOfLong(type_);
		__size += 1 + MessagePacker.sizeOfLong(sequence_);
		__size += 1 + MessagePacker.sizeOfLong(version_);
		__size += 1 + MessagePacker.sizeOfLong(userCounts_);
		__size += 1 + MessagePacker.sizeOfString(descript_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// Field count; it must equal the number of tag-and-value pairs written below.
		__packer.putByte((byte) 9);
		__packer.putByte((byte) 2);
		__packer.putLong(id_);
		__packer.putByte((byte) 3);
		__packer.putString(name_);
		__packer.putByte((byte) 2);
		__packer.putLong(parentId_);
		__packer.putByte((byte) 3);
		__packer.putString(parentIds_);
		__packer.putByte((byte) 2);
		__packer.putInt(type_);
		__packer.putByte((byte) 2);
		__packer.putInt(sequence_);
		__packer.putByte((byte) 2);
		__packer.putLong(version_);
		__packer.putByte((byte) 2);
		__packer.putLong(userCounts_);
		__packer.putByte((byte) 3);
		__packer.putString(descript_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// A record with fewer than nine fields is rejected before any field is read.
		byte __count = __packer.getByte();
		if (__count < 9) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each check reads one tag and compares it with the tag packData writes in front of the
		// same field.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		parentId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		parentIds_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// type_ and sequence_ are read with getInt, matching the putInt calls used when packing.
		type_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		sequence_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		version_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userCounts_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		descript_ = __packer.getString();
		// skip fields added by newer protocol versions
		for (int i = 9; i < __count; ++i) {
			// Each field beyond the nine known ones is skipped so the packer ends up just after
			// this record, e.g. a count of 11 skips two fields.
			__packer.skipField();
		}
	}
}
