/*
 * Holds one contact's profile and converts it to and from the MessagePacker format as 27
 * positional fields. packData writes the count 27 and then, for each field, a type tag and the
 * value. size adds up the same bytes ahead of time. unpackData reads them back, failing on a short
 * count or a wrong tag and skipping any fields past the 27th. Fields carry no names on the wire,
 * only their position, so size, packData and unpackData must keep exactly the same order; adding a
 * field means updating the count, the minimum check and the skip-loop start together.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A contact (user) of an organisation.
 */
public class User implements Packable {

	/**
	 * This class has no setters, so within it only unpackData assigns these fields. Before
	 * unpacking they hold zero, empty strings or false.
	 */
	protected long uid_ = 0;
	protected String name_ = "";
	protected String mobile_ = "";
	protected long departmentId_ = 0;
	protected String email_ = "";
	protected String title_ = "";
	/**
	 * sex_, type_ and sequence_ are ints. They are written with putInt and read with getInt, under
	 * the same tag 2 that uid_ and departmentId_ use.
	 */
	protected int sex_ = 0;
	protected int type_ = 0;
	protected int sequence_ = 0;
	protected String pinyin_ = "";
	protected String shortPinyin_ = "";
	/**
	 * The two booleans sit between shortPinyin_ and jobCode_ in every method. Their position, not
	 * their name, is what the wire format relies on.
	 */
	protected boolean isActive_ = false;
	protected boolean isAllowLogin_ = false;
	protected String jobCode_ = "";
	protected String customCode_ = "";
	protected String customField_ = "";
	protected String fax_ = "";
	protected String homePhone_ = "";
	protected String workPhone_ = "";
	protected String workPhone2_ = "";
	protected String personalCellPhone_ = "";
	protected String virtualCellPhone_ = "";
	protected String virtualCode_ = "";
	protected String shortNum_ = "";
	protected String shortNum2_ = "";
	protected String privilege_ = "";
	protected String remark_ = "";

	public long getUid() {
		return uid_;
	}

	public String getName() {
		return name_;
	}

	public String getMobile() {
		return mobile_;
	}

	public long getDepartmentId() {
		return departmentId_;
	}

	public String getEmail() {
		return email_;
	}

	public String getTitle() {
		return title_;
	}

	public int getSex() {
		return sex_;
	}

	public int getType() {
		return type_;
	}

	public int getSequence() {
		return sequence_;
	}

	public String getPinyin() {
		return pinyin_;
	}

	public String getShortPinyin() {
		return shortPinyin_;
	}

	public boolean getIsActive() {
		return isActive_;
	}

	public boolean getIsAllowLogin() {
		return isAllowLogin_;
	}

	public String getJobCode() {
		return jobCode_;
	}

	public String getCustomCode() {
		return customCode_;
	}

	public String getCustomField() {
		return customField_;
	}

	public String getFax() {
		return fax_;
	}

	public String getHomePhone() {
		return homePhone_;
	}

	public String getWorkPhone() {
		return workPhone_;
	}

	public String getWorkPhone2() {
		return workPhone2_;
	}

	public String getPersonalCellPhone() {
		return personalCellPhone_;
	}

	public String getVirtualCellPhone() {
		return virtualCellPhone_;
	}

	public String getVirtualCode() {
		return virtualCode_;
	}

	public String getShortNum() {
		return shortNum_;
	}

	public String getShortNum2() {
		return shortNum2_;
	}

	public String getPrivilege() {
		return privilege_;
	}

	public String getRemark() {
		return remark_;
	}

	@Override
	public int size() {
		// The 1 is for the count byte; each later line adds 1 tag byte plus the value's size. This
		// sum must cover the same 27 fields that packData writes.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(uid_);
		__size += 1 + MessagePacker.sizeOfString(name_);
		__size += 1 + MessagePacker.sizeOfString(mobile_);
		__size += 1 + MessagePacker.sizeOfLong(departmentId_);
		__size += 1 + MessagePacker.sizeOfString(email_);
		__size += 1 + MessagePacker.sizeOfString(title_);
		__size += 1 + MessagePacker.sizeOfLong(sex_);
		__size += 1 + MessagePacker.sizeOfLong(type_);
		__size += 1 + MessagePacker.sizeOfLong(sequence_);
		__size += 1 + MessagePacker.sizeOfString(pinyin_);
		__size += 1 + MessagePacker.sizeOfString(shortPinyin_);
		// isActive_ and isAllowLogin_ each take a fixed 2 bytes, tag and value, whatever they
		// hold.
		__size += 2;
		__size += 2;
		__size += 1 + MessagePacker.sizeOfString(jobCode_);
		__size += 1 + MessagePacker.sizeOfString(customCode_);
		__size += 1 + MessagePacker.sizeOfString(customField_);
		__size += 1 + MessagePacker.sizeOfString(fax_);
		__size += 1 + MessagePacker.sizeOfString(homePhone_);
		__size += 1 + MessagePacker.sizeOfString(workPhone_);
		__size += 1 + MessagePacker.sizeOfString(workPhone2_);
		__size += 1 + MessagePacker.sizeOfString(personalCellPhone_);
		__size += 1 + MessagePacker.sizeOfString(virtualCellPhone_);
		__size += 1 + MessagePacker.sizeOfString(virtualCode_);
		__size += 1 + MessagePacker.sizeOfString(shortNum_);
		__size += 1 + MessagePacker.sizeOfString(shortNum2_);
		__size += 1 + MessagePacker.sizeOfString(privilege_);
		__size += 1 + MessagePacker.sizeOfString(remark_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// 27 is the field count that unpackData checks against its minimum. It must change
		// whenever a field is added or removed below.
		__packer.putByte((byte) 27);
		// Each field is a tag byte followed by its value. unpackData checks this same tag before
		// reading, so a tag that does not match the value's kind would make every reader fail with
		// PACK_TYPEMATCH_ERROR.
		__packer.putByte((byte) 2);
		__packer.putLong(uid_);
		__packer.putByte((byte) 3);
		__packer.putString(name_);
		__packer.putByte((byte) 3);
		__packer.putString(mobile_);
		__packer.putByte((byte) 2);
		__packer.putLong(departmentId_);
		__packer.putByte((byte) 3);
		__packer.putString(email_);
		__packer.putByte((byte) 3);
		__packer.putString(title_);
		__packer.putByte((byte) 2);
		__packer.putInt(sex_);
		__packer.putByte((byte) 2);
		__packer.putInt(type_);
		__packer.putByte((byte) 2);
		__packer.putInt(sequence_);
		__packer.putByte((byte) 3);
		__packer.putString(pinyin_);
		__packer.putByte((byte) 3);
		__packer.putString(shortPinyin_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isActive_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isAllowLogin_);
		__packer.putByte((byte) 3);
		__packer.putString(jobCode_);
		__packer.putByte((byte) 3);
		__packer.putString(customCode_);
		__packer.putByte((byte) 3);
		__packer.putString(customField_);
		__packer.putByte((byte) 3);
		__packer.putString(fax_);
		__packer.putByte((byte) 3);
		__packer.putString(homePhone_);
		__packer.putByte((byte) 3);
		__packer.putString(workPhone_);
		__packer.putByte((byte) 3);
		__packer.putString(workPhone2_);
		__packer.putByte((byte) 3);
		__packer.putString(personalCellPhone_);
		__packer.putByte((byte) 3);
		__packer.putString(virtualCellPhone_);
		__packer.putByte((byte) 3);
		__packer.putString(virtualCode_);
		__packer.putByte((byte) 3);
		__packer.putString(shortNum_);
		__packer.putByte((byte) 3);
		__packer.putString(shortNum2_);
		__packer.putByte((byte) 3);
		__packer.putString(privilege_);
		__packer.putByte((byte) 3);
		__packer.putString(remark_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// __count is a Java byte, so it holds at most 127. Anything under 27, including a negative
		// value, is rejected with PACK_LENGTH_ERROR before any field is read.
		byte __count = __packer.getByte();
		if (__count < 27) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Every field repeats one step: fetch the next field type, compare its baseType with
		// matchType, then read the value. A mismatch throws PACK_TYPEMATCH_ERROR, and the fields
		// read before it stay assigned.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		departmentId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		email_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		title_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// getInt mirrors the putInt in packData. The tag check alone cannot tell an int from a
		// long, since both use 2.
		sex_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		sequence_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		pinyin_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		shortPinyin_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The first of two booleans, each expecting tag 1, read in the order isActive_ then
		// isAllowLogin_.
		isActive_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isAllowLogin_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// From jobCode_ to remark_ every field is a string with tag 3. Swapping two of them is not
		// caught by the tag checks; the values would simply land in the wrong fields.
		jobCode_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		customCode_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		customField_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fax_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		homePhone_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		workPhone_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		workPhone2_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		personalCellPhone_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		virtualCellPhone_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		virtualCode_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		shortNum_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		shortNum2_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		privilege_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// remark_ is the last field this class knows. After it, the packer is positioned at
		// whatever extra fields the sender appended.
		remark_ = __packer.getString();
		// skip fields added by newer protocol versions
		for (int i = 27; i < __count; ++i) {
			// A sender with 30 fields causes three skipField calls, for i = 27, 28 and 29; a
			// sender with exactly 27 skips nothing.
			__packer.skipField();
		}
	}
}
