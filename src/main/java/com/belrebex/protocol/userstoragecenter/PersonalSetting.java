/*
 * Personal settings with a single optional boolean, written only when it is true. A flag byte
 * doubles as the field count: true packs as count 1, type byte 1 and the boolean, size 3; false
 * packs as the lone byte 0, size 1.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * 个人设置
 */
public  class PersonalSetting implements Packable
{
	/**
	 * 是否要显示组织信息
	 */
	protected boolean ifDisplayOrgInfo_ =false;


	public PersonalSetting()
	{

	}

	/**
	 * 获取 是否要显示组织信息 值
	 * @return ifDisplayOrgInfo_
	 */
	public boolean getIfDisplayOrgInfo()
	{
		return ifDisplayOrgInfo_;
	}

	/**
	 * 设置 是否要显示组织信息 值
	 * @param __param
	 */
	public void setIfDisplayOrgInfo(boolean __param)
	{
		this.ifDisplayOrgInfo_ = __param;
	}


	@Override
	public int size()
	{
		byte __flag=0x0000;
		int __size = 0;
		__size += 1;
		if (ifDisplayOrgInfo_) __flag |= 0x0001;
		if ((__flag&0x0001)!=0)
		{
		__size += 1 + 1;
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		byte __flag=0x0000;
		if (ifDisplayOrgInfo_) __flag |= 0x0001;
		__packer.writeTag(__flag);
		if ((__flag&0x0001)!=0)
		{
			__packer.writeTag((byte)1);
			__packer.writeBoolean(ifDisplayOrgInfo_);
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException
	{
		byte __len = __packer.readLength();
		// A count of 0 reads nothing, so the field keeps its current value rather than being reset
		// to false; a fresh object starts at false.
		if (__len >= 1)
		{
			if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)1))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			ifDisplayOrgInfo_ = __packer.readBoolean();
		}
		// Fields past the first are skipped; with a count of 0 or 1 the loop does nothing.
		int __pos=1;
		while(__pos++<__len)
		 __packer.skipField();
	}

	public static java.util.ArrayList<String> names()
	{
		java.util.ArrayList<String> __return = new java.util.ArrayList<String>(1);
		__return.add("ifDisplayOrgInfo");
		return __return;
	}


}
