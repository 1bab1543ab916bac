/*
 * Holds two int role values, home and portal, and converts them to and from the packer's tagged
 * form: a field count of 2, then a type byte 2 and an int for each, in that order.
 */
package com.belrebex.protocol.userrole;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class UserRoleVo implements Packable
{
	/**
	 * 首页角色
	 */
	protected int home_ ;

	/**
	 * 门户角色
	 */
	protected int portal_ ;


	public UserRoleVo()
	{

	}

	/**
	 * 获取 首页角色 值
	 * @return home_
	 */
	public  int getHome()
	{
		return home_;
	}

	/**
	 * 设置 首页角色 值
	 * @param __param
	 */
	public  void setHome(int __param)
	{
		this.home_ = __param;
	}

	/**
	 * 获取 门户角色 值
	 * @return portal_
	 */
	public  int getPortal()
	{
		return portal_;
	}

	/**
	 * 设置 门户角色 值
	 * @param __param
	 */
	public  void setPortal(int __param)
	{
		this.portal_ = __param;
	}


	@Override
	public int size()
	{
		int __size = 0;
		// The field-count byte; each int then costs one type byte plus its encoded size.
		__size += 1;
		__size += 1 + MessagePacker.sizeOfInt(home_);
		__size += 1 + MessagePacker.sizeOfInt(portal_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		__packer.writeTag((byte)2);
		__packer.writeTag((byte)2);
		__packer.writeInt(home_);
		__packer.writeTag((byte)2);
		__packer.writeInt(portal_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException
	{
		byte __len = __packer.readLength();
		// Both fields are required; with a count below 2 nothing is read and the object keeps its
		// old values.
		if (__len < 2)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		home_ = __packer.readInt();
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		portal_ = __packer.readInt();
		// Extra fields past the two known ones are skipped, so a count of 3 skips one.
		int __pos=2;
		while(__pos++<__len)
		 __packer.skipField();
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __return = new ArrayList<String>(2);
		__return.add("home");
		__return.add("portal");
		return __return;
	}


}
