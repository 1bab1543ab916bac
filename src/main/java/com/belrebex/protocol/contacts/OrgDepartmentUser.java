/*
 * Packs one department's id, version and user list in the aace format and reads it back. The list
 * is written with list and element tags and a count, then each User packed by its own packData, so
 * one layout nests inside another. ContactsInterface reads lists of these for the
 * organisation-user pushes.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * The users of one department, with the department's version.
 */
public class OrgDepartmentUser implements Packable {

	protected long id_ = 0;
	protected long version_ = 0;
	/**
	 * Null until it is set or unpacked; a successful unpackData always leaves a list here.
	 */
	protected java.util.ArrayList<User> users_;

	public long getId() {
		return id_;
	}

	public long getVersion() {
		return version_;
	}

	public java.util.ArrayList<User> getUsers() {
		return users_;
	}

	@Override
	public int size() {
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(id_);
		__size += 1 + MessagePacker.sizeOfLong(version_);
		// Each element's size comes from that User's own size(), so the total depends on every
		// nested record.
		__size += 2 + MessagePacker.sizeOfInt(users_ == null ? 0 : users_.size());
		if (users_ != null) {
			for (int i = 0; i < users_.size(); ++i) {
				__size += users_.get(i).size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(id_);
		__packer.putByte((byte) 2);
		__packer.putLong(version_);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (users_ == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(users_.size());
			for (int i = 0; i < users_.size(); ++i) {
				// Each user writes its own count byte and tagged fields, with no extra tag in
				// front of it here.
				users_.get(i).packData(__packer);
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
		id_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		version_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __usersLen = __packer.getInt();
		// The count is bounded to 0 through 10485760 before allocation, and fails with code 3
		// otherwise.
		if (__usersLen > 10485760 || __usersLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		users_ = new java.util.ArrayList<User>(__usersLen);
		for (int i = 0; i < __usersLen; ++i) {
			User __item = new User();
			// A failure inside one nested user propagates and abandons the whole record.
			__item.unpackData(__packer);
			users_.add(__item);
		}
		// skip fields added by newer protocol versions
		for (int i = 3; i < __count; ++i) {
			// Skips fields beyond the third so that the next record starts in the right place.
			__packer.skipField();
		}
	}
}
