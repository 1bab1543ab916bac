/*
 * Holds one topic record of four fields and converts it to and from the packer's wire form. Each
 * encoded record is a field-count byte followed by one type byte and one value per field. All four
 * fields are always written, and size predicts the byte length of that output. On decoding, at
 * least four fields are required, and any extra fields are skipped so that newer senders stay
 * readable.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingInviteTopicInfo
  implements PackStruct
{
  protected long meetingTopicId_ = 0L;
  protected String topicTitle_;
  protected String userName_;
  protected String deptName_;
  
  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<String>(4);
    list.add("meetingTopicId");
    list.add("topicTitle");
    list.add("userName");
    list.add("deptName");
    return list;
  }
  
  public long getMeetingTopicId()
  {
    return this.meetingTopicId_;
  }
  
  public void setMeetingTopicId(long meetingTopicId)
  {
    this.meetingTopicId_ = meetingTopicId;
  }
  
  public String getTopicTitle()
  {
    return this.topicTitle_;
  }
  
  public void setTopicTitle(String topicTitle)
  {
    this.topicTitle_ = topicTitle;
  }
  
  public String getUserName()
  {
    return this.userName_;
  }
  
  public void setUserName(String userName)
  {
    this.userName_ = userName;
  }
  
  public String getDeptName()
  {
    return this.deptName_;
  }
  
  public void setDeptName(String deptName)
  {
    this.deptName_ = deptName;
  }
  
  public int size()
  {
    // The constant 5 covers the field-count byte plus one type byte for each of the four fields.
    // The value sizes are added on top of it.
    return 5 + MessagePacker.sizeOfLong(this.meetingTopicId_) + MessagePacker.sizeOfString(this.topicTitle_) + MessagePacker.sizeOfString(this.userName_) + MessagePacker.sizeOfString(this.deptName_);
  }
  
  public void packData(MessagePacker packer)
  {
    // The field count is fixed at 4 because this record has no optional fields. The type byte
    // before each value must match what unpackData checks for.
    packer.putByte((byte)4);
    packer.putByte((byte)2);
    packer.putLong(this.meetingTopicId_);
    packer.putByte((byte)3);
    packer.putString(this.topicTitle_);
    packer.putByte((byte)3);
    packer.putString(this.userName_);
    packer.putByte((byte)3);
    packer.putString(this.deptName_);
  }
  
  public void unpackData(MessagePacker packer)
    throws PackException
  {
    byte fieldCount = packer.readByte();
    // A record with fewer than four fields fails before anything is assigned. A type mismatch can
    // still occur after earlier fields have been overwritten.
    if (fieldCount < 4) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.meetingTopicId_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.topicTitle_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.userName_ = packer.readString();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.deptName_ = packer.readString();
    // Skip any remaining fields this class does not know.
    for (int i = 4; i < fieldCount; i++) {
      packer.skipField();
    }
  }
}
