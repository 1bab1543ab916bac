/*
 * Subscriber entry of a conference notification: a string id, two long times and an int state,
 * packed after a field count of 4 with a type code before each value. unpackData mirrors
 * packData's order, throws on fewer than 4 fields or a type mismatch, and skips fields after the
 * fourth. size() must equal packData's output, since ConferenceNotifyInfo adds it up for each list
 * element.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ConferenceSubscriberInfo implements Packable {

	protected String subscrierId_;

	protected long attendTime_;

	protected long leftTime_;

	protected int state_;

	public ConferenceSubscriberInfo() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList<String>(4);
		__names.add("subscrierId");
		__names.add("attendTime");
		__names.add("leftTime");
		__names.add("state");
		return __names;
	}

	public String getSubscrierId() {
		return subscrierId_;
	}

	public void setSubscrierId(String subscrierId) {
		this.subscrierId_ = subscrierId;
	}

	public long getAttendTime() {
		return attendTime_;
	}

	public void setAttendTime(long attendTime) {
		this.attendTime_ = attendTime;
	}

	public long getLeftTime() {
		return leftTime_;
	}

	public void setLeftTime(long leftTime) {
		this.leftTime_ = leftTime;
	}

	public int getState() {
		return state_;
	}

	public void setState(int state) {
		this.state_ = state;
	}

	@Override
	public int size() {
		// 5 is one field-count byte plus four type bytes, one for each field.
		int __size = 5;
		__size += MessagePacker.sizeOfString(subscrierId_);
		__size += MessagePacker.sizeOfLong(attendTime_);
		__size += MessagePacker.sizeOfLong(leftTime_);
		__size += MessagePacker.sizeOfInt(state_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.writeByte((byte) 4);

		__packer.writeByte((byte) 3);
		__packer.writeString(subscrierId_);

		__packer.writeByte((byte) 2);
		__packer.writeLong(attendTime_);

		__packer.writeByte((byte) 2);
		__packer.writeLong(leftTime_);

		__packer.writeByte((byte) 2);
		__packer.writeInt(state_);

	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		int __len = __packer.readLength();
		// Fields are read by position, so a count below 4 is rejected outright with code 3.
		if (__len < 4) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		int __readedLen = 4;
		byte __type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		subscrierId_ = __packer.readString();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		attendTime_ = __packer.readLong();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		leftTime_ = __packer.readLong();

		// state_ shares code 2 with the longs; readInt must match the writeInt in packData, or the
		// following bytes are read out of step.
		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		state_ = __packer.readInt();

		// Fields past the fourth are skipped so the parent list's next element starts at the right
		// byte.
		while (__readedLen < __len) {
			__packer.skipField();
			__readedLen++;
		}

	}
}
