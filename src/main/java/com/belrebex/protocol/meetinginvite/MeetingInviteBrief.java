/*
 * Summarises an invite with its ID, text, room, approval ID and approval status. The first three
 * fields are always packed, and the last two only when needed. size() and packData() pick the same
 * field count from the two trailing values: 5 when the status is not -1, otherwise 4 when
 * approveId is non-empty and 3 when it is empty. unpackData() requires at least three fields,
 * reads the fourth and fifth only when the count reaches them, and skips anything further.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingInviteBrief implements PackStruct{
	protected long meetingInviteId_;
	protected String content_;
	protected long meetingRoomId_;
	protected String approveId_;
	protected int meetRoomApproveStatus_;
	/**
	 * An empty approveId and a status of -1 are the defaults that allow the trailing fields to be
	 * left off.
	 */
	public MeetingInviteBrief(){
		meetingInviteId_ = 0;
		approveId_ = "";
		meetRoomApproveStatus_ = -1;
	}
	public static ArrayList<String> names(){ 
	    ArrayList<String> fieldNames = new ArrayList<String>(5);
		 fieldNames.add("meetingInviteId");
		 fieldNames.add("content");
		 fieldNames.add("meetingRoomId");
		 fieldNames.add("approveId");
		 fieldNames.add("meetRoomApproveStatus");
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
	public long getMeetingRoomId() {
		 return meetingRoomId_;
	}
	public void setMeetingRoomId(long meetingRoomId) {
		this.meetingRoomId_ = meetingRoomId;
	}
	public String getApproveId() {
		 return approveId_;
	}
	public void setApproveId(String approveId) {
		this.approveId_ = approveId;
	}
	public int getMeetRoomApproveStatus() {
		 return meetRoomApproveStatus_;
	}
	public void setMeetRoomApproveStatus(int meetRoomApproveStatus) {
		this.meetRoomApproveStatus_ = meetRoomApproveStatus;
	}
	@Override
	public int size(){
		int ret = 0;
		byte use_len;
		// The status is checked first, so a set status forces all five fields even when approveId
		// is empty. For example, status 1 with approveId "" gives 5, and an empty string is
		// written as the fourth field before the status.
		if(meetRoomApproveStatus_ != -1){
			use_len = 5;
		} else if("".equals(approveId_)){
			use_len = 3;
		} else {
			use_len = 4;
		}
		ret = ret + 1;
		// use_len is only ever 3, 4 or 5 here, so the checks against 0, 1 and 2 always pass.
		if(use_len != 0){
			ret = ret + 1;
			ret += MessagePacker.sizeOfLong(meetingInviteId_);
			if(use_len != 1){
				ret = ret + 1;
				ret += MessagePacker.sizeOfString(content_);
				if(use_len != 2){
					ret = ret + 1;
					ret += MessagePacker.sizeOfLong(meetingRoomId_);
					if(use_len != 3){
						ret = ret + 1;
						ret += MessagePacker.sizeOfString(approveId_);
						if(use_len != 4){
							ret = ret + 1;
							ret += MessagePacker.sizeOfInt(meetRoomApproveStatus_);
						}
					}
				}
			}
		}
		return ret;
	}
	@Override
	public void packData(MessagePacker packer){
		byte use_len;
		if(meetRoomApproveStatus_ != -1){
			use_len = 5;
		} else if("".equals(approveId_)){
			use_len = 3;
		} else {
			use_len = 4;
		}
		packer.putByte(use_len);
		if(use_len != 0){
			packer.putByte((byte)2);
			packer.putLong(meetingInviteId_);
			if(use_len != 1){
				packer.putByte((byte)3);
				packer.putString(content_);
				if(use_len != 2){
					packer.putByte((byte)2);
					packer.putLong(meetingRoomId_);
					if(use_len != 3){
						packer.putByte((byte)3);
						packer.putString(approveId_);
						if(use_len != 4){
							// The int status uses the same tag 2 as the long fields.
							packer.putByte((byte)2);
							packer.putInt(meetRoomApproveStatus_);
						}
					}
				}
			}
		}
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
	    int plen = 3;
	    byte length = packer.getByte(); 
	    // Senders must include the ID, content and room; a count below three throws code 3.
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
	    meetingRoomId_ = packer.getLong();
	    // When the count stops at three, approveId_ and the status keep their current values,
	    // which on a fresh object are the constructor defaults.
	    if(length >= 4){
		    type = packer.unpackFieldType().baseType;
		    if(!MessagePacker.matchType(type, (byte)3)){
		    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    }
		    approveId_ = packer.getString();
		    if(length >= 5){
			    type = packer.unpackFieldType().baseType;
			    if(!MessagePacker.matchType(type, (byte)2)){
			    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			    }
			    meetRoomApproveStatus_ = packer.getInt();
		    }
	    }
	    // fields beyond the five known ones are skipped
	    for(int i = 5; i < length; i++){
	      packer.skipField();
	    }
	}
}
