/*
 * Wraps one optional list of MemberUser and converts it to and from the packer's tagged form.
 * packData writes a header byte of 1 when the list is set and 0 when it is null. Only when the
 * list is set does it follow the header with the list type bytes, the count and each member's
 * packed form. size() returns the same byte count, and unpackData reads it back.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetRecoederBlob implements PackStruct {
  protected ArrayList<MemberUser> meetrecoeders_;

  public MeetRecoederBlob () {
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
   * A null list costs only the header byte; otherwise two type bytes, the count's size and each
   * element's size are added.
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
   * Header 0 leaves meetrecoeders_ untouched. A count of 0 also allocates nothing, so an empty
   * list packed here reads back as null on a fresh instance. Counts outside 0..10485760 throw, and
   * fields past the first are skipped.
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
