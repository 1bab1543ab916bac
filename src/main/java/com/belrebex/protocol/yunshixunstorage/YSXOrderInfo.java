/*
 * Packable order record holding an id, a month count and a list of CYUserInfo. The list is written
 * as a container header, then either a single zero byte for null or an int count followed by each
 * element's own packed form, so each CYUserInfo must itself be Packable with a size that matches
 * its packData. unpackData reads the same layout and caps the element count before allocating.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class YSXOrderInfo implements Packable
{
	protected String id_;
	protected int monthCount_;
	protected ArrayList<CYUserInfo> users_;
	
	public static ArrayList<String> names()
	{
		ArrayList<String> ls = new ArrayList<String>(3);
		ls.add("id");
		ls.add("monthCount");
		ls.add("users");
		return ls;
	}
	
	public String getId()
	{
		return id_;
	}
	
	public void setId(String value)
	{
		id_ = value;
	}
	
	public int getMonthCount()
	{
		return monthCount_;
	}
	
	public void setMonthCount(int value)
	{
		monthCount_ = value;
	}
	
	public ArrayList<CYUserInfo> getUsers()
	{
		return users_;
	}
	
	public void setUsers(ArrayList<CYUserInfo> value)
	{
		users_ = value;
	}
	
	@Override
	public int size()
	{
		int _ps_ = 2;
		_ps_ += MessagePacker.stringSize(id_);
		_ps_ += 1;
		_ps_ += MessagePacker.intSize(monthCount_);
		// Two bytes for the list's type byte and its element-type byte, written before the count.
		_ps_ += 2;
		// A null list costs one byte, matching the single zero byte packData writes for it.
		if( users_ == null )
			_ps_ += 1;
		else
		{
			_ps_ += MessagePacker.intSize(users_.size());
			for(int _i_ = 0; _i_ < users_.size(); ++_i_) {
				_ps_ += users_.get(_i_).size();
			}
		}
		return _ps_;
	}
	
	@Override
	public void packData(MessagePacker _os_)
	{
		byte _fields_ = 3;
		_os_.writeByte(_fields_);
		_os_.writeByte((byte)3);
		_os_.writeString(id_);
		_os_.writeByte((byte)2);
		_os_.writeInt(monthCount_);
		// A null list and an empty list both encode as a count of zero to a reader using readInt
		// here.
		_os_.writeByte((byte)4);
		_os_.writeByte((byte)6);
		if( users_ == null )
			_os_.writeByte((byte)0);
		else
		{
			_os_.writeInt(users_.size());
			for(int _i_ = 0; _i_ < users_.size(); ++_i_)
				users_.get(_i_).packData(_os_);
		}
	}
	
	@Override
	public void unpackData(MessagePacker _os_) throws PackException
	{
		byte _fields_ = _os_.readByte();
		if(_fields_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)3) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = _os_.readString();
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)2) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		monthCount_ = _os_.readInt();
		if(MessagePacker.checkType(_os_.readHeader().type, (byte)4) == false)
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		{
			//packer limit
			int _ps2_ = _os_.readInt();
			// The count is bounded before the ArrayList is sized, so a corrupt or negative count
			// fails with PACK_LENGTH_ERROR instead of allocating up to that many slots.
			if(_ps2_ > 10485760 || _ps2_ < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// With a count of 0 no list is created, so users_ keeps whatever it held before, which
			// is null on a new object.
			if (_ps2_ > 0)
				users_ = new ArrayList<CYUserInfo>(_ps2_);

			for(int i = 0; i < _ps2_; ++i)
			{
				CYUserInfo tobj = new CYUserInfo();
				// Each element decodes itself from the shared stream, so elements must be read one
				// after another in written order.
				tobj.unpackData(_os_);
				users_.add(tobj);
			}
		}
		// Fields beyond the 3 known ones are skipped so a longer message can still be read.
		for(int _tmp_ = 3; _tmp_ < _fields_; ++_tmp_)
			_os_.skipField();
	}
}
