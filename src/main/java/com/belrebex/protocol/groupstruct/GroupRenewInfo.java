/*
 * Holds a group's name, type, organisation id, creator, notice text, member version, six boolean
 * switches and a cloud disk id, and converts them to and from the packer's tagged format. packData
 * writes a count of 13 and then each field as a type tag and value. unpackData checks every tag in
 * that same order and fails with code 5 on the first mismatch. There are only getters, so values
 * arrive through unpackData, and a fresh object packs its initial values.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A group's changed settings and member version.
 */
public class GroupRenewInfo implements Packable {

	protected String groupName_ = "";
	protected int type_ = 0;
	protected long orgId_ = 0;
	protected String creatorId_ = "";
	protected String groupNotice_ = "";
	protected long memberVersion_ = 0;
	protected boolean joinAuth_ = false;
	protected boolean joinOnlyAdmin_ = false;
	protected boolean canUseAt_ = false;
	protected boolean canSendBida_ = false;
	protected boolean backMask_ = false;
	protected boolean useCloudDisk_ = false;
	protected long cloudDiskId_ = 0;

	public String getGroupName() {
		return groupName_;
	}

	public int getType() {
		return type_;
	}

	public long getOrgId() {
		return orgId_;
	}

	public String getCreatorId() {
		return creatorId_;
	}

	public String getGroupNotice() {
		return groupNotice_;
	}

	public long getMemberVersion() {
		return memberVersion_;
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

	@Override
	public int size() {
		// Starts at 1 for the count byte, and every field adds its tag byte. Strings and integers
		// add their encoded length, while the six booleans add 2 each, so twelve bytes of the
		// total never depend on the values.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfString(groupName_);
		__size += 1 + MessagePacker.sizeOfLong(type_);
		__size += 1 + MessagePacker.sizeOfLong(orgId_);
		__size += 1 + MessagePacker.sizeOfString(creatorId_);
		__size += 1 + MessagePacker.sizeOfString(groupNotice_);
		__size += 1 + MessagePacker.sizeOfLong(memberVersion_);
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 2;
		__size += 1 + MessagePacker.sizeOfLong(cloudDiskId_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// 13 is both the number of fields written below and the minimum unpackData accepts. The
		// order here (name, type, org, creator, notice, version, six flags, disk id) is the order
		// the reader expects.
		__packer.putByte((byte) 13);
		__packer.putByte((byte) 3);
		__packer.putString(groupName_);
		__packer.putByte((byte) 2);
		__packer.putInt(type_);
		__packer.putByte((byte) 2);
		__packer.putLong(orgId_);
		__packer.putByte((byte) 3);
		__packer.putString(creatorId_);
		__packer.putByte((byte) 3);
		__packer.putString(groupNotice_);
		__packer.putByte((byte) 2);
		__packer.putLong(memberVersion_);
		// Six boolean fields follow back to back, each tagged 1. Swapping two of them would still
		// pass the type checks on the reading side but put the flags into the wrong fields.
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
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// A sender with 15 fields passes: its 13 known fields are read and the two extra are
		// skipped at the end. A sender with 12 fails here with code 3.
		if (__count < 13) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each matchType check looks at the tag read before the next value. The string tag 3 comes
		// first because groupName_ is the first field packData writes.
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
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		creatorId_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupNotice_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		memberVersion_ = __packer.getLong();
		// From here to useCloudDisk_ every check expects the boolean tag 1, so only the order of
		// these reads ties each flag to its field.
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
		// cloudDiskId_ is the last known field. If an exception occurs earlier, fields already
		// read keep their new values and the rest keep the old ones.
		cloudDiskId_ = __packer.getLong();
		// skip fields added by newer protocol versions
		for (int i = 13; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
