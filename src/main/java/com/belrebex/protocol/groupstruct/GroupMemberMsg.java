/*
 * Carries one list of GroupUser records and converts it to and from the packer's tagged wire form.
 * The form is a field-count byte, then a list tag, an element tag and the length, then each user
 * packed in turn. size() must predict exactly what packData writes, and unpackData reads it back
 * in the same order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * The group members a group notice is about (e.g. department admins set or removed).
 */
public class GroupMemberMsg implements Packable {

	protected java.util.ArrayList<GroupUser> memberList_;

	public java.util.ArrayList<GroupUser> getMemberList() {
		return memberList_;
	}

	@Override
	public int size() {
		int __size = 1;
		// The 2 covers the list tag and the element tag. For two users whose size() values are 10
		// and 12, the total is 1 + 2 + sizeOfInt(2) + 22.
		__size += 2 + MessagePacker.sizeOfInt(memberList_ == null ? 0 : memberList_.size());
		if (memberList_ != null) {
			for (int i = 0; i < memberList_.size(); ++i) {
				__size += memberList_.get(i).size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 1);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (memberList_ == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(memberList_.size());
			for (int i = 0; i < memberList_.size(); ++i) {
				memberList_.get(i).packData(__packer);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		if (__count < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __memberListLen = __packer.getInt();
		// The length is checked before the ArrayList is created with it as capacity. A negative
		// length therefore fails as PackException code 3 instead of an IllegalArgumentException
		// from the constructor.
		if (__memberListLen > 10485760 || __memberListLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		memberList_ = new java.util.ArrayList<GroupUser>(__memberListLen);
		for (int i = 0; i < __memberListLen; ++i) {
			GroupUser __item = new GroupUser();
			__item.unpackData(__packer);
			memberList_.add(__item);
		}
		// skip fields added by newer protocol versions
		for (int i = 1; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
