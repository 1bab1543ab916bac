/*
 * Converts a record of three longs, a string, two lists of nested entries and an optional int to
 * and from the MessagePacker byte format. packData writes a field count, then a type tag and value
 * for each field. size predicts that byte total, and unpackData reads the fields back in the same
 * order, checking each tag and bounding each list count. The first six fields are always written
 * and the int only when non-zero, so the count is 6 or 7.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicApplyBasicInfo implements Packable 
{
	protected long topicApplyId_ = 0;
	protected long createTime_ = 0;
	protected String meetingTitle_;
	protected long meetingTime_ = 0;
	protected ArrayList<MeetingTopicForApplyBasicInfo> topicInfos_;
	protected ArrayList<MeetingTopicForApplyBasicInfo> passTopicInfos_;
	protected int approveStatus_ = 0;
	
	
	/**
	 * Names are in wire order; approveStatus is last because it is the one optional trailing
	 * field.
	 */
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> v = new java.util.ArrayList<String>(7);
		v.add("topicApplyId");
		v.add("createTime");
		v.add("meetingTitle");
		v.add("meetingTime");
		v.add("topicInfos");
		v.add("passTopicInfos");
		v.add("approveStatus");
		return v;
	}

	public long getTopicApplyId() {
		return topicApplyId_;
	}
	public void setTopicApplyId(long _v_) {
		this.topicApplyId_ = _v_;
	}

	public long getCreateTime() {
		return createTime_;
	}
	public void setCreateTime(long _v_) {
		this.createTime_ = _v_;
	}

	public String getMeetingTitle() {
		return meetingTitle_;
	}
	public void setMeetingTitle(String _v_) {
		this.meetingTitle_ = _v_;
	}

	public long getMeetingTime() {
		return meetingTime_;
	}
	public void setMeetingTime(long _v_) {
		this.meetingTime_ = _v_;
	}

	public ArrayList<MeetingTopicForApplyBasicInfo> getTopicInfos() {
		return topicInfos_;
	}
	public void setTopicInfos(ArrayList<MeetingTopicForApplyBasicInfo> _v_) {
		this.topicInfos_ = _v_;
	}

	public ArrayList<MeetingTopicForApplyBasicInfo> getPassTopicInfos() {
		return passTopicInfos_;
	}
	public void setPassTopicInfos(ArrayList<MeetingTopicForApplyBasicInfo> _v_) {
		this.passTopicInfos_ = _v_;
	}

	public int getApproveStatus() {
		return approveStatus_;
	}
	public void setApproveStatus(int _v_) {
		this.approveStatus_ = _v_;
	}

	@Override
	public int size() {
		int _n_ = 0;
		byte _fn_ = 6;
		if(approveStatus_ != 0)
			_fn_++;
		// Nine fixed bytes: the count, four scalar tags, and the list tag plus element tag for
		// each of the two lists.
		_n_ += 9;
		_n_ += MessagePacker.sizeOfLong(topicApplyId_);
		_n_ += MessagePacker.sizeOfLong(createTime_);
		_n_ += MessagePacker.sizeOfString(meetingTitle_);
		_n_ += MessagePacker.sizeOfLong(meetingTime_);
		// A null list costs the single 0 byte that packData writes in its place.
		if(topicInfos_ == null)
			_n_ += 1;
		else {
			_n_ += MessagePacker.sizeOfInt(topicInfos_.size());
			for(int i = 0; i < topicInfos_.size(); ++i) 
				_n_ += topicInfos_.get(i).size();
		}
		if(passTopicInfos_ == null)
			_n_ += 1;
		else {
			_n_ += MessagePacker.sizeOfInt(passTopicInfos_.size());
			for(int i = 0; i < passTopicInfos_.size(); ++i) 
				_n_ += passTopicInfos_.get(i).size();
		}
		if(_fn_ != 6) {
			_n_ += 1;
			_n_ += MessagePacker.sizeOfInt(approveStatus_);
		}
		return _n_;
	}

	@Override
	public void packData(MessagePacker _b_) {
		byte _fn_ = 6;
		if(approveStatus_ != 0)
			_fn_++;
		_b_.putByte(_fn_);
		_b_.putByte((byte)2);
		_b_.putLong(topicApplyId_);
		_b_.putByte((byte)2);
		_b_.putLong(createTime_);
		_b_.putByte((byte)3);
		_b_.putString(meetingTitle_);
		_b_.putByte((byte)2);
		_b_.putLong(meetingTime_);
		// Each list is written as tag 4, an element tag 6, a count, then every element packed in
		// order.
		_b_.putByte((byte)4);
		_b_.putByte((byte)6);
		// A null list is sent as one 0 byte standing in for the count, with no elements.
		if(topicInfos_ == null)
			_b_.putByte((byte)0);
		else {
			_b_.putInt(topicInfos_.size());
			for(int j = 0; j < topicInfos_.size(); ++j) 
				topicInfos_.get(j).packData(_b_);
		}
		_b_.putByte((byte)4);
		_b_.putByte((byte)6);
		if(passTopicInfos_ == null)
			_b_.putByte((byte)0);
		else {
			_b_.putInt(passTopicInfos_.size());
			for(int j = 0; j < passTopicInfos_.size(); ++j) 
				passTopicInfos_.get(j).packData(_b_);
		}
		if(_fn_ != 6) {
			_b_.putByte((byte)2);
			_b_.putInt(approveStatus_);
		}
	}

	@Override
	public void unpackData(MessagePacker _b_) throws PackException {
		byte _pl_ = _b_.getByte();
		byte _u__i_ = (byte)0;

		// A message with fewer than six fields lacks required data and fails with code 3; tag
		// mismatches use code 5.
		if(_pl_< 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		topicApplyId_ = _b_.getLong();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		createTime_ = _b_.getLong();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		meetingTitle_ = _b_.getString();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		meetingTime_ = _b_.getLong();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		int _n_ = _b_.getInt();
		// Counts above 10,485,760 (10*1024*1024) or below 0 are rejected before any allocation, so
		// a corrupt count can't request a huge list.
		if(_n_> (10*1024*1024) || _n_< 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// With a count of 0 no list is created and the field keeps its prior value, which is null
		// on a fresh object.
		if(_n_>0)
			topicInfos_ = new ArrayList<MeetingTopicForApplyBasicInfo>(_n_);
		for(int j = 0; j < _n_; ++j) {
			MeetingTopicForApplyBasicInfo _t_;
			_t_= new MeetingTopicForApplyBasicInfo();
			_t_.unpackData(_b_);
			topicInfos_.add(_t_);
		}
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		_n_ = _b_.getInt();
		if(_n_> (10*1024*1024) || _n_< 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(_n_>0)
			passTopicInfos_ = new ArrayList<MeetingTopicForApplyBasicInfo>(_n_);
		for(int j = 0; j < _n_; ++j) {
			MeetingTopicForApplyBasicInfo _t_;
			_t_= new MeetingTopicForApplyBasicInfo();
			_t_.unpackData(_b_);
			passTopicInfos_.add(_t_);
		}
		// A six-field message leaves approveStatus at its current value.
		if(_pl_ >= 7) {
			if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			approveStatus_ = _b_.getInt();
		}
		// Skips fields after the seventh so a longer message still decodes.
		for(_u__i_=7; _u__i_<_pl_; ++_u__i_)
			_b_.skipField();
	}
}
