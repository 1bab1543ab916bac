/*
 * Carries a long id, the strings uid and hostUid, a long taskId, a boolean flag and a gmtCreate
 * string, and encodes them for MessagePacker. packData writes a count byte of 6, then a type tag
 * and the value for each field in declaration order. size() predicts that length, and unpackData
 * reads the same sequence back, checking each tag.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskReflect implements Packable {

	protected long id_;
	protected String uid_;
	protected String hostUid_;
	protected long taskId_;
	protected boolean isMyOwnSchedule_;
	protected String gmtCreate_;
	
	/**
	 * default constructor
	 */
	public TaskReflect() {		
	}
	
	/**
	 * Field names in packData's order; unlike TaskOutline's, these use underscore form.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(6);
		fieldName.add("id");
		fieldName.add("uid");
		fieldName.add("host_uid");
		fieldName.add("task_id");
		fieldName.add("is_my_own_schedule");
		fieldName.add("gmt_create");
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
	
	public boolean getIsMyOwnSchedule() {
		return isMyOwnSchedule_;
	}
	
	public void setIsMyOwnSchedule(boolean isMyOwnSchedule_) {
		this.isMyOwnSchedule_ = isMyOwnSchedule_;
	}
	
	public String getGmtCreate() {
		return gmtCreate_;
	}
	
	public void setGmtCreate(String gmtCreate_) {
		this.gmtCreate_ = gmtCreate_;
	}
	
	@Override
	public int size() {
		// The constant 8 is the count byte, six tag bytes and one byte for the boolean, which has
		// no sizeOf term. The three strings and two longs add their own encoded sizes.
		return 8
		 + MessagePacker.sizeOfLong(id_)  
		 + MessagePacker.sizeOfString(uid_) 
		 + MessagePacker.sizeOfString(hostUid_) 
		 + MessagePacker.sizeOfLong(taskId_) 
		 + MessagePacker.sizeOfString(gmtCreate_);
	}

	@Override
	public void packData(MessagePacker __packer) {
		// Tags pair with value types throughout these classes: 2 before a long or int, 3 before a
		// string, 1 before a boolean and 6 before a nested object.
		__packer.packByte((byte)(6));
		__packer.packByte((byte)(2));
		__packer.packLong(id_);
		__packer.packByte((byte)(3));
		__packer.packString(uid_);
		__packer.packByte((byte)(3));
		__packer.packString(hostUid_);
		__packer.packByte((byte)(2));
		__packer.packLong(taskId_);
		__packer.packByte((byte)(1));
		__packer.packBool(isMyOwnSchedule_);
		__packer.packByte((byte)(3));
		__packer.packString(gmtCreate_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// A count under 6 throws PackException 3 before any field is touched. A tag that fails
		// matchType throws 5 after the earlier fields are already assigned.
		int __cls0 = 6;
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
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(1))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isMyOwnSchedule_ = __packer.unpackBool();
		__fldtype =__packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(__fldtype, (byte)(3))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		gmtCreate_ = __packer.unpackString();
		// A count above 6 makes this loop skip the extra trailing fields; for example, a count of
		// 8 gives two skipField calls.
		for(int i = __cls0; i < __clslen; i++){
			__packer.skipField();
		}
	}

}
