/*
 * Records who cancelled a meeting, their name, the reason and when, and packs only as many leading
 * fields as are needed to carry every non-default value. A field counts as default when it is an
 * empty string or, for cancelTime, -1. size() and packData() both choose the same count, and the
 * nested ifs write fields in fixed order up to it. unpackData() accepts any count from zero up,
 * reads as many fields as the count says and leaves the rest at their prior values.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingCancelInfo implements PackStruct{
	protected String uid_;
	protected String name_;
	protected String reason_;
	protected long cancelTime_;
	/**
	 * These defaults are the values that let packing drop trailing fields.
	 */
	public MeetingCancelInfo(){
		uid_ = "";
		name_ = "";
		reason_ = "";
		cancelTime_ = -1;
	}
	public static ArrayList<String> names(){ 
	    ArrayList<String> fieldNames = new ArrayList<String>(4);
		 fieldNames.add("uid");
		 fieldNames.add("name");
		 fieldNames.add("reason");
		 fieldNames.add("cancelTime");
		 return fieldNames; 
	}
	public String getUid() {
		 return uid_;
	}
	public void setUid(String uid) {
		this.uid_ = uid;
	}
	public String getName() {
		 return name_;
	}
	public void setName(String name) {
		this.name_ = name;
	}
	public String getReason() {
		 return reason_;
	}
	public void setReason(String reason) {
		this.reason_ = reason;
	}
	public long getCancelTime() {
		 return cancelTime_;
	}
	public void setCancelTime(long cancelTime) {
		this.cancelTime_ = cancelTime;
	}
	@Override
	public int size(){
		int ret = 0;
		byte use_len;
		// The last non-default field sets the count. For example, uid "u1", empty name, reason
		// "late" and cancelTime -1 give 3: uid, an empty name and the reason are written, and the
		// time is dropped.
		if(cancelTime_ != -1){
			use_len = 4;
		} else if(!"".equals(reason_)){
			use_len = 3;
		} else if(!"".equals(name_)){
			use_len = 2;
		} else if(!"".equals(uid_)){
			use_len = 1;
		} else {
			use_len = 0;
		}
		// One byte for the count itself, then a tag byte plus the value for each included field.
		ret = ret + 1;
		if(use_len != 0){
			ret = ret + 1;
			ret += MessagePacker.sizeOfString(uid_);
			if(use_len != 1){
				ret = ret + 1;
				ret += MessagePacker.sizeOfString(name_);
				if(use_len != 2){
					ret = ret + 1;
					ret += MessagePacker.sizeOfString(reason_);
					if(use_len != 3){
						ret = ret + 1;
						ret += MessagePacker.sizeOfLong(cancelTime_);
					}
				}
			}
		}
		return ret;
	}
	@Override
	public void packData(MessagePacker packer){
		byte use_len;
		if(cancelTime_ != -1){
			use_len = 4;
		} else if(!"".equals(reason_)){
			use_len = 3;
		} else if(!"".equals(name_)){
			use_len = 2;
		} else if(!"".equals(uid_)){
			use_len = 1;
		} else {
			use_len = 0;
		}
		// With a count of 0, only this byte is written.
		packer.putByte(use_len);
		if(use_len != 0){
			packer.putByte((byte)3);
			packer.putString(uid_);
			if(use_len != 1){
				packer.putByte((byte)3);
				packer.putString(name_);
				if(use_len != 2){
					packer.putByte((byte)3);
					packer.putString(reason_);
					if(use_len != 3){
						packer.putByte((byte)2);
						packer.putLong(cancelTime_);
					}
				}
			}
		}
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
	    int plen = 4;
	    // There is no minimum count here: a length of zero reads nothing and keeps the current
	    // values.
	    byte length = packer.getByte(); 
	    byte type;
	    if(length >= 1){
	        type = packer.unpackFieldType().baseType;
	        if(!MessagePacker.matchType(type, (byte)3)){
	        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	        }
	        uid_ = packer.getString();
		    if(length >= 2){
		        type = packer.unpackFieldType().baseType;
		        if(!MessagePacker.matchType(type, (byte)3)){
		        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		        }
		        name_ = packer.getString();
		        if(length >= 3){
			        type = packer.unpackFieldType().baseType;
			        if(!MessagePacker.matchType(type, (byte)3)){
			        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			        }
			        reason_ = packer.getString();
			        if(length >= 4){
				        type = packer.unpackFieldType().baseType;
				        if(!MessagePacker.matchType(type, (byte)2)){
				        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				        }
				        cancelTime_ = packer.getLong();
			        }
		        }
		    }
	    }
	    // Fields beyond the four known ones are skipped so the packer ends after this struct.
	    for(int i = plen; i < length; i++){
	      packer.skipField();
	    }
	}
}
