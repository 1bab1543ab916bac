/*
 * Visit configuration record holding three flags, three lists of nested records, a
 * verification-mode integer and an optional equipment list. size, packData and unpackData share
 * one layout: a field-count byte, then each field behind a type tag, with lists written as tag 4,
 * element tag 6, a count and each element's own packed form. The two trailing fields are optional
 * and the count byte tells which are present, so size and packData must derive that count
 * identically. unpackData checks every tag, bounds every list count and skips fields beyond the
 * eight it knows.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class VisitConf implements Packable{
	/**
	 * Names in pack order; the last two are the optional trailing fields.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> names = new ArrayList<String>(8);
		names.add("needApprove");
		names.add("needIdentifyCard");
		names.add("isReceptionist");
		names.add("receptionistList");
		names.add("addressList");
		names.add("purposeList");
		names.add("visitVerifyMode");
		names.add("equinfoList");
		return names;
	}	

	protected  boolean	needApprove_;// 是否需要审批
	protected  boolean	needIdentifyCard_;// 是否需要身份证
	protected  boolean	isReceptionist_;
	protected  ArrayList<VisitUserIdName>	receptionistList_;// 接待员列表
	protected  ArrayList<VisitAddress>	addressList_;// 拜访地址列表
	protected  ArrayList<VisitPurpose>	purposeList_;// 拜访目的列表
	/**
	 * Starts at 0, the value that lets it be left off the wire while equinfoList_ is also null.
	 */
	protected  int	visitVerifyMode_ =0;// 验证方式
	protected  ArrayList<VisitEquInfo>	equinfoList_;// 设备信息
	
	public  boolean getNeedApprove(){
		return needApprove_;
	}

	public  void setNeedApprove(boolean needApprove){
		this.needApprove_ = needApprove;
	}

	public  boolean getNeedIdentifyCard(){
		return needIdentifyCard_;
	}

	public  void setNeedIdentifyCard(boolean needIdentifyCard){
		this.needIdentifyCard_ = needIdentifyCard;
	}

	public  boolean getIsReceptionist(){
		return isReceptionist_;
	}

	public  void setIsReceptionist(boolean isReceptionist){
		this.isReceptionist_ = isReceptionist;
	}

	public  ArrayList<VisitUserIdName> getReceptionistList(){
		return receptionistList_;
	}

	public  void setReceptionistList(ArrayList<VisitUserIdName> receptionistList){
		this.receptionistList_ = receptionistList;
	}

	public  ArrayList<VisitAddress> getAddressList(){
		return addressList_;
	}

	public  void setAddressList(ArrayList<VisitAddress> addressList){
		this.addressList_ = addressList;
	}

	public  ArrayList<VisitPurpose> getPurposeList(){
		return purposeList_;
	}

	public  void setPurposeList(ArrayList<VisitPurpose> purposeList){
		this.purposeList_ = purposeList;
	}

	public  int getVisitVerifyMode(){
		return visitVerifyMode_;
	}

	public  void setVisitVerifyMode(int visitVerifyMode){
		this.visitVerifyMode_ = visitVerifyMode;
	}

	public  ArrayList<VisitEquInfo> getEquinfoList(){
		return equinfoList_;
	}

	public  void setEquinfoList(ArrayList<VisitEquInfo> equinfoList){
		this.equinfoList_ = equinfoList;
	}

	@Override
	public int size() {
		int _size_ = 0;
		// trailing optional fields are left out while they hold default values
		byte _num_ = (byte)7; 
		if (this.equinfoList_==null){
			if (this.visitVerifyMode_ == 0){
				_num_--;
			}
		}else{
			_num_++;
		} 
		// One byte for the count, then 2 per flag for its tag and value.
		_size_ += 1;
		_size_ += 2;
		_size_ += 2;
		_size_ += 2;
		// This fourth 2 is the list tag and element tag of receptionistList_.
		_size_ += 2;
		// A null list costs one byte, matching the single zero byte packData writes in place of a
		// count.
		if(this.receptionistList_==null) {
			_size_ += 1;
		} else {
			// A non-null list adds its encoded count plus each element's own size, so nested
			// records must report their size accurately.
			_size_ += MessagePacker.sizeOfInt(this.receptionistList_.size());
			int _loop_cnt_ = this.receptionistList_.size();
			for (int i=0; i<_loop_cnt_; i++) {
				_size_ += this.receptionistList_.get(i).size();
			}
		}
		_size_ += 2;
		if(this.addressList_==null) {
			_size_ += 1;
		} else {
			_size_ += MessagePacker.sizeOfInt(this.addressList_.size());
			int _loop_cnt_ = this.addressList_.size();
			for (int i=0; i<_loop_cnt_; i++) {
				_size_ += this.addressList_.get(i).size();
			}
		}
		_size_ += 2;
		if(this.purposeList_==null) {
			_size_ += 1;
		} else {
			_size_ += MessagePacker.sizeOfInt(this.purposeList_.size());
			int _loop_cnt_ = this.purposeList_.size();
			for (int i=0; i<_loop_cnt_; i++) {
				_size_ += this.purposeList_.get(i).size();
			}
		}
		// Example: equinfoList_ null and mode 3 gives a count of 7, so the mode's tag and int are
		// sized but the equipment block is not.
		if (_num_!=6){
			_size_ += 1;
			_size_ += MessagePacker.sizeOfInt((int)visitVerifyMode_);
			if (_num_!=7){
				_size_ += 2;
				if(this.equinfoList_==null) {
					_size_ += 1;
				} else {
					_size_ += MessagePacker.sizeOfInt(this.equinfoList_.size());
					int _loop_cnt_ = this.equinfoList_.size();
					for (int i=0; i<_loop_cnt_; i++) {
						_size_ += this.equinfoList_.get(i).size();
					}
				}
			}
		}
		return _size_;
	}

	@Override
	public void packData(MessagePacker _om_) {
		byte _num_ = (byte)7; 
		if (this.equinfoList_==null){
			if (this.visitVerifyMode_ == 0){
				_num_--;
			}
		}else{
			_num_++;
		}		
		// Count byte goes first; unpackData uses it to decide which trailing fields to read.
		_om_.putByte(_num_);
		_om_.putByte((byte)1);
		_om_.putBoolean((boolean) needApprove_);
		_om_.putByte((byte)1);
		_om_.putBoolean((boolean) needIdentifyCard_);
		_om_.putByte((byte)1);
		_om_.putBoolean((boolean) isReceptionist_);
		// Tag 4 marks a list, followed by element tag 6 and then the count.
		_om_.putByte((byte)4);
		_om_.putByte((byte)6);
		if(this.receptionistList_==null) {
			_om_.putByte((byte)0);
		} else {
			int _loop_cnt_ = this.receptionistList_.size();
			_om_.putInt( _loop_cnt_);
			for (int i=0; i<_loop_cnt_; i++) {
				this.receptionistList_.get(i).packData(_om_);
			}
		}
		_om_.putByte((byte)4);
		_om_.putByte((byte)6);
		if(this.addressList_==null) {
			_om_.putByte((byte)0);
		} else {
			int _loop_cnt_ = this.addressList_.size();
			_om_.putInt( _loop_cnt_);
			for (int i=0; i<_loop_cnt_; i++) {
				this.addressList_.get(i).packData(_om_);
			}
		}
		_om_.putByte((byte)4);
		_om_.putByte((byte)6);
		if(this.purposeList_==null) {
			_om_.putByte((byte)0);
		} else {
			int _loop_cnt_ = this.purposeList_.size();
			_om_.putInt( _loop_cnt_);
			for (int i=0; i<_loop_cnt_; i++) {
				this.purposeList_.get(i).packData(_om_);
			}
		}
		// Same branches as size: the mode is written for counts 7 and 8, the equipment list only
		// for 8.
		if (_num_!=6){
			_om_.putByte((byte)2);
			_om_.putInt((int) visitVerifyMode_);
			if (_num_!=7){
				_om_.putByte((byte)4);
				_om_.putByte((byte)6);
				if(this.equinfoList_==null) {
					_om_.putByte((byte)0);
				} else {
					int _loop_cnt_ = this.equinfoList_.size();
					_om_.putInt( _loop_cnt_);
					for (int i=0; i<_loop_cnt_; i++) {
						this.equinfoList_.get(i).packData(_om_);
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _om_) throws PackException {
		byte _num_=_om_.getByte();
		// Fewer than 6 fields means a required field is missing; counts 6 to 8 are decoded, and
		// fields past the eighth are skipped at the end.
		if(_num_<6) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)1)==true) {
			this.needApprove_=(boolean)_om_.getBoolean();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)1)==true) {
			this.needIdentifyCard_=(boolean)_om_.getBoolean();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)1)==true) {
			this.isReceptionist_=(boolean)_om_.getBoolean();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)4)==true) {
			int _size_ = (int)_om_.getInt();
			// Counts above 10485760 or below 0 are rejected before the list is allocated.
			if (_size_ > 10485760 || _size_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
			// For a count of 0 no list is created and the field keeps its previous value, which is
			// null on a fresh object, so an empty list packed on one side comes back null.
			if(_size_>0) this.receptionistList_ = new ArrayList<VisitUserIdName>(_size_);
			for(int _i_ = 0; _i_<_size_; _i_++) {
				VisitUserIdName _elem_ = new VisitUserIdName();
				// Each element decodes its own count byte and tagged fields from the same stream,
				// advancing it.
				_elem_.unpackData(_om_);
				this.receptionistList_.add(_elem_);
			}
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)4)==true) {
			int _size_ = (int)_om_.getInt();
			if (_size_ > 10485760 || _size_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(_size_>0) this.addressList_ = new ArrayList<VisitAddress>(_size_);
			for(int _i_ = 0; _i_<_size_; _i_++) {
				VisitAddress _elem_ = new VisitAddress();
				_elem_.unpackData(_om_);
				this.addressList_.add(_elem_);
			}
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)4)==true) {
			int _size_ = (int)_om_.getInt();
			if (_size_ > 10485760 || _size_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(_size_>0) this.purposeList_ = new ArrayList<VisitPurpose>(_size_);
			for(int _i_ = 0; _i_<_size_; _i_++) {
				VisitPurpose _elem_ = new VisitPurpose();
				_elem_.unpackData(_om_);
				this.purposeList_.add(_elem_);
			}
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// With a count of 6, visitVerifyMode_ and equinfoList_ keep their current values; 7 reads
		// only the mode, and 8 or more reads both.
		if(_num_>=7){
			if(MessagePacker.matchType((byte)_om_.readField().type, (byte)2)==true) {
				this.visitVerifyMode_ =(int)_om_.getInt();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if(_num_>=8){
				if(MessagePacker.matchType((byte)_om_.readField().type, (byte)4)==true) {
					int _size_ = (int)_om_.getInt();
					if (_size_ > 10485760 || _size_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
					if(_size_>0) this.equinfoList_ = new ArrayList<VisitEquInfo>(_size_);
					for(int _i_ = 0; _i_<_size_; _i_++) {
						VisitEquInfo _elem_ = new VisitEquInfo();
						_elem_.unpackData(_om_);
						this.equinfoList_.add(_elem_);
					}
				} else {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
			} 
		} 
		// Starts at 8 so only fields beyond those known here are skipped; for counts 6 to 8 the
		// loop does nothing.
		for(int _i_=8; _i_<_num_; _i_++)
			_om_.skipField();
	}
	
	
}
