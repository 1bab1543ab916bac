/*
 * Carries a long id and a string and converts them to and from the packer's tagged form. packData
 * writes a header byte of 2 and then each field as a type byte plus its value, and size() returns
 * that byte count. unpackData reads the two fields back and skips any extra ones.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetNeedSelectInfo implements PackStruct {
  protected long bId_;
  protected String strMeetSelect_;

  public MeetNeedSelectInfo () {
  }

  public static java.util.ArrayList<String> names() {
    java.util.ArrayList<String> ret = new java.util.ArrayList<String>(2);
    ret.add("bId");
    ret.add("strMeetSelect");
    return ret;
  }

  public long getBId() {
    return bId_;
  }

  public void setBId(long bid) {
    bId_ = bid;
  }

  public String getStrMeetSelect() {
    return strMeetSelect_;
  }

  public void setStrMeetSelect(String strmeetselect) {
    strMeetSelect_ = strmeetselect;
  }

  /**
   * The leading 1 is the header byte, and the two 1s added in the switch are the type bytes of bId
   * and strMeetSelect.
   */
  public int size() {
    byte mask = 0;
    mask = 3;

    int ret = 
       1 + MessagePacker.longSize(bId_) + MessagePacker.stringSize(strMeetSelect_);
    switch(mask) {
      default:
        ret += 1 + 
          1;
    }
    return ret;
  }

  public void packData(MessagePacker packer) {
    byte mask = 0;
    mask = 3;

    switch(mask) {
      default:
      packer.putByte((byte) 2);
      packer.putByte((byte) 2);
      packer.putLong(bId_);
      packer.putByte((byte) 3);
      packer.putString(strMeetSelect_);
    }
  }

  /**
   * A header under 2 is rejected because both fields are required; if the header is larger, its
   * extra fields are skipped after the two known ones are read.
   */
  public void unpackData(MessagePacker packer) throws PackException {
    byte unpackbyte = packer.getByte();
    if(unpackbyte < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
      bId_ = packer.getLong();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
      strMeetSelect_ = packer.getString();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    for(int i = 2; i < unpackbyte; i++) {
      packer.skipField();
    }
  }
}
