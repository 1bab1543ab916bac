/*
 * Exposes four remote operations of the "MeetingInvite" group as byte-array entry points. Once
 * registerHandler has bound each operation to its __ method on this object, each entry point
 * decodes its arguments from the buffer in a fixed field order and passes them to one of four
 * abstract methods that a subclass implements. Each entry point returns 6 when decoding fails, and
 * the abstract method is then not called. Otherwise the abstract method runs and -90005 is
 * returned. Decoded values are locals, so calls share no state on this object.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;

public abstract class MeetingInviteInterface
  extends HandlerBase
{
  /**
   * Registers the four operations one at a time and returns false at the first failed
   * registration, so operations after it stay unregistered. The fourth argument names the matching
   * __ method on this object as a string, so it has to stay equal to that method's real name.
   */
  protected boolean registerHandler()
  {
    if (!this.aaceMgr_.registerMethod("MeetingInvite", "closeReminds", this, "__closeReminds", 0)) {
      return false;
    }
    if (!this.aaceMgr_.registerMethod("MeetingInvite", "handleTimerTask", this, "__handleTimerTask", 0)) {
      return false;
    }
    if (!this.aaceMgr_.registerMethod("MeetingInvite", "setMeetRoomApproveStatus", this, "__setMeetRoomApproveStatus", 0)) {
      return false;
    }
    if (!this.aaceMgr_.registerMethod("MeetingInvite", "setMeetLeaveApproveStatus", this, "__setMeetLeaveApproveStatus", 0)) {
      return false;
    }
    return true;
  }
  
  /**
   * Expects at least one field: a type-4 list holding an int count followed by that many longs.
   */
  public int __closeReminds(byte[] data)
  {
    MessagePacker packer = new MessagePacker();
    packer.setBuffer(data);
    ArrayList<Long> remindIds = null;
    try
    {
      if (packer.readByte() < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)4)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int count = packer.readInt();
      // A negative count, or one above 10485760, is rejected before any list is allocated.
      if ((count > 10485760) || (count < 0)) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      // When the count is 0, remindIds stays null and closeReminds receives null rather than an
      // empty list. Subclasses must handle both.
      if (count > 0) {
        remindIds = new ArrayList<Long>(count);
      }
      for (int j = 0; j < count; j++) {
        remindIds.add(new Long(packer.readLong()));
      }
    }
    catch (PackException e)
    {
      // Any decoding error ends up here, including a short field count or a type mismatch. The
      // abstract method is skipped.
      return 6;
    }
    closeReminds(remindIds);
    // This value is returned after a normal dispatch, whatever the subclass did.
    return -90005;
  }
  
  /**
   * Needs at least four fields: one type-2 long followed by three type-3 strings. Any further
   * fields in the buffer are not read.
   */
  public int __handleTimerTask(byte[] data)
  {
    MessagePacker packer = new MessagePacker();
    packer.setBuffer(data);
    long id = 0L;
    String firstValue = null;
    String secondValue = null;
    String thirdValue = null;
    try
    {
      if (packer.readByte() < 4) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      id = packer.readLong();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      firstValue = packer.readString();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      secondValue = packer.readString();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      thirdValue = packer.readString();
    }
    catch (PackException e)
    {
      return 6;
    }
    handleTimerTask(id, firstValue, secondValue, thirdValue);
    return -90005;
  }
  
  /**
   * Needs at least five fields in this order: two longs, two strings, then an int. The int is
   * checked against type 2, the same type used for the longs.
   */
  public int __setMeetRoomApproveStatus(byte[] data)
  {
    MessagePacker packer = new MessagePacker();
    packer.setBuffer(data);
    long firstId = 0L;
    long secondId = 0L;
    String firstValue = null;
    String secondValue = null;
    int status = 0;
    try
    {
      if (packer.readByte() < 5) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      firstId = packer.readLong();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      secondId = packer.readLong();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      firstValue = packer.readString();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      secondValue = packer.readString();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      status = packer.readInt();
    }
    catch (PackException e)
    {
      return 6;
    }
    setMeetRoomApproveStatus(firstId, secondId, firstValue, secondValue, status);
    return -90005;
  }
  
  /**
   * Uses the same layout as __setMeetRoomApproveStatus, with one more trailing string, so at least
   * six fields are required.
   */
  public int __setMeetLeaveApproveStatus(byte[] data)
  {
    MessagePacker packer = new MessagePacker();
    packer.setBuffer(data);
    long firstId = 0L;
    long secondId = 0L;
    String firstValue = null;
    String secondValue = null;
    int status = 0;
    String thirdValue = null;
    try
    {
      if (packer.readByte() < 6) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      firstId = packer.readLong();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      secondId = packer.readLong();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      firstValue = packer.readString();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      secondValue = packer.readString();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      status = packer.readInt();
      if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      thirdValue = packer.readString();
    }
    catch (PackException e)
    {
      return 6;
    }
    setMeetLeaveApproveStatus(firstId, secondId, firstValue, secondValue, status, thirdValue);
    return -90005;
  }
  
  /**
   * The list is null when the request carried zero ids.
   */
  protected abstract void closeReminds(ArrayList<Long> remindIds);
  
  protected abstract void handleTimerTask(long id, String firstValue, String secondValue, String thirdValue);
  
  protected abstract void setMeetLeaveApproveStatus(long firstId, long secondId, String firstValue, String secondValue, int status, String thirdValue);
  
  protected abstract void setMeetRoomApproveStatus(long firstId, long secondId, String firstValue, String secondValue, int status);
}
