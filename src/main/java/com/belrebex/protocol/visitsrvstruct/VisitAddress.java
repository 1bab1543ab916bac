/*
 * Serializable address record, a numeric ID plus text, for the visit protocol. size predicts the
 * byte count that packData writes, and unpackData reads the same layout back: a field-count byte,
 * then a type tag before each value.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class VisitAddress implements Packable{
	/**
	 * Field names in the same order the fields are packed.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("addressId");
		names.add("address");
		return names;
	}	

	protected  long	addressId_;// 访客地址ID
	protected  String	address_;// 地址详情
	
	public  long getAddressId(){
		return addressId_;
	}

	public  void setAddressId(long addressId){
		this.addressId_ = addressId;
	}

	public  String getAddress(){
		return address_;
	}

	public  void setAddress(String address){
		this.address_ = address;
	}

	@Override
	public int size() {
		int _size_ = 0;
		// The 2 covers the field-count byte and the first field's type tag; the 1 below is the
		// second field's tag.
		_size_ += 2;
		_size_ += MessagePacker.sizeOfLong((long)addressId_);
		_size_ += 1;
		_size_ += MessagePacker.sizeOfString(address_);
		return _size_;
	}

	@Override
	public void packData(MessagePacker _om_) {
		_om_.putByte((byte)2);
		_om_.putByte((byte)2);
		_om_.putLong((long)addressId_);
		_om_.putByte((byte)3);
		_om_.putString((String)address_);
	}

	@Override
	public void unpackData(MessagePacker _om_) throws PackException {
		// Fewer than 2 fields is rejected; more are accepted, and the surplus is skipped by the
		// loop at the end.
		byte _num_=_om_.getByte();
		if(_num_<2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)2)==true) {
			this.addressId_=(long)_om_.getLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(MessagePacker.matchType((byte)_om_.readField().type, (byte)3)==true) {
			this.address_=(String)_om_.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		for(int _i_=2; _i_<_num_; _i_++)
			_om_.skipField();
	}
	
}
