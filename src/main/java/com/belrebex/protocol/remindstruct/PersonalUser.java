package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Bean with three string fields on the wire, always in the order mobile, uid, name.
 */
public class PersonalUser implements Packable
{

	protected String mobile_;

	protected String uid_;

	protected String name_;

	/**
	 * get the sorted list of the bean's property names
	 * 
	 * @return the sorted list of the bean's property names
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> list = new ArrayList<String>(3);
		list.add("mobile");
		list.add("uid");
		list.add("name");
		return list;
	}

	/**
	 * get the value of mobile
	 * 
	 * @return the value of mobile
	 */
	public String getMobile()
	{
		return this.mobile_;
	}

	/**
	 * set the value of mobile
	 * 
	 * @param mobile_
	 *            the value of mobile
	 */
	public void setMobile(String mobile_)
	{
		this.mobile_ = mobile_;
	}

	/**
	 * get the value of uid
	 * 
	 * @return the value of uid
	 */
	public String getUid()
	{
		return this.uid_;
	}

	/**
	 * set the value of uid
	 * 
	 * @param uid_
	 *            the value of uid
	 */
	public void setUid(String uid_)
	{
		this.uid_ = uid_;
	}

	/**
	 * get the value of name
	 * 
	 * @return the value of name
	 */
	public String getName()
	{
		return this.name_;
	}

	/**
	 * set the value of name
	 * 
	 * @param name_
	 *            the value of name
	 */
	public void setName(String name_)
	{
		this.name_ = name_;
	}

	/**
	 * get the size of the bean
	 * 
	 * @return the size of the bean
	 */
	@Override
	public int size()
	{
		// The base of 4 is the count byte plus one tag byte for each of the three strings.
		int ret = 4;
		ret += MessagePacker.sizeString(this.mobile_);
		ret += MessagePacker.sizeString(this.uid_);
		ret += MessagePacker.sizeString(this.name_);
		return ret;
	}

	/**
	 * pack the bean to the output stream
	 * 
	 * @param packer
	 *            the output stream
	 */
	@Override
	public void packData(MessagePacker packer)
	{
		// Always three fields; the reader requires at least three and skips any beyond that.
		byte fieldCount = 3;

		packer.putByte(fieldCount);

		packer.putByte((byte) 3);
		packer.putString(this.mobile_);

		packer.putByte((byte) 3);
		packer.putString(this.uid_);

		packer.putByte((byte) 3);
		packer.putString(this.name_);
	}

	/**
	 * unpack the bean from the input stream
	 * 
	 * @param unpacker
	 *            the input stream
	 * @throws PackException 
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException 
	{
		byte fieldCount = unpacker.getByte();
		byte nextType;

		if (fieldCount < 3)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each field's type is checked before its value is read, so a misordered or wrongly typed
		// field fails fast with a type-match error instead of misreading bytes.
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.mobile_ = unpacker.getString();

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = unpacker.getString();

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = unpacker.getString();

		// Any fields after the three known ones are skipped so the next value in the stream starts
		// at the right position.
		for (int i = 3; i < fieldCount; i++)
		{
			unpacker.skipField();
		}
	}
}
