/*
 * Encodes a uid string, a long taskId and a scheduleTime string for MessagePacker. It writes a
 * count byte of 3, then a tag and the value for each field in that order; unpackData reads them
 * back and skips any further fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskSchedule implements Packable {

	protected String uid_;
	protected long taskId_;
	protected String scheduleTime_;
	
	/**
	 * default constructor
	 */
	public TaskSchedule() {		
	}
	
	/**
	 * Names listed in the order packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(3);
		fieldName.add("uid");
		fieldName.add("task_id");
		fieldName.add("schedule_time");
		return fieldName;
	}
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}
	
	public long getTaskId() {
		return taskId_;
	}
	
	public void setTaskId(long taskId_) {
		this.taskId_ = taskId_;
	}
	
	public String getScheduleTime() {
		return scheduleTime_;
	}
	
	public void setScheduleTime(String scheduleTime_) {
		this.scheduleTime_ = scheduleTime_;
	}
	
	@Override
	public int size() {
		// 4 is the count byte plus three tag bytes; with no boolean here, no other fixed term is
		// needed.
		return 4
		 + MessagePacker.sizeOfString(uid_) 
		 + MessagePacker.sizeOfLong(taskId_) 
		 + MessagePacker.sizeOfString(scheduleTime_);
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.packByte((byte)(3));
		__packer.packByte((byte)(3));
		__packer.packString(uid_);
		__packer.packByte((byte)(2));
		__packer.packLong(taskId_);
		__packer.packByte((byte)(3));
		__packer.packString(scheduleTime_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// Throws PackException 3 if the count is below 3 and 5 if a tag fails matchType. Any count
		// above 3 is absorbed by the skip loop at the end.
		int __cls0 = 3;
		byte __clslen = __packer.unpackByte();
		if (__clslen < __cls0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte __fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A string tag (3) must precede uid, so the field order here must match packData exactly.
		uid_ = __packer.unpackString();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		taskId_ = __packer.unpackLong();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		scheduleTime_ = __packer.unpackString();
		for(int i = __cls0; i < __clslen; i++){
			__packer.skipField();
		}
	}

}
