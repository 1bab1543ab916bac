/*
 * Holds a task summary (three int counters, a task id, a commentVersion, a read flag, two TaskUser
 * records, a TaskBasicInfo and a status) and converts it to and from MessagePacker's field stream.
 * packData writes a count byte of 10, then a type tag byte and the value for each field in
 * declaration order, with nested objects writing themselves in place. size() returns the byte
 * length of that output, and unpackData reads the fields back in the same order. names() lists the
 * fields in that order too, so the count, the order and the tags must change together in all four
 * methods.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskOutline implements Packable {

	protected int commentCounts_;
	protected int subTaskCounts_;
	protected int finishedSubTaskCounts_;
	protected long taskId_;
	protected long commentVersion_;
	protected boolean isRead_;
	/**
	 * The nested objects start non-null because size() and packData call into them without a null
	 * check. Passing null to one of these setters makes those two calls fail until unpackData
	 * recreates the object.
	 */
	protected TaskUser creator_ = new TaskUser();
	protected TaskUser charger_ = new TaskUser();
	protected TaskBasicInfo taskInfo_ = new TaskBasicInfo();
	protected int status_;
	
	/**
	 * default constructor
	 */
	public TaskOutline() {		
	}
	
	/**
	 * Returns the ten field names in the order packData writes them, in a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(10);
		fieldName.add("commentCounts");
		fieldName.add("subTaskCounts");
		fieldName.add("finishedSubTaskCounts");
		fieldName.add("taskId");
		fieldName.add("commentVersion");
		fieldName.add("isRead");
		fieldName.add("creator");
		fieldName.add("charger");
		fieldName.add("taskInfo");
		fieldName.add("status");		
		return fieldName;
	}
	public int getCommentCounts() {
		return commentCounts_;
	}
	
	public void setCommentCounts(int commentCounts_) {
		this.commentCounts_ = commentCounts_;
	}
	
	public int getSubTaskCounts() {
		return subTaskCounts_;
	}
	
	public void setSubTaskCounts(int subTaskCounts_) {
		this.subTaskCounts_ = subTaskCounts_;
	}
	
	public int getFinishedSubTaskCounts() {
		return finishedSubTaskCounts_;
	}
	
	public void setFinishedSubTaskCounts(int finishedSubTaskCounts_) {
		this.finishedSubTaskCounts_ = finishedSubTaskCounts_;
	}
	
	public long getTaskId() {
		return taskId_;
	}
	
	public void setTaskId(long taskId_) {
		this.taskId_ = taskId_;
	}
	
	public long getCommentVersion() {
		return commentVersion_;
	}
	
	public void setCommentVersion(long commentVersion_) {
		this.commentVersion_ = commentVersion_;
	}
	
	public boolean getIsRead() {
		return isRead_;
	}
	
	public void setIsRead(boolean isRead_) {
		this.isRead_ = isRead_;
	}
	
	public TaskUser getCreator() {
		return creator_;
	}
	
	public void setCreator(TaskUser creator_) {
		this.creator_ = creator_;
	}
	
	public TaskUser getCharger() {
		return charger_;
	}
	
	public void setCharger(TaskUser charger_) {
		this.charger_ = charger_;
	}
	
	public TaskBasicInfo getTaskInfo() {
		return taskInfo_;
	}
	
	public void setTaskInfo(TaskBasicInfo taskInfo_) {
		this.taskInfo_ = taskInfo_;
	}
	
	public int getStatus() {
		return status_;
	}
	
	public void setStatus(int status_) {
		this.status_ = status_;
	}
	
	@Override
	public int size() {
		// Each nested object reports its own encoded length, and that length is added whole.
		int __clssize0 = 0;
		__clssize0 += creator_.size();
		__clssize0 += charger_.size();
		__clssize0 += taskInfo_.size();
		// The constant 12 covers what no sizeOf term counts: the count byte, the ten tag bytes,
		// and the boolean isRead_, counted as one byte as in TaskReflect's constant.
		return 12
		 + MessagePacker.sizeOfInt(commentCounts_)  
		 + MessagePacker.sizeOfInt(subTaskCounts_) 
		 + MessagePacker.sizeOfInt(finishedSubTaskCounts_)  
		 + MessagePacker.sizeOfLong(taskId_)  
		 + MessagePacker.sizeOfLong(commentVersion_) + __clssize0
		 + MessagePacker.sizeOfInt(status_);
	}

	@Override
	public void packData(MessagePacker __packer) {
		// This is the field count; unpackData rejects a count below 10 and skips any fields that
		// follow the tenth.
		__packer.packByte((byte)(10));
		__packer.packByte((byte)(2));
		__packer.packInt(commentCounts_);
		__packer.packByte((byte)(2));
		__packer.packInt(subTaskCounts_);
		__packer.packByte((byte)(2));
		__packer.packInt(finishedSubTaskCounts_);
		__packer.packByte((byte)(2));
		__packer.packLong(taskId_);
		__packer.packByte((byte)(2));
		__packer.packLong(commentVersion_);
		__packer.packByte((byte)(1));
		__packer.packBool(isRead_);
		// Tag 6 precedes each nested object; a TaskUser then writes its own count byte and fields.
		__packer.packByte((byte)(6));
		creator_.packData(__packer);
		__packer.packByte((byte)(6));
		charger_.packData(__packer);
		__packer.packByte((byte)(6));
		taskInfo_.packData(__packer);
		__packer.packByte((byte)(2));
		__packer.packInt(status_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// Reads back what packData writes. Fields are assigned as they are read, so a
		// PackException (3 for a short count, 5 for a tag that fails matchType) leaves the earlier
		// fields already overwritten.
		int __cls0 = 10;
		byte __clslen = __packer.unpackByte();
		if (__clslen < __cls0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte __fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		commentCounts_ = __packer.unpackInt();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		subTaskCounts_ = __packer.unpackInt();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		finishedSubTaskCounts_ = __packer.unpackInt();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		taskId_ = __packer.unpackLong();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		commentVersion_ = __packer.unpackLong();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(1))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isRead_ = __packer.unpackBool();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(6))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A null nested field, which setCreator(null) can leave, is replaced before decoding.
		// Otherwise the existing object is decoded in place, so a reference taken earlier from
		// getCreator() sees the new values.
		if (creator_ == null) {
			creator_ = new TaskUser();
		}
		creator_.unpackData(__packer);
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(6))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (charger_ == null) {
			charger_ = new TaskUser();
		}
		charger_.unpackData(__packer);
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(6))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (taskInfo_ == null) {
			taskInfo_ = new TaskBasicInfo();
		}
		taskInfo_.unpackData(__packer);
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = __packer.unpackInt();
		// Fields that a peer sends after the ten known ones are skipped one by one. A count of 12
		// gives two skipField calls, which keeps the stream aligned for whatever is read next.
		for(int i = __cls0; i < __clslen; i++){
			__packer.skipField();
		}
	}

}
