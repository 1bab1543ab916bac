/*
 * Converts a meeting-room record to and from the MessagePacker wire format, with up to ten fields
 * in a fixed order. size() and packData() each work out the same count of fields to send, leaving
 * off trailing fields that still hold their defaults. size() must add exactly the bytes that
 * packData() writes for the same state. unpackData() reads the count first, then the fields in
 * that order, checking each field's type tag, and skips any fields past the tenth.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingRoomEle implements Packable {

	protected long roomId_;
	protected String name_ = "";
	protected String location_ = "";
	protected int holdCounts_ = 0;
	protected String equipments_ = "";
	protected String remark_ = "";
	protected boolean isDisabled_ = false;
	/**
	 * Starts non-null, so a fresh object sends at least nine fields; trailing fields can only be
	 * trimmed after this is set to null.
	 */
	protected DisableInfo disableInfo_ = new DisableInfo();
	/**
	 * Starts null; a null list goes on the wire as a single zero byte instead of a count.
	 */
	protected ArrayList<BookingTime> bookingTimes_;
	protected boolean ifNeedApprove_ = false;
	/**
	 * Returns the names in wire order, which differs from declaration order: bookingTimes is
	 * seventh, ahead of isDisabled.
	 */
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>(10);
		list.add("roomId");
		list.add("name");
		list.add("location");
		list.add("holdCounts");
		list.add("equipments");
		list.add("remark");
		list.add("bookingTimes");
		list.add("isDisabled");
		list.add("disableInfo");
		list.add("ifNeedApprove");
		return list;
	}
	public long getRoomId() {
		return roomId_;
	}
	public void setRoomId(long roomId) {
		this.roomId_ = roomId;
	}
	public String getName() {
		return name_;
	}
	public void setName(String name) {
		this.name_ = name;
	}
	public String getLocation() {
		return location_;
	}
	public void setLocation(String location) {
		this.location_ = location;
	}
	public int getHoldCounts() {
		return holdCounts_;
	}
	public void setHoldCounts(int holdCounts) {
		this.holdCounts_ = holdCounts;
	}
	public String getEquipments() {
		return equipments_;
	}
	public void setEquipments(String equipments) {
		this.equipments_ = equipments;
	}
	public String getRemark() {
		return remark_;
	}
	public void setRemark(String remark) {
		this.remark_ = remark;
	}
	public java.util.ArrayList<BookingTime> getBookingTimes() {
		return bookingTimes_;
	}
	public void setBookingTimes(java.util.ArrayList<BookingTime> bookingTimes) {
		this.bookingTimes_ = bookingTimes;
	}
	public boolean getIsDisabled() {
		return isDisabled_;
	}
	public void setIsDisabled(boolean isDisabled) {
		this.isDisabled_ = isDisabled;
	}
	public DisableInfo getDisableInfo() {
		return disableInfo_;
	}
	public void setDisableInfo(DisableInfo disableInfo) {
		this.disableInfo_ = disableInfo;
	}
	public boolean getIfNeedApprove() {
		return ifNeedApprove_;
	}
	public void setIfNeedApprove(boolean ifNeedApprove) {
		this.ifNeedApprove_ = ifNeedApprove;
	}
	/**
	 * Returns the packed length: one count byte, one tag byte per sent field, and each field's own
	 * size, with the same trimming as packData().
	 */
	public int size() {
		// emptyFlag ends as the number of fields to send. It is 10 when ifNeedApprove_ is true and
		// 9 while disableInfo_ is non-null. Otherwise it falls from 8 by one for each trailing
		// field at its default, and stops at the first field that is not. Example: disableInfo_
		// null, isDisabled_ false, bookingTimes_ null, remark, equipments and location empty,
		// holdCounts_ 0 and name "Room A" give 8,7,6,5,4,3,2, so only roomId and name are sent.
		byte emptyFlag = 9;
		if (ifNeedApprove_) {
			emptyFlag = 10;
		} else if (disableInfo_ == null) {
			emptyFlag--;
			if (!isDisabled_) {
				emptyFlag--;
				if (bookingTimes_ == null) {
					emptyFlag--;
					if ("".equals(remark_)) {
						emptyFlag--;
						if ("".equals(equipments_)) {
							emptyFlag--;
							if (holdCounts_ == 0) {
								emptyFlag--;
								if ("".equals(location_)) {
									emptyFlag--;
									if ("".equals(name_)) {
										emptyFlag--;
									}
								}
							}
						}
					}
				}
			}
		}

		// 2 covers the count byte and roomId's tag; roomId is always sent, so the count never
		// drops below 1.
		int size = 2 + MessagePacker.sizeOfLong((long) roomId_);
		if (emptyFlag != 1) {
			size += 1;
			size += MessagePacker.sizeOfString((String) name_);
			if (emptyFlag != 2) {
				size += 1;
				size += MessagePacker.sizeOfString((String) location_);
				if (emptyFlag != 3) {
					size += 1;
					size += MessagePacker.sizeOfInt((int) holdCounts_);
					if (emptyFlag != 4) {
						size += 1;
						size += MessagePacker.sizeOfString((String) equipments_);
						if (emptyFlag != 5) {
							size += 1;
							size += MessagePacker.sizeOfString((String) remark_);
							if (emptyFlag != 6) {
								// One byte for the list tag and one for the element tag that
								// packData writes after it.
								size += 2;
								// A null list costs one byte, the zero written where the count
								// would go.
								if (bookingTimes_ == null) {
									size += 1;
								} else {
									size += MessagePacker.sizeOfInt(bookingTimes_.size());
									for (int j = 0; j < bookingTimes_.size(); ++j) {
										size += (bookingTimes_.get(j)).size();
									}
								}
								if (emptyFlag != 7) {
									// Tag byte plus isDisabled_, which this method counts as one
									// byte.
									size += 2;
									if (emptyFlag != 8) {
										size += 1;
										// disableInfo_ is only reached when emptyFlag is 9 or
										// more. A null left by a setter is sized as a default one.
										size += (disableInfo_ == null ? new DisableInfo() : disableInfo_).size();
										if (emptyFlag != 9) {
											size += 2;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return size;
	}
	/**
	 * Writes the count byte, then each sent field as a tag followed by its value. Because of the
	 * nesting, a field is written only if every earlier field is, so the count tells the reader
	 * how many fields follow.
	 */
	public void packData(MessagePacker o) {
		// Must match the computation in size() step for step, or the reported length will differ
		// from the bytes written.
		byte emptyFlag = 9;
		if (ifNeedApprove_) {
			emptyFlag = 10;
		} else if (disableInfo_ == null) {
			emptyFlag--;
			if (!isDisabled_) {
				emptyFlag--;
				if (bookingTimes_ == null) {
					emptyFlag--;
					if ("".equals(remark_)) {
						emptyFlag--;
						if ("".equals(equipments_)) {
							emptyFlag--;
							if (holdCounts_ == 0) {
								emptyFlag--;
								if ("".equals(location_)) {
									emptyFlag--;
									if ("".equals(name_)) {
										emptyFlag--;
									}
								}
							}
						}
					}
				}
			}
		}

		o.putByte((byte) emptyFlag);

		o.putByte((byte) 2);
		o.putLong((long) (roomId_));
		if (emptyFlag != 1) {
			o.putByte((byte) 3);
			o.putString((String) name_);
			if (emptyFlag != 2) {
				o.putByte((byte) 3);
				o.putString((String) location_);
				if (emptyFlag != 3) {
					o.putByte((byte) 2);
					o.putInt((int) holdCounts_);
					if (emptyFlag != 4) {
						o.putByte((byte) 3);
						o.putString((String) equipments_);
						if (emptyFlag != 5) {
							o.putByte((byte) 3);
							o.putString((String) remark_);
							if (emptyFlag != 6) {
								o.putByte((byte) 4);
								// Element tag for the list items, the same tag used before nested
								// objects in this file.
								o.putByte((byte) 6);
								if (bookingTimes_ == null) {
									o.putByte((byte) 0);
								} else {
									o.putInt((int) bookingTimes_.size());
									for (int j = 0; j < bookingTimes_.size(); ++j) {
										(bookingTimes_.get(j)).packData(o);
									}
								}
								if (emptyFlag != 7) {
									o.putByte((byte) 1);
									o.putBoolean((boolean) isDisabled_);
									if (emptyFlag != 8) {
										o.putByte((byte) 6);
										(disableInfo_ == null ? new DisableInfo() : disableInfo_).packData(o);
										if (emptyFlag != 9) {
											o.putByte((byte) 1);
											o.putBoolean((boolean) ifNeedApprove_);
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

	/**
	 * Reads fields in wire order up to the sent count and throws PackException code 5 on a tag
	 * mismatch. Fields past the count are not touched and keep their current values, so a reused
	 * object can carry old data over.
	 */
	public void unpackData(MessagePacker o) throws PackException {
		byte args = o.getByte();
		// roomId is required, so a count below 1 is a length error, code 3.
		if (args < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomId_ = o.getLong();

		if (args >= 2) {

			if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			name_ = (String) (o.getString());

			if (args >= 3) {

				if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				location_ = (String) (o.getString());

				if (args >= 4) {

					if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					holdCounts_ = (int) (o.getInt());

					if (args >= 5) {

						if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 3)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						equipments_ = (String) (o.getString());

						if (args >= 6) {

							if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 3)) {
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}
							remark_ = (String) (o.getString());

							if (args >= 7) {

								if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 4)) {
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								}
								int _bookingTimesCount = (o.getInt());
								// Counts above 10485760 or below zero are rejected before
								// allocating. A count of zero leaves bookingTimes_ as it was,
								// possibly null.
								if (_bookingTimesCount > (int) 10485760 || _bookingTimesCount < 0) {
									throw new PackException(3, "PACK_LENGTH_ERROR");
								} else if (_bookingTimesCount > 0) {
									bookingTimes_ = (java.util.ArrayList<BookingTime>) new java.util.ArrayList<BookingTime>(_bookingTimesCount);
								}
								for (int _bookingTimesIndex = 0; _bookingTimesIndex < _bookingTimesCount; ++_bookingTimesIndex) {
									BookingTime _bookingTimesVal = new BookingTime();

									_bookingTimesVal.unpackData(o);
									bookingTimes_.add(_bookingTimesVal);

								}

								if (args >= 8) {

									if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 1)) {
										throw new PackException(5, "PACK_TYPEMATCH_ERROR");
									}
									isDisabled_ = (boolean) (o.getBoolean());

									if (args >= 9) {

										if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 6)) {
											throw new PackException(5, "PACK_TYPEMATCH_ERROR");
										}
										// Created here so that a null left by setDisableInfo has
										// an object to read into.
										if (disableInfo_ == null) {
											disableInfo_ = new DisableInfo();
										}
										disableInfo_.unpackData(o);

										if (args >= 10) {

											if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 1)) {
												throw new PackException(5, "PACK_TYPEMATCH_ERROR");
											}
											ifNeedApprove_ = (boolean) (o.getBoolean());

										}

									}

								}

							}

						}

					}

				}

			}

		}
		// Fields after the tenth are skipped one at a time, so the reader stays aligned with
		// whatever follows this record.
		byte index = 10;
		for (; index < args; ++index) {
			o.skipField();

		}

	}
}
