/*
 * Holds a begin time and an end time, and converts them to and from the MessagePacker format as a
 * count byte followed by two tagged longs. Extra trailing fields in a received message are
 * skipped.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingTime implements Packable {
  protected long beginTime_;
  protected long endTime_;

  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(2);
    list.add("beginTime");
    list.add("endTime");
    return list;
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
	  // 3 is the count byte plus one tag byte for each of the two longs.
	  return MessagePacker.sizeOfLong(beginTime_) + 3 + MessagePacker.sizeOfLong(endTime_);
  }

  @Override
  public void packData(MessagePacker packer) {
      // The field count (2) is written first, then tag 2 before each long.
      packer.putByte((byte) 2);
      packer.putByte((byte) 2);
      packer.putLong(beginTime_);
      packer.putByte((byte) 2);
      packer.putLong(endTime_);
  }

  @Override
  public void unpackData(MessagePacker packer)
    throws PackException {
    byte fieldCount = packer.readByte();
    // Fewer than 2 fields is rejected with error code 3.
    if (fieldCount < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    beginTime_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    endTime_ = packer.readLong();
    // Fields past the second are skipped, so reading continues after this struct. For example, a
    // count of 4 skips two fields.
    if (fieldCount >= 3) {
      for (byte i = 2; i < fieldCount; i++)
        packer.skipField();
    }
  }
}
