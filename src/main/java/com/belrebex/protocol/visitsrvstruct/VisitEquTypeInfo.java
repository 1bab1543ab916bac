/*
 * Pairs a device type number with its name and encodes both with MessagePacker. Both fields are
 * always written, so packData always sends a count of 2 and size needs no trimming logic.
 * unpackData requires at least two fields and skips any extras that a sender appends.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitEquTypeInfo implements PackStruct{
	/**
	 * 设备类型
	 */
	protected int nEquType_ = 0;
	/**
	 * 设备类型名称
	 */
	protected String strEquType_ = null;
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(2);
		list.add("nEquType");
		list.add("strEquType");
		return list;
	}
	/**
	 * getter 设备类型
	 */
	public int getNEquType(){
		return nEquType_;
	}
	/**
	 * setter 设备类型
	 */
	public void setNEquType(int value){
		nEquType_ = value;
	}
	/**
	 * getter 设备类型名称
	 */
	public String getStrEquType(){
		return strEquType_;
	}
	/**
	 * setter 设备类型名称
	 */
	public void setStrEquType(String value){
		strEquType_ = value;
	}
	@Override
	public int size()
	{
		// Count byte, then a tag plus the encoded int, then a tag plus the encoded string.
		int   size = 1 + 1 + (MessagePacker.sizeInt(nEquType_));
		size += 1 + (MessagePacker.sizeString(strEquType_));
		return size;
	}
	@Override
	public void packData(MessagePacker os)
		{
		byte OptionMax_;
		OptionMax_ = 2;
		os.putByte((byte) OptionMax_);
    	//packData nEquType_
    	os.putByte((byte)2);
    	os.putInt(nEquType_);
    	//packData strEquType_
    	os.putByte((byte)3);
    	os.putString(strEquType_);
    }
	@Override
	public void unpackData(MessagePacker os) throws PackException
	{
    	byte OptionMax_ = os.getByte();
    	// Both fields are mandatory, so a count below 2 fails with error code 3.
    	if(OptionMax_ < 2)
    		throw new PackException(3,"PACK_LENGTH_ERROR");
    	//unpackData nEquType_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	nEquType_ = os.getInt();
    	//unpackData strEquType_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	strEquType_ = os.getString();
		// Skips fields past the second so that a peer which appends fields can still be read.
		for(int i=2;i<OptionMax_;i++) os.skipField();
	}
}
