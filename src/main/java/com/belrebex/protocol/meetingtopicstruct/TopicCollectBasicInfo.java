/*
 * Serializes the basic record of a topic collection through MessagePacker. The wire form is a
 * field-count byte, then each field as a one-byte type tag and value in names() order; the nested
 * user objects are packed by their own packData. Only the last field, collectStatus, is optional:
 * it is left off when it is 0, which gives a count of 6 instead of 7. unpackData() requires at
 * least 6 fields, reads collectStatus only when 7 or more are present, and skips any extra
 * trailing fields.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicCollectBasicInfo implements Packable {
	
	/**
	 * The names are listed in the order the fields are packed and unpacked.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names_ = new ArrayList<String>(7);
		names_.add("topicCollectId");
		names_.add("createTime");
		names_.add("creator");
		names_.add("meetingTitle");
		names_.add("meetingTime");
		names_.add("convener");
		names_.add("collectStatus");
		return names_;
	}
	
	/**
	 * 议题征集基本信息
	 */
	protected long topicCollectId_;
	protected long createTime_;
	protected MeetingTopicCommonUser creator_;
	protected String meetingTitle_;
	protected long meetingTime_;
	protected MeetingTopicCommonUser convener_;
	protected int collectStatus_;
	/**
	 * creator_ and convener_ start non-null because size and packData call into them directly,
	 * with no null check.
	 */
	public TopicCollectBasicInfo() {
		topicCollectId_ = 0L;
		createTime_ = 0L;
		creator_ = new MeetingTopicCommonUser();
		meetingTime_ = 0L;
		convener_ = new MeetingTopicCommonUser();
		collectStatus_ = 0;
	}
	
	/**
	 * 议题征集id
	 */
	public long getTopicCollectId() {
		return this.topicCollectId_;
	}
	
	/**
	 * 议题征集id
	 */
	public void setTopicCollectId(long topicCollectId) {
		this.topicCollectId_ = topicCollectId;
	}
	
	/**
	 * 创建时间
	 */
	public long getCreateTime() {
		return this.createTime_;
	}
	
	/**
	 * 创建时间
	 */
	public void setCreateTime(long createTime) {
		this.createTime_ = createTime;
	}
	
	/**
	 * 发起人
	 */
	public MeetingTopicCommonUser getCreator() {
		return this.creator_;
	}
	
	/**
	 * 发起人
	 */
	public void setCreator(MeetingTopicCommonUser creator) {
		this.creator_ = creator;
	}
	
	/**
	 * 会议标题
	 */
	public String getMeetingTitle() {
		return this.meetingTitle_;
	}
	
	/**
	 * 会议标题
	 */
	public void setMeetingTitle(String meetingTitle) {
		this.meetingTitle_ = meetingTitle;
	}
	
	/**
	 * 会议时间
	 */
	public long getMeetingTime() {
		return this.meetingTime_;
	}
	
	/**
	 * 会议时间
	 */
	public void setMeetingTime(long meetingTime) {
		this.meetingTime_ = meetingTime;
	}
	
	/**
	 * 会议召集人
	 */
	public MeetingTopicCommonUser getConvener() {
		return this.convener_;
	}
	
	/**
	 * 会议召集人
	 */
	public void setConvener(MeetingTopicCommonUser convener) {
		this.convener_ = convener;
	}
	
	/**
	 * 议题征集状态
	 */
	public int getCollectStatus() {
		return this.collectStatus_;
	}
	
	/**
	 * 议题征集状态
	 */
	public void setCollectStatus(int collectStatus) {
		this.collectStatus_ = collectStatus;
	}
	
	@Override
	public int size() {
		// This count must agree with packData. Example: a collectStatus of 0 gives 6, and its tag
		// byte and int are then left out of the total.
		byte Fields_ = 7;
		if (collectStatus_ == 0) Fields_ -= 1;
		// The 1 is the field-count byte. Each field after that adds one tag byte before its value
		// size.
		int size_ = 1;
		size_ += 1;
		size_ += MessagePacker.sizeLong(topicCollectId_);
		size_ += 1;
		size_ += MessagePacker.sizeLong(createTime_);
		size_ += 1;
		// The nested user's own size is added here, so any change to its layout changes this total
		// as well.
		size_ += creator_.size();
		size_ += 1;
		size_ += MessagePacker.sizeString(meetingTitle_);
		size_ += 1;
		size_ += MessagePacker.sizeLong(meetingTime_);
		size_ += 1;
		size_ += convener_.size();
		if (Fields_ != 6) {
			size_ += 1;
			size_ += MessagePacker.sizeInt(collectStatus_);
		}
		return size_;
	}
	
	@Override
	public void packData(MessagePacker os) {
		byte Fields_ = 7;
		if (collectStatus_ == 0) Fields_ -= 1;
		os.putByte(Fields_);
		os.putByte((byte) 2);
		os.putLong(topicCollectId_);
		os.putByte((byte) 2);
		os.putLong(createTime_);
		// Tag 6 marks a nested object whose bytes come from its own packData.
		os.putByte((byte) 6);
		creator_.packData(os);
		os.putByte((byte) 3);
		os.putString(meetingTitle_);
		os.putByte((byte) 2);
		os.putLong(meetingTime_);
		os.putByte((byte) 6);
		convener_.packData(os);
		// collectStatus is written only when it is nonzero, which matches the count of 7.
		if (Fields_ != 6) {
			os.putByte((byte) 2);
			os.putInt(collectStatus_);
		}
	}

	@Override
	public void unpackData(MessagePacker os) throws PackException {
		byte Fields_ = os.getByte();
		// Six is the minimum because collectStatus is the only field that can be left out.
		if (Fields_ < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.topicCollectId_ = os.getLong();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.createTime_ = os.getLong();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// If a setter left the nested user null, it is recreated here before it is filled in
		// place.
		if (this.creator_ == null) this.creator_ = new MeetingTopicCommonUser();
		this.creator_.unpackData(os);
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.meetingTitle_ = os.getString();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.meetingTime_ = os.getLong();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (this.convener_ == null) this.convener_ = new MeetingTopicCommonUser();
		this.convener_.unpackData(os);
		// With exactly 6 fields, collectStatus_ keeps its previous value, which is 0 on a new
		// instance.
		if (Fields_ < 7) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.collectStatus_ = os.getInt();
		// Fields after the seven known ones are skipped, so messages with extra trailing fields
		// still parse.
		for (int ii_=7;ii_<Fields_;ii_++ ) os.skipField();
	}

}
