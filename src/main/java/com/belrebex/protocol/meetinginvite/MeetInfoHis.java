/*
 * Holds one meeting-invite history record and converts it to and from the packer's tagged binary
 * form. packData writes a header byte giving the number of fields, then each field as a type byte
 * followed by its value, in the order names() lists. size() returns the exact byte count packData
 * will produce, so callers can size a buffer first. The first twelve fields are always written.
 * The last four (memsize, bleaveopen, bSign, meetingType) are trimmed from the end while they hold
 * their constructor defaults. unpackData reads the same layout, applies as many trailing fields as
 * the header announces and skips any beyond sixteen.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetInfoHis implements PackStruct {
  protected String content_;
  protected long beginTime_;
  protected long endTime_;
  protected String roomName_;
  protected String name_;
  protected long meetingInviteId_;
  /**
   * The three lists are each written as a list type byte, an element type byte, then a count and
   * each element's own packed form; a null list is sent as a single zero byte in place of the
   * count.
   */
  protected ArrayList<MeetingSignMember> signMembers_;
  protected ArrayList<MeetingSignMember> unsignMembers_;
  protected ArrayList<MemberUser> leavePersions_;
  protected String mobile_;
  protected String deptName_;
  protected long createTime_;
  /**
   * memsize_, bleaveopen_, bSign_ and meetingType_ form the optional tail; the values the
   * constructor sets are the ones size() and packData() treat as omittable.
   */
  protected int memsize_;
  protected boolean bleaveopen_;
  protected boolean bSign_;
  protected String meetingType_;

  /**
   * With these defaults and no later changes, size() and packData() pick header 12 and write none
   * of the four tail fields.
   */
  public MeetInfoHis () {
    memsize_ = 0;
    bleaveopen_ = false;
    bSign_ = false;
    meetingType_ = "";
  }

  /**
   * Wire field names in the exact order packData writes them; the initial capacity of 16 matches
   * the number of entries.
   */
  public static java.util.ArrayList<String> names() {
    java.util.ArrayList<String> ret = new java.util.ArrayList<String>(16);
    ret.add("content");
    ret.add("beginTime");
    ret.add("endTime");
    ret.add("roomName");
    ret.add("name");
    ret.add("meetingInviteId");
    ret.add("signMembers");
    ret.add("unsignMembers");
    ret.add("leavePersions");
    ret.add("mobile");
    ret.add("deptName");
    ret.add("createTime");
    ret.add("memsize");
    ret.add("bleaveopen");
    ret.add("bSign");
    ret.add("meetingType");
    return ret;
  }

  public String getContent() {
    return content_;
  }

  public void setContent(String content) {
    content_ = content;
  }

  public long getBeginTime() {
    return beginTime_;
  }

  public void setBeginTime(long begintime) {
    beginTime_ = begintime;
  }

  public long getEndTime() {
    return endTime_;
  }

  public void setEndTime(long endtime) {
    endTime_ = endtime;
  }

  public String getRoomName() {
    return roomName_;
  }

  public void setRoomName(String roomname) {
    roomName_ = roomname;
  }

  public String getName() {
    return name_;
  }

  public void setName(String inviter) {
    name_ = inviter;
  }

  public long getMeetingInviteId() {
    return meetingInviteId_;
  }

  public void setMeetingInviteId(long meetinginviteid) {
    meetingInviteId_ = meetinginviteid;
  }

  public ArrayList<MeetingSignMember> getSignMembers() {
    return signMembers_;
  }

  public void setSignMembers(ArrayList<MeetingSignMember> signmembers) {
    signMembers_ = signmembers;
  }

  public ArrayList<MeetingSignMember> getUnsignMembers() {
    return unsignMembers_;
  }

  public void setUnsignMembers(ArrayList<MeetingSignMember> unsignmembers) {
    unsignMembers_ = unsignmembers;
  }

  public ArrayList<MemberUser> getLeavePersions() {
    return leavePersions_;
  }

  public void setLeavePersions(ArrayList<MemberUser> leavepersions) {
    leavePersions_ = leavepersions;
  }

  public String getMobile() {
    return mobile_;
  }

  public void setMobile(String mobile) {
    mobile_ = mobile;
  }

  public String getDeptName() {
    return deptName_;
  }

  public void setDeptName(String deptname) {
    deptName_ = deptname;
  }

  public long getCreateTime() {
    return createTime_;
  }

  public void setCreateTime(long creattime) {
    createTime_ = creattime;
  }

  public int getMemsize() {
    return memsize_;
  }

  public void setMemsize(int memsize) {
    memsize_ = memsize;
  }

  public boolean getBleaveopen() {
    return bleaveopen_;
  }

  public void setBleaveopen(boolean bleaveopen) {
    bleaveopen_ = bleaveopen;
  }

  public boolean getBSign() {
    return bSign_;
  }

  public void setBSign(boolean bsign) {
    bSign_ = bsign;
  }

  public String getMeetingType() {
    return meetingType_;
  }

  public void setMeetingType(String meetingtype) {
    meetingType_ = meetingtype;
  }

  /**
   * Must stay byte-for-byte in step with packData: each branch here mirrors the bytes written for
   * the same mask there, so a field added to one has to be added to the other.
   */
  public int size() {
    byte mask = 0;
    // The header is computed the same way as in packData. Trimming works backwards from bSign_ and
    // stops at the first field not at its default. For example, bSign_ false and bleaveopen_ true
    // give 15 then 14, so memsize_ and bleaveopen_ are sent (memsize_ even if zero) and bSign_ is
    // dropped.
    if ( "".equals(meetingType_) ) {
      mask = 15;
      if ( !bSign_ ) {
        mask = --mask;
        if ( !bleaveopen_ ) {
          mask = --mask;
          if ( memsize_ == 0 ) {
            mask = --mask;
          }
        }
      }
    } else {
      // Any non-empty meetingType_ forces all sixteen fields; a null meetingType_ also lands here
      // because "".equals(null) is false.
      mask = 16;
    }
    // The constant 16 is the header byte plus the type bytes of the first twelve fields: six
    // single type bytes, three lists at two bytes each, and three more singles for mobile,
    // deptName and createTime.
    int ret = 
       16 + MessagePacker.stringSize(content_) + MessagePacker.longSize(beginTime_) + MessagePacker.longSize(endTime_) + MessagePacker.stringSize(roomName_) + MessagePacker.stringSize(name_) + MessagePacker.longSize(meetingInviteId_);
    // A null list costs one byte, the zero written in place of the count.
    if(signMembers_ == null) {
      ret += 1;
    } else {
      ret += MessagePacker.intSize(signMembers_.size());
      for(int i = 0; i < signMembers_.size(); i++) {
        ret += signMembers_.get(i).size();
      }
    }
    if(unsignMembers_ == null) {
      ret += 1;
    } else {
      ret += MessagePacker.intSize(unsignMembers_.size());
      for(int i = 0; i < unsignMembers_.size(); i++) {
        ret += unsignMembers_.get(i).size();
      }
    }
    if(leavePersions_ == null) {
      ret += 1;
    } else {
      ret += MessagePacker.intSize(leavePersions_.size());
      for(int i = 0; i < leavePersions_.size(); i++) {
        ret += leavePersions_.get(i).size();
      }
    }
    // The type bytes for these three values are already in the constant 16, so only the values are
    // added here.
    ret += MessagePacker.stringSize(mobile_) + MessagePacker.stringSize(deptName_) + MessagePacker.longSize(createTime_);

    // Each tail field adds its type byte plus its value: memsize as 1 + intSize, each boolean as 2
    // bytes including its type byte, and meetingType as 1 + stringSize. Mask 12 adds nothing.
    switch(mask) {
      case 12:    break;
      case 13:
        ret += 1 + MessagePacker.intSize(memsize_);
      break;
      case 14:
        ret += 1 + MessagePacker.intSize(memsize_) + 
        2;
      break;
      case 15:
        ret += 1 + MessagePacker.intSize(memsize_) + 
        2 + 
        2;
      break;
      default:
        ret += 1 + MessagePacker.intSize(memsize_) + 
          2 + 
          2 + 
          1 + MessagePacker.stringSize(meetingType_);
    }
    return ret;
  }

  /**
   * The order of put calls here is the wire order and must match both size() and the reads in
   * unpackData.
   */
  public void packData(MessagePacker packer) {
    byte mask = 0;
    if ( "".equals(meetingType_) ) {
      mask = 15;
      if ( !bSign_ ) {
        mask = --mask;
        if ( !bleaveopen_ ) {
          mask = --mask;
          if ( memsize_ == 0 ) {
            mask = --mask;
          }
        }
      }
    } else {
      mask = 16;
    }
    // The header byte is the number of fields that follow, 12 to 16; readers use it to know which
    // tail fields are present and how many unknown ones to skip.
    packer.putByte(mask);
    packer.putByte((byte) 3);
    packer.putString(content_);
    packer.putByte((byte) 2);
    packer.putLong(beginTime_);
    packer.putByte((byte) 2);
    packer.putLong(endTime_);
    packer.putByte((byte) 3);
    packer.putString(roomName_);
    packer.putByte((byte) 3);
    packer.putString(name_);
    packer.putByte((byte) 2);
    packer.putLong(meetingInviteId_);
    // Type byte 4 marks a list and 6 the element kind; the same pair precedes each of the three
    // lists.
    packer.putByte((byte) 4);
    packer.putByte((byte) 6);
    if(signMembers_ == null) {
      packer.putByte((byte) 0);
    } else {
      packer.putInt(signMembers_.size());
      for(int i = 0; i < signMembers_.size(); i++) {
        signMembers_.get(i).packData(packer);
      }
    }
    packer.putByte((byte) 4);
    packer.putByte((byte) 6);
    if(unsignMembers_ == null) {
      packer.putByte((byte) 0);
    } else {
      packer.putInt(unsignMembers_.size());
      for(int i = 0; i < unsignMembers_.size(); i++) {
        unsignMembers_.get(i).packData(packer);
      }
    }
    packer.putByte((byte) 4);
    packer.putByte((byte) 6);
    if(leavePersions_ == null) {
      packer.putByte((byte) 0);
    } else {
      packer.putInt(leavePersions_.size());
      for(int i = 0; i < leavePersions_.size(); i++) {
        leavePersions_.get(i).packData(packer);
      }
    }
    packer.putByte((byte) 3);
    packer.putString(mobile_);
    packer.putByte((byte) 3);
    packer.putString(deptName_);
    packer.putByte((byte) 2);
    packer.putLong(createTime_);

    // Cases are cumulative: each higher mask writes every field of the lower one plus the next, so
    // the order memsize, bleaveopen, bSign, meetingType is fixed.
    switch(mask) {
      case 12:    break;
      case 13:
        packer.putByte((byte) 2);
        packer.putInt(memsize_);
        break;
      case 14:
        packer.putByte((byte) 2);
        packer.putInt(memsize_);
        packer.putByte((byte) 1);
        packer.putBoolean(bleaveopen_);
      break;
      case 15:
        packer.putByte((byte) 2);
        packer.putInt(memsize_);
        packer.putByte((byte) 1);
        packer.putBoolean(bleaveopen_);
        packer.putByte((byte) 1);
        packer.putBoolean(bSign_);
      break;
      default:
      packer.putByte((byte) 2);
      packer.putInt(memsize_);
      packer.putByte((byte) 1);
      packer.putBoolean(bleaveopen_);
      packer.putByte((byte) 1);
      packer.putBoolean(bSign_);
      packer.putByte((byte) 3);
      packer.putString(meetingType_);
    }
  }

  /**
   * Fields the header does not cover keep their current values, which on a fresh instance are the
   * constructor defaults. A type mismatch or bad length aborts with PackException, and any fields
   * read before that point stay assigned.
   */
  public void unpackData(MessagePacker packer) throws PackException {
    byte unpackbyte = packer.getByte();
    // Fewer than twelve fields means a mandatory field is missing, so the record is rejected
    // before any field value is read.
    if(unpackbyte < 12) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    // Each field's type byte is checked with matchType before its value is read, so a reordered or
    // mistyped stream fails at the first mismatching field.
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
      content_ = packer.getString();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
      beginTime_ = packer.getLong();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
      endTime_ = packer.getLong();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
      roomName_ = packer.getString();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
      name_ = packer.getString();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
      meetingInviteId_ = packer.getLong();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4)) {
      int signmembers_size = packer.getInt();
      // Counts are limited to 0..10485760, so a corrupt count throws before any list is allocated.
      if((signmembers_size > 10485760) || (signmembers_size < 0)) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      } else {
        // A zero count allocates nothing and leaves signMembers_ as it was, null on a fresh
        // instance; the two lists below follow the same rule.
        if(signmembers_size > 0) {
          signMembers_ = new ArrayList<MeetingSignMember>(signmembers_size);
        }
      }
      for(int i = 0; i < signmembers_size; i++) {
        MeetingSignMember obj = new MeetingSignMember();
        obj.unpackData(packer);
        signMembers_.add(obj);
      }
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4)) {
      int unsignmembers_size = packer.getInt();
      if((unsignmembers_size > 10485760) || (unsignmembers_size < 0)) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      } else {
        if(unsignmembers_size > 0) {
          unsignMembers_ = new ArrayList<MeetingSignMember>(unsignmembers_size);
        }
      }
      for(int i = 0; i < unsignmembers_size; i++) {
        MeetingSignMember obj = new MeetingSignMember();
        obj.unpackData(packer);
        unsignMembers_.add(obj);
      }
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4)) {
      int leavepersions_size = packer.getInt();
      if((leavepersions_size > 10485760) || (leavepersions_size < 0)) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      } else {
        if(leavepersions_size > 0) {
          leavePersions_ = new ArrayList<MemberUser>(leavepersions_size);
        }
      }
      for(int i = 0; i < leavepersions_size; i++) {
        MemberUser obj = new MemberUser();
        obj.unpackData(packer);
        leavePersions_.add(obj);
      }
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
      mobile_ = packer.getString();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
      deptName_ = packer.getString();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
      createTime_ = packer.getLong();
    } else {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }

    // Reads exactly the tail fields the header announces, mirroring packData's cumulative cases.
    // For header 13, only memsize_ is read, and bleaveopen_, bSign_ and meetingType_ keep their
    // current values.
    switch(unpackbyte) {
      case 12:      break;
      case 13:
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
          memsize_ = packer.getInt();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        break;
      case 14:
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
          memsize_ = packer.getInt();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1)) {
          bleaveopen_ = packer.getBoolean();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
      break;
      case 15:
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
          memsize_ = packer.getInt();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1)) {
          bleaveopen_ = packer.getBoolean();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1)) {
          bSign_ = packer.getBoolean();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
      break;
      // Headers of 16 or more read all four tail fields; anything past the sixteenth is handled by
      // the skip loop below.
      default:
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
          memsize_ = packer.getInt();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1)) {
          bleaveopen_ = packer.getBoolean();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1)) {
          bSign_ = packer.getBoolean();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
          meetingType_ = packer.getString();
        } else {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    }
    // Fields beyond the sixteen known ones are skipped one by one, so a record with extra trailing
    // fields still decodes; for header 18, two fields are skipped.
    for(int i = 16; i < unpackbyte; i++) {
      packer.skipField();
    }
  }
}
