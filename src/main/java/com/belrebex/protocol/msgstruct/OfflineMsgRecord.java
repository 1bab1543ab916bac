/*
 * Describes one stored offline message and packs it into the MessagePacker stream as a count byte
 * followed by tagged fields. The first six fields always go out. isBida_ and feedBackStatus_ are
 * trailing optional fields, written only when needed to carry a non-default value, and size() and
 * packData share the same rule for choosing the count. unpackData reads the count, fills fields in
 * wire order and skips trailing fields it does not know. Fields the count omits keep their prior
 * values, so a reused object does not fall back to defaults.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OfflineMsgRecord implements Packable {
	protected long msgId_; // 消息ID
	protected String fromUserId_; // 发送用户ID
	protected short msgType_; // 消息类型
	protected byte[] message_; // 消息内容
	protected long sendTime_; // 消息发送时间
	protected boolean needFeedBack_; // 是否需要回执
	/**
	 * false here and 0 for feedBackStatus_ are the values that let packData shorten the record.
	 */
	protected boolean isBida_ = false; // 是否跟当前用户有关,需要针对当前用户推送回执消息 默认为false
	protected byte feedBackStatus_ = 0; // 消息发送状态

	@SuppressWarnings("serial")
	public static ArrayList<String> names() {
		ArrayList<String> thisNames = new ArrayList<String>(8);
		thisNames.add("msgId");
		thisNames.add("fromUserId");
		thisNames.add("msgType");
		thisNames.add("message");
		thisNames.add("sendTime");
		thisNames.add("needFeedBack");
		thisNames.add("isBida");
		thisNames.add("feedBackStatus");
		return thisNames;
	}

	/**
	 * 默认构造函数
	 */
	public OfflineMsgRecord() {
	}

	public long getMsgId() {
		return this.msgId_;
	}

	public void setMsgId(long msgId_) {
		this.msgId_ = msgId_;
	}

	public String getFromUserId() {
		return this.fromUserId_;
	}

	public void setFromUserId(String fromUserId_) {
		this.fromUserId_ = fromUserId_;
	}

	public short getMsgType() {
		return this.msgType_;
	}

	public void setMsgType(short msgType_) {
		this.msgType_ = msgType_;
	}

	public byte[] getMessage() {
		return this.message_;
	}

	public void setMessage(byte[] message_) {
		this.message_ = message_;
	}

	public long getSendTime() {
		return this.sendTime_;
	}

	public void setSendTime(long sendTime_) {
		this.sendTime_ = sendTime_;
	}

	public boolean getNeedFeedBack() {
		return this.needFeedBack_;
	}

	public void setNeedFeedBack(boolean needFeedBack_) {
		this.needFeedBack_ = needFeedBack_;
	}

	public boolean getIsBida() {
		return this.isBida_;
	}

	public void setIsBida(boolean isBida_) {
		this.isBida_ = isBida_;
	}

	public byte getFeedBackStatus() {
		return this.feedBackStatus_;
	}

	public void setFeedBackStatus(byte feedBackStatus_) {
		this.feedBackStatus_ = feedBackStatus_;
	}

	@Override
	public int size() {
		// 写入的字段数：末尾取默认值的可选字段不写入
		byte index = 0;
		// feedBackStatus_ is the last field, so a non-zero value needs all 8 fields even when
		// isBida_ is false. With status 0, a true isBida_ gives 7 and a false one gives 6; for
		// example, isBida_ true and status 0 writes 7 fields and omits only the status byte.
		if (0 == feedBackStatus_) {
			index = 7;
			if (!isBida_) {
				index = 6;
			}
		} else {
			index = 8;
		}
		int __res = 0;
		__res += MessagePacker.sizeOfLong(msgId_);
		// 8 is the count byte, six tag bytes for the mandatory fields and one byte for the
		// needFeedBack_ value, which gets no sizeOf call below.
		__res += 8;
		__res += MessagePacker.sizeOfString(fromUserId_);
		__res += MessagePacker.sizeOfShort(msgType_);
		__res += MessagePacker.sizeOfBytes(message_);
		__res += MessagePacker.sizeOfLong(sendTime_);
		if (index != 6) {
			// Each optional boolean or byte field adds 2: its tag and a one-byte value.
			__res += 2;/* Type Boolean BEGIN */
			if (index != 7) {
				__res += 2;/* Type BYTE BEGIN */
			}
		}
		return __res;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte index = 0;
		if (0 == feedBackStatus_) {
			index = 7;
			if (!isBida_) {
				index = 6;
			}
		} else {
			index = 8;
		}
		packer.putByte(index);
		// long msgId_
		packer.putByte((byte) 2);
		packer.putLong(msgId_);
		// String fromUserId_
		packer.putByte((byte) 3);
		packer.putString(fromUserId_);
		// short msgType_
		packer.putByte((byte) 2);
		packer.putShort(msgType_);
		// byte[] message_
		packer.putByte((byte) 8);
		packer.putBytes(message_);
		// long sendTime_
		packer.putByte((byte) 2);
		packer.putLong(sendTime_);
		// boolean needFeedBack_
		packer.putByte((byte) 1);
		packer.putBoolean(needFeedBack_);
		if (index != 6) {
			// boolean isBida_
			packer.putByte((byte) 1);
			packer.putBoolean(isBida_);
			if (index != 7) {
				// byte feedBackStatus_
				packer.putByte((byte) 1);
				packer.putByte(feedBackStatus_);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte index = packer.readByte();
		int len = 0;
		// Six is the minimum because the first six fields are always written; a shorter count
		// fails before any field is read.
		if (index < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			// msgId_
			msgId_ = packer.readLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			// fromUserId_
			fromUserId_ = packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			// msgType_
			msgType_ = packer.readShort();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 8)) {
			// message_
			message_ = packer.readBytes();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			// sendTime_
			sendTime_ = packer.readLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
			// needFeedBack_
			needFeedBack_ = packer.readBoolean();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A count of 7 reads isBida_ and stops; 8 or more also reads feedBackStatus_.
		if (index >= 7) {
			if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
				// isBida_
				isBida_ = packer.readBoolean();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (index >= 8) {
				if (MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
					// feedBackStatus_
					feedBackStatus_ = packer.readByte();
				} else {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
			}
		}
		// Zero or negative for counts up to 8, so the loop runs only for counts above 8; for
		// example, a count of 9 skips one field.
		len = index - 8;
		for (int i = 0; i < len; i++)
			packer.skipField();
	}
}
