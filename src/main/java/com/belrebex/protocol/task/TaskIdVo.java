/*
 * Carries a single task id and converts it to and from the packer's byte format, leaving the id
 * out entirely when it is zero.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskIdVo implements Packable {
	// @uml.property  name="taskId_"
	protected long taskId_;
	public long getTaskId()		{		return taskId_;	}
	public void setTaskId( long taskId_ )	{		this.taskId_ = taskId_;	}
	public TaskIdVo()	{
		taskId_ = 0;
	}
	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(1);
		result.add("task_id");
		return result;
	}
	/**
	 * A zero id packs to just the count byte, so size is 1; otherwise a type byte and the long's
	 * encoded size are added.
	 */
	public int size() {
		byte flag = 0;
		flag = taskId_ != 0 ? (byte)1 : (byte)0;
		int length = 0;
		length += 1;
		if (flag != 0)		length += 1 + MessagePacker.sizeOfLong(taskId_);
		return length;
	}
	public void packData( MessagePacker messagepacker ) {
		byte flag = 0;
		flag = taskId_ != 0 ? (byte)1 : (byte)0;
		messagepacker.putByte((byte)flag);
		if (flag != 0)		{
			messagepacker.putByte((byte)2);
			messagepacker.putLong(taskId_);
		}
	}
	/**
	 * A count of 0 returns at once and leaves taskId_ unchanged, which on a new object is the zero
	 * the sender left out.
	 */
	public void unpackData( MessagePacker messagepacker ) throws PackException {
		byte last = messagepacker.getByte();
		if (last < 1)			return;
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		taskId_ = messagepacker.getLong();
		for (int i = 1; i < last; i++)		{
			messagepacker.skipField();
		}
	}
}
