/*
 * Holds an authorization flag, an auth type and a balance, and converts them to and from a
 * MessagePacker byte stream. size() and packData() drop trailing fields still at their defaults
 * (false or 0) and must agree on the count. unpackData() reads the leading fields the sender
 * counted and skips extra ones.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SealCheckInfo implements PackStruct {
    public static ArrayList<String> names(){
	ArrayList<String> names = new ArrayList<String>(3);
	names.add("isAuth");
	names.add("authType");
	names.add("balance");
	return names;
    }

    protected boolean isAuth_ = false;
    protected int authType_ = 0;
    protected int balance_ = 0;
    public boolean getIsAuth(){
	return isAuth_;
    }

    public void setIsAuth(boolean val){
	this.isAuth_ = val;
    }
    public int getAuthType(){
	return authType_;
    }

    public void setAuthType(int val){
	this.authType_ = val;
    }
    public int getBalance(){
	return balance_;
    }

    public void setBalance(int val){
	this.balance_ = val;
    }
    @Override
    public int size() {
	int nSize = 1;
	// trailing fields that still hold their default values are not sent
	byte sFields = 3; 
	// Trimming starts from balance, the last field. Example: balance 0, authType 5 and isAuth
	// false give a count of 2, so isAuth is still sent, as false.
	if (balance_ == 0)
	{
	    sFields = (byte)(sFields-1);
	    if (authType_ == 0)
	    {
		sFields = (byte)(sFields-1);
		if (!isAuth_)
		    sFields = (byte)(sFields-1);
	    }
	}
	
	// Sizes are spelled out per count: count 1 is a tag byte plus one byte for the boolean, count
	// 2 adds a tag byte and sizeOfInt(authType), and count 3 adds the same again for balance.
	if (sFields == 0)
		nSize = 1;
	else if (sFields == 1)
		nSize += (1 + 1);
	else if (sFields == 2)
		nSize += 3 + MessagePacker.sizeOfInt(authType_);
	else if (sFields == 3)
		nSize += 3 + MessagePacker.sizeOfInt(authType_) + 1 + MessagePacker.sizeOfInt(balance_);

	return nSize;
    }

    @Override
    public void packData( MessagePacker packer )
	{
	byte sFields = 3; 
	if (balance_ == 0)
	{
	    sFields = (byte)(sFields-1);
	    if (authType_ == 0)
	    {
		sFields = (byte)(sFields-1);
		if (!isAuth_)
		    sFields = (byte)(sFields-1);
	    }
	}
	// The count byte comes first and tells the reader how many fields follow.
	packer.putByte(sFields);
	if(sFields != 0) {
	    // Tag 1 precedes the boolean and tag 2 each int; unpackData checks the same tags in the
	    // same order.
	    packer.putByte((byte) 1);
	    packer.putBoolean(isAuth_);
	    if (sFields != 1)
	    {
		packer.putByte((byte) 2);
		packer.putInt(authType_);
		if (sFields != 2)
		{
		    packer.putByte((byte) 2);
		    packer.putInt(balance_);
		}
	    }
	}	
    }

    @Override
    public void unpackData( MessagePacker packer ) throws PackException {
	// Fields the sender did not count keep this object's current values.
	byte sRemote = packer.getByte();
	int sLocal = 3;

	if (sRemote >= 1)
	{
		
	    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    isAuth_ = packer.getBoolean();
        if (sRemote>= 2)
	    {
		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		authType_ = packer.getInt();
		if (sRemote >= 3)
		{
		    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
		        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    balance_ = packer.getInt();
		}
	    }
	}

	// skip fields added by newer peers
	for(int index = sLocal;index<sRemote;index++) {
	    // sLocal is 3, so a count of 3 or less skips nothing.
	    packer.skipField();
	}		
    }
}
