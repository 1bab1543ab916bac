/*
 * Holds one group chat message's id, sender, type, send time, raw body bytes, unread count and two
 * flags, and converts them to and from the packer's tagged format. Each value is written as a type
 * tag followed by the value. The tags are 1 before booleans, 2 before ints and longs, 3 before
 * strings and 8 before byte arrays. packData, size and unpackData must keep the same eight fields
 * in the same order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A group chat message; message holds the packed message body.
 */
public class GroupMsgInfo implements Packable {

	protected long msgId_ = 0;
	protected String fromUserId_ = "";
	protected int msgType_ = 0;
	protected long sendTime_ = 0;
	/**
	 * Stays null until unpackData runs. getMessage hands out this same array, so changes made
	 * through it show up in the next pack.
	 */
	protected byte[] message_;
	protected int unreadCount_ = 0;
	protected boolean isBida_ = false;
	protected boolean needFeedBack_ = false;

	public long getMsgId() {
		return msgId_;
	}

	public String getFromUserId() {
		return fromUserId_;
	}

	public int getMsgType() {
		return msgType_;
	}

	public long getSendTime() {
		return sendTime_;
	}

	public byte[] getMessage() {
		return message_;
	}

	public int getUnreadCount() {
		return unreadCount_;
	}

	public boolean getIsBida() {
		return isBida_;
	}

	public boolean getNeedFeedBack() {
		return needFeedBack_;
	}

	@Override
	public int size() {
		// The leading 1 is the field-count byte. Each value adds one tag byte to its encoded size,
		// and the two booleans at the end add 2 each.
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(msgId_);
		__size += 1 + MessagePacker.sizeOfString(fromUserId_);
		__size += 1 + MessagePacker.sizeOfLong(msgType_);
		__size += 1 + MessagePacker.sizeOfLong(sendTime_);
		__size += 1 + MessagePacker.sizeOfBytes(message_);
		__size += 1 + MessagePacker.sizeOfLong(unreadCount_);
		__size += 2;
		__size += 2;
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// The field count 8 must equal the number of tag-value pairs that follow and the minimum
		// checked in unpackData; adding a field means raising both.
		__packer.putByte((byte) 8);
		__packer.putByte((byte) 2);
		__packer.putLong(msgId_);
		__packer.putByte((byte) 3);
		__packer.putString(fromUserId_);
		__packer.putByte((byte) 2);
		__packer.putInt(msgType_);
		__packer.putByte((byte) 2);
		__packer.putLong(sendTime_);
		__packer.putByte((byte) 8);
		__packer.putBytes(message_);
		__packer.putByte((byte) 2);
		__packer.putInt(unreadCount_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isBida_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(needFeedBack_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// Input with more fields passes, and the extras are skipped at the end. A count of 10
		// reads these eight and skips two, while a count of 7 fails here before anything is
		// assigned.
		if (__count < 8) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fromUserId_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgType_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		sendTime_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		message_ = __packer.getBytes();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		unreadCount_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isBida_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		needFeedBack_ = __packer.getBoolean();
		// skip fields added by newer protocol versions
		for (int i = 8; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
