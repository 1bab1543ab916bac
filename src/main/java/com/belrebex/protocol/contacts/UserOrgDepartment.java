/*
 * Pairs an organisation id with a list of department ids and converts them to and from the
 * MessagePacker format as two fields, a long and a list of longs. size, packData and unpackData
 * walk these two fields in the same order, and unpackData skips any fields past the second.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A user's departments within one organisation.
 */
public class UserOrgDepartment implements Packable {

	protected long orgId_ = 0;
	/**
	 * This list is null until it is set or unpacked. size and packData treat null as an empty
	 * list. unpackData always assigns a new list, so anyone holding the previous reference keeps
	 * the old contents.
	 */
	protected java.util.ArrayList<Long> departments_;

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public java.util.ArrayList<Long> getDepartments() {
		return departments_;
	}

	public void setDepartments(java.util.ArrayList<Long> departments) {
		this.departments_ = departments;
	}

	@Override
	public int size() {
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(orgId_);
		// The 2 covers the list tag 4 and the element tag 2 that packData writes; each element
		// then adds its own sizeOfLong.
		__size += 2 + MessagePacker.sizeOfInt(departments_ == null ? 0 : departments_.size());
		if (departments_ != null) {
			for (int i = 0; i < departments_.size(); ++i) {
				__size += MessagePacker.sizeOfLong(departments_.get(i));
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 2);
		__packer.putByte((byte) 2);
		__packer.putLong(orgId_);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 2);
		if (departments_ == null) {
			// A null list is written as a single zero byte where a non-null list has its putInt
			// length.
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(departments_.size());
			for (int i = 0; i < departments_.size(); ++i) {
				__packer.putLong(departments_.get(i));
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		if (__count < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __departmentsLen = __packer.getInt();
		// The length is limited to the range 0 through 10485760 before the ArrayList is built with
		// that capacity. A corrupt length therefore fails with PACK_LENGTH_ERROR instead of
		// requesting an oversized or negative allocation.
		if (__departmentsLen > 10485760 || __departmentsLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		departments_ = new java.util.ArrayList<Long>(__departmentsLen);
		for (int i = 0; i < __departmentsLen; ++i) {
			departments_.add(__packer.getLong());
		}
		// skip fields added by newer protocol versions
		for (int i = 2; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
