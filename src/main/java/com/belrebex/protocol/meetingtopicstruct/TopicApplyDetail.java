/*
 * Holds one topic application with its creator, convener, topic list and approval steps, and
 * converts it to and from the MessagePacker wire form through the PackStruct methods. size
 * predicts the byte count that packData writes, so the two must change together. packData emits a
 * field count of 11, then a tag byte before each value. Nested structs delegate to their own
 * packData, and lists write a count followed by each element. unpackData reads the same eleven
 * fields in the same order, checks each tag with matchType, and skips any extra trailing fields;
 * names lists the properties in that same wire order.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

/**
* 议题申请详情
*
*/
public class TopicApplyDetail implements PackStruct{
	protected long topicApplyId_ = 0; //议题申请id
	protected long orgId_ = 0; //企业id
	protected long createTime_ = 0; //创建时间
	/**
	 * Created up front so size and packData have an object to call on a fresh instance; setCreator
	 * may still store null, which unpackData handles by recreating the object before reading into
	 * it.
	 */
	protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser(); //创建人
	protected String meetingTitle_; //会议主题
	protected long meetingTime_ = 0; //开会时间
	protected MeetingTopicCommonUser convener_ = new MeetingTopicCommonUser(); //召集人
	protected String remark_; //备注
	/**
	 * Starts null; packData writes a null list as a single 0 byte, and unpackData only replaces it
	 * when the incoming count is above zero.
	 */
	protected java.util.ArrayList<MeetingTopicDetail> topicInfos_; //议题列表
	protected int approveStatus_ = 0; //审批状态
	protected java.util.ArrayList<TopicApplyStepInfo> applyStepInfos_; //审批步骤信息

	/**
	* return the property names of TopicApplyDetail
	* @return java.util.ArrayList<String>
	*/
	public static java.util.ArrayList<String> names(){
		// Capacity 11 matches the field count, and the order here follows the order packData
		// writes and unpackData reads.
		java.util.ArrayList<String> retList = new java.util.ArrayList<String>(11);
		retList.add("topicApplyId");
		retList.add("orgId");
		retList.add("createTime");
		retList.add("creator");
		retList.add("meetingTitle");
		retList.add("meetingTime");
		retList.add("convener");
		retList.add("remark");
		retList.add("topicInfos");
		retList.add("approveStatus");
		retList.add("applyStepInfos");
		return retList;
	}

	/**
	* get topicApplyId_
	* @return long
	*/
	public long getTopicApplyId(){
		return topicApplyId_;
	}

	/**
	* @param topicApplyId_ 议题申请id
	* set topicApplyId
	*/
	public void setTopicApplyId(long topicApplyId_){
		this.topicApplyId_ = topicApplyId_;
	}

	/**
	* get orgId_
	* @return long
	*/
	public long getOrgId(){
		return orgId_;
	}

	/**
	* @param orgId_ 企业id
	* set orgId
	*/
	public void setOrgId(long orgId_){
		this.orgId_ = orgId_;
	}

	/**
	* get createTime_
	* @return long
	*/
	public long getCreateTime(){
		return createTime_;
	}

	/**
	* @param createTime_ 创建时间
	* set createTime
	*/
	public void setCreateTime(long createTime_){
		this.createTime_ = createTime_;
	}

	/**
	* get creator_
	* @return MeetingTopicCommonUser
	*/
	public MeetingTopicCommonUser getCreator(){
		return creator_;
	}

	/**
	* @param creator_ 创建人
	* set creator
	*/
	public void setCreator(MeetingTopicCommonUser creator_){
		this.creator_ = creator_;
	}

	/**
	* get meetingTitle_
	* @return String
	*/
	public String getMeetingTitle(){
		return meetingTitle_;
	}

	/**
	* @param meetingTitle_ 会议主题
	* set meetingTitle
	*/
	public void setMeetingTitle(String meetingTitle_){
		this.meetingTitle_ = meetingTitle_;
	}

	/**
	* get meetingTime_
	* @return long
	*/
	public long getMeetingTime(){
		return meetingTime_;
	}

	/**
	* @param meetingTime_ 开会时间
	* set meetingTime
	*/
	public void setMeetingTime(long meetingTime_){
		this.meetingTime_ = meetingTime_;
	}

	/**
	* get convener_
	* @return MeetingTopicCommonUser
	*/
	public MeetingTopicCommonUser getConvener(){
		return convener_;
	}

	/**
	* @param convener_ 召集人
	* set convener
	*/
	public void setConvener(MeetingTopicCommonUser convener_){
		this.convener_ = convener_;
	}

	/**
	* get remark_
	* @return String
	*/
	public String getRemark(){
		return remark_;
	}

	/**
	* @param remark_ 备注
	* set remark
	*/
	public void setRemark(String remark_){
		this.remark_ = remark_;
	}

	/**
	* get topicInfos_
	* @return java.util.ArrayList<MeetingTopicDetail>
	*/
	public java.util.ArrayList<MeetingTopicDetail> getTopicInfos(){
		return topicInfos_;
	}

	/**
	* @param topicInfos_ 议题列表
	* set topicInfos
	*/
	public void setTopicInfos(java.util.ArrayList<MeetingTopicDetail> topicInfos_){
		this.topicInfos_ = topicInfos_;
	}

	/**
	* get approveStatus_
	* @return int
	*/
	public int getApproveStatus(){
		return approveStatus_;
	}

	/**
	* @param approveStatus_ 审批状态
	* set approveStatus
	*/
	public void setApproveStatus(int approveStatus_){
		this.approveStatus_ = approveStatus_;
	}

	/**
	* get applyStepInfos_
	* @return java.util.ArrayList<TopicApplyStepInfo>
	*/
	public java.util.ArrayList<TopicApplyStepInfo> getApplyStepInfos(){
		return applyStepInfos_;
	}

	/**
	* @param applyStepInfos_ 审批步骤信息
	* set applyStepInfos
	*/
	public void setApplyStepInfos(java.util.ArrayList<TopicApplyStepInfo> applyStepInfos_){
		this.applyStepInfos_ = applyStepInfos_;
	}

	/**
	* get the size of the TopicApplyDetail 
	* @return int
	*/
	@Override
	public int size(){
		// The base of 14 covers the one count byte plus 13 tag bytes: one per scalar or struct
		// field and two per list field (list tag and element tag), so 9 + 2 × 2 = 13.
		int _Len = 14;
		_Len += MessagePacker.sizeLong(topicApplyId_);
		_Len += MessagePacker.sizeLong(orgId_);
		_Len += MessagePacker.sizeLong(createTime_);
		_Len += creator_.size();
		_Len += MessagePacker.sizeString(meetingTitle_);
		_Len += MessagePacker.sizeLong(meetingTime_);
		_Len += convener_.size();
		_Len += MessagePacker.sizeString(remark_);
		// packData writes a null list as one 0 byte, so it costs exactly 1 here. A non-null list
		// costs its encoded count plus each element's own size, so an empty list costs sizeInt(0).
		if(topicInfos_ == null){
			_Len += 1;
		}else{
			_Len += MessagePacker.sizeInt(topicInfos_.size());
			for(int i_=0;i_<topicInfos_.size();i_++) {
				_Len += topicInfos_.get(i_).size();
			}
		}
		_Len += MessagePacker.sizeInt(approveStatus_);
		if(applyStepInfos_ == null){
			_Len += 1;
		}else{
			_Len += MessagePacker.sizeInt(applyStepInfos_.size());
			for(int i_=0;i_<applyStepInfos_.size();i_++) {
				_Len += applyStepInfos_.get(i_).size();
			}
		}
		return _Len;
	}

	/**
	* pack the TopicApplyDetail into the packer
	*/
	@Override
	public void packData(MessagePacker _binder){
		// The field count always comes first and is always 11 because every field is sent;
		// unpackData rejects anything below 11.
		_binder.putByte((byte)11);
		_binder.putByte((byte)2);
		_binder.putLong(topicApplyId_);
		_binder.putByte((byte)2);
		_binder.putLong(orgId_);
		_binder.putByte((byte)2);
		_binder.putLong(createTime_);
		_binder.putByte((byte)6);//creator_
		creator_.packData(_binder);
		_binder.putByte((byte)3);
		_binder.putString(meetingTitle_);
		_binder.putByte((byte)2);
		_binder.putLong(meetingTime_);
		_binder.putByte((byte)6);//convener_
		convener_.packData(_binder);
		_binder.putByte((byte)3);
		_binder.putString(remark_);
		// A list field carries two tags: the list tag, then the tag of its element type, which
		// here is the same tag written before the nested creator_ and convener_ structs.
		_binder.putByte((byte)4);//topicInfos_
		_binder.putByte((byte)6);
		if(topicInfos_ == null){
			_binder.putByte((byte)0);
		}else{
			_binder.putInt(topicInfos_.size());
			for(int i_=0;i_<topicInfos_.size();i_++){
				topicInfos_.get(i_).packData(_binder);
			}
		}
		_binder.putByte((byte)2);
		_binder.putInt(approveStatus_);
		_binder.putByte((byte)4);//applyStepInfos_
		_binder.putByte((byte)6);
		if(applyStepInfos_ == null){
			_binder.putByte((byte)0);
		}else{
			_binder.putInt(applyStepInfos_.size());
			for(int i_=0;i_<applyStepInfos_.size();i_++){
				applyStepInfos_.get(i_).packData(_binder);
			}
		}
	}

	/**
	* unpack the TopicApplyDetail from the packer
	*/
	@Override
	public void unpackData(MessagePacker _binder) throws PackException{
		// _Count is the number of fields the sender wrote; fewer than 11 means required fields are
		// missing, so reading fails with error code 3.
		byte _Count = _binder.getByte();
		if(_Count < 11) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		topicApplyId_ = _binder.getLong();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = _binder.getLong();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createTime_ = _binder.getLong();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// Covers a creator set to null through setCreator, so the nested unpackData has an object
		// to fill.
		if(creator_ == null) creator_ = new MeetingTopicCommonUser();
		creator_.unpackData(_binder);
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		meetingTitle_ = _binder.getString();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		meetingTime_ = _binder.getLong();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if(convener_ == null) convener_ = new MeetingTopicCommonUser();
		convener_.unpackData(_binder);
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		remark_ = _binder.getString();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// The element count is read right after the list tag check and must lie in 0..10485760 (10
		// × 1024 × 1024), which bounds the ArrayList capacity allocated from a wire value.
		int topicInfosCount_ = _binder.getInt();
		if((topicInfosCount_> 10485760) || (topicInfosCount_ < 0)) throw new PackException(3, "PACK_LENGTH_ERROR");
		// A zero count allocates nothing, so the field keeps whatever it held before this call,
		// which is null on a fresh object.
		if(topicInfosCount_>0) topicInfos_ = new java.util.ArrayList<MeetingTopicDetail>(topicInfosCount_);
		for(;topicInfosCount_>0;topicInfosCount_--){
			MeetingTopicDetail topicInfos_item = new MeetingTopicDetail();
			topicInfos_item.unpackData(_binder);
			topicInfos_.add(topicInfos_item);
		}
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		approveStatus_ = _binder.getInt();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int applyStepInfosCount_ = _binder.getInt();
		if((applyStepInfosCount_> 10485760) || (applyStepInfosCount_ < 0)) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(applyStepInfosCount_>0) applyStepInfos_ = new java.util.ArrayList<TopicApplyStepInfo>(applyStepInfosCount_);
		for(;applyStepInfosCount_>0;applyStepInfosCount_--){
			TopicApplyStepInfo applyStepInfos_item = new TopicApplyStepInfo();
			applyStepInfos_item.unpackData(_binder);
			applyStepInfos_.add(applyStepInfos_item);
		}
		// Any fields past the eleven known ones are skipped one by one, so the packer ends up
		// positioned after this struct.
		for(int i=11;i<_Count;i++) _binder.skipField();
	}
}
