/*
 * Carries eleven values (a schedule time string, five booleans, two more strings, two ints and a
 * long) and converts them to and from the packer's byte format. packData writes a field-count byte
 * and then each field as a type byte followed by its value. size predicts the byte length of that
 * output, and unpackData reads the same layout back in the same order. The first six fields are
 * always sent, while the last five are trimmed from the end when they hold their constructor
 * defaults, so size and packData must compute the same count.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskAttender implements Packable {
	// @uml.property  name="scheduleTime_"
	protected String scheduleTime_;
	public String getScheduleTime()		{		return scheduleTime_;	}
	public void setScheduleTime( String scheduleTime_ )	{		this.scheduleTime_ = scheduleTime_;	}
	// @uml.property  name="isRead_"
	protected boolean isRead_;
	public boolean getIsRead()		{		return isRead_;	}
	public void setIsRead( boolean isRead_ )	{		this.isRead_ = isRead_;	}
	// @uml.property  name="isConfirmed_"
	protected boolean isConfirmed_;
	public boolean getIsConfirmed()		{		return isConfirmed_;	}
	public void setIsConfirmed( boolean isConfirmed_ )	{		this.isConfirmed_ = isConfirmed_;	}
	// @uml.property  name="isDeleted_"
	protected boolean isDeleted_;
	public boolean getIsDeleted()		{		return isDeleted_;	}
	public void setIsDeleted( boolean isDeleted_ )	{		this.isDeleted_ = isDeleted_;	}
	// @uml.property  name="isRefused_"
	protected boolean isRefused_;
	public boolean getIsRefused()		{		return isRefused_;	}
	public void setIsRefused( boolean isRefused_ )	{		this.isRefused_ = isRefused_;	}
	// @uml.property  name="isHost_"
	protected boolean isHost_;
	public boolean getIsHost()		{		return isHost_;	}
	public void setIsHost( boolean isHost_ )	{		this.isHost_ = isHost_;	}
	// @uml.property  name="reply_"
	protected String reply_;
	public String getReply()		{		return reply_;	}
	public void setReply( String reply_ )	{		this.reply_ = reply_;	}
	// @uml.property  name="gmtReply_"
	protected String gmtReply_;
	public String getGmtReply()		{		return gmtReply_;	}
	public void setGmtReply( String gmtReply_ )	{		this.gmtReply_ = gmtReply_;	}
	// @uml.property  name="priority_"
	protected int priority_;
	public int getPriority()		{		return priority_;	}
	public void setPriority( int priority_ )	{		this.priority_ = priority_;	}
	// @uml.property  name="alertTime_"
	protected int alertTime_;
	public int getAlertTime()		{		return alertTime_;	}
	public void setAlertTime( int alertTime_ )	{		this.alertTime_ = alertTime_;	}
	// @uml.property  name="refId_"
	protected long refId_;
	public long getRefId()		{		return refId_;	}
	public void setRefId( long refId_ )	{		this.refId_ = refId_;	}
	/**
	 * Strings start empty rather than null and numbers start at zero, which are exactly the
	 * defaults the trimming compares against, so a freshly built object packs only its first six
	 * fields.
	 */
	public TaskAttender()	{
		scheduleTime_ = "";
		reply_ = "";
		gmtReply_ = "";
		priority_ = 0;
		alertTime_ = 0;
		refId_ = 0;
	}
	/**
	 * Returns the wire names in the order packData writes the fields, as a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(11);
		result.add("schedule_time");
		result.add("is_read");
		result.add("is_confirmed");
		result.add("is_deleted");
		result.add("is_refused");
		result.add("is_host");
		result.add("reply");
		result.add("gmt_reply");
		result.add("priority");
		result.add("alert_time");
		result.add("ref_id");
		return result;
	}
	/**
	 * Returns the exact byte count packData will write: 12 covers the count byte, the type bytes
	 * of the six always-written fields and one byte per boolean, and each optional field sent adds
	 * its type byte plus its encoded size.
	 */
	public int size() {
		// Field count: trailing optional fields holding default values are left out
		byte flag = 11;
		// Trimming starts at the last field and stops at the first non-default one. Example:
		// refId_ = 0, alertTime_ = 5, priority_ = 0 gives a count of 10, so priority_ is still
		// written because a later field is present, and only refId_ is dropped.
		flag = refId_ == 0 ? (byte)10 : (byte)11;
		if (flag == 10)
			flag = alertTime_ == 0 ? (byte)9 : flag;
		if (flag == 9)
			flag = priority_ == 0 ? (byte)8 : flag;
		if (flag == 8)
			flag = "".equals(gmtReply_) ? (byte)7 : flag;
		if (flag == 7)
			flag = "".equals(reply_) ? (byte)6 : flag;
		int length = 0;
		length += 12 + MessagePacker.sizeOfString(scheduleTime_);
		// Each deeper level is counted only while the count is above it, mirroring the nesting in
		// packData; with a count of 6 only the fixed bytes and the schedule time are counted.
		if (flag != 6)		{
			length += 1 + MessagePacker.sizeOfString(reply_);
			if (flag != 7)			{
				length += 1 + MessagePacker.sizeOfString(gmtReply_);
				if (flag != 8)				{
					length += 1 + MessagePacker.sizeOfInt(priority_);
					if (flag != 9)					{
						length += 1 + MessagePacker.sizeOfInt(alertTime_);
						if (flag != 10)						{
							length += 1 + MessagePacker.sizeOfLong(refId_);
						}
					}
				}
			}
		}
		return length;
	}
	/**
	 * Writes the count byte and then type/value pairs; the count must equal the one computed in
	 * size, or a buffer sized from size would not match the bytes written.
	 */
	public void packData( MessagePacker messagepacker ) {
		// Field count: trailing optional fields holding default values are left out
		byte flag = 11;
		flag = refId_ == 0 ? (byte)10 : (byte)11;
		if (flag == 10)			flag = alertTime_ == 0 ? (byte)9 : flag;
		if (flag == 9)			flag = priority_ == 0 ? (byte)8 : flag;
		if (flag == 8)			flag = "".equals(gmtReply_) ? (byte)7 : flag;
		if (flag == 7)			flag = "".equals(reply_) ? (byte)6 : flag;
		messagepacker.putByte((byte)flag);
		messagepacker.putByte((byte)3);
		messagepacker.putString(scheduleTime_);
		messagepacker.putByte((byte)1);
		messagepacker.putBoolean(isRead_);
		messagepacker.putByte((byte)1);
		messagepacker.putBoolean(isConfirmed_);
		messagepacker.putByte((byte)1);
		messagepacker.putBoolean(isDeleted_);
		messagepacker.putByte((byte)1);
		messagepacker.putBoolean(isRefused_);
		messagepacker.putByte((byte)1);
		messagepacker.putBoolean(isHost_);
		// The optional tail is written only up to the count: a count of 8 writes reply_ and
		// gmtReply_ and stops before priority_.
		if (flag != 6)		{
			messagepacker.putByte((byte)3);
			messagepacker.putString(reply_);
			if (flag != 7)			{
				messagepacker.putByte((byte)3);
				messagepacker.putString(gmtReply_);
				if (flag != 8)				{
					messagepacker.putByte((byte)2);
					messagepacker.putInt(priority_);
					if (flag != 9)					{
						messagepacker.putByte((byte)2);
						messagepacker.putInt(alertTime_);
						if (flag != 10)						{
							messagepacker.putByte((byte)2);
							messagepacker.putLong(refId_);
						}
					}
				}
			}
		}
	}
	/**
	 * Checks each field's type byte before reading its value and throws PackException on a
	 * mismatch; a count below 6 is rejected because the first six fields have no defaults to fall
	 * back on.
	 */
	public void unpackData( MessagePacker messagepacker ) throws PackException {
		byte last = messagepacker.getByte();
		if (last < 6)			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)3))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		scheduleTime_ = messagepacker.getString();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)1))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isRead_ = messagepacker.getBoolean();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)1))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isConfirmed_ = messagepacker.getBoolean();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)1))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isDeleted_ = messagepacker.getBoolean();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)1))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isRefused_ = messagepacker.getBoolean();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)1))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isHost_ = messagepacker.getBoolean();
		// Each early return leaves the remaining fields as they were, so on a new object they keep
		// the constructor defaults that the sender trimmed away.
		if (last < 7)			return;
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)3))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		reply_ = messagepacker.getString();
		if (last < 8)			return;
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)3))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		gmtReply_ = messagepacker.getString();
		if (last < 9)			return;
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		priority_ = messagepacker.getInt();
		if (last < 10)			return;
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		alertTime_ = messagepacker.getInt();
		if (last < 11)			return;
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		refId_ = messagepacker.getLong();
		// Fields beyond the eleven known ones are skipped so the reader ends positioned after this
		// object when the sender wrote a longer record.
		for (int i = 11; i < last; i++)		{
			messagepacker.skipField();
		}
	}
}
