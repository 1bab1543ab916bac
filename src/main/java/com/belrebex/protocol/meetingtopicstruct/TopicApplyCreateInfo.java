/*
 * Converts a record of two nested user structures, a string, a long, another string and a list of
 * nested entries to and from the MessagePacker byte format. All six fields are always written in a
 * fixed order after a count byte of 6, each preceded by a type tag. size predicts that total, and
 * unpackData reads the same sequence back, checking the tags and the list count.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicApplyCreateInfo implements Packable 
{
	protected MeetingTopicCommonUser creator_= new MeetingTopicCommonUser();
	protected String meetingTitle_;
	protected long meetingTime_ = 0;
	protected MeetingTopicCommonUser convener_= new MeetingTopicCommonUser();
	protected String remark_;
	protected ArrayList<MeetingTopicDetail> topicInfos_;
	
	
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> v = new java.util.ArrayList<String>(6);
		v.add("creator");
		v.add("meetingTitle");
		v.add("meetingTime");
		v.add("convener");
		v.add("remark");
		v.add("topicInfos");
		return v;
	}

	public MeetingTopicCommonUser getCreator() {
		return creator_;
	}
	public void setCreator(MeetingTopicCommonUser _v_) {
		this.creator_ = _v_;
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

	public MeetingTopicCommonUser getConvener() {
		return convener_;
	}
	public void setConvener(MeetingTopicCommonUser _v_) {
		this.convener_ = _v_;
	}

	public String getRemark() {
		return remark_;
	}
	public void setRemark(String _v_) {
		this.remark_ = _v_;
	}

	public ArrayList<MeetingTopicDetail> getTopicInfos() {
		return topicInfos_;
	}
	public void setTopicInfos(ArrayList<MeetingTopicDetail> _v_) {
		this.topicInfos_ = _v_;
	}

	@Override
	public int size() {
		int _n_ = 0;
		// Eight fixed bytes: the count, five field tags, and the list's two tags (4 for the list,
		// 6 for its elements).
		_n_ += 8;
		// creator_ and convener_ are dereferenced here and in packData, so neither may be null
		// when packing.
		_n_ += creator_.size();
		_n_ += MessagePacker.sizeOfString(meetingTitle_);
		_n_ += MessagePacker.sizeOfLong(meetingTime_);
		_n_ += convener_.size();
		_n_ += MessagePacker.sizeOfString(remark_);
		// A null list adds the one 0 byte that packData writes instead of a count.
		if(topicInfos_ == null)
			_n_ += 1;
		else {
			_n_ += MessagePacker.sizeOfInt(topicInfos_.size());
			for(int i = 0; i < topicInfos_.size(); ++i) 
				_n_ += topicInfos_.get(i).size();
		}
		return _n_;
	}

	@Override
	public void packData(MessagePacker _b_) {
		byte _fn_ = 6;
		_b_.putByte(_fn_);
		_b_.putByte((byte)6);
		creator_.packData(_b_);
		_b_.putByte((byte)3);
		_b_.putString(meetingTitle_);
		_b_.putByte((byte)2);
		_b_.putLong(meetingTime_);
		_b_.putByte((byte)6);
		convener_.packData(_b_);
		_b_.putByte((byte)3);
		_b_.putString(remark_);
		_b_.putByte((byte)4);
		_b_.putByte((byte)6);
		// A null list becomes a single 0 byte in place of the count; otherwise the count is
		// followed by each MeetingTopicDetail in order.
		if(topicInfos_ == null)
			_b_.putByte((byte)0);
		else {
			_b_.putInt(topicInfos_.size());
			for(int j = 0; j < topicInfos_.size(); ++j) 
				topicInfos_.get(j).packData(_b_);
		}
	}

	@Override
	public void unpackData(MessagePacker _b_) throws PackException {
		byte _pl_ = _b_.getByte();
		byte _u__i_ = (byte)0;

		// Fewer than six fields means required data is missing, reported as error code 3; tag
		// mismatches use code 5.
		if(_pl_< 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// setCreator may have left this null, so a new structure is made to decode into; convener_
		// below gets the same guard.
		if(creator_ == null)
			creator_ = new MeetingTopicCommonUser();
		creator_.unpackData(_b_);
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		meetingTitle_ = _b_.getString();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		meetingTime_ = _b_.getLong();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if(convener_ == null)
			convener_ = new MeetingTopicCommonUser();
		convener_.unpackData(_b_);
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		remark_ = _b_.getString();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		int _n_ = _b_.getInt();
		// Rejects negative counts and counts over 10,485,760 before allocating the list.
		if(_n_> (10*1024*1024) || _n_< 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A count of 0 leaves topicInfos_ as it was, which is null on a fresh object.
		if(_n_>0)
			topicInfos_ = new ArrayList<MeetingTopicDetail>(_n_);
		for(int j = 0; j < _n_; ++j) {
			MeetingTopicDetail _t_;
			_t_= new MeetingTopicDetail();
			_t_.unpackData(_b_);
			topicInfos_.add(_t_);
		}
		// Fields past the sixth are skipped so a longer message still decodes.
		for(_u__i_=6; _u__i_<_pl_; ++_u__i_)
			_b_.skipField();
	}
}
