/*
 * Holds a face-check photo reference and a status, and encodes them with MessagePacker. Both
 * fields are optional and are dropped from the end when they can be omitted, so an encoded struct
 * can shrink to the count byte alone. size and packData share the same rule for the field count.
 * unpackData reads as many fields as the count says and skips any beyond the second.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

/**
 * 访客人脸信息
 */
public class VisitFaceInfo implements PackStruct{
	/**
	 * 核验照片url
	 */
	protected String visitPhotoUrl_ = "";
	/**
	 * 照片核验状态
	 */
	protected int visitFaceStatus_ = 0;
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(2);
		list.add("visitPhotoUrl");
		list.add("visitFaceStatus");
		return list;
	}
	/**
	 * getter 核验照片url
	 */
	public String getVisitPhotoUrl(){
		return visitPhotoUrl_;
	}
	/**
	 * setter 核验照片url
	 */
	public void setVisitPhotoUrl(String value){
		visitPhotoUrl_ = value;
	}
	/**
	 * getter 照片核验状态
	 */
	public int getVisitFaceStatus(){
		return visitFaceStatus_;
	}
	/**
	 * setter 照片核验状态
	 */
	public void setVisitFaceStatus(int value){
		visitFaceStatus_ = value;
	}
	@Override
	public int size()
	{
		// Example: status 0 with an empty URL gives 0 fields, a one-byte encoding; status 0 with a
		// non-empty URL gives 1; any non-zero status gives 2, so the URL is then sent even when it
		// is empty. A null URL counts as non-empty here, because "".equals(null) is false.
		byte OptionMax_;
		if(visitFaceStatus_==0){
			OptionMax_ = 1;
			if("".equals(visitPhotoUrl_)){
				OptionMax_--;
			}
		}
		else{
			OptionMax_ = 2;
		}
		int   size = 1;
		if(OptionMax_ == 0) return size;
		size += 1 + MessagePacker.sizeString(visitPhotoUrl_);
		if(OptionMax_==1) return size;
		size += 1 + MessagePacker.sizeInt(visitFaceStatus_);
		return size;
	}
	@Override
	public void packData(MessagePacker os)
		{
		byte OptionMax_;
		if(visitFaceStatus_==0){
			OptionMax_ = 1;
			if("".equals(visitPhotoUrl_)){
				OptionMax_--;
			}
		}
		else{
			OptionMax_ = 2;
		}
		os.putByte((byte) OptionMax_);
		// With no fields, only the count byte is written, matching the size of 1 above.
		if(OptionMax_ == 0) {
			return;
		}
    	//packData visitPhotoUrl_
    	os.putByte((byte)3);
    	os.putString(visitPhotoUrl_);
		if(OptionMax_==1)return;
    	//packData visitFaceStatus_
    	os.putByte((byte)2);
    	os.putInt(visitFaceStatus_);
    }
	@Override
	public void unpackData(MessagePacker os) throws PackException
	{
    	// Any count below 1, including a negative byte, returns without reading further and leaves
    	// both fields at their current values.
    	byte OptionMax_ = os.getByte();
    	// all fields are optional, so an empty struct is accepted
    	if(OptionMax_ < 1)
    		return;
    	//unpackData visitPhotoUrl_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	visitPhotoUrl_ = os.getString();
		// A count of 1 leaves visitFaceStatus_ unchanged.
		if(OptionMax_<2){
			for(int i=1;i<OptionMax_;i++) os.skipField();
			return;
		}
    	//unpackData visitFaceStatus_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	visitFaceStatus_ = os.getInt();
		// Fields past the second are skipped to keep the stream aligned.
		for(int i=2;i<OptionMax_;i++) os.skipField();
	}
}
