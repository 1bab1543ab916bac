package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 个人提醒通知数据结构
 */
public class PersonalRemindNotifyStruct implements Packable {

	protected String uid_;
	protected String createTime_;

	/**
	 * get the sorted list of the bean's property names
	 * 
	 * @return the sorted list of the bean's property names
	 */
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(2);
		list.add("uid");
		list.add("createTime");
		return list;
	}

	/**
	 * get the uid
	 * 
	 * @return uid
	 */
	public String getUid() {
		return uid_;
	}

	/**
	 * set the uid
	 * 
	 * @param uid
	 */
	public void setUid(String uid) {
		this.uid_ = uid;
	}

	/**
	 * get the createTime
	 * 
	 * @return createTime
	 */
	public String getCreateTime() {
		return createTime_;
	}

	/**
	 * set the createTime
	 * 
	 * @param createTime
	 */
	public void setCreateTime(String createTime) {
		this.createTime_ = createTime;
	}

	/**
	 * get the size of the bean
	 * 
	 * @return the size of the bean
	 */
	@Override
	public int size() {
		// The base of 3 is the count byte plus one tag byte for each of the two strings.
		int ret = 3;
		ret += MessagePacker.sizeString(this.uid_);
		ret += MessagePacker.sizeString(this.createTime_);
		return ret;
	}

	/**
	 * pack the bean to the output stream
	 * 
	 * @param packer
	 *            the output stream
	 */
	@Override
	public void packData(MessagePacker packer) {
		byte fieldCount = 2;

		packer.putByte(fieldCount);

		// Tag 3 marks a string field.
		packer.putByte((byte) 3);
		packer.putString(this.uid_);

		packer.putByte((byte) 3);
		packer.putString(this.createTime_);
	}

	/**
	 * unpack the bean from the input stream
	 * 
	 * @param unpacker
	 *            the input stream
	 * @throws PackException
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte fieldCount = unpacker.getByte();
		byte nextType;

		// Fewer than two fields cannot fill both strings, so the message is rejected as a length
		// error.
		if (fieldCount < 2) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = unpacker.getString();

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.createTime_ = unpacker.getString();

		// Extra fields from a newer sender are skipped so the stream stays aligned.
		for (int i = 2; i < fieldCount; i++) {
			unpacker.skipField();
		}
	}
}
