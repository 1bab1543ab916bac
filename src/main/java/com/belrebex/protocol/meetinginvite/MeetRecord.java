/*
 * Holds an optional list of MemberUser in the same wire layout as MeetRecoederBlob. The header
 * byte is 1 when the list is set and 0 when it is null. Only if the list is set do a list type
 * byte, an element type byte, the count and each member's own packed bytes follow. size() predicts
 * exactly what packData writes, and unpackData reverses it.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetRecord implements PackStruct {
  protected ArrayList<MemberUser> meetrecoeders_;

  public MeetRecord () {
  }

  public static java.util.ArrayList<String> names() {
    java.util.ArrayList<String> ret = new java.util.ArrayList<String>(1);
    ret.add("meetrecoeders");
    return ret;
  }

  public ArrayList<MemberUser> getMeetrecoeders() {
    return meetrecoeders_;
  }

  public void setMeetrecoeders(ArrayList<MemberUser> meetrecoeders) {
    meetrecoeders_ = meetrecoeders;
  }

  /**
   * The result is 1 for a null list; for a list of n members it is 1 + 2 + intSize(n) plus each
   * member's size().
   */
  public int size() {
    byte mask = 0;
    mask |= (meetrecoeders_ == null ? (byte) 0 : (byte) 1);
    int ret = 
       1;
    if(mask != 0) {
      if(meetrecoeders_ == null) {
        ret += 3;
      } else {
        ret += 2 + MessagePacker.intSize(meetrecoeders_.size());
        for(int i = 0; i < meetrecoeders_.size(); i++) {
          ret += meetrecoeders_.get(i).size();
        }
      }
    }
    return ret;
  }

  public void packData(MessagePacker packer) {
    byte mask = 0;
    mask |= (meetrecoeders_ == null ? (byte) 0 : (byte) 1);
    packer.putByte(mask);
    if(meetrecoeders_ != null) {
      packer.putByte((byte) 4);
      packer.putByte((byte) 6);
      if(meetrecoeders_ == null) {
        packer.putByte((byte) 0);
      } else {
        packer.putInt(meetrecoeders_.size());
        for(int i = 0; i < meetrecoeders_.size(); i++) {
          meetrecoeders_.get(i).packData(packer);
        }
      }
    }
  }

  /**
   * Only a header of at least 1 triggers reading the list, and any fields after it are skipped so
   * longer records still decode. A count above 10485760 or below zero throws PackException. A zero
   * count leaves meetrecoeders_ as it was, null on a fresh instance.
   */
  public void unpackData(MessagePacker packer) throws PackException {
    byte unpackbyte = packer.getByte();
    if(unpackbyte >= 1) {
      if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4)) {
        int meetrecoeders_size = packer.getInt();
        if((meetrecoeders_size > 10485760) || (meetrecoeders_size < 0)) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
          if(meetrecoeders_size > 0) {
            meetrecoeders_ = new ArrayList<MemberUser>(meetrecoeders_size);
          }
        }
        for(int i = 0; i < meetrecoeders_size; i++) {
          MemberUser obj = new MemberUser();
          obj.unpackData(packer);
          meetrecoeders_.add(obj);
        }
      } else {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
    }
    for(int i = 1; i < unpackbyte; i++) {
      packer.skipField();
    }
  }
}
