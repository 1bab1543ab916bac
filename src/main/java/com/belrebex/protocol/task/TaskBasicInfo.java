/*
 * Carries a task's core values (three ints, five longs, a content string and a nested
 * RemindFrequency) and converts them to and from the packer's byte format. No field is trimmed
 * here: packData always writes a count of 10 followed by ten type-byte/value pairs, the last of
 * which hands off to the nested object's own packData. size predicts that byte length, and
 * unpackData reads the same fields back in the same order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskBasicInfo implements Packable {
	// @uml.property  name="taskLabel_"
	protected int taskLabel_;
	public int getTaskLabel()		{		return taskLabel_;	}
	public void setTaskLabel( int taskLabel_ )	{		this.taskLabel_ = taskLabel_;	}
	// @uml.property  name="remindType_"
	protected int remindType_;
	public int getRemindType()		{		return remindType_;	}
	public void setRemindType( int remindType_ )	{		this.remindType_ = remindType_;	}
	// @uml.property  name="progress_"
	protected int progress_;
	public int getProgress()		{		return progress_;	}
	public void setProgress( int progress_ )	{		this.progress_ = progress_;	}
	// @uml.property  name="deadline_"
	protected long deadline_;
	public long getDeadline()		{		return deadline_;	}
	public void setDeadline( long deadline_ )	{		this.deadline_ = deadline_;	}
	// @uml.property  name="updateTime_"
	protected long updateTime_;
	public long getUpdateTime()		{		return updateTime_;	}
	public void setUpdateTime( long updateTime_ )	{		this.updateTime_ = updateTime_;	}
	// @uml.property  name="createTime_"
	protected long createTime_;
	public long getCreateTime()		{		return createTime_;	}
	public void setCreateTime( long createTime_ )	{		this.createTime_ = createTime_;	}
	// @uml.property  name="pid_"
	protected long pid_;
	public long getPid()		{		return pid_;	}
	public void setPid( long pid_ )	{		this.pid_ = pid_;	}
	// @uml.property  name="fpid_"
	protected long fpid_;
	public long getFpid()		{		return fpid_;	}
	public void setFpid( long fpid_ )	{		this.fpid_ = fpid_;	}
	// @uml.property  name="content_"
	protected String content_;
	public String getContent()		{		return content_;	}
	public void setContent( String content_ )	{		this.content_ = content_;	}
	// @uml.property  name="remindFcy_"
	protected RemindFrequency remindFcy_;
	public RemindFrequency getRemindFcy()		{		return remindFcy_;	}
	public void setRemindFcy( RemindFrequency remindFcy_ )	{		this.remindFcy_ = remindFcy_;	}
	/**
	 * Only remindFcy_ is created here; size and packData call methods on it without a null check,
	 * so it must be non-null when packing.
	 */
	public TaskBasicInfo()	{
		remindFcy_ = new RemindFrequency();
	}
	/**
	 * Returns the wire names in the order packData writes the fields, as a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(10);
		result.add("taskLabel");
		result.add("remindType");
		result.add("progress");
		result.add("deadline");
		result.add("updateTime");
		result.add("createTime");
		result.add("pid");
		result.add("fpid");
		result.add("content");
		result.add("remindFcy");
		return result;
	}
	/**
	 * The constant 11 is the count byte plus one type byte for each of the ten fields; each
	 * value's encoded size is then added, with the nested object contributing whatever its own
	 * size method reports.
	 */
	public int size() {
		int length = 0;
		length += 11 + MessagePacker.sizeOfInt(taskLabel_) + MessagePacker.sizeOfInt(remindType_) + MessagePacker.sizeOfInt(progress_) + MessagePacker.sizeOfLong(deadline_) + MessagePacker.sizeOfLong(updateTime_) + MessagePacker.sizeOfLong(createTime_) + MessagePacker.sizeOfLong(pid_) + MessagePacker.sizeOfLong(fpid_) + MessagePacker.sizeOfString(content_) + remindFcy_.size();
		return length;
	}
	public void packData( MessagePacker messagepacker ) {
		// The count is fixed at 10 because every field is always sent, so a reader needs no
		// defaults for this type.
		messagepacker.putByte((byte)10);
		messagepacker.putByte((byte)2);
		messagepacker.putInt(taskLabel_);
		messagepacker.putByte((byte)2);
		messagepacker.putInt(remindType_);
		messagepacker.putByte((byte)2);
		messagepacker.putInt(progress_);
		messagepacker.putByte((byte)2);
		messagepacker.putLong(deadline_);
		messagepacker.putByte((byte)2);
		messagepacker.putLong(updateTime_);
		messagepacker.putByte((byte)2);
		messagepacker.putLong(createTime_);
		messagepacker.putByte((byte)2);
		messagepacker.putLong(pid_);
		messagepacker.putByte((byte)2);
		messagepacker.putLong(fpid_);
		messagepacker.putByte((byte)3);
		messagepacker.putString(content_);
		// After this type byte the nested object's packData writes its own count byte and fields
		// inline in the same stream.
		messagepacker.putByte((byte)6);
		remindFcy_.packData(messagepacker);
	}
	/**
	 * Rejects counts below 10, since all ten fields are required, then reads each value after
	 * checking its type byte, throwing PackException with code 5 on a mismatch.
	 */
	public void unpackData( MessagePacker messagepacker ) throws PackException {
		byte last = messagepacker.getByte();
		if (last < 10)			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		taskLabel_ = messagepacker.getInt();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		remindType_ = messagepacker.getInt();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		progress_ = messagepacker.getInt();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		deadline_ = messagepacker.getLong();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		updateTime_ = messagepacker.getLong();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createTime_ = messagepacker.getLong();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		pid_ = messagepacker.getLong();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		fpid_ = messagepacker.getLong();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)3))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		content_ = messagepacker.getString();
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)6))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// A null nested object, as left by setRemindFcy(null), is replaced before reading so the
		// nested fields have somewhere to go; an existing one is filled in place.
		if (remindFcy_ == null)			remindFcy_ = new RemindFrequency();
		remindFcy_.unpackData(messagepacker);
		// Fields beyond the ten known ones are skipped so reading stays aligned for whatever
		// follows this object in the stream.
		for (int i = 10; i < last; i++)		{
			messagepacker.skipField();
		}
	}
}
