/*
 * Describes one labelled user by uid, name and the time the label was applied, packed in that
 * fixed order as two strings and a long. packData() writes a field count of 3 and a type byte
 * before each value, size() adds up the same bytes, and unpackData() reads them back in the same
 * order, rejecting fewer than three fields or a type byte that does not match.
 */
package com.belrebex.protocol.userlabelstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class LabelUser implements Packable
{
	/**
	 * 用户uid
	 */
	protected String uid_ ;

	/**
	 * 用户姓名
	 */
	protected String name_ ;

	/**
	 * 被打标签的时间
	 */
	protected long labelTime_ ;


	public LabelUser()
	{

	}

	/**
	 * 获取 用户uid 值
	 * @return uid_
	 */
	public  String getUid()
	{
		return uid_;
	}

	/**
	 * 设置 用户uid 值
	 * @param __param
	 */
	public  void setUid(String __param)
	{
		this.uid_ = __param;
	}

	/**
	 * 获取 用户姓名 值
	 * @return name_
	 */
	public  String getName()
	{
		return name_;
	}

	/**
	 * 设置 用户姓名 值
	 * @param __param
	 */
	public  void setName(String __param)
	{
		this.name_ = __param;
	}

	/**
	 * 获取 被打标签的时间 值
	 * @return labelTime_
	 */
	public  long getLabelTime()
	{
		return labelTime_;
	}

	/**
	 * 设置 被打标签的时间 值
	 * @param __param
	 */
	public  void setLabelTime(long __param)
	{
		this.labelTime_ = __param;
	}


	@Override
	public int size()
	{
		int __size = 0;
		// The leading byte is the field count; each later line adds one type byte plus the value's
		// encoded size.
		__size += 1;
		__size += 1 + MessagePacker.sizeOfString(uid_);
		__size += 1 + MessagePacker.sizeOfString(name_);
		__size += 1 + MessagePacker.sizeOfLong(labelTime_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		__packer.writeTag((byte)3);
		__packer.writeTag((byte)3);
		__packer.writeString(uid_);
		__packer.writeTag((byte)3);
		__packer.writeString(name_);
		__packer.writeTag((byte)2);
		__packer.writeLong(labelTime_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException
	{
		byte __len = __packer.readLength();
		// All three fields are required; a count of 2 or less fails before any field is read,
		// leaving the object unchanged.
		if (__len < 3)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __packer.readString();
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __packer.readString();
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		labelTime_ = __packer.readLong();
		// A count above 3 skips the surplus fields, for example 5 skips two.
		int __pos=3;
		while(__pos++<__len)
		 __packer.skipField();
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __return = new ArrayList<String>(3);
		__return.add("uid");
		__return.add("name");
		__return.add("labelTime");
		return __return;
	}


}
