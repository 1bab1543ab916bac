/*
 * Holds three strings (uid, name, reason) and converts them to and from the MessagePacker format
 * as a count byte followed by three tagged strings. BookingInfo packs it as a nested field: it
 * writes only the outer tag 6 and relies on this class to write its own count byte.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DisableInfo implements Packable {
  protected String uid_;
  protected String name_;
  protected String reason_;

  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(3);
    list.add("uid");
    list.add("name");
    list.add("reason");
    return list;
  }

  public String getUid() {
    return uid_;
  }

  public void setUid(String val) {
    uid_ = val;
  }

  public String getName() {
    return name_;
  }

  public void setName(String val) {
    name_ = val;
  }

  public String getReason() {
    return reason_;
  }

  public void setReason(String val) {
    reason_ = val;
  }

  @Override
  public int size() {
	  // 4 is the count byte plus one tag byte per string. Because the result includes the count
	  // byte, BookingInfo.size() adds only 1 for the outer tag.
	  return MessagePacker.sizeOfString(uid_) + 4 + MessagePacker.sizeOfString(name_) + MessagePacker.sizeOfString(reason_);
  }

  @Override
  public void packData(MessagePacker packer) {
      // Field count 3, then tag 3 before each string.
      packer.putByte((byte) 3);
      packer.putByte((byte) 3);
      packer.putString(uid_);
      packer.putByte((byte) 3);
      packer.putString(name_);
      packer.putByte((byte) 3);
      packer.putString(reason_);
  }

  @Override
  public void unpackData(MessagePacker packer)
    throws PackException {
    byte fieldCount = packer.readByte();
    // Fewer than 3 fields is rejected with error code 3, and a wrong tag with error code 5.
    if (fieldCount < 3) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    name_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    reason_ = packer.readString();
    // Fields beyond the three known ones are skipped, so the packer is left after this struct;
    // when it is nested, the enclosing BookingInfo then reads its next field from there.
    if (fieldCount >= 4) {
      for (byte i = 3; i < fieldCount; i++)
        packer.skipField();
    }
  }
}
