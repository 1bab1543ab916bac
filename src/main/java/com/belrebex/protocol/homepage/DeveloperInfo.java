/*
 * Holds a developer's organization flag, name, phone, address and app id, and converts them to and
 * from the MessagePacker record format. packData writes a field count and then a type byte and a
 * value for each field in fixed order, with the boolean first. size() totals the same bytes and
 * must stay in step. The app id is the one optional field: it is left off when it is the empty
 * string, which brings the count from 5 to 4. unpackData accepts 4 or more fields and skips any
 * past the fifth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DeveloperInfo implements Packable{

	protected boolean isOrg_;	// 是否组织
	protected String name_;	// 名字
	protected String mobile_;	// 电话
	protected String address_;	// 地址
	/**
	 * Starting empty means a four-field record leaves the app id empty, the same value that makes
	 * packData omit it.
	 */
	protected String appId_ = "";	// app id

	public static ArrayList<String> names() {
		ArrayList<String>	arr = new ArrayList<String>(5);

		arr.add("is_org");
		arr.add("name");
		arr.add("mobile");
		arr.add("address");
		arr.add("appId");
		return arr;
	}

	public boolean getIsOrg(){
		return isOrg_;
	}

	public void setIsOrg(boolean _isOrg){
		this.isOrg_ = _isOrg;
	}

	public String getName(){
		return name_;
	}

	public void setName(String _name){
		this.name_ = _name;
	}

	public String getMobile(){
		return mobile_;
	}

	public void setMobile(String _mobile){
		this.mobile_ = _mobile;
	}

	public String getAddress(){
		return address_;
	}

	public void setAddress(String _address){
		this.address_ = _address;
	}

	public String getAppId(){
		return appId_;
	}

	public void setAppId(String _appId){
		this.appId_ = _appId;
	}

	@Override
	public int size() {
		int len = 6;	// field count byte, four type bytes and the boolean value
		// Follows packData's rule: an empty appId_ gives a count of 4, and its type byte and
		// string are not counted.
		byte fieldCount = 5;
		if( "".equals(appId_) ) {
			fieldCount--;
		}
		len += MessagePacker.sizeOfString(name_);
		len += MessagePacker.sizeOfString(mobile_);
		len += MessagePacker.sizeOfString(address_);
		if( fieldCount != 4 ) {
			len += 1;
			len += MessagePacker.sizeOfString(appId_);
		}
		return len;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// type codes: 1 boolean, 3 string
		// field count
		byte	fieldCount = (byte)0x05;
		if( "".equals(appId_) ) {
			fieldCount--;
		}
		// The count tells the reader whether the app id follows.
		_packer.writeByte(fieldCount);
		_packer.writeByte((byte)1);
		_packer.writeBoolean(isOrg_);
		_packer.writeByte((byte)3);
		_packer.writeString(name_);
		_packer.writeByte((byte)3);
		_packer.writeString(mobile_);
		_packer.writeByte((byte)3);
		_packer.writeString(address_);
		if( fieldCount != 4 ) {
			_packer.writeByte((byte)3);
			_packer.writeString(appId_);
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException{
		byte fieldCount = _packer.readLength();
		// Only the app id is optional, so four fields is the minimum.
		if (fieldCount < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isOrg_ = _packer.readBoolean();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.mobile_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.address_ = _packer.readString();
		if( fieldCount >= 5) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.appId_ = _packer.readString();
		}

		// Extra fields past the fifth are skipped so the packer ends up after this record.
		for( int i=5; i<fieldCount; i++) {
			_packer.skipField();
		}
	}

}
