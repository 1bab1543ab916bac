/*
 * Packable record of a uid, a name and an approvedTime. The wire form is a field-count byte
 * followed by one type byte and value per field, in the fixed order uid, name, approvedTime. size
 * must predict exactly the bytes packData writes, and unpackData reads them back in the same
 * order, so any new field must be added in all three at the same position.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class RegisterInfo implements Packable
{
	protected String uid_;
	protected String name_;
	protected long approvedTime_;
	
	public static ArrayList<String> names()
	{
		ArrayList<String> ls = new ArrayList<String>(3);
		ls.add("uid");
		ls.add("name");
		ls.add("approvedTime");
		return ls;
	}
	
	public String getUid()
	{
		return uid_;
	}
	
	public void setUid(String value)
	{
		uid_ = value;
	}
	
	public String getName()
	{
		return name_;
	}
	
	public void setName(String value)
	{
		name_ = value;
	}
	
	public long getApprovedTime()
	{
		return approvedTime_;
	}
	
	public void setApprovedTime(long value)
	{
		approvedTime_ = value;
	}
	
	@Override
	public int size()
	{
		// Starts at 2 for the field-count byte plus uid's type byte; each later field adds 1 for
		// its own type byte before its value size.
		int _ps_ = 2;
		_ps_ += MessagePacker.stringSize(uid_);
		_ps_ += 1;
		_ps_ += MessagePacker.stringSize(name_);
		_ps_ += 1;
		_ps_ += MessagePacker.longSize(approvedTime_);
		return _ps_;
	}
	
	@Override
	public void packData(MessagePacker _os_)
	{
		byte _fields_ = 3;
		_os_.writeByte(_fields_);
		_os_.writeByte((byte)3);
		_os_.writeString(uid_);
		_os_.writeByte((byte)3);
		_os_.writeString(name_);
		_os_.writeByte((byte)2);
		_os_.writeLong(approvedTime_);
	}
	
	@Override
	public void unpackData(MessagePacker _os_) throws PackException
	{
		// Fewer than 3 fields is rejected outright, since every field here is required; each type
		// byte is checked before its value is read.
		byte _fields_ = _os_.readByte();
		if(_fields_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)3) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = _os_.readString();
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)3) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = _os_.readString();
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)2) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		approvedTime_ = _os_.readLong();
		// Fields beyond the 3 known ones are skipped, so a sender with more fields can still be
		// read.
		for(int _tmp_ = 3; _tmp_ < _fields_; ++_tmp_)
			_os_.skipField();
	}
}
