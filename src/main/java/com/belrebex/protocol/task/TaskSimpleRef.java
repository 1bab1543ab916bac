/*
 * Encodes a long id, the strings uid and hostUid, and a long taskId for MessagePacker, with the
 * same order and tags as TaskReflect's first four fields. packData writes a count byte of 4 and
 * the tag-value pairs. size() predicts their length, and unpackData reads them back.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskSimpleRef implements Packable {

	protected long id_;
	protected String uid_;
	protected String hostUid_;
	protected long taskId_;
	
	/**
	 * default constructor
	 */
	public TaskSimpleRef() {		
	}
	
	/**
	 * Names in packData's order, in the same underscore form TaskReflect uses.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(4);
		fieldName.add("id");
		fieldName.add("uid");
		fieldName.add("host_uid");
		fieldName.add("task_id");
		return fieldName;
	}
	public long getId() {
		return id_;
	}
	
	public void setId(long id_) {
		this.id_ = id_;
	}
	
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}
	
	public String getHostUid() {
		return hostUid_;
	}
	
	public void setHostUid(String hostUid_) {
		this.hostUid_ = hostUid_;
	}
	
	public long getTaskId() {
		return taskId_;
	}
	
	public void setTaskId(long taskId_) {
		this.taskId_ = taskId_;
	}
	
	@Override
	public int size() {
		// 5 is the count byte and four tag bytes; the longs and strings add their own sizes.
		return 5
		 + MessagePacker.sizeOfLong(id_)  
		 + MessagePacker.sizeOfString(uid_) 
		 + MessagePacker.sizeOfString(hostUid_) 
		 + MessagePacker.sizeOfLong(taskId_);
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.packByte((byte)(4));
		__packer.packByte((byte)(2));
		__packer.packLong(id_);
		__packer.packByte((byte)(3));
		__packer.packString(uid_);
		__packer.packByte((byte)(3));
		__packer.packString(hostUid_);
		__packer.packByte((byte)(2));
		__packer.packLong(taskId_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// A count under 4 throws PackException 3. A mismatched tag throws 5 and leaves the fields
		// read before it already assigned.
		int __cls0 = 4;
		byte __clslen = __packer.unpackByte();
		if (__clslen < __cls0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte __fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = __packer.unpackLong();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.unpackString();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		hostUid_ = __packer.unpackString();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		taskId_ = __packer.unpackLong();
		// Any fields after the fourth are skipped; for example, a count of 6 skips two.
		for(int i = __cls0; i < __clslen; i++){
			__packer.skipField();
		}
	}

}
