/*
 * Serializes a destroy-group request as a field count and then type-tagged fields: user id, user
 * name and an optional security flag. size() and packData both drop the flag when it is false,
 * giving a count of 2 instead of 3, and size() must keep matching what packData writes. unpackData
 * needs at least the two strings, reads the flag only when the count reaches 3, and skips any
 * extra fields.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DestroyGroupMsg implements PackStruct {
	protected String userId_;
	protected String userName_;
	protected boolean isSecurity_;

	/**
	 * False is the value packData omits, so a new message packs only its two strings unless the
	 * flag is set.
	 */
	public DestroyGroupMsg () {
		isSecurity_ = false;
	}

	public static ArrayList<String> names(){
		ArrayList<String> fieldList= new ArrayList<String>(3);

		fieldList.add("userId");
		fieldList.add("userName");
		fieldList.add("isSecurity");

		return fieldList;
	}



	public String getUserId() {
		return userId_;
	}

	public void setUserId(String v){
		this.userId_ = v;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String v){
		this.userName_ = v;
	}

	public boolean getIsSecurity() {
		return isSecurity_;
	}

	public void setIsSecurity(boolean v){
		this.isSecurity_ = v;
	}

	/**
	 * Returns the byte length packData will produce; its false-flag rule must match packData's.
	 */
	@Override
	public int size(){
		// a false isSecurity_ is not packed
		byte packCount = 3;
		int allLen = 0;

		if (isSecurity_ == false)
		{
			packCount--;
		}

		// The 3 is the count byte plus the two string tags.
		allLen += 3 ;
		allLen += MessagePacker.stringSize(userId_);
		allLen += MessagePacker.stringSize(userName_);
		if(packCount != 2)
		{
			// One tag byte plus one boolean byte, counted only when the flag is true.
			allLen += 2;
		}
		return allLen;
	}

	@Override
	public void packData(MessagePacker packer){
		// a false isSecurity_ is not packed
		byte packCount = 3;
		 
		if (isSecurity_ == false)
		{
			packCount--;
		}
		 
		packer.putByte(packCount);
		
		// each field is preceded by its type tag
		packer.putByte((byte) 3);
		packer.putString(userId_);		
		packer.putByte((byte) 3);
		packer.putString(userName_);		
		if(packCount != 2)
		{
			packer.putByte((byte) 1);
			packer.putBoolean(isSecurity_);
		}
 		
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		byte packCount = packer.getByte();
		
		// Both string fields are mandatory, so any count below 2 is rejected.
		if(packCount < 2){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(packer.nextField().type, (byte) 3)){
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId_ = packer.getString();
		
		if (!MessagePacker.matchType(packer.nextField().type, (byte) 3)){
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = packer.getString();
		
		// Three fields are known here, so the loop below skips only fields past the third.
		int curPos = 3;
		// When the count is 2, isSecurity_ is not read and keeps its current value.
		if(packCount >= 3){
			if (!MessagePacker.matchType(packer.nextField().type, (byte) 1)){
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isSecurity_ = packer.getBoolean();
		}

		// skip fields unknown to this version
		for(; curPos < packCount; ++curPos){
			packer.skipField();
		} 
	} 
}
