/*
 * Pairs a group message id with an int count and packs them as two integer-tagged fields behind a
 * field-count byte of 2, which unpackData requires at least.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * The unread count of one group message.
 */
public class GroupMsgUnreadInfo implements Packable {

	protected long msgId_ = 0;
	protected int count_ = 0;

	public long getMsgId() {
		return msgId_;
	}

	public int getCount() {
		return count_;
	}

	@Override
	public int size() {
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(msgId_);
		__size += 1 + MessagePacker.sizeOfLong(count_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 2);
		__packer.putByte((byte) 2);
		__packer.putLong(msgId_);
		__packer.putByte((byte) 2);
		__packer.putInt(count_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		if (__count < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// If the count check passed but this tag check fails, msgId_ already holds the new value
		// while count_ keeps the old one. A failed unpack can therefore leave the object half
		// updated.
		count_ = __packer.getInt();
		// skip fields added by newer protocol versions
		for (int i = 2; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
