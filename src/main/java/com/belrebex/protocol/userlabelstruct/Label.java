/*
 * Carries a single label name and converts it to and from the packer's tagged form: a field-count
 * byte of 1, a string type byte, then the string.
 */
package com.belrebex.protocol.userlabelstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class Label implements Packable
{
	/**
	 * 标签名称
	 */
	protected String name_ ;


	public Label()
	{

	}

	/**
	 * 获取 标签名称 值
	 * @return name_
	 */
	public  String getName()
	{
		return name_;
	}

	/**
	 * 设置 标签名称 值
	 * @param __param
	 */
	public  void setName(String __param)
	{
		this.name_ = __param;
	}


	@Override
	public int size()
	{
		int __size = 0;
		// One byte for the field count; the next line adds the string's type byte and its encoded
		// length.
		__size += 1;
		__size += 1 + MessagePacker.sizeOfString(name_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		__packer.writeTag((byte)1);
		__packer.writeTag((byte)3);
		__packer.writeString(name_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException
	{
		byte __len = __packer.readLength();
		// A count of 0 fails before anything is read, so the name keeps its old value.
		if (__len < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.readString();
		// Fields past the first are skipped so the packer ends after this whole struct.
		int __pos=1;
		while(__pos++<__len)
		 __packer.skipField();
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __return = new ArrayList<String>(1);
		__return.add("name");
		return __return;
	}


}
