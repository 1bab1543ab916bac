/*
 * Holds a group's settings plus a list of GroupUser entries, and converts them to and from the
 * MessagePacker format as 20 positional fields. packData writes the count, then a tag and value
 * per field; the list is written as a length followed by each GroupUser's own packed form. size
 * adds up the same bytes, asking each GroupUser for its own size. unpackData checks the count and
 * each tag, builds a fresh list by unpacking a new GroupUser per element, and skips any fields
 * past the 20th. The three methods must keep one field order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A group chat's settings and the members shown in its avatar.
 */
public class GroupInfo implements Packable {

	protected long groupId_ = 0;
	protected String groupName_ = "";
	protected int type_ = 0;
	protected long orgId_ = 0;
	protected long departmentId_ = 0;
	/**
	 * creatorId_ is a string on the wire, unlike the long ids beside it.
	 */
	protected String creatorId_ = "";
	protected String groupNotice_ = "";
	protected String groupToken_ = "";
	protected int allMemberCount_ = 0;
	/**
	 * avatarUser_ stays null until unpackData runs; after unpacking it always holds a list,
	 * possibly empty.
	 */
	protected java.util.ArrayList<GroupUser> avatarUser_;
	/**
	 * isMute_ is an int, not a boolean: it is written with tag 2 and putInt, unlike the seven
	 * boolean flags that follow.
	 */
	protected int isMute_ = 0;
	/**
	 * The boolean flags are positional. Swapping two of them in every method would trip no tag
	 * check, since all of them carry tag 1.
	 */
	protected boolean isSecurity_ = false;
	protected boolean joinAuth_ = false;
	protected boolean joinOnlyAdmin_ = false;
	protected boolean canUseAt_ = false;
	protected boolean canSendBida_ = false;
	protected boolean backMask_ = false;
	protected boolean useCloudDisk_ = false;
	protected long cloudDiskId_ = 0;
	protected String chatBackgroudAvatar_ = "";

	public long getGroupId() {
		return groupId_;
	}

	public String getGroupName() {
		return groupName_;
	}

	public int getType() {
		return type_;
	}

	public long getOrgId() {
		return orgId_;
	}

	public long getDepartmentId() {
		return departmentId_;
	}

	public String getCreatorId() {
		return creatorId_;
	}

	public String getGroupNotice() {
		return groupNotice_;
	}

	public String getGroupToken() {
		return groupToken_;
	}

	public int getAllMemberCount() {
		return allMemberCount_;
	}

	public java.util.ArrayList<GroupUser> getAvatarUser() {
		return avatarUser_;
	}

	public int getIsMute() {
		return isMute_;
	}

	public boolean getIsSecurity() {
		return isSecurity_;
	}

	public boolean getJoinAuth() {
		return joinAuth_;
	}

	public boolean getJoinOnlyAdmin() {
		return joinOnlyAdmin_;
	}

	public boolean getCanUseAt() {
		return canUseAt_;
	}

	public boolean getCanSendBida() {
		return canSendBida_;
	}

	public boolean getBackMask() {
		return backMask_;
	}

	public boolean getUseCloudDisk() {
		return useCloudDisk_;
	}

	public long getCloudDiskId() {
		return cloudDiskId_;
	}

	public String getChatBackgroudAvatar() {
		return chatBackgroudAvatar_;
	}

	@Override
	public int size() {
		// The 1 is for the field-count byte; per field, 1 tag byte plus the value size is added.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(groupId_);
		__size += 1 + MessagePacker.sizeOfString(groupName_);
		__size += 1 + MessagePacker.sizeOfLong(type_);
		__size += 1 + MessagePacker.sizeOfLong(orgId_);
		__size += 1 + MessagePacker.sizeOfLong(departmentId_);
		__size += 1 + MessagePacker.sizeOfString(creatorId_);
		__size += 1 + MessagePacker.sizeOfString(groupNotice_);
		__size += 1 + MessagePacker.sizeOfString(groupToken_);
		__size += 1 + MessagePacker.sizeOfLong(allMemberCount_);
		// The list costs 2 tag bytes (list tag 4 and element tag 6) plus its length, then each
		// GroupUser's own size(). A null list is sized as length zero.
		__size += 2 + MessagePacker.sizeOfInt(avatarUser_ == null ? 0 : avatarUser_.size());
		if (avatarUser_ != null) {
			for (int i = 0; i < avatarUser_.size(); ++i) {
				__size += avatarUser_.get(i).size();
			}
		}
		__size += 1 + MessagePacker.sizeOfLong(isMute_);
		// Seven booleans, from isSecurity_ to useCloudDisk_, each take a fixed 2 bytes for tag and
		// value, 14 bytes in total.
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 1 + MessagePacker.sizeOfLong(cloudDiskId_);
		__size += 1 + MessagePacker.sizeOfString(chatBackgroudAvatar_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// 20 is the number of fields written below; unpackData checks it against its own minimum
		// of 20.
		__packer.putByte((byte) 20);
		__packer.putByte((byte) 2);
		__packer.putLong(groupId_);
		__packer.putByte((byte) 3);
		__packer.putString(groupName_);
		__packer.putByte((byte) 2);
		__packer.putInt(type_);
		__packer.putByte((byte) 2);
		__packer.putLong(orgId_);
		__packer.putByte((byte) 2);
		__packer.putLong(departmentId_);
		__packer.putByte((byte) 3);
		__packer.putString(creatorId_);
		__packer.putByte((byte) 3);
		__packer.putString(groupNotice_);
		__packer.putByte((byte) 3);
		__packer.putString(groupToken_);
		__packer.putByte((byte) 2);
		__packer.putInt(allMemberCount_);
		// A list is written as tag 4, then element tag 6, then the length, then each GroupUser
		// packed by its own packData with no separate tag per element.
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (avatarUser_ == null) {
			// A null list is written as a single zero byte where a non-null list has its putInt
			// length.
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(avatarUser_.size());
			for (int i = 0; i < avatarUser_.size(); ++i) {
				avatarUser_.get(i).packData(__packer);
			}
		}
		__packer.putByte((byte) 2);
		__packer.putInt(isMute_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isSecurity_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(joinAuth_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(joinOnlyAdmin_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(canUseAt_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(canSendBida_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(backMask_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(useCloudDisk_);
		__packer.putByte((byte) 2);
		__packer.putLong(cloudDiskId_);
		__packer.putByte((byte) 3);
		__packer.putString(chatBackgroudAvatar_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// A count under 20, including a negative byte, throws PACK_LENGTH_ERROR before any field
		// is read.
		if (__count < 20) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each field's tag is checked before its value is read. A mismatch throws
		// PACK_TYPEMATCH_ERROR, and the fields read before it stay assigned.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupName_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		departmentId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		creatorId_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupNotice_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupToken_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		allMemberCount_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __avatarUserLen = __packer.getInt();
		// The length must lie between 0 and 10485760 before the ArrayList is built with that
		// capacity. A corrupt length therefore fails with PACK_LENGTH_ERROR instead of requesting
		// an oversized or negative allocation.
		if (__avatarUserLen > 10485760 || __avatarUserLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		avatarUser_ = new java.util.ArrayList<GroupUser>(__avatarUserLen);
		for (int i = 0; i < __avatarUserLen; ++i) {
			// Each element is a new GroupUser that reads its own bytes through unpackData. If one
			// throws PackException, the whole unpack aborts with avatarUser_ holding only the
			// elements read before it.
			GroupUser __item = new GroupUser();
			__item.unpackData(__packer);
			avatarUser_.add(__item);
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// getInt mirrors the putInt in packData; tag 2 alone does not tell an int from a long.
		isMute_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isSecurity_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		joinAuth_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		joinOnlyAdmin_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		canUseAt_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		canSendBida_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		backMask_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		useCloudDisk_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		cloudDiskId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		chatBackgroudAvatar_ = __packer.getString();
		// skip fields added by newer protocol versions
		for (int i = 20; i < __count; ++i) {
			// With a count of 22, the twenty known fields are read and this skips two more, for i
			// = 20 and 21; with exactly 20 it does not run.
			__packer.skipField();
		}
	}
}
