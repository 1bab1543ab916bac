/*
 * Encodes a keyword string and an int status with MessagePacker, leaving out trailing fields that
 * hold their defaults. The same count rule runs in size and packData, so the predicted and written
 * lengths agree. unpackData decodes at most two fields and skips the rest.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class MeetingTopicStatusFilter implements Packable 
{
	protected String keyword_ = "";
	protected int topicStatus_ = 0;
	
	
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> v = new java.util.ArrayList<String>(2);
		v.add("keyword");
		v.add("topicStatus");
		return v;
	}

	public String getKeyword() {
		return keyword_;
	}
	public void setKeyword(String _v_) {
		this.keyword_ = _v_;
	}

	public int getTopicStatus() {
		return topicStatus_;
	}
	public void setTopicStatus(int _v_) {
		this.topicStatus_ = _v_;
	}

	@Override
	public int size() {
		int _n_ = 1;
		byte _fn_ = 0;
		// A non-zero status forces both fields, even with an empty keyword; with status 0, only a
		// non-empty keyword is sent. For example, keyword "a" with status 0 gives count 1, and
		// keyword "" with status 4 gives count 2.
		if(topicStatus_ == 0) {
			_fn_++;
			if("".equals(keyword_))
				_fn_--;
		} else {
			_fn_ += 2;
		}
		if(_fn_ != 0) {
			_n_ += 1;
			_n_ += MessagePacker.sizeOfString(keyword_);
			if(_fn_ != 1) {
				_n_ += 1;
				_n_ += MessagePacker.sizeOfInt(topicStatus_);
			}
		}
		return _n_;
	}

	@Override
	public void packData(MessagePacker _b_) {
		byte _fn_ = 0;
		if(topicStatus_ == 0) {
			_fn_++;
			if("".equals(keyword_))
				_fn_--;
		} else {
			_fn_ += 2;
		}
		_b_.putByte(_fn_);
		if(_fn_ != 0) {
			_b_.putByte((byte)3);
			_b_.putString(keyword_);
			if(_fn_ != 1) {
				_b_.putByte((byte)2);
				_b_.putInt(topicStatus_);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _b_) throws PackException {
		byte _pl_ = _b_.getByte();
		byte _u__i_ = (byte)0;
		// A missing field keeps its present value rather than being reset.
		if(_pl_ >= 1) {
			if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			keyword_ = _b_.getString();
			if(_pl_ >= 2) {
				if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");

				topicStatus_ = _b_.getInt();
			}
		}
		for(_u__i_ = 2; _u__i_ < _pl_; ++_u__i_) 
			_b_.skipField();
	}
}
