/*
 * Holds one room booking and converts it to and from the MessagePacker wire format: a field-count
 * byte, then a one-byte type tag and a value for each field. The first seven fields (bid through
 * endTime) are always written. The nine after them are optional, and trailing ones still at their
 * defaults are left off. size() and packData() work out the field count in the same way, so they
 * must be changed together. unpackData() reads whatever count was sent and skips fields past the
 * sixteen it knows.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingInfo implements Packable {
	/**
	 * Required fields: always written, and rejected on read if they are absent or carry the wrong
	 * tag.
	 */
	protected long bid_;
	protected long roomId_;
	protected String roomName_;
	protected String uid_;
	protected String userName_;
	protected long beginTime_;
	protected long endTime_;
	/**
	 * These defaults (false, -1, empty string) are what size() and packData() compare against to
	 * decide whether a trailing optional field can be dropped, so changing one changes what gets
	 * sent.
	 */
	protected boolean isOver_ = false;
	protected boolean isPushed_ = false;
	protected boolean isCanceled_ = false;
	protected boolean isDisabled_ = false;
	/**
	 * Starts as a non-null instance, so by default the trimming of trailing fields stops here and
	 * at least 12 fields are written.
	 */
	protected DisableInfo disableInfo_ = new DisableInfo();
	protected long meetingInviteId_ = -1;
	protected String purpose_ = "";
	protected String approveId_ = "";
	protected int approveStatus_ = -1;

	/**
	 * Gives the 16 field names in the same order that packData() writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(16);
		list.add("bid");
		list.add("roomId");
		list.add("roomName");
		list.add("uid");
		list.add("userName");
		list.add("beginTime");
		list.add("endTime");
		list.add("isOver");
		list.add("isPushed");
		list.add("isCanceled");
		list.add("isDisabled");
		list.add("disableInfo");
		list.add("meetingInviteId");
		list.add("purpose");
		list.add("approveId");
		list.add("approveStatus");
		return list;
	}

	public long getBid() {
		return bid_;
	}

	public void setBid(long val) {
		bid_ = val;
	}

	public long getRoomId() {
		return roomId_;
	}

	public void setRoomId(long val) {
		roomId_ = val;
	}

	public String getRoomName() {
		return roomName_;
	}

	public void setRoomName(String val) {
		roomName_ = val;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String val) {
		uid_ = val;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String val) {
		userName_ = val;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long val) {
		beginTime_ = val;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long val) {
		endTime_ = val;
	}

	public boolean getIsOver() {
		return isOver_;
	}

	public void setIsOver(boolean val) {
		isOver_ = val;
	}

	public boolean getIsPushed() {
		return isPushed_;
	}

	public void setIsPushed(boolean val) {
		isPushed_ = val;
	}

	public boolean getIsCanceled() {
		return isCanceled_;
	}

	public void setIsCanceled(boolean val) {
		isCanceled_ = val;
	}

	public boolean getIsDisabled() {
		return isDisabled_;
	}

	public void setIsDisabled(boolean value) {
		isDisabled_ = value;
	}

	public DisableInfo getDisableInfo() {
		return disableInfo_;
	}

	public void setDisableInfo(DisableInfo value) {
		disableInfo_ = value;
	}

	public long getMeetingInviteId() {
		return meetingInviteId_;
	}

	public void setMeetingInviteId(long value) {
		meetingInviteId_ = value;
	}

	public String getPurpose() {
		return purpose_;
	}

	public void setPurpose(String value) {
		purpose_ = value;
	}

	public String getApproveId() {
		return approveId_;
	}

	public void setApproveId(String value) {
		approveId_ = value;
	}

	public int getApproveStatus() {
		return approveStatus_;
	}

	public void setApproveStatus(int value) {
		approveStatus_ = value;
	}

	@Override
	public int size() {
		// n ends as the number of fields to send. It starts at 16, drops by one for each field at
		// its default, checking from approveStatus backward, and stops at the first non-default
		// field or at 7. Example: with disableInfo null, isOver true and every later field at its
		// default, n goes 16→15→…→8 and stays 8. A default field that comes before a non-default
		// one is still counted. A null string is not equal to "", so it stops the count.
		byte n = 16;
		if (approveStatus_ == -1) {
			n--;
			if ("".equals(approveId_)) {
				n--;
				if ("".equals(purpose_)) {
					n--;
					if (meetingInviteId_ == -1) {
						n--;
						if (disableInfo_ == null) {
							n--;
							if (!isDisabled_) {
								n--;
								if (!isCanceled_) {
									n--;
									if (!isPushed_) {
										n--;
										if (!isOver_)
											n--;
									}
								}
							}
						}
					}
				}
			}
		}
		// 8 is the count byte plus one tag byte for each of the seven required fields.
		int total = MessagePacker.sizeOfLong(bid_) + 8 + MessagePacker.sizeOfLong(roomId_) + MessagePacker.sizeOfString(roomName_) + MessagePacker.sizeOfString(uid_)
				+ MessagePacker.sizeOfString(userName_) + MessagePacker.sizeOfLong(beginTime_) + MessagePacker.sizeOfLong(endTime_);
		// optional fields are present up to the last non-default one
		if (n != 7) {
			// Each boolean field adds 2 bytes: its tag and its value.
			total += 2;
			if (n != 8) {
				total += 2;
				if (n != 9) {
					total += 2;
					if (n != 10) {
						total += 2;
						if (n != 11) {
							// Only the tag byte is added here, because disableInfo_.size() already
							// counts its own count byte and tags.
							total += 1 + disableInfo_.size();
							if (n != 12) {
								total += 1 + MessagePacker.sizeOfLong(meetingInviteId_);
								if (n != 13) {
									total += 1 + MessagePacker.sizeOfString(purpose_);
									if (n != 14) {
										total += 1 + MessagePacker.sizeOfString(approveId_);
										if (n != 15) {
											total += 1 + MessagePacker.sizeOfInt(approveStatus_);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return total;
	}

	@Override
	public void packData(MessagePacker packer) {
		// Same count as in size(); the two must agree, since size() reports the byte length of
		// what this method writes.
		byte n = 16;
		if (approveStatus_ == -1) {
			n--;
			if ("".equals(approveId_)) {
				n--;
				if ("".equals(purpose_)) {
					n--;
					if (meetingInviteId_ == -1) {
						n--;
						if (disableInfo_ == null) {
							n--;
							if (!isDisabled_) {
								n--;
								if (!isCanceled_) {
									n--;
									if (!isPushed_) {
										n--;
										if (!isOver_)
											n--;
									}
								}
							}
						}
					}
				}
			}
		}
		// The count byte comes first so a reader knows how many tagged fields follow. The tags are
		// 1 for booleans, 2 for longs and the int, 3 for strings, and 6 for the nested
		// DisableInfo.
		packer.putByte(n);
		packer.putByte((byte) 2);
		packer.putLong(bid_);
		packer.putByte((byte) 2);
		packer.putLong(roomId_);
		packer.putByte((byte) 3);
		packer.putString(roomName_);
		packer.putByte((byte) 3);
		packer.putString(uid_);
		packer.putByte((byte) 3);
		packer.putString(userName_);
		packer.putByte((byte) 2);
		packer.putLong(beginTime_);
		packer.putByte((byte) 2);
		packer.putLong(endTime_);
		// An n of 7 writes only the required fields. Each larger n adds one more field, in
		// declaration order.
		if (n != 7) {
			packer.putByte((byte) 1);
			packer.putBoolean(isOver_);
			if (n != 8) {
				packer.putByte((byte) 1);
				packer.putBoolean(isPushed_);
				if (n != 9) {
					packer.putByte((byte) 1);
					packer.putBoolean(isCanceled_);
					if (n != 10) {
						packer.putByte((byte) 1);
						packer.putBoolean(isDisabled_);
						if (n != 11) {
							packer.putByte((byte) 6);
							disableInfo_.packData(packer);
							if (n != 12) {
								packer.putByte((byte) 2);
								packer.putLong(meetingInviteId_);
								if (n != 13) {
									packer.putByte((byte) 3);
									packer.putString(purpose_);
									if (n != 14) {
										packer.putByte((byte) 3);
										packer.putString(approveId_);
										if (n != 15) {
											packer.putByte((byte) 2);
											packer.putInt(approveStatus_);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// Fewer than 7 fields means a required field is missing, so the message is rejected with
		// error code 3.
		byte n = packer.readByte();
		if (n < 7)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each tag is checked before its value is read. A mismatch throws error code 5, and any
		// fields already read stay assigned.
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		bid_ = packer.readLong();
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		roomId_ = packer.readLong();
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		roomName_ = packer.readString();
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.readString();
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		userName_ = packer.readString();
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		beginTime_ = packer.readLong();
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		endTime_ = packer.readLong();
		// Optional fields are read only if the count reaches their position. Fields the sender
		// left off are not reset; they keep what this object already held, such as the initial
		// defaults on a new instance.
		if (n >= 8) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isOver_ = packer.readBoolean();
		}
		if (n >= 9) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isPushed_ = packer.readBoolean();
		}
		if (n >= 10) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isCanceled_ = packer.readBoolean();
		}
		if (n >= 11) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isDisabled_ = packer.readBoolean();
		}
		if (n >= 12) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null disableInfo_ is replaced by a new instance so the nested values can be read
			// into it.
			if (disableInfo_ == null)
				disableInfo_ = new DisableInfo();
			disableInfo_.unpackData(packer);
		}
		if (n >= 13) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			meetingInviteId_ = packer.readLong();
		}
		if (n >= 14) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			purpose_ = packer.readString();
		}
		if (n >= 15) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			approveId_ = packer.readString();
		}
		if (n >= 16) {
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			approveStatus_ = packer.readInt();
		}

		// skip any remaining fields
		for (int i = 16; i < n; ++i)
			packer.skipField();
	}
}
