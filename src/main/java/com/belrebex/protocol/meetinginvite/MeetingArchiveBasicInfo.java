/*
 * Holds a meeting invite's archived summary (ID, text, begin and end times and a list of topic
 * records) and packs it field by field through MessagePacker. Each scalar is preceded by a
 * one-byte tag. The topic list is introduced by a two-byte tag and then either one zero byte when
 * null, or an int count followed by each MeetingInviteTopicInfo's own packed form. size() must add
 * up exactly the bytes packData() writes. unpackData() expects the five fields in the same order
 * and fails with a PackException on a short field count, a wrong tag or an out-of-range list
 * count.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingArchiveBasicInfo implements PackStruct{
	protected long meetingInviteId_;
	protected String content_;
	protected long beginTime_;
	protected long endTime_;
	protected ArrayList<MeetingInviteTopicInfo> topicInfos_;
	/**
	 * Numeric fields start at 0; content and the topic list stay null until they are set or
	 * unpacked.
	 */
	public MeetingArchiveBasicInfo(){
		meetingInviteId_ = 0;
		beginTime_ = 0;
		endTime_ = 0;
	}
	public static ArrayList<String> names(){ 
	    ArrayList<String> fieldNames = new ArrayList<String>(5);
		 fieldNames.add("meetingInviteId");
		 fieldNames.add("content");
		 fieldNames.add("beginTime");
		 fieldNames.add("endTime");
		 fieldNames.add("topicInfos");
		 return fieldNames; 
	}
	public long getMeetingInviteId() {
		 return meetingInviteId_;
	}
	public void setMeetingInviteId(long meetingInviteId) {
		this.meetingInviteId_ = meetingInviteId;
	}
	public String getContent() {
		 return content_;
	}
	public void setContent(String content) {
		this.content_ = content;
	}
	public long getBeginTime() {
		 return beginTime_;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime_ = beginTime;
	}
	public long getEndTime() {
		 return endTime_;
	}
	public void setEndTime(long endTime) {
		this.endTime_ = endTime;
	}
	public ArrayList<MeetingInviteTopicInfo> getTopicInfos() {
		 return topicInfos_;
	}
	public void setTopicInfos(ArrayList<MeetingInviteTopicInfo> topicInfos) {
		this.topicInfos_ = topicInfos;
	}
	@Override
	public int size(){
		// 7 is the field-count byte, one tag byte for each of the four scalars and two tag bytes
		// for the list. For example, with a null list the list contributes only one more byte, for
		// its zero marker.
		int ret = 7;
		ret += MessagePacker.sizeOfLong(meetingInviteId_);
		ret += MessagePacker.sizeOfString(content_);
		ret += MessagePacker.sizeOfLong(beginTime_);
		ret += MessagePacker.sizeOfLong(endTime_);
		if (topicInfos_ == null) {
			ret++;
		} else {
			ret += MessagePacker.sizeOfInt(topicInfos_.size());
			for(int i1 = 0; i1 < topicInfos_.size(); i1++){
				MeetingInviteTopicInfo value = topicInfos_.get(i1);
				// Each nested record reports its own size, including its own count byte and tags.
				ret += value.size();
			}
		}
		return ret;
	}
	@Override
	public void packData(MessagePacker packer){
		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putLong(meetingInviteId_);
		packer.putByte((byte)3);
		packer.putString(content_);
		packer.putByte((byte)2);
		packer.putLong(beginTime_);
		packer.putByte((byte)2);
		packer.putLong(endTime_);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		// A null list is written as one zero byte, matching the single byte size() adds for it.
		if (topicInfos_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(topicInfos_.size());
			for(int i1 = 0; i1 < topicInfos_.size(); i1++){
				MeetingInviteTopicInfo value = topicInfos_.get(i1);
				value.packData(packer);
			}
		}
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
	    int plen = 5;
	    // The field count must cover all five known fields; a larger count means extra trailing
	    // fields, which are skipped at the end.
	    byte length = packer.getByte(); 
	    if(length < plen){
	        throw new PackException(3, "PACK_LENGTH_ERROR");
	    }
	    byte type;
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    meetingInviteId_ = packer.getLong();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)3)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    content_ = packer.getString();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    beginTime_ = packer.getLong();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    endTime_ = packer.getLong();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)4)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
		int nUnPackLength = packer.getInt();
		if(nUnPackLength > 10485760 || nUnPackLength < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A zero count creates no list, so topicInfos_ keeps whatever it held before.
		if(nUnPackLength > 0){
			topicInfos_ = new ArrayList<MeetingInviteTopicInfo>(nUnPackLength);
		}
		for(int i1 = 0; i1 < nUnPackLength; i1++) {
		    MeetingInviteTopicInfo value1 = new MeetingInviteTopicInfo();
		    // Each nested record reads its own count byte and fields, starting from the packer's
		    // current position.
		    value1.unpackData(packer);
		    topicInfos_.add(value1);
		}
	    for(int i = plen; i < length; i++){
	      packer.skipField();
	    }
	}
}
