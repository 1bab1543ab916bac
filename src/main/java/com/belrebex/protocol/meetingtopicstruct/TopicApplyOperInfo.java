/*
 * Carries an operation on a topic application: an operation type, a comment and an optional list
 * of passed topic ids, packed through the PackStruct methods. The first two fields are always
 * sent. The list is sent only when non-null, and size and packData decide this with the same sets_
 * test. unpackData requires the two leading fields, reads the list only when the count says it was
 * sent, and skips unknown trailing fields.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

/**
* 议题申请操作信息
*
*/
public class TopicApplyOperInfo implements PackStruct{
	protected int operType_ = 0; //操作类型
	protected String comment_; //意见
	protected java.util.ArrayList<Long>passTopicIds_; //通过议题id列表

	/**
	* return the property names of TopicApplyOperInfo
	* @return java.util.ArrayList<String>
	*/
	public static java.util.ArrayList<String> names(){
		java.util.ArrayList<String> retList = new java.util.ArrayList<String>(3);
		retList.add("operType");
		retList.add("comment");
		retList.add("passTopicIds");
		return retList;
	}

	/**
	* get operType_
	* @return int
	*/
	public int getOperType(){
		return operType_;
	}

	/**
	* @param operType_ 操作类型
	* set operType
	*/
	public void setOperType(int operType_){
		this.operType_ = operType_;
	}

	/**
	* get comment_
	* @return String
	*/
	public String getComment(){
		return comment_;
	}

	/**
	* @param comment_ 意见
	* set comment
	*/
	public void setComment(String comment_){
		this.comment_ = comment_;
	}

	/**
	* get passTopicIds_
	* @return java.util.ArrayList<Long>
	*/
	public java.util.ArrayList<Long> getPassTopicIds(){
		return passTopicIds_;
	}

	/**
	* @param passTopicIds_ 通过议题id列表
	* set passTopicIds
	*/
	public void setPassTopicIds(java.util.ArrayList<Long> passTopicIds_){
		this.passTopicIds_ = passTopicIds_;
	}

	/**
	* get the size of the TopicApplyOperInfo 
	* @return int
	*/
	@Override
	public int size(){
		// 3 covers the count byte and the tag bytes of the two fields that are always sent; the
		// list adds 2 more tag bytes below. For example, a null list gives 3 + sizeInt(operType_)
		// + sizeString(comment_).
		int _Len = 3;
		byte sets_ = (passTopicIds_ == null ? (byte)2 : (byte)3);
		_Len += MessagePacker.sizeInt(operType_);
		_Len += MessagePacker.sizeString(comment_);
		if(sets_ == 2) return _Len;
		_Len += 2;
		if(passTopicIds_ == null){
			_Len += 1;
		}else{
			_Len += MessagePacker.sizeInt(passTopicIds_.size());
			for(int i_=0;i_<passTopicIds_.size();i_++) {
				_Len += MessagePacker.sizeLong(passTopicIds_.get(i_));
			}
		}
		return _Len;
	}

	/**
	* pack the TopicApplyOperInfo into the packer
	*/
	@Override
	public void packData(MessagePacker _binder){
		// sets_ is 2 when the list is null, so the list is left off the wire entirely rather than
		// written as a 0 count.
		byte sets_ = (passTopicIds_ == null ? (byte)2 : (byte)3);
		_binder.putByte((byte)sets_);
		_binder.putByte((byte)2);
		_binder.putInt(operType_);
		_binder.putByte((byte)3);
		_binder.putString(comment_);
		if(sets_ == 2)return;
		_binder.putByte((byte)4);//passTopicIds_
		_binder.putByte((byte)2);
		if(passTopicIds_ == null){
			_binder.putByte((byte)0);
		}else{
			_binder.putInt(passTopicIds_.size());
			for(int i_=0;i_<passTopicIds_.size();i_++){
				_binder.putLong(passTopicIds_.get(i_));
			}
		}
	}

	/**
	* unpack the TopicApplyOperInfo from the packer
	*/
	@Override
	public void unpackData(MessagePacker _binder) throws PackException{
		byte _Count = _binder.getByte();
		// Below 2, the operation type and comment are missing, so reading fails with error code 3.
		if(_Count < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		operType_ = _binder.getInt();
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		comment_ = _binder.getString();
		// When only two fields were sent, passTopicIds_ keeps its current value, which is null on
		// a fresh object.
		if(_Count < 3) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int passTopicIdsCount_ = _binder.getInt();
		if((passTopicIdsCount_> 10485760) || (passTopicIdsCount_ < 0)) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Allocated only for a positive count, after the 0..10485760 range check above.
		if(passTopicIdsCount_>0) passTopicIds_ = new java.util.ArrayList<Long>(passTopicIdsCount_);
		for(;passTopicIdsCount_>0;passTopicIdsCount_--){
			Long passTopicIds_item = new Long(_binder.getLong());
			passTopicIds_.add(passTopicIds_item);
		}
		// Skips fields beyond the three known ones so that reading ends at the end of this struct.
		for(int i=3;i<_Count;i++) _binder.skipField();
	}
}
