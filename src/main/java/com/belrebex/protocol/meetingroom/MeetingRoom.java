/*
 * Carries one meeting room's id, name, location, hold count, equipment text, remark, disabled flag
 * with its DisableInfo, and approval flag, and converts them to and from the packer's binary form.
 * Fields go out in a fixed order. packData writes a leading field count and then stops after the
 * last field that differs from its default. size repeats the same count logic so its total matches
 * the bytes written. unpackData reads only as many fields as the sender's count says, leaves the
 * rest untouched, and skips any beyond the nine it knows.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingRoom implements Packable {
	protected long roomId_;
	protected String name_ = "";
	protected String location_ = "";
	protected int holdCounts_ = 0;
	protected String equipments_ = "";
	protected String remark_ = "";
	protected boolean isDisabled_ = false;
	/**
	 * Starts non-null, so unless it is set to null the packed count never falls below 8.
	 */
	protected DisableInfo disableInfo_ = new DisableInfo();
	protected boolean ifNeedApprove_ = false;

	/**
	 * Returns the field names in the order packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList v = new ArrayList(9);
		v.add("roomId");
		v.add("name");
		v.add("location");
		v.add("holdCounts");
		v.add("equipments");
		v.add("remark");
		v.add("isDisabled");
		v.add("disableInfo");
		v.add("ifNeedApprove");
		return v;
	}

	public long getRoomId() {
		return roomId_;
	}

	public void setRoomId(long _i) {
		roomId_ = _i;
	}

	public String getName() {
		return name_;
	}

	public void setName(String _i) {
		name_ = _i;
	}

	public String getLocation() {
		return location_;
	}

	public void setLocation(String _i) {
		location_ = _i;
	}

	public int getHoldCounts() {
		return holdCounts_;
	}

	public void setHoldCounts(int _i) {
		holdCounts_ = _i;
	}

	public String getEquipments() {
		return equipments_;
	}

	public void setEquipments(String _i) {
		equipments_ = _i;
	}

	public String getRemark() {
		return remark_;
	}

	public void setRemark(String _i) {
		remark_ = _i;
	}

	public boolean getIsDisabled() {
		return isDisabled_;
	}

	public void setIsDisabled(boolean _i) {
		isDisabled_ = _i;
	}

	public DisableInfo getDisableInfo() {
		return disableInfo_;
	}

	public void setDisableInfo(DisableInfo _i) {
		disableInfo_ = _i;
	}

	public boolean getIfNeedApprove() {
		return ifNeedApprove_;
	}

	public void setIfNeedApprove(boolean _i) {
		ifNeedApprove_ = _i;
	}

	public int size() {
		// number of fields to write; trailing fields holding default values are left out
		byte _passin = (byte) (ifNeedApprove_ ? 9 : -1);
		if (_passin == -1) {
			_passin = 8;
			// Only a null disableInfo_ counts as a default here; a default-constructed DisableInfo
			// still keeps the count at 8.
			if (disableInfo_ == null) {
				_passin = (byte) (_passin - 1);
				if (!isDisabled_) {
					_passin = (byte) (_passin - 1);
					// A null string does not equal "", so it stays in the count and is written.
					if ("".equals(remark_)) {
						_passin = (byte) (_passin - 1);
						if ("".equals(equipments_)) {
							_passin = (byte) (_passin - 1);
							if (holdCounts_ == 0) {
								_passin = (byte) (_passin - 1);
								if ("".equals(location_)) {
									_passin = (byte) (_passin - 1);
									if ("".equals(name_)) {
										_passin = (byte) (_passin - 1);
									}
								}
							}
						}
					}
				}
			}
		}
		// 2 covers the field-count byte and roomId_'s type byte; each later step adds one type
		// byte plus the value's size, and returns once _passin fields are counted.
		int _s = 2 + MessagePacker.sizeLong(roomId_);

		if (_passin == 1)
			return _s;
		_s += 1;
		_s += MessagePacker.sizeString(name_);

		if (_passin == 2)
			return _s;
		_s += 1;
		_s += MessagePacker.sizeString(location_);

		if (_passin == 3)
			return _s;
		_s++;
		_s += MessagePacker.sizeInt(holdCounts_);

		if (_passin == 4)
			return _s;
		_s += 1;
		_s += MessagePacker.sizeString(equipments_);

		if (_passin == 5)
			return _s;
		_s += 1;
		_s += MessagePacker.sizeString(remark_);

		if (_passin == 6)
			return _s;
		// The disabled flag's type byte plus one byte for the boolean.
		_s += 2;

		if (_passin == 7)
			return _s;
		_s += 1;
		// A null disableInfo_ is only sized here when ifNeedApprove_ forces all nine fields; it is
		// then counted as a fresh DisableInfo, the same object packData writes.
		_s += (disableInfo_ == null ? new DisableInfo() : disableInfo_).size();

		if (_passin == 8)
			return _s;
		// Type byte plus one byte for the ifNeedApprove_ boolean.
		_s += 2;

		return _s;
	}

	public void packData(MessagePacker _b) {
		// number of fields to write; trailing fields holding default values are left out
		byte _passin = (byte) (ifNeedApprove_ ? 9 : -1);
		// This count must be computed exactly as in size, or size will not match the bytes
		// written.
		if (_passin == -1) {
			_passin = 8;
			if (disableInfo_ == null) {
				_passin = (byte) (_passin - 1);
				if (!isDisabled_) {
					_passin = (byte) (_passin - 1);
					if ("".equals(remark_)) {
						_passin = (byte) (_passin - 1);
						if ("".equals(equipments_)) {
							_passin = (byte) (_passin - 1);
							if (holdCounts_ == 0) {
								_passin = (byte) (_passin - 1);
								if ("".equals(location_)) {
									_passin = (byte) (_passin - 1);
									if ("".equals(name_)) {
										_passin = (byte) (_passin - 1);
									}
								}
							}
						}
					}
				}
			}
		}

		// The count goes first so the receiver knows how many fields follow.
		_b.putByte(_passin);
		_b.putByte((byte) 2);
		_b.putLong(roomId_);

		if (_passin == 1) {
			return;
		}
		_b.putByte((byte) 3);
		_b.putString(name_);

		if (_passin == 2) {
			return;
		}
		_b.putByte((byte) 3);
		_b.putString(location_);

		if (_passin == 3) {
			return;
		}
		_b.putByte((byte) 2);
		_b.putInt(holdCounts_);

		if (_passin == 4) {
			return;
		}
		_b.putByte((byte) 3);
		_b.putString(equipments_);

		if (_passin == 5) {
			return;
		}
		_b.putByte((byte) 3);
		_b.putString(remark_);

		if (_passin == 6) {
			return;
		}
		_b.putByte((byte) 1);
		_b.putBoolean(isDisabled_);

		if (_passin == 7) {
			return;
		}
		// A null disableInfo_ is written as a fresh DisableInfo, so the nested field still has a
		// body.
		_b.putByte((byte) 6);
		(disableInfo_ == null ? new DisableInfo() : disableInfo_).packData(_b);

		if (_passin == 8) {
			return;
		}
		_b.putByte((byte) 1);
		_b.putBoolean(ifNeedApprove_);
	}

	public void unpackData(MessagePacker _b) throws PackException {
		int recvLen = 0;
		int selfLen = 0;
		// Only roomId_ is required, so any count from 1 up is accepted.
		selfLen = 1;

		recvLen = _b.getByte();

		if (recvLen < selfLen) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomId_ = _b.getLong();
		// Each later field is read only when the sender's count reaches it; fields that were not
		// sent keep their current values, which are the field defaults on a fresh object.
		if (recvLen < 2) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = _b.getString();
		if (recvLen < 3) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		location_ = _b.getString();
		if (recvLen < 4) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		holdCounts_ = _b.getInt();
		if (recvLen < 5) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		equipments_ = _b.getString();
		if (recvLen < 6) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remark_ = _b.getString();
		if (recvLen < 7) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 1))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isDisabled_ = _b.getBoolean();
		if (recvLen < 8) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 6))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A null disableInfo_ is recreated so the nested unpack has an object to fill.
		if (disableInfo_ == null)
			disableInfo_ = new DisableInfo();
		disableInfo_.unpackData(_b);
		if (recvLen < 9) {
			return;
		}
		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 1))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		ifNeedApprove_ = _b.getBoolean();
		// skip fields sent by a newer peer that this version does not know
		for (int _i1 = 9; _i1 < recvLen; ++_i1)
			_b.skipField();
	}
}
