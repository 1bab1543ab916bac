/*
 * Holds one device record and converts it to and from the packed form through Packable. The record
 * is an IMEI string, a model string and a last-login time stored as a long. size must count
 * exactly the bytes packData writes: a field count, then a tag and a value for each field.
 * unpackData reads the fields back in that same order and checks each tag.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class GuardDevice implements Packable{

	protected String imei_;
	protected String model_;
	protected long lastLoginTime_;
	
	/**
	 * Names are listed in the packed field order.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> fileds = new ArrayList<String>(3);
		fileds.add("imei");
		fileds.add("model");
		fileds.add("lastLoginTime");
		return fileds;
	}

	public String getImei() {
		return imei_;
	}

	public void setImei(String imei) {
		this.imei_ = imei;
	}

	public String getModel() {
		return model_;
	}

	public void setModel(String model) {
		this.model_ = model;
	}

	public int getLastLoginTime() {
		return (int) lastLoginTime_;
	}

	public void setLastLoginTime(int lastLoginTime) {
		this.lastLoginTime_ = lastLoginTime & 0xFFFFFFFF;
	}

	@Override
	public int size() {
		// The count byte plus imei's tag byte; each later field adds one tag byte on top of its
		// packed value.
		int __size = 1 + 1;
		__size += MessagePacker.stringSize(this.imei_);
		__size += 1;
		__size += MessagePacker.stringSize(this.model_);
		__size += 1 + MessagePacker.longSize(this.lastLoginTime_);
		return __size;
	}
	@Override
	public void packData(MessagePacker __messagePacker) {
			__messagePacker.packByte((byte)3);//field count
			__messagePacker.packByte((byte)3);//typeof imei
			__messagePacker.packString(this.imei_);
			__messagePacker.packByte((byte)3);//typeof model
			__messagePacker.packString(this.model_);
			__messagePacker.packByte((byte)2);//typeof lastLoginTime
			__messagePacker.packLong(this.lastLoginTime_);
	}
	@Override
	public void unpackData(MessagePacker __messagePacker) throws PackException {
		// Fewer than three fields are rejected. More are accepted and the extras are skipped after
		// the known three, so a record with added trailing fields still decodes.
		byte len = __messagePacker.unpackByte();
		if(len < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// The tags must match in order: 3 for each string and 2 for the long time. The first
		// mismatch throws, leaving the fields already read in place.
		if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)3)) {
			imei_ = __messagePacker.unpackString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)3)) {
			model_ = __messagePacker.unpackString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)2)) {
			lastLoginTime_ = __messagePacker.unpackLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		for(int i = 3; i < len; ++i) {
			__messagePacker.skipField();
		}
	}
	

}
