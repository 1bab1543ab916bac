/*
 * Represents a comment on a meeting: its time, ID, author as a nested MeetingSignMember, text and
 * a list of MeetingAttachment files. packData() writes a field count of 5, then each field behind
 * its tag, delegating the author and each attachment to their own packData(). size() totals the
 * same bytes by asking the nested objects for their sizes. unpackData() reads the fields back in
 * order, reusing the existing author object and building a new attachment list only when the count
 * is positive.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingComment implements PackStruct{
	protected long commentTime_;
	protected long commentId_;
	protected MeetingSignMember fromUser_;
	protected String content_;
	protected ArrayList<MeetingAttachment> files_;
	/**
	 * The author is created up front because size() and packData() call into it without a null
	 * check.
	 */
	public MeetingComment(){
		fromUser_ = new MeetingSignMember();
	}
	public static ArrayList<String> names(){ 
	    ArrayList<String> fieldNames = new ArrayList<String>(5);
		 fieldNames.add("commentTime");
		 fieldNames.add("commentId");
		 fieldNames.add("fromUser");
		 fieldNames.add("content");
		 fieldNames.add("files");
		 return fieldNames; 
	}
	public long getCommentTime() {
		 return commentTime_;
	}
	public void setCommentTime(long commentTime) {
		this.commentTime_ = commentTime;
	}
	public long getCommentId() {
		 return commentId_;
	}
	public void setCommentId(long commentId) {
		this.commentId_ = commentId;
	}
	public MeetingSignMember getFromUser() {
		 return fromUser_;
	}
	public void setFromUser(MeetingSignMember fromUser) {
		this.fromUser_ = fromUser;
	}
	public String getContent() {
		 return content_;
	}
	public void setContent(String content) {
		this.content_ = content;
	}
	public ArrayList<MeetingAttachment> getFiles() {
		 return files_;
	}
	public void setFiles(ArrayList<MeetingAttachment> files) {
		this.files_ = files;
	}
	@Override
	public int size(){
		// 7 is the count byte, one tag byte for each of the four single fields and two for the
		// list. The nested author adds its own bytes through size().
		int ret = 7;
		ret += MessagePacker.sizeOfLong(commentTime_);
		ret += MessagePacker.sizeOfLong(commentId_);
		ret += fromUser_.size();
		ret += MessagePacker.sizeOfString(content_);
		if (files_ == null) {
			ret++;
		} else {
			ret += MessagePacker.sizeOfInt(files_.size());
			for(int i1 = 0; i1 < files_.size(); i1++){
				MeetingAttachment value = files_.get(i1);
				ret += value.size();
			}
		}
		return ret;
	}
	@Override
	public void packData(MessagePacker packer){
		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putLong(commentTime_);
		packer.putByte((byte)2);
		packer.putLong(commentId_);
		// Tag 6 precedes a nested struct, whose own packData() then writes its field count and
		// fields.
		packer.putByte((byte)6);
		fromUser_.packData(packer);
		packer.putByte((byte)3);
		packer.putString(content_);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		// A null file list becomes one zero byte, matching the extra byte size() adds for it.
		if (files_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(files_.size());
			for(int i1 = 0; i1 < files_.size(); i1++){
				MeetingAttachment value = files_.get(i1);
				value.packData(packer);
			}
		}
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
	    int plen = 5;
	    byte length = packer.getByte(); 
	    if(length < plen){
	        throw new PackException(3, "PACK_LENGTH_ERROR");
	    }
	    byte type;
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    commentTime_ = packer.getLong();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)2)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    commentId_ = packer.getLong();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)6)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    // A null author, possible after setFromUser(null), is replaced before reading so the
	    // nested data has an object to fill.
	    if(fromUser_ == null){
	    	fromUser_ = new MeetingSignMember();
	    }
	    fromUser_.unpackData(packer);
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)3)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
	    content_ = packer.getString();
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)4)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
		int nUnPackLength = packer.getInt();
		if(nUnPackLength > 10485760 || nUnPackLength < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A zero count allocates no list, so files_ keeps its earlier value; counts above 10485760
		// or below zero were already rejected just above.
		if(nUnPackLength > 0){
			files_ = new ArrayList<MeetingAttachment>(nUnPackLength);
		}
		for(int i1 = 0; i1 < nUnPackLength; i1++) {
		    MeetingAttachment value1 = new MeetingAttachment();
		    value1.unpackData(packer);
		    files_.add(value1);
		}
	    // Fields past the fifth are skipped so the packer ends positioned after this struct.
	    for(int i = plen; i < length; i++){
	      packer.skipField();
	    }
	}
}
