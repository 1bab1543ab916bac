/*
 * Carries the query criteria for listing topic applications and packs them in a compact form that
 * drops trailing default values. size and packData both compute sets_, the number of leading
 * fields to send, with the same cascade. That cascade must stay identical in both because size has
 * to predict exactly what packData writes. unpackData reads fields only while the received count
 * allows, leaves the rest at their current values, and skips any fields beyond the six it knows.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

/**
* 申请列表查询条件
*
*/
public class TopicApplyFilter implements PackStruct{
	/**
	 * Zero counts as the default here: when this field and every later field are default, only the
	 * count byte is sent.
	 */
	protected int listType_ = 0; //查询列表类型
	protected long meetingTimeBeg_ = 0; //会议时间起
	protected long meetingTimeEnd_ = 0; //会议时间止
	protected long createTimeBeg_ = 0; //创建时间起
	protected long createTimeEnd_ = 0; //创建时间止
	/**
	 * Any non-null list, even an empty one, forces all six fields onto the wire.
	 */
	protected java.util.ArrayList<Integer>approveStatusList_; //审批状态列表

	/**
	* return the property names of TopicApplyFilter
	* @return java.util.ArrayList<String>
	*/
	public static java.util.ArrayList<String> names(){
		java.util.ArrayList<String> retList = new java.util.ArrayList<String>(6);
		retList.add("listType");
		retList.add("meetingTimeBeg");
		retList.add("meetingTimeEnd");
		retList.add("createTimeBeg");
		retList.add("createTimeEnd");
		retList.add("approveStatusList");
		return retList;
	}

	/**
	* get listType_
	* @return int
	*/
	public int getListType(){
		return listType_;
	}

	/**
	* @param listType_ 查询列表类型
	* set listType
	*/
	public void setListType(int listType_){
		this.listType_ = listType_;
	}

	/**
	* get meetingTimeBeg_
	* @return long
	*/
	public long getMeetingTimeBeg(){
		return meetingTimeBeg_;
	}

	/**
	* @param meetingTimeBeg_ 会议时间起
	* set meetingTimeBeg
	*/
	public void setMeetingTimeBeg(long meetingTimeBeg_){
		this.meetingTimeBeg_ = meetingTimeBeg_;
	}

	/**
	* get meetingTimeEnd_
	* @return long
	*/
	public long getMeetingTimeEnd(){
		return meetingTimeEnd_;
	}

	/**
	* @param meetingTimeEnd_ 会议时间止
	* set meetingTimeEnd
	*/
	public void setMeetingTimeEnd(long meetingTimeEnd_){
		this.meetingTimeEnd_ = meetingTimeEnd_;
	}

	/**
	* get createTimeBeg_
	* @return long
	*/
	public long getCreateTimeBeg(){
		return createTimeBeg_;
	}

	/**
	* @param createTimeBeg_ 创建时间起
	* set createTimeBeg
	*/
	public void setCreateTimeBeg(long createTimeBeg_){
		this.createTimeBeg_ = createTimeBeg_;
	}

	/**
	* get createTimeEnd_
	* @return long
	*/
	public long getCreateTimeEnd(){
		return createTimeEnd_;
	}

	/**
	* @param createTimeEnd_ 创建时间止
	* set createTimeEnd
	*/
	public void setCreateTimeEnd(long createTimeEnd_){
		this.createTimeEnd_ = createTimeEnd_;
	}

	/**
	* get approveStatusList_
	* @return java.util.ArrayList<Integer>
	*/
	public java.util.ArrayList<Integer> getApproveStatusList(){
		return approveStatusList_;
	}

	/**
	* @param approveStatusList_ 审批状态列表
	* set approveStatusList
	*/
	public void setApproveStatusList(java.util.ArrayList<Integer> approveStatusList_){
		this.approveStatusList_ = approveStatusList_;
	}

	/**
	* get the size of the TopicApplyFilter 
	* @return int
	*/
	@Override
	public int size(){
		// Starts at 1 for the field count byte; each scalar field that is sent then adds one tag
		// byte plus its value size.
		int _Len = 1;
		// trailing fields holding default values are left out
		byte sets_ = (byte)6;
		// The cascade walks from the last field backwards and stops at the first non-default one.
		// For example, listType_ = 3 and meetingTimeBeg_ = 100 with all else zero and the list
		// null steps 5, 4, 3, 2 and stops, so sets_ = 2 and only the first two fields are counted.
		if(approveStatusList_ == null){
			sets_ = (byte)5;
			if(createTimeEnd_ == 0){
				sets_--;
				if(createTimeBeg_ == 0){
					sets_--;
					if(meetingTimeEnd_ == 0){
						sets_--;
						if(meetingTimeBeg_ == 0){
							sets_--;
							if(listType_ == 0){
								sets_--;
							}
						}
					}
				}
			}
		}
		if(sets_ == 0) return _Len;
		_Len += 1;
		_Len += MessagePacker.sizeInt(listType_);
		if(sets_ == 1) return _Len;
		_Len += 1;
		_Len += MessagePacker.sizeLong(meetingTimeBeg_);
		if(sets_ == 2) return _Len;
		_Len += 1;
		_Len += MessagePacker.sizeLong(meetingTimeEnd_);
		if(sets_ == 3) return _Len;
		_Len += 1;
		_Len += MessagePacker.sizeLong(createTimeBeg_);
		if(sets_ == 4) return _Len;
		_Len += 1;
		_Len += MessagePacker.sizeLong(createTimeEnd_);
		if(sets_ == 5) return _Len;
		// Two tag bytes for the list: the list tag and the element tag.
		_Len += 2;
		if(approveStatusList_ == null){
			_Len += 1;
		}else{
			_Len += MessagePacker.sizeInt(approveStatusList_.size());
			for(int i_=0;i_<approveStatusList_.size();i_++) {
				_Len += MessagePacker.sizeInt(approveStatusList_.get(i_));
			}
		}
		return _Len;
	}

	/**
	* pack the TopicApplyFilter into the packer
	*/
	@Override
	public void packData(MessagePacker _binder){
		// trailing fields holding default values are left out
		byte sets_ = (byte)6;
		if(approveStatusList_ == null){
			sets_ = (byte)5;
			if(createTimeEnd_ == 0){
				sets_--;
				if(createTimeBeg_ == 0){
					sets_--;
					if(meetingTimeEnd_ == 0){
						sets_--;
						if(meetingTimeBeg_ == 0){
							sets_--;
							if(listType_ == 0){
								sets_--;
							}
						}
					}
				}
			}
		}
		// The count byte tells unpackData how many leading fields follow; with 0, nothing else is
		// written.
		_binder.putByte((byte)sets_);
		if(sets_ == 0)return;
		_binder.putByte((byte)2);
		_binder.putInt(listType_);
		if(sets_ == 1)return;
		_binder.putByte((byte)2);
		_binder.putLong(meetingTimeBeg_);
		if(sets_ == 2)return;
		_binder.putByte((byte)2);
		_binder.putLong(meetingTimeEnd_);
		if(sets_ == 3)return;
		_binder.putByte((byte)2);
		_binder.putLong(createTimeBeg_);
		if(sets_ == 4)return;
		_binder.putByte((byte)2);
		_binder.putLong(createTimeEnd_);
		if(sets_ == 5)return;
		_binder.putByte((byte)4);//approveStatusList_
		_binder.putByte((byte)2);
		if(approveStatusList_ == null){
			_binder.putByte((byte)0);
		}else{
			_binder.putInt(approveStatusList_.size());
			for(int i_=0;i_<approveStatusList_.size();i_++){
				_binder.putInt(approveStatusList_.get(i_));
			}
		}
	}

	/**
	* unpack the TopicApplyFilter from the packer
	*/
	@Override
	public void unpackData(MessagePacker _binder) throws PackException{
		byte _Count = _binder.getByte();
		// Each _Count check returns as soon as the sender's fields run out, so omitted trailing
		// fields keep their existing values. On a fresh object these are the zero and null
		// defaults that packData left out.
		if(_Count < 1) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		listType_ = _binder.getInt();
		if(_Count < 2) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		meetingTimeBeg_ = _binder.getLong();
		if(_Count < 3) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		meetingTimeEnd_ = _binder.getLong();
		if(_Count < 4) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createTimeBeg_ = _binder.getLong();
		if(_Count < 5) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createTimeEnd_ = _binder.getLong();
		if(_Count < 6) return;
		if(!MessagePacker.matchType(_binder.getFieldInfo().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int approveStatusListCount_ = _binder.getInt();
		// A list count outside 0..10485760 is rejected before any allocation.
		if((approveStatusListCount_> 10485760) || (approveStatusListCount_ < 0)) throw new PackException(3, "PACK_LENGTH_ERROR");
		// A zero count creates no list, so the field stays as it was before the call, which is
		// null on a fresh object.
		if(approveStatusListCount_>0) approveStatusList_ = new java.util.ArrayList<Integer>(approveStatusListCount_);
		for(;approveStatusListCount_>0;approveStatusListCount_--){
			Integer approveStatusList_item = new Integer(_binder.getInt());
			approveStatusList_.add(approveStatusList_item);
		}
		// Fields beyond the six known ones are skipped, which consumes the rest of this struct.
		for(int i=6;i<_Count;i++) _binder.skipField();
	}
}
