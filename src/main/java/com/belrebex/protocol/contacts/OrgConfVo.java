/*
 * Packs and unpacks an organisation's contacts settings in the aace format: a count byte of three,
 * two int fields, and a list of longs. The list is written as a list tag, an element tag, a count,
 * then the elements. size, packData and unpackData share this layout, and unknown trailing fields
 * are skipped on read.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * An organisation's contacts settings: the contacts mask, the start tab and the departments whose mobiles are hidden.
 */
public class OrgConfVo implements Packable {

	protected int contactsMask_ = 0;
	protected int startTab_ = 0;
	/**
	 * Null until it is set or unpacked; a successful unpackData always leaves a list here, which
	 * may be empty.
	 */
	protected java.util.ArrayList<Long> hideMobileDepts_;

	public int getContactsMask() {
		return contactsMask_;
	}

	public int getStartTab() {
		return startTab_;
	}

	public java.util.ArrayList<Long> getHideMobileDepts() {
		return hideMobileDepts_;
	}

	@Override
	public int size() {
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(contactsMask_);
		__size += 1 + MessagePacker.sizeOfLong(startTab_);
		// The 2 covers the list tag and its element tag, plus the size of the count, then each
		// element's own size is added.
		__size += 2 + MessagePacker.sizeOfInt(hideMobileDepts_ == null ? 0 : hideMobileDepts_.size());
		if (hideMobileDepts_ != null) {
			for (int i = 0; i < hideMobileDepts_.size(); ++i) {
				__size += MessagePacker.sizeOfLong(hideMobileDepts_.get(i));
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putInt(contactsMask_);
		__packer.putByte((byte) 2);
		__packer.putInt(startTab_);
		// A list is announced by its own tag, followed by the tag of its elements.
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 2);
		if (hideMobileDepts_ == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(hideMobileDepts_.size());
			for (int i = 0; i < hideMobileDepts_.size(); ++i) {
				__packer.putLong(hideMobileDepts_.get(i));
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		if (__count < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		contactsMask_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		startTab_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __hideMobileDeptsLen = __packer.getInt();
		// The count is bounded to 0 through 10485760 before the ArrayList is sized, and fails with
		// code 3 otherwise.
		if (__hideMobileDeptsLen > 10485760 || __hideMobileDeptsLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		hideMobileDepts_ = new java.util.ArrayList<Long>(__hideMobileDeptsLen);
		for (int i = 0; i < __hideMobileDeptsLen; ++i) {
			// Elements have no tags of their own; each is read straight as a long.
			hideMobileDepts_.add(__packer.getLong());
		}
		// skip fields added by newer protocol versions
		for (int i = 3; i < __count; ++i) {
			// Skips fields past the third, e.g. a count of 5 skips two fields.
			__packer.skipField();
		}
	}
}
