/*
 * Serializes one member record for the protocol packer. size() measures, packData writes and
 * unpackData reads the same ten fields in the same order, after a leading field-count byte. Each
 * field is prefixed with a type tag byte: 3 before strings, 2 before ints, 1 before booleans.
 * Getters and setters only store and return values, with no checks. unpackData accepts senders
 * with extra fields and skips them, but rejects a count below ten.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A member of a meeting or schedule, with the member's reply.
 */
public class MemberUser implements Packable {

	/**
	 * Defaults are empty strings, 0 and false, and these are the values a member packs with when
	 * no setter has run.
	 */
	protected String uid_ = "";
	protected String name_ = "";
	protected int status_ = 0;
	protected boolean isRemind_ = false;
	protected boolean isDelete_ = false;
	protected String reply_ = "";
	protected String gmtReply_ = "";
	protected boolean isBindingMail_ = false;
	protected String approveId_ = "";
	protected int meetLeaveApproveStatus_ = 0;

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

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public boolean getIsRemind() {
		return isRemind_;
	}

	public void setIsRemind(boolean isRemind) {
		this.isRemind_ = isRemind;
	}

	public boolean getIsDelete() {
		return isDelete_;
	}

	public void setIsDelete(boolean isDelete) {
		this.isDelete_ = isDelete;
	}

	public String getReply() {
		return reply_;
	}

	public void setReply(String reply) {
		this.reply_ = reply;
	}

	public String getGmtReply() {
		return gmtReply_;
	}

	public void setGmtReply(String gmtReply) {
		this.gmtReply_ = gmtReply;
	}

	public boolean getIsBindingMail() {
		return isBindingMail_;
	}

	public void setIsBindingMail(boolean isBindingMail) {
		this.isBindingMail_ = isBindingMail;
	}

	public String getApproveId() {
		return approveId_;
	}

	public void setApproveId(String approveId) {
		this.approveId_ = approveId;
	}

	public int getMeetLeaveApproveStatus() {
		return meetLeaveApproveStatus_;
	}

	public void setMeetLeaveApproveStatus(int meetLeaveApproveStatus) {
		this.meetLeaveApproveStatus_ = meetLeaveApproveStatus;
	}

	@Override
	public int size() {
		// Starts at 1 for the count byte. Each field adds a tag byte plus its value, and booleans
		// take a fixed 2. The ten fields are five strings, two ints and three booleans, so the
		// fixed part is 1 + 7 + 6 = 14 bytes before the string and int value sizes.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfString(uid_);
		__size += 1 + MessagePacker.sizeOfString(name_);
		__size += 1 + MessagePacker.sizeOfLong(status_);
		__size += 2;
		__size += 2;
		__size += 1 + MessagePacker.sizeOfString(reply_);
		__size += 1 + MessagePacker.sizeOfString(gmtReply_);
		__size += 2;
		__size += 1 + MessagePacker.sizeOfString(approveId_);
		__size += 1 + MessagePacker.sizeOfLong(meetLeaveApproveStatus_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// The count 10 written here must equal the number of fields that follow and the minimum
		// unpackData demands. A caller that pre-sizes its buffer with size(), as list packers do,
		// relies on these writes adding up to that sum.
		__packer.putByte((byte) 10);
		__packer.putByte((byte) 3);
		__packer.putString(uid_);
		__packer.putByte((byte) 3);
		__packer.putString(name_);
		__packer.putByte((byte) 2);
		__packer.putInt(status_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isRemind_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isDelete_);
		__packer.putByte((byte) 3);
		__packer.putString(reply_);
		__packer.putByte((byte) 3);
		__packer.putString(gmtReply_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isBindingMail_);
		__packer.putByte((byte) 3);
		__packer.putString(approveId_);
		__packer.putByte((byte) 2);
		__packer.putInt(meetLeaveApproveStatus_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// Fewer than ten fields cannot fill this struct, so the read fails. Larger counts are read
		// up to the tenth field, and the rest are skipped below. Example: a count of 12 reads ten
		// fields and skips two.
		if (__count < 10) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Every field is type-checked before its value is read. A mismatch throws midway, so the
		// fields read so far are already overwritten and the rest keep their old values.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isRemind_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isDelete_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		reply_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		gmtReply_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isBindingMail_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		approveId_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetLeaveApproveStatus_ = __packer.getInt();
		// skip fields added by newer protocol versions
		for (int i = 10; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
