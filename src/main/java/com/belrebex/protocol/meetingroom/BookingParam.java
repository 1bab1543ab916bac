/*
 * Carries a booking's id, room and time span, and converts them to and from the MessagePacker
 * format: a field-count byte, then a type tag and a value for each field. Every field is always
 * written. unpackData() accepts messages with extra trailing fields by skipping them.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingParam implements Packable {
  protected long bid_;
  protected long roomId_;
  protected String roomName_;
  protected long beginTime_;
  protected long endTime_;

  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(5);
    list.add("bid");
    list.add("roomId");
    list.add("roomName");
    list.add("beginTime");
    list.add("endTime");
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

  @Override
  public int size() {
	  // 6 is the count byte plus one tag byte for each of the five fields.
	  return MessagePacker.sizeOfLong(bid_) + 6 + MessagePacker.sizeOfLong(roomId_) + MessagePacker.sizeOfString(roomName_) 
			  + MessagePacker.sizeOfLong(beginTime_) + MessagePacker.sizeOfLong(endTime_);
  }

  @Override
  public void packData(MessagePacker packer) {
      // The field count is fixed at 5 because no field is optional. Tag 2 comes before each long
      // and tag 3 before the string.
      packer.putByte((byte) 5);
      packer.putByte((byte) 2);
      packer.putLong(bid_);
      packer.putByte((byte) 2);
      packer.putLong(roomId_);
      packer.putByte((byte) 3);
      packer.putString(roomName_);
      packer.putByte((byte) 2);
      packer.putLong(beginTime_);
      packer.putByte((byte) 2);
      packer.putLong(endTime_);
  }

  @Override
  public void unpackData(MessagePacker packer)
    throws PackException {
    byte fieldCount = packer.readByte();
    // Fewer than 5 fields is rejected with error code 3. A tag mismatch on a later field throws
    // error code 5, and the fields read before it stay assigned.
    if (fieldCount < 5) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    bid_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    roomId_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    roomName_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    beginTime_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    endTime_ = packer.readLong();
    // Fields past the first five are skipped one at a time, so the packer ends up after this
    // struct. For example, a count of 7 skips two fields.
    if (fieldCount >= 6) {
      for (byte i = 5; i < fieldCount; i++)
        packer.skipField();
    }
  }
}
