/*
 * Packs a booking entry of four fields, an id, a nested MeetingRoom and two longs, and always
 * sends all four with no trimming of defaults. size() counts the count byte, one tag byte per
 * field, each long's size and the room's own size, in the order packData() writes them.
 * unpackData() requires at least four fields and skips any that follow.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class MyBookedRoom implements Packable {

	protected long bid_;
	protected MeetingRoom room_ = new MeetingRoom();
	protected long beginTime_;
	protected long endTime_;
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>(4);
		list.add("bid");
		list.add("room");
		list.add("beginTime");
		list.add("endTime");
		return list;
	}
	public long getBid() {
		return bid_;
	}
	public void setBid(long bid) {
		this.bid_ = bid;
	}
	public MeetingRoom getRoom() {
		return room_;
	}
	public void setRoom(MeetingRoom room) {
		this.room_ = room;
	}
	public long getBeginTime() {
		return beginTime_;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime_ = beginTime;
	}
	public long getEndTime() {
		return endTime_;
	}
	public void setEndTime(long endTime) {
		this.endTime_ = endTime;
	}
	public int size() {

		int size = 1;
		size += 1;
		size += MessagePacker.sizeOfLong((long) bid_);
		size += 1;
		size += room_.size();
		size += 1;
		size += MessagePacker.sizeOfLong((long) beginTime_);
		size += 1;
		size += MessagePacker.sizeOfLong((long) endTime_);
		return size;
	}
	public void packData(MessagePacker o) {

		// The count is fixed at 4 because every field is always sent.
		o.putByte((byte) 4);
		o.putByte((byte) 2);
		o.putLong((long) (bid_));
		// Tag 6 comes before the nested room, which then writes its own count and fields.
		o.putByte((byte) 6);
		room_.packData(o);
		o.putByte((byte) 2);
		o.putLong((long) (beginTime_));
		o.putByte((byte) 2);
		o.putLong((long) (endTime_));

	}

	public void unpackData(MessagePacker o) throws PackException {
		byte args = o.getByte();
		// None of the fields is optional, so fewer than four is a length error, code 3.
		if (args < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		bid_ = (long) (o.getLong());

		if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A null room is replaced before reading, so the nested unpack has a target.
		if (room_ == null) {
			room_ = new MeetingRoom();
		}
		room_.unpackData(o);

		if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = (long) (o.getLong());

		if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = (long) (o.getLong());

		byte index = 4;
		for (; index < args; ++index) {
			o.skipField();

		}

	}
}
