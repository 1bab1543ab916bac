/*
 * Room record of three strings (room name, device account, device password) with the packer's
 * size, pack and unpack methods. packData writes a field count of 3 and then each string after
 * type code 3. unpackData reads them in the same order, rejects fewer than 3 fields or a type
 * mismatch, and skips any extra fields. size() must stay equal to what packData writes.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ConferenceRoom implements Packable {

	protected String roomName_;

	protected String deviceAccount_;

	protected String devicePassword_;

	public ConferenceRoom() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList<String>(3);
		__names.add("roomName");
		__names.add("deviceAccount");
		__names.add("devicePassword");
		return __names;
	}

	public String getRoomName() {
		return roomName_;
	}

	public void setRoomName(String roomName) {
		this.roomName_ = roomName;
	}

	public String getDeviceAccount() {
		return deviceAccount_;
	}

	public void setDeviceAccount(String deviceAccount) {
		this.deviceAccount_ = deviceAccount;
	}

	public String getDevicePassword() {
		return devicePassword_;
	}

	public void setDevicePassword(String devicePassword) {
		this.devicePassword_ = devicePassword;
	}

	@Override
	public int size() {
		// One field-count byte plus three type bytes gives 4; the sizeOfString calls add the
		// strings themselves.
		int __size = 4;
		__size += MessagePacker.sizeOfString(roomName_);
		__size += MessagePacker.sizeOfString(deviceAccount_);
		__size += MessagePacker.sizeOfString(devicePassword_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.writeByte((byte) 3);

		__packer.writeByte((byte) 3);
		__packer.writeString(roomName_);

		__packer.writeByte((byte) 3);
		__packer.writeString(deviceAccount_);

		__packer.writeByte((byte) 3);
		__packer.writeString(devicePassword_);

	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		int __len = __packer.readLength();
		// A count under 3 means a field is missing, so it fails with code 3 before any field is
		// assigned.
		if (__len < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		int __readedLen = 3;
		byte __type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		roomName_ = __packer.readString();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		deviceAccount_ = __packer.readString();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		devicePassword_ = __packer.readString();

		// Extra fields are skipped, one per pass, until __readedLen reaches __len.
		while (__readedLen < __len) {
			__packer.skipField();
			__readedLen++;
		}

	}
}
