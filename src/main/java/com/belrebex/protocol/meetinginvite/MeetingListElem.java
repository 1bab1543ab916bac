/*
 * Holds one meeting-list element and converts it to and from the packer's wire form. The record
 * has seven required fields, including a boolean, followed by an optional signType. signType is
 * left out when it equals its default of -1. size and packData compute the same 7 or 8 field count
 * separately, so they must stay in step. unpackData needs at least seven fields, reads signType
 * only when an eighth is present, and skips any fields beyond eight.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingListElem
  implements PackStruct
{
  protected long mid_;
  protected String content_;
  protected String creatorUid_;
  protected String creatorName_;
  protected long startTime_;
  protected int signModel_;
  protected boolean ifSign_;
  /**
   * A value of -1 means signType is not sent. It is also the value that stays in place when a
   * decoded record has only seven fields.
   */
  protected int signType_ = -1;
  
  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<String>(8);
    list.add("mid");
    list.add("content");
    list.add("creatorUid");
    list.add("creatorName");
    list.add("startTime");
    list.add("signModel");
    list.add("ifSign");
    list.add("signType");
    return list;
  }
  
  public long getMid()
  {
    return this.mid_;
  }
  
  public void setMid(long mid)
  {
    this.mid_ = mid;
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
  
  public long getStartTime()
  {
    return this.startTime_;
  }
  
  public void setStartTime(long startTime)
  {
    this.startTime_ = startTime;
  }
  
  public int getSignModel()
  {
    return this.signModel_;
  }
  
  public void setSignModel(int signModel)
  {
    this.signModel_ = signModel;
  }
  
  public boolean getIfSign()
  {
    return this.ifSign_;
  }
  
  public void setIfSign(boolean ifSign)
  {
    this.ifSign_ = ifSign;
  }
  
  public int getSignType()
  {
    return this.signType_;
  }
  
  public void setSignType(int signType)
  {
    this.signType_ = signType;
  }
  
  public int size()
  {
    // signType is only sent when it differs from its default.
    byte fieldCount = 8;
    if (this.signType_ == -1) {
      fieldCount = 7;
    }
    // The fixed 9 covers the count byte, the seven type bytes and one further byte. That further
    // byte is the only term counted for ifSign, because no size call is made for it.
    int length = 9 + MessagePacker.sizeOfLong(this.mid_) + MessagePacker.sizeOfString(this.content_) + MessagePacker.sizeOfString(this.creatorUid_) + MessagePacker.sizeOfString(this.creatorName_) + MessagePacker.sizeOfLong(this.startTime_) + MessagePacker.sizeOfInt(this.signModel_);
    if (fieldCount != 7)
    {
      length++;
      length += MessagePacker.sizeOfInt(this.signType_);
    }
    return length;
  }
  
  public void packData(MessagePacker packer)
  {
    // signType is only sent when it differs from its default.
    byte fieldCount = 8;
    if (this.signType_ == -1) {
      fieldCount = 7;
    }
    packer.putByte((byte)fieldCount);
    packer.putByte((byte)2);
    packer.putLong(this.mid_);
    packer.putByte((byte)3);
    packer.putString(this.content_);
    packer.putByte((byte)3);
    packer.putString(this.creatorUid_);
    packer.putByte((byte)3);
    packer.putString(this.creatorName_);
    packer.putByte((byte)2);
    packer.putLong(this.startTime_);
    packer.putByte((byte)2);
    packer.putInt(this.signModel_);
    // The boolean uses type byte 1, the type unpackData checks for it.
    packer.putByte((byte)1);
    packer.putBoolean(this.ifSign_);
    if (fieldCount != 7)
    {
      packer.putByte((byte)2);
      packer.putInt(this.signType_);
    }
  }
  
  public void unpackData(MessagePacker packer)
    throws PackException
  {
    byte fieldCount = packer.readByte();
    // Seven is the minimum because only signType is optional.
    if (fieldCount < 7) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.mid_ = packer.readLong();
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
    this.startTime_ = packer.readLong();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.signModel_ = packer.readInt();
    if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.ifSign_ = packer.readBoolean();
    // The skip loop starts at 8, the number of known fields, so only fields past signType are
    // discarded.
    int i = 8;
    // When the sender sent seven fields, signType is not assigned and keeps its current value.
    if (fieldCount >= 8)
    {
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      this.signType_ = packer.readInt();
    }
    // Skip any remaining fields this class does not know.
    while (i < fieldCount)
    {
      packer.skipField();
      i++;
    }
  }
}
