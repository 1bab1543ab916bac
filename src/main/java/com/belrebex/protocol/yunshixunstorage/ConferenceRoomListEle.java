/*
 * One entry of a room list: a long room id, a string name and an int status, with size, pack and
 * unpack methods for the packer's tagged binary form. Numbers of both widths share type code 2 and
 * strings use 3. unpackData checks each code in packData's order and skips any fields after the
 * third.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ConferenceRoomListEle implements Packable {

	protected long roomId_;

	protected String roomName_;

	protected int status_;

	public ConferenceRoomListEle() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList<String>(3);
		__names.add("roomId");
		__names.add("roomName");
		__names.add("status");
		return __names;
	}

	public long getRoomId() {
		return roomId_;
	}

	public void setRoomId(long roomId) {
		this.roomId_ = roomId;
	}

	public String getRoomName() {
		return roomName_;
	}

	public void setRoomName(String roomName) {
		this.roomName_ = roomName;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	@Override
	public int size() {
		// 4 is the field-count byte plus one type byte for each field; the sizeOf calls add the
		// values' own sizes.
		int __size = 4;
		__size += MessagePacker.sizeOfLong(roomId_);
		__size += MessagePacker.sizeOfString(roomName_);
		__size += MessagePacker.sizeOfInt(status_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.writeByte((byte) 3);

		__packer.writeByte((byte) 2);
		__packer.writeLong(roomId_);

		__packer.writeByte((byte) 3);
		__packer.writeString(roomName_);

		__packer.writeByte((byte) 2);
		__packer.writeInt(status_);

	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		int __len = __packer.readLength();
		if (__len < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		int __readedLen = 3;
		byte __type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		roomId_ = __packer.readLong();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		roomName_ = __packer.readString();

		__type = __packer.readTag().type;
		// status_ uses the same code 2 as roomId_, but it is read with readInt to match the
		// writeInt in packData.
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		status_ = __packer.readInt();

		// Fields past the third are skipped so the next list element starts right after this one.
		while (__readedLen < __len) {
			__packer.skipField();
			__readedLen++;
		}

	}
}
