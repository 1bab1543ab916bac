/*
 * Converts a record of a long, a nested user structure and a string to and from the MessagePacker
 * byte format. packData writes a field count, then a type tag and value for each field in a fixed
 * order. size predicts that byte total, and unpackData reads the fields back in the same order,
 * rejecting any wrong tag.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class MeetingTopicForCollectDeptInfo implements Packable 
{
	protected long meetingTopicId_ = 0;
	protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser();
	protected String topicTitle_;
	
	
	/**
	 * Lists the field names in the order packData writes them.
	 */
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> v = new java.util.ArrayList<String>(3);
		v.add("meetingTopicId");
		v.add("creator");
		v.add("topicTitle");
		return v;
	}

	public long getMeetingTopicId() {
		return meetingTopicId_;
	}
	public void setMeetingTopicId(long _v_) {
		this.meetingTopicId_ = _v_;
	}

	public MeetingTopicCommonUser getCreator() {
		return creator_;
	}
	public void setCreator(MeetingTopicCommonUser _v_) {
		this.creator_ = _v_;
	}

	public String getTopicTitle() {
		return topicTitle_;
	}
	public void setTopicTitle(String _v_) {
		this.topicTitle_ = _v_;
	}

	@Override
	public int size() {
		int _n_ = 0;
		// One count byte plus one type tag for each of the three fields.
		_n_ += 4;
		_n_ += MessagePacker.sizeOfLong(meetingTopicId_);
		_n_ += creator_.size();
		_n_ += MessagePacker.sizeOfString(topicTitle_);
		return _n_;
	}

	@Override
	public void packData(MessagePacker _b_) {
		// The count is always 3; tags 2, 6 and 3 precede the long, the nested structure and the
		// string.
		_b_.putByte((byte)3);
		_b_.putByte((byte)2);
		_b_.putLong(meetingTopicId_);
		_b_.putByte((byte)6);
		creator_.packData(_b_);
		_b_.putByte((byte)3);
		_b_.putString(topicTitle_);
	}

	@Override
	public void unpackData(MessagePacker _b_) throws PackException {
		byte _pl_ = _b_.getByte();
		byte _u__i_ = (byte)0;

		if(_pl_< 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		meetingTopicId_ = _b_.getLong();
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// setCreator can leave this null, so a fresh structure is made to decode into; size and
		// packData call it without such a check.
		if(creator_ == null)
			creator_ = new MeetingTopicCommonUser();
		creator_.unpackData(_b_);
		if(!MessagePacker.matchType(_b_.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		topicTitle_ = _b_.getString();
		// Any fields beyond the three known ones are skipped, so a longer message still decodes.
		for(_u__i_=3; _u__i_<_pl_; ++_u__i_)
			_b_.skipField();
	}
}
