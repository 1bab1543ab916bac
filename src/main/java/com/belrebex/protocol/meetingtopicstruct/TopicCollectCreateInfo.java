/*
 * Serializes the data for creating a topic collection through MessagePacker. The wire form is a
 * field-count byte, then six tagged fields in names() order, one of which is a list of
 * departments. No field here is optional: packData() always writes a count of 6, and size() counts
 * every field. unpackData() requires at least 6 fields and skips any past the sixth. A null
 * department list is sent as a lone 0 byte in place of its element count.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicCollectCreateInfo implements Packable {
	
	/**
	 * The names are listed in the wire order that packData writes and unpackData expects.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names_ = new ArrayList<String>(6);
		names_.add("creator");
		names_.add("meetingTitle");
		names_.add("meetingTime");
		names_.add("convener");
		names_.add("collectDepts");
		names_.add("remark");
		return names_;
	}
	
	/**
	 * 议题征集基本信息
	 */
	protected MeetingTopicCommonUser creator_;
	protected String meetingTitle_;
	protected long meetingTime_;
	protected MeetingTopicCommonUser convener_;
	protected ArrayList<MeetingTopicCommonDept> collectDepts_;
	protected String remark_;
	/**
	 * The two nested users start non-null because size and packData call into them without a null
	 * check. collectDepts_ starts null, which packData writes as a lone 0 byte.
	 */
	public TopicCollectCreateInfo() {
		creator_ = new MeetingTopicCommonUser();
		meetingTime_ = 0L;
		convener_ = new MeetingTopicCommonUser();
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
	 * 征集部门
	 */
	public ArrayList<MeetingTopicCommonDept> getCollectDepts() {
		return this.collectDepts_;
	}
	
	/**
	 * 征集部门
	 */
	public void setCollectDepts(ArrayList<MeetingTopicCommonDept> collectDepts) {
		this.collectDepts_ = collectDepts;
	}
	
	/**
	 * 备注
	 */
	public String getRemark() {
		return this.remark_;
	}
	
	/**
	 * 备注
	 */
	public void setRemark(String remark) {
		this.remark_ = remark;
	}
	
	@Override
	public int size() {
		// No field count is worked out because all six fields are always sent. The starting 1 is
		// the count byte.
		int size_ = 1;
		size_ += 1;
		size_ += creator_.size();
		size_ += 1;
		size_ += MessagePacker.sizeString(meetingTitle_);
		size_ += 1;
		size_ += MessagePacker.sizeLong(meetingTime_);
		size_ += 1;
		size_ += convener_.size();
		// These are the two header bytes of the list: marker 4 and element type 6.
		size_ += 2;
		// A null list costs one byte, which matches the single 0 byte that packData writes for it.
		if (this.collectDepts_ == null) size_ += 1;
		else {
			size_ += MessagePacker.sizeInt(collectDepts_.size());
			for (int i=0; i<collectDepts_.size(); i++){
				size_ += collectDepts_.get(i).size();
			}
		}
		size_ += 1;
		size_ += MessagePacker.sizeString(remark_);
		return size_;
	}
	
	@Override
	public void packData(MessagePacker os) {
		// The count is fixed at 6 because no field is trimmed. size() relies on this when it
		// counts every field.
		byte Fields_ = 6;
		os.putByte(Fields_);
		os.putByte((byte) 6);
		creator_.packData(os);
		os.putByte((byte) 3);
		os.putString(meetingTitle_);
		os.putByte((byte) 2);
		os.putLong(meetingTime_);
		os.putByte((byte) 6);
		convener_.packData(os);
		os.putByte((byte) 4);
		os.putByte((byte) 6);
		// For a null list, the 0 byte takes the place of the element count.
		if (collectDepts_ == null) os.putByte((byte) 0);
		else {
			os.putInt(collectDepts_.size());
			for (int i=0; i<collectDepts_.size(); i++){
				collectDepts_.get(i).packData(os);
			}
		}
		os.putByte((byte) 3);
		os.putString(remark_);
	}

	@Override
	public void unpackData(MessagePacker os) throws PackException {
		byte Fields_ = os.getByte();
		// A count below 6 means a required field is missing.
		if (Fields_ < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (this.creator_ == null) this.creator_ = new MeetingTopicCommonUser();
		this.creator_.unpackData(os);
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.meetingTitle_ = os.getString();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.meetingTime_ = os.getLong();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (this.convener_ == null) this.convener_ = new MeetingTopicCommonUser();
		this.convener_.unpackData(os);
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int len = os.getInt();
		// Negative counts and counts above 10485760 are rejected before any list is allocated.
		if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		// When the count is 0 the list is not replaced, so collectDepts_ keeps its previous value,
		// which is null on a new instance.
		if (len > 0) this.collectDepts_ = new ArrayList<MeetingTopicCommonDept>(len);
			
		for (int i_=0;i_<len;i_++ ) {
			MeetingTopicCommonDept va = new MeetingTopicCommonDept();
			va.unpackData(os);
			this.collectDepts_.add(va);
		}
		
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.remark_ = os.getString();
		// Fields after the six known ones are skipped, so messages with extra trailing fields
		// still parse.
		for (int ii_=6;ii_<Fields_;ii_++ ) os.skipField();
	}

}
