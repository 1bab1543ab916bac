/*
 * Holds one basic meeting-list entry and converts it to and from the packer's wire form. The
 * record has six required fields followed by three optional ones: orgId, approveId and
 * meetRoomApproveStatus. Optional fields that still hold their defaults are dropped from the end.
 * size and packData each derive the same field count on their own, so the two methods must be
 * changed together or the predicted length will no longer match what is written. unpackData
 * accepts six to nine known fields and skips any beyond them.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingListBasicItem
  implements PackStruct
{
  protected long meetingInviteId_ = 0L;
  protected String content_;
  protected String creatorUid_;
  protected String creatorName_;
  protected long beginTime_;
  protected long endTime_;
  /**
   * The defaults 0, "" and -1 are the values that size and packData treat as not set when trimming
   * trailing fields.
   */
  protected long orgId_ = 0L;
  protected String approveId_ = "";
  protected int meetRoomApproveStatus_ = -1;
  
  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<String>(9);
    list.add("meetingInviteId");
    list.add("content");
    list.add("creatorUid");
    list.add("creatorName");
    list.add("beginTime");
    list.add("endTime");
    list.add("orgId");
    list.add("approveId");
    list.add("meetRoomApproveStatus");
    return list;
  }
  
  public long getMeetingInviteId()
  {
    return this.meetingInviteId_;
  }
  
  public void setMeetingInviteId(long meetingInviteId)
  {
    this.meetingInviteId_ = meetingInviteId;
  }
  
  public String getContent()
  {
    return this.content_;
  }
  
  public void setContent(String content)
  {
    this.content_ = content;
  }
  
  public String getCreatorUid()
  {
    return this.creatorUid_;
  }
  
  public void setCreatorUid(String creatorUid)
  {
    this.creatorUid_ = creatorUid;
  }
  
  public String getCreatorName()
  {
    return this.creatorName_;
  }
  
  public void setCreatorName(String creatorName)
  {
    this.creatorName_ = creatorName;
  }
  
  public long getBeginTime()
  {
    return this.beginTime_;
  }
  
  public void setBeginTime(long beginTime)
  {
    this.beginTime_ = beginTime;
  }
  
  public long getEndTime()
  {
    return this.endTime_;
  }
  
  public void setEndTime(long endTime)
  {
    this.endTime_ = endTime;
  }
  
  public long getOrgId()
  {
    return this.orgId_;
  }
  
  public void setOrgId(long orgId)
  {
    this.orgId_ = orgId;
  }
  
  public String getApproveId()
  {
    return this.approveId_;
  }
  
  public void setApproveId(String approveId)
  {
    this.approveId_ = approveId;
  }
  
  public int getMeetRoomApproveStatus()
  {
    return this.meetRoomApproveStatus_;
  }
  
  public void setMeetRoomApproveStatus(int meetRoomApproveStatus)
  {
    this.meetRoomApproveStatus_ = meetRoomApproveStatus;
  }
  
  public int size()
  {
    // Trailing optional fields still at their defaults are not sent.
    byte fieldCount = 9;
    // Trimming only ever happens from the end. With status -1, approveId "" and orgId 5, the count
    // is 7 and orgId is sent. With status 3 and approveId "", all 9 fields are sent. A null
    // approveId does not equal "", so it blocks trimming.
    if (this.meetRoomApproveStatus_ == -1)
    {
      fieldCount = 8;
      if ("".equals(this.approveId_))
      {
        fieldCount--;
        if (this.orgId_ == 0L)
        {
          fieldCount--;
        }
      }
    }
    // The constant 7 is the field-count byte plus the six type bytes of the required fields. Each
    // optional field that is sent adds one type byte plus its value size.
    int length = 7 + MessagePacker.sizeOfLong(this.meetingInviteId_) + MessagePacker.sizeOfString(this.content_) + MessagePacker.sizeOfString(this.creatorUid_) + MessagePacker.sizeOfString(this.creatorName_) + MessagePacker.sizeOfLong(this.beginTime_) + MessagePacker.sizeOfLong(this.endTime_);
    // A count of 6 means all optional fields are omitted. Every deeper level adds the next field,
    // matching the branches in packData.
    if (fieldCount != 6)
    {
      length++;
      length += MessagePacker.sizeOfLong(this.orgId_);
      if (fieldCount != 7)
      {
        length++;
        length += MessagePacker.sizeOfString(this.approveId_);
        if (fieldCount != 8)
        {
          length++;
          length += MessagePacker.sizeOfInt(this.meetRoomApproveStatus_);
        }
      }
    }
    return length;
  }
  
  public void packData(MessagePacker packer)
  {
    // Trailing optional fields still at their defaults are not sent.
    byte fieldCount = 9;
    if (this.meetRoomApproveStatus_ == -1)
    {
      fieldCount = 8;
      if ("".equals(this.approveId_))
      {
        fieldCount--;
        if (this.orgId_ == 0L)
        {
          fieldCount--;
        }
      }
    }
    // The count written here tells the reader how many fields follow, so it must agree with the
    // branches below.
    packer.putByte((byte)fieldCount);
    packer.putByte((byte)2);
    packer.putLong(this.meetingInviteId_);
    packer.putByte((byte)3);
    packer.putString(this.content_);
    packer.putByte((byte)3);
    packer.putString(this.creatorUid_);
    packer.putByte((byte)3);
    packer.putString(this.creatorName_);
    packer.putByte((byte)2);
    packer.putLong(this.beginTime_);
    packer.putByte((byte)2);
    packer.putLong(this.endTime_);
    if (fieldCount != 6)
    {
      packer.putByte((byte)2);
      packer.putLong(this.orgId_);
      if (fieldCount != 7)
      {
        packer.putByte((byte)3);
        packer.putString(this.approveId_);
        if (fieldCount != 8)
        {
          packer.putByte((byte)2);
          packer.putInt(this.meetRoomApproveStatus_);
        }
      }
    }
  }
  
  public void unpackData(MessagePacker packer)
    throws PackException
  {
    byte fieldCount = packer.readByte();
    // Six is the minimum because only the last three fields are optional.
    if (fieldCount < 6) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.meetingInviteId_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.content_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.creatorUid_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.creatorName_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.beginTime_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.endTime_ = packer.readLong();
    // Decoding starts at 9, the number of fields this class knows. Only fields beyond nine are
    // skipped, and fields the sender left out are never read.
    int i = 9;
    // An optional field missing from the input is not assigned, so it keeps whatever value the
    // object already held. On a new object that value is the default.
    if (fieldCount >= 7)
    {
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      this.orgId_ = packer.readLong();
      if (fieldCount >= 8)
      {
        if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.approveId_ = packer.readString();
        if (fieldCount >= 9)
        {
          if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
          }
          this.meetRoomApproveStatus_ = packer.readInt();
        }
      }
    }
    // Skip any remaining fields this class does not know.
    while (i < fieldCount)
    {
      packer.skipField();
      i++;
    }
  }
}
