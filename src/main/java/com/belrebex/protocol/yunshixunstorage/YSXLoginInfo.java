/*
 * Packable login record whose trailing fields are dropped from the wire when they hold their
 * defaults. size and packData compute the same field count: 4 normally, 3 when isFullMember_ is
 * false, 2 when it is also false and token_ is the empty string. unpackData accepts 2 or more
 * fields and leaves any field not sent at the value it already had, so the constructor defaults
 * are what a short message decodes to.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class YSXLoginInfo implements Packable
{
	protected String virtualNumber_;
	protected String password_;
	protected String token_;
	protected boolean isFullMember_;
	
	public static ArrayList<String> names()
	{
		ArrayList<String> ls = new ArrayList<String>(4);
		ls.add("virtualNumber");
		ls.add("password");
		ls.add("token");
		ls.add("isFullMember");
		return ls;
	}
	
	public YSXLoginInfo()
	{
		// These defaults are what the trimming in size and packData compares against, and what
		// unpackData leaves in place when the sender omitted the fields.
		token_ = "";
		isFullMember_ = false;
	}
	
	public String getVirtualNumber()
	{
		return virtualNumber_;
	}
	
	public void setVirtualNumber(String value)
	{
		virtualNumber_ = value;
	}
	
	public String getPassword()
	{
		return password_;
	}
	
	public void setPassword(String value)
	{
		password_ = value;
	}
	
	public String getToken()
	{
		return token_;
	}
	
	public void setToken(String value)
	{
		token_ = value;
	}
	
	public boolean getIsFullMember()
	{
		return isFullMember_;
	}
	
	public void setIsFullMember(boolean value)
	{
		isFullMember_ = value;
	}
	
	@Override
	public int size()
	{
		// Trimming only works from the end: with isFullMember_ true all 4 fields go out even if
		// token_ is empty, and a null token_ is not equal to "", so it keeps 3 fields.
		int _fields_ = 4;
		if( isFullMember_ == false )
		{
			_fields_ = (byte)3;
			if		("".equals(token_)){
				--_fields_;
				_fields_ = (byte)_fields_;
			}
		}
		int _ps_ = 2;
		_ps_ += MessagePacker.stringSize(virtualNumber_);
		_ps_ += 1;
		_ps_ += MessagePacker.stringSize(password_);
		// Example: isFullMember_ false and token_ "" give 2 fields, so the size is 2 +
		// stringSize(virtualNumber_) + 1 + stringSize(password_).
		if( _fields_ == 2 )
			return _ps_;
		_ps_ += 1;
		_ps_ += MessagePacker.stringSize(token_);
		if( _fields_ == 3 )
			return _ps_;
		// One type byte plus one byte counted for the boolean value.
		_ps_ += 2;
		return _ps_;
	}
	
	@Override
	public void packData(MessagePacker _os_)
	{
		byte _fields_ = 4;
		if( isFullMember_ == false )
		{
			_fields_ = (byte)3;
			if		("".equals(token_)){
				--_fields_;
				_fields_ = (byte)_fields_;
			}
		}
		_os_.writeByte(_fields_);
		_os_.writeByte((byte)3);
		_os_.writeString(virtualNumber_);
		_os_.writeByte((byte)3);
		_os_.writeString(password_);
		// The early returns must match the ones in size, or the buffer sized by size would not fit
		// what is written.
		if( _fields_ == 2 )return;
		_os_.writeByte((byte)3);
		_os_.writeString(token_);
		if( _fields_ == 3 )return;
		_os_.writeByte((byte)1);
		_os_.writeBoolean(isFullMember_);
	}
	
	@Override
	public void unpackData(MessagePacker _os_) throws PackException
	{
		// Only the first two fields are required; 2 is the smallest count packData ever writes.
		byte _fields_ = _os_.readByte();
		if(_fields_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)3) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		virtualNumber_ = _os_.readString();
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)3) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		password_ = _os_.readString();
		// Each optional field is read only when the count says it was sent, in the same order it
		// was written.
		if(_fields_ >= 3){
			if(MessagePacker.checkType(_os_.readHeader().type, (byte)3) == false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			token_ = _os_.readString();
		}
		if(_fields_ >= 4){
			if(MessagePacker.checkType(_os_.readHeader().type, (byte)1) == false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isFullMember_ = _os_.readBoolean();
		}
		// Fields beyond the 4 known ones are skipped so a longer message can still be read.
		for(int _tmp_ = 4; _tmp_ < _fields_; ++_tmp_)
			_os_.skipField();
	}
}
