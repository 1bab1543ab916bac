/*
 * Describes one device and encodes it with MessagePacker as a leading field count followed by
 * tagged fields in a fixed order. The first three fields are always written. The last three are
 * trimmed from the end when they hold values that can be omitted, and size and packData apply the
 * same rule so the measured length matches the bytes written. unpackData accepts any count of at
 * least 3, reads the fields that are present, and skips any beyond the sixth.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitEquInfo implements PackStruct{
	/**
	 * 设备ID
	 */
	protected long nEquId_ = 0L;
	/**
	 * 设备名称
	 */
	protected String strEquName_ = null;
	/**
	 * 设备SN
	 */
	protected String strEquSn_ = null;
	/**
	 * 设备状态
	 */
	protected int nEquStatus_ = 0;
	/**
	 * The default of 1 is the value packData treats as omittable, provided strEquType_ is also
	 * empty.
	 */
	protected int nEquType_ = 1;
	/**
	 * Only an empty string lets the trailing fields be trimmed; a null value forces all six
	 * fields, because "".equals(null) is false.
	 */
	protected String strEquType_ = "";
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(6);
		list.add("nEquId");
		list.add("strEquName");
		list.add("strEquSn");
		list.add("nEquStatus");
		list.add("nEquType");
		list.add("strEquType");
		return list;
	}
	/**
	 * getter 设备ID
	 */
	public long getNEquId(){
		return nEquId_;
	}
	/**
	 * setter 设备ID
	 */
	public void setNEquId(long value){
		nEquId_ = value;
	}
	/**
	 * getter 设备名称
	 */
	public String getStrEquName(){
		return strEquName_;
	}
	/**
	 * setter 设备名称
	 */
	public void setStrEquName(String value){
		strEquName_ = value;
	}
	/**
	 * getter 设备SN
	 */
	public String getStrEquSn(){
		return strEquSn_;
	}
	/**
	 * setter 设备SN
	 */
	public void setStrEquSn(String value){
		strEquSn_ = value;
	}
	/**
	 * getter 设备状态
	 */
	public int getNEquStatus(){
		return nEquStatus_;
	}
	/**
	 * setter 设备状态
	 */
	public void setNEquStatus(int value){
		nEquStatus_ = value;
	}
	public int getNEquType(){
		return nEquType_;
	}
	public void setNEquType(int value){
		nEquType_ = value;
	}
	public String getStrEquType(){
		return strEquType_;
	}
	public void setStrEquType(String value){
		strEquType_ = value;
	}
	@Override
	public int size()
	{
		// Trimming works from the end. An empty strEquType_ drops field six, then nEquType_ equal
		// to 1 drops field five, then nEquStatus_ equal to 0 drops field four. Example: status 0,
		// type 1 and name "" give 3; status 7 with the same other values gives 4; any non-empty
		// name gives 6 even when status is 0. packData repeats this block and must agree with it.
		byte OptionMax_;
		if("".equals(strEquType_)){
			OptionMax_ = 5;
			if(nEquType_==1){
				OptionMax_--;
				if(nEquStatus_==0){
					OptionMax_--;
				}
			}
		}
		else{
			OptionMax_ = 6;
		}
		int   size = 1 + 1 + (MessagePacker.sizeLong(nEquId_));
		size += 1 + (MessagePacker.sizeString(strEquName_));
		size += 1 + (MessagePacker.sizeString(strEquSn_));
		// Each early return matches a return in packData at the same count.
		if(OptionMax_==3) return size;
		size += 1 + MessagePacker.sizeInt(nEquStatus_);
		if(OptionMax_==4) return size;
		size += 1 + MessagePacker.sizeInt(nEquType_);
		if(OptionMax_==5) return size;
		size += 1 + MessagePacker.sizeString(strEquType_);
		return size;
	}
	@Override
	public void packData(MessagePacker os)
		{
		byte OptionMax_;
		if("".equals(strEquType_)){
			OptionMax_ = 5;
			if(nEquType_==1){
				OptionMax_--;
				if(nEquStatus_==0){
					OptionMax_--;
				}
			}
		}
		else{
			OptionMax_ = 6;
		}
		os.putByte((byte) OptionMax_);
    	//packData nEquId_
    	os.putByte((byte)2);
    	os.putLong(nEquId_);
    	//packData strEquName_
    	os.putByte((byte)3);
    	os.putString(strEquName_);
    	//packData strEquSn_
    	os.putByte((byte)3);
    	os.putString(strEquSn_);
		if(OptionMax_==3)return;
    	//packData nEquStatus_
    	os.putByte((byte)2);
    	os.putInt(nEquStatus_);
		if(OptionMax_==4)return;
    	//packData nEquType_
    	os.putByte((byte)2);
    	os.putInt(nEquType_);
		if(OptionMax_==5)return;
    	//packData strEquType_
    	os.putByte((byte)3);
    	os.putString(strEquType_);
    }
	@Override
	public void unpackData(MessagePacker os) throws PackException
	{
    	byte OptionMax_ = os.getByte();
    	// Three mandatory fields; a lower count fails with error code 3.
    	if(OptionMax_ < 3)
    		throw new PackException(3,"PACK_LENGTH_ERROR");
    	//unpackData nEquId_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	nEquId_ = os.getLong();
    	//unpackData strEquName_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	strEquName_ = os.getString();
    	//unpackData strEquSn_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	strEquSn_ = os.getString();
		// With only three fields, nEquStatus_, nEquType_ and strEquType_ keep their current
		// values, which are 0, 1 and "" on a new instance.
		if(OptionMax_<4){
			for(int i=3;i<OptionMax_;i++) os.skipField();
			return;
		}
    	//unpackData nEquStatus_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	nEquStatus_ = os.getInt();
		if(OptionMax_<5){
			for(int i=4;i<OptionMax_;i++) os.skipField();
			return;
		}
    	//unpackData nEquType_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	nEquType_ = os.getInt();
		if(OptionMax_<6){
			for(int i=5;i<OptionMax_;i++) os.skipField();
			return;
		}
    	//unpackData strEquType_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	strEquType_ = os.getString();
		// Fields past the sixth, from a sender that knows more fields, are skipped so the stream
		// stays aligned.
		for(int i=6;i<OptionMax_;i++) os.skipField();
	}
}
