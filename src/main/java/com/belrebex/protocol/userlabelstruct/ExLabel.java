/*
 * Holds a label together with a user count and converts it to and from the packer's tagged binary
 * form. size() predicts the byte length that packData() writes, so the two must stay in step: a
 * field-count byte first, then a type byte before each field's value, with the nested Label
 * written by its own packData().
 */
package com.belrebex.protocol.userlabelstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class ExLabel implements Packable
{
	/**
	 * 标签详情
	 */
	protected Label label_ ;

	/**
	 * 用户数量
	 */
	protected int count_ ;


	public ExLabel()
	{
		label_ = new Label();

	}

	/**
	 * 获取 标签详情 值
	 * @return label_
	 */
	public  Label getLabel()
	{
		return label_;
	}

	/**
	 * 设置 标签详情 值
	 * @param __param
	 */
	public  void setLabel(Label __param)
	{
		this.label_ = __param;
	}

	/**
	 * 获取 用户数量 值
	 * @return count_
	 */
	public  int getCount()
	{
		return count_;
	}

	/**
	 * 设置 用户数量 值
	 * @param __param
	 */
	public  void setCount(int __param)
	{
		this.count_ = __param;
	}


	@Override
	public int size()
	{
		int __size = 0;
		// Two bytes: the field count and the type byte placed ahead of the nested label.
		__size += 2;
		__size += label_.size();
		__size += 1 + MessagePacker.sizeOfInt(count_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		__packer.writeTag((byte)2);
		__packer.writeTag((byte)6);
		label_.packData(__packer);
		__packer.writeTag((byte)2);
		__packer.writeInt(count_);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException
	{
		byte __len = __packer.readLength();
		if (__len < 2)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A null label, as setLabel(null) allows, is replaced so the nested decode has an object
		// to fill.
		if (label_ == null)
			label_ = new Label();
		label_.unpackData(__packer);
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		count_ = __packer.readInt();
		// Fields beyond the two read here are skipped so the packer ends after this whole struct;
		// a count of 4 makes the loop skip two.
		int __pos=2;
		while(__pos++<__len)
		 __packer.skipField();
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __return = new ArrayList<String>(2);
		__return.add("label");
		__return.add("count");
		return __return;
	}


}
