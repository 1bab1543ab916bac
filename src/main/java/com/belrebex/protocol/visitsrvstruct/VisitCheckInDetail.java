/*
 * Serializable check-in record of three strings (user identifier, name, creation time) for the
 * visit protocol. packData writes a field-count byte and then each string behind type tag 3, size
 * returns that same byte count, and unpackData reads the fields back in the same order.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class VisitCheckInDetail implements Packable{
	/**
	 * Field names in pack order, so index i names the i-th field on the wire.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("uid");
		names.add("name");
		names.add("createTime");
		return names;
	}	

	protected  String	uid_;// 用户标识
	protected  String	name_;// 名称
	protected  String	createTime_;
	
	public  String getUid(){
		return uid_;
	}

	public  void setUid(String uid){
		this.uid_ = uid;
	}

	public  String getName(){
		return name_;
	}

	public  void setName(String name){
		this.name_ = name;
	}

	public  String getCreateTime(){
		return createTime_;
	}

	public  void setCreateTime(String createTime){
		this.createTime_ = createTime;
	}

	@Override
	public int size() {
		int _size_ = 0;
		// One count byte plus the first string's tag; each later string adds one tag byte.
		_size_ += 2;
		_size_ += MessagePacker.sizeOfString(uid_);
		_size_ += 1;
		_size_ += MessagePacker.sizeOfString(name_);
		_size_ += 1;
		_size_ += MessagePacker.sizeOfString(createTime_);
		return _size_;
	}

	@Override
	public void packData(MessagePacker _om_) {
		_om_.putByte((byte)3);
		_om_.putByte((byte)3);
		_om_.putString((String)uid_);
		_om_.putByte((byte)3);
		_om_.putString((String)name_);
		_om_.putByte((byte)3);
		_om_.putString((String)createTime_);
	}

	@Override
	public void unpackData(MessagePacker _om_) throws PackException {
		byte _num_=_om_.getByte();
		// A count below 3 means a required field is absent, so decoding stops with a length error
		// before any field is read.
		if(_num_<3) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each field must carry tag 3; any other tag throws a type-match error, leaving fields
		// already read assigned.
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)3)==true) {
			this.uid_=(String)_om_.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)3)==true) {
			this.name_=(String)_om_.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)3)==true) {
			this.createTime_=(String)_om_.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Surplus fields from a longer record are skipped, moving the reader past them.
		for(int _i_=3; _i_<_num_; _i_++)
			_om_.skipField();
	}
	
}
