/*
 * Holds an org id, a list of longs and three strings, and converts them to and from the packer's
 * byte format. All five fields are required: packData always announces five, and size predicts its
 * byte count. unpackData reads the fields in the same order, rejects fewer than five and skips any
 * extras.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class QueryAppRequest implements Packable{
	protected long orgId_; 
	protected ArrayList<Long> deptIds_; 
	protected String uid_; 
	protected String appVersion_; 
	protected String os_; 
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add("orgId");
		fields.add("deptIds");
		fields.add("uid");
		fields.add("appVersion");
		fields.add("os");
		return fields;
	}

	public long getOrgId(){
		return this.orgId_;
	}

	public void setOrgId(long value){
		this.orgId_ = value;
	}

	public ArrayList<Long> getDeptIds(){
		return this.deptIds_;
	}

	public void setDeptIds(ArrayList<Long> value){
		this.deptIds_ = value;
	}

	public String getUid(){
		return this.uid_;
	}

	public void setUid(String value){
		this.uid_ = value;
	}

	public String getAppVersion(){
		return this.appVersion_;
	}

	public void setAppVersion(String value){
		this.appVersion_ = value;
	}

	public String getOs(){
		return this.os_;
	}

	public void setOs(String value){
		this.os_ = value;
	}
	/**
	 * Mirrors packData step for step: 1 for the field-count header plus 1 for the orgId_ header.
	 * The list then adds 2 for its opening headers, plus either 1 for a null marker or the length
	 * prefix and each long.
	 */
	@Override
	public int size(){
		int allSize = 1 + 1;
		allSize += MessagePacker.sizeOfLong(orgId_);
		allSize += 1 + 1;
		if(deptIds_ == null) {
			allSize += 1;
		} else {
			allSize += MessagePacker.sizeOfLength(deptIds_.size());
			for(int i = 0; i < deptIds_.size(); i++) {
				// Unboxing means a null element in deptIds_ throws NullPointerException here and
				// again in packData.
				allSize += MessagePacker.sizeOfLong((long)deptIds_.get(i));
			}
		}
		allSize += 1 + MessagePacker.sizeOfString(uid_);
		allSize += 1 + MessagePacker.sizeOfString(appVersion_);
		allSize += 1 + MessagePacker.sizeOfString(os_);
		return allSize;
	}

	@Override
	public void packData(MessagePacker packer){
		byte setFieldCount = 5;
		packer.writeHeader(setFieldCount);
		packer.writeHeader((byte) 2);
		packer.writeLong(orgId_);
		packer.writeHeader((byte) 4);
		packer.writeHeader((byte) 2);
		if(deptIds_ == null) {
			packer.writeHeader((byte) 0);
		} else {
			packer.writeInt(deptIds_.size());
			for(int i = 0; i < deptIds_.size(); i++) {
				packer.writeLong((long)deptIds_.get(i));
			}
		}
		packer.writeHeader((byte) 3);
		packer.writeString(uid_);
		packer.writeHeader((byte) 3);
		packer.writeString(appVersion_);
		packer.writeHeader((byte) 3);
		packer.writeString(os_);
		return;
	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		byte pacLen = unpacker.readStructLength();
		// Fewer than five fields fails with PackException code 3 before anything else is read.
		if(pacLen < 5) throw new PackException(3,"PACK_LENGTH_ERROR");
		byte type;
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 2)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		orgId_ = unpacker.readLong();
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int deptIdsSize = unpacker.readInt();
		// Rejects negative counts and counts over 10*1024*1024. A zero count leaves deptIds_
		// unassigned, so an empty list comes back as null on a fresh object.
		if(deptIdsSize>10*1024*1024 || deptIdsSize<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		if(deptIdsSize > 0) {
			deptIds_ = new ArrayList<Long>(deptIdsSize);
			for(int i = 0; i < deptIdsSize; i++) {
				Long value =new Long(unpacker.readLong()); 
				deptIds_.add(value);
			}
		}
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		uid_ = unpacker.readString();
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		appVersion_ = unpacker.readString();
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		os_ = unpacker.readString();
		// Fields beyond the five known ones are skipped one by one; for example, pacLen 7 skips
		// two.
		int __index =5;
		while(__index<pacLen){
			unpacker.skipField();
			__index++;
		}
	}
}
