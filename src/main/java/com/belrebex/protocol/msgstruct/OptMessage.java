/*
 * Carries a session operation and its status, plus the group, session id and session name it
 * applies to, packed for the MessagePacker stream. type_ and status_ are always written. groupId_,
 * chatUid_ and chatName_ are trailing optional fields, and the count byte covers them only up to
 * the last one holding a non-default value. size() uses the same count rule as packData so the two
 * agree on length, and unpackData reads the count and fields in the same order.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OptMessage implements Packable {
	protected int type_; // 操作类型
	protected int status_; // 操作状态
	/**
	 * 0 and the empty strings below are the values the count rule treats as absent; a null string
	 * does not equal "" and so counts as present.
	 */
	protected long groupId_ = 0; // 微群id
	protected String chatUid_ = ""; // 会话id
	protected String chatName_ = ""; // 会话名称

	@SuppressWarnings("serial")
	public static ArrayList<String> names() {
		ArrayList<String> thisNames = new ArrayList<String>(5);
		thisNames.add("type");
		thisNames.add("status");
		thisNames.add("groupId");
		thisNames.add("chatUid");
		thisNames.add("chatName");
		return thisNames;
	}

	/**
	 * 默认构造函数
	 */
	public OptMessage() {
	}

	public int getType() {
		return this.type_;
	}

	public void setType(int type_) {
		this.type_ = type_;
	}

	public int getStatus() {
		return this.status_;
	}

	public void setStatus(int status_) {
		this.status_ = status_;
	}

	public long getGroupId() {
		return this.groupId_;
	}

	public void setGroupId(long groupId_) {
		this.groupId_ = groupId_;
	}

	public String getChatUid() {
		return this.chatUid_;
	}

	public void setChatUid(String chatUid_) {
		this.chatUid_ = chatUid_;
	}

	public String getChatName() {
		return this.chatName_;
	}

	public void setChatName(String chatName_) {
		this.chatName_ = chatName_;
	}

	@Override
	public int size() {
		// 写入的字段数：末尾取默认值的可选字段不写入
		byte index = 0;
		// Checked from the last field backwards: a set chatName_ forces 5 even when groupId_ is 0,
		// because earlier fields must be written for a later one to be sent. For example, groupId_
		// 42 with both strings empty gives 3.
		if (!"".equals(chatName_) || index>0) {
			index = 5;
		}else if (!"".equals(chatUid_) || index>0){
			index = 4;
		}else if (groupId_ != 0 || index>0){
			index = 3;
		}else{
			index = 2;
		}
		int __res = 0;
		// 3 is the count byte plus the tags of type_ and status_; each optional field adds its own
		// tag byte in the nested branches.
		__res += 3;
		__res += MessagePacker.sizeOfInt(type_);
		__res += MessagePacker.sizeOfInt(status_);
		if (index != 2){
			__res += 1;/* Type LONG BEGIN */
			__res += MessagePacker.sizeOfLong(groupId_);
			if (index != 3){
				__res += 1;/* Type STRING BEGIN */
				__res += MessagePacker.sizeOfString(chatUid_);
				if (index != 4){
					__res += 1;/* Type STRING BEGIN */
					__res += MessagePacker.sizeOfString(chatName_);
				}
			}
		}
		return __res;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte index = 0;
		if (!"".equals(chatName_) || index>0) {
			index = 5;
		}else if (!"".equals(chatUid_) || index>0){
			index = 4;
		}else if (groupId_ != 0 || index>0){
			index = 3;
		}else{
			index = 2;
		}
		packer.putByte(index);
		// int type_
		packer.putByte((byte) 2);
		packer.putInt(type_);
		// int status_
		packer.putByte((byte) 2);
		packer.putInt(status_);
		if (index != 2) {
			// long groupId_
			packer.putByte((byte) 2);
			packer.putLong(groupId_);
			if (index != 3) {
				// String chatUid_
				packer.putByte((byte) 3);
				packer.putString(chatUid_);
				if (index != 4) {
					// String chatName_
					packer.putByte((byte) 3);
					packer.putString(chatName_);
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte index = packer.readByte();
		int len = 0;
		// Only type_ and status_ are required, so counts 2 to 5 decode directly and anything
		// smaller fails.
		if (index < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			// type_
			type_ = packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			// status_
			status_ = packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Optional fields the count leaves out keep their current values rather than being reset
		// to 0 or empty.
		if (index >= 3) {
			if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
				// groupId_
				groupId_ = packer.readLong();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (index >= 4) {
				if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
					// chatUid_
					chatUid_ = packer.readString();
				} else {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				if (index >= 5) {
					if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
						// chatName_
						chatName_ = packer.readString();
					} else {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
				}
			}
		}
		len = index - 5;
		for (int i = 0; i < len; i++)
			packer.skipField();
	}
}
