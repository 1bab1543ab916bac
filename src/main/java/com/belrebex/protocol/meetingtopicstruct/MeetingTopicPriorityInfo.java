/*
 * Encodes an id and a name with MessagePacker, leaving out trailing fields that hold their
 * defaults. size and packData work out the same field count, and unpackData reads only as many
 * fields as the received count says.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class MeetingTopicPriorityInfo implements Packable 
{
	protected long id_ = 0;
	protected String name_ = "";
	
	
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> v = new java.util.ArrayList<String>(2);
		v.add("id");
		v.add("name");
		return v;
	}

	public long getId() {
		return id_;
	}
	public void setId(long _v_) {
		this.id_ = _v_;
	}

	public String getName() {
		return name_;
	}
	public void setName(String _v_) {
		this.name_ = _v_;
	}

	@Override
	public int size() {
		// Starts at 1 for the count byte, which is written even when no field follows.
		int _n_ = 1;
		byte _fn_ = 0;
		// Empty name and id 0 give 0 fields, an empty name with a non-zero id gives 1, and any
		// other name gives 2. For id 5 and name "" the output is count 1, tag 2, then the long.
		if("".equals(name_)) {
			_fn_++;
			if(id_ == 0)
				_fn_--;
		} else {
			_fn_ += 2;
		}
		if(_fn_ != 0) {
			_n_ += 1;
			_n_ += MessagePacker.sizeOfLong(id_);
			if(_fn_ != 1) {
				_n_ += 1;
				_n_ += MessagePacker.sizeOfString(name_);
			}
		}
		return _n_;
	}

	@Override
	public void packData(MessagePacker _b_) {
		byte _fn_ = 0;
		if("".equals(name_)) {
			_fn_++;
			if(id_ == 0)
				_fn_--;
		} else {
			_fn_ += 2;
		}
		_b_.putByte(_fn_);
		if(_fn_ != 0) {
			_b_.putByte((byte)2);
			_b_.putLong(id_);
			if(_fn_ != 1) {
				_b_.putByte((byte)3);
				_b_.putString(name_);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _b_) throws PackException {
		byte _pl_ = _b_.getByte();
		byte _u__i_ = (byte)0;
		// Fields absent from the message keep the value already in this object, which is the
		// default on a fresh instance.
		if(_pl_ >= 1) {
			if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			id_ = _b_.getLong();
			if(_pl_ >= 2) {
				if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)3))
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");

				name_ = _b_.getString();
			}
		}
		for(_u__i_ = 2; _u__i_ < _pl_; ++_u__i_) 
			_b_.skipField();
	}
}
