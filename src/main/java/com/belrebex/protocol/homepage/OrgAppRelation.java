/*
 * Holds an app id, an org id and two lists of longs, and converts them to and from the packer's
 * byte format. All four fields are required: packData always announces four, and size predicts the
 * bytes it writes. unpackData reads the fields in the same order, rejects fewer than four and
 * skips any extras.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgAppRelation implements Packable{
	protected String appId_; 
	protected long orgId_; 
	protected ArrayList<Long> deptIds_; 
	protected ArrayList<Long> uids_; 
	/**
	 * Returns the field names in the order packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(4);
		fields.add("app_id");
		fields.add("org_id");
		fields.add("dept_ids");
		fields.add("uids");
		return fields;
	}

	public String getAppId(){
		return this.appId_;
	}

	public void setAppId(String value){
		this.appId_ = value;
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

	public ArrayList<Long> getUids(){
		return this.uids_;
	}

	public void setUids(ArrayList<Long> value){
		this.uids_ = value;
	}
	/**
	 * Mirrors packData: 1 for the field-count header plus 1 for the appId_ header, then each later
	 * field's header bytes. A null list costs a single byte for its 0 marker.
	 */
	@Override
	public int size(){
		int allSize = 1 + 1;
		allSize += MessagePacker.sizeOfString(appId_);
		allSize += 1 + MessagePacker.sizeOfLong(orgId_);
		allSize += 1 + 1;
		if(deptIds_ == null) {
			allSize += 1;
		} else {
			allSize += MessagePacker.sizeOfLength(deptIds_.size());
			for(int i = 0; i < deptIds_.size(); i++) {
				// The cast unboxes each Long, so a null element throws NullPointerException here
				// and again in packData.
				allSize += MessagePacker.sizeOfLong((long)deptIds_.get(i));
			}
		}
		allSize += 1 + 1;
		if(uids_ == null) {
			allSize += 1;
		} else {
			allSize += MessagePacker.sizeOfLength(uids_.size());
			for(int i = 0; i < uids_.size(); i++) {
				allSize += MessagePacker.sizeOfLong((long)uids_.get(i));
			}
		}
		return allSize;
	}

	@Override
	public void packData(MessagePacker packer){
		byte setFieldCount = 4;
		packer.writeHeader(setFieldCount);
		packer.writeHeader((byte) 3);
		packer.writeString(appId_);
		packer.writeHeader((byte) 2);
		packer.writeLong(orgId_);
		// Each list opens with two header bytes, and the second is the same 2 that precedes
		// orgId_'s long. A null list then writes a 0 header in place of a count.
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
		packer.writeHeader((byte) 4);
		packer.writeHeader((byte) 2);
		if(uids_ == null) {
			packer.writeHeader((byte) 0);
		} else {
			packer.writeInt(uids_.size());
			for(int i = 0; i < uids_.size(); i++) {
				packer.writeLong((long)uids_.get(i));
			}
		}
		return;
	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		byte pacLen = unpacker.readStructLength();
		// Fewer than four fields is rejected with PackException code 3 before any field is read.
		if(pacLen < 4) throw new PackException(3,"PACK_LENGTH_ERROR");
		byte type;
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		appId_ = unpacker.readString();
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
		// Negative counts and counts over 10*1024*1024 fail before allocation. A count of zero
		// leaves deptIds_ as it was, so an empty list reads back as null on a fresh object.
		if(deptIdsSize>10*1024*1024 || deptIdsSize<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		if(deptIdsSize > 0) {
			deptIds_ = new ArrayList<Long>(deptIdsSize);
			for(int i = 0; i < deptIdsSize; i++) {
				Long value =new Long(unpacker.readLong()); 
				deptIds_.add(value);
			}
		}
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int uidsSize = unpacker.readInt();
		if(uidsSize>10*1024*1024 || uidsSize<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		if(uidsSize > 0) {
			uids_ = new ArrayList<Long>(uidsSize);
			for(int i = 0; i < uidsSize; i++) {
				Long value =new Long(unpacker.readLong()); 
				uids_.add(value);
			}
		}
		// Fields past the four known ones are skipped one at a time; for example, pacLen 6 gives
		// two skipField calls.
		int __index =4;
		while(__index<pacLen){
			unpacker.skipField();
			__index++;
		}
	}
}
