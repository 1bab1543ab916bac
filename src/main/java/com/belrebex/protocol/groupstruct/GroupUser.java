/*
 * Represents one group member as a user id, a display name and two flags, packed as four tagged
 * fields behind a count byte of 4. GroupMemberMsg packs and unpacks a list of these back to back.
 * The bytes this class writes must therefore match exactly what size() reports and what unpackData
 * consumes.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A member of a group chat.
 */
public class GroupUser implements Packable {

	protected String userId_ = "";
	protected String userName_ = "";
	protected boolean isActivate_ = false;
	protected boolean isGag_ = false;

	public String getUserId() {
		return userId_;
	}

	/**
	 * Only the id and name can be set; the two flags change only through unpackData.
	 */
	public void setUserId(String userId) {
		this.userId_ = userId;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	public boolean getIsActivate() {
		return isActivate_;
	}

	public boolean getIsGag() {
		return isGag_;
	}

	@Override
	public int size() {
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfString(userId_);
		__size += 1 + MessagePacker.sizeOfString(userName_);
		// The two booleans are counted as 2 each, tag and value, whether they are true or false.
		__size += 2;
		__size += 2;
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 3);
		__packer.putString(userId_);
		__packer.putByte((byte) 3);
		__packer.putString(userName_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isActivate_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isGag_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// Extra fields from a longer record are skipped at the end, so the next list element in
		// GroupMemberMsg starts at the right byte.
		if (__count < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isActivate_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isGag_ = __packer.getBoolean();
		// skip fields added by newer protocol versions
		for (int i = 4; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
