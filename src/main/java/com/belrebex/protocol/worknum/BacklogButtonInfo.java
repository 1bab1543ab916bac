/*
 * Holds four string fields and serializes them through MessagePacker as a field-count byte
 * followed by a type byte and value for each field. The optional trailing fields url and extra are
 * dropped from the end when empty. size() computes the byte count that packData writes, so both
 * must derive the same field count. unpackData reads the count, requires at least two fields,
 * reads the fields in order and skips any beyond the fourth.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class BacklogButtonInfo implements Packable
{
	protected String name_;
	protected String code_;
	/**
	 * Optional fields default to "", which is the value that lets packData omit them.
	 */
	protected String url_ = "";
	protected String extra_ = "";

	/**
	 * Field names in the same order as they are packed.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> themap = new ArrayList<String>(4);
		themap.add("name");
		themap.add("code");
		themap.add("url");
		themap.add("extra");
		return themap;
	}

	public String getName()
	{
		return name_;
	}
	public void setName( String _name_ )
	{
		this.name_=_name_;
	}
	public String getCode()
	{
		return code_;
	}
	public void setCode( String _code_ )
	{
		this.code_=_code_;
	}
	public String getUrl()
	{
		return url_;
	}
	public void setUrl( String _url_ )
	{
		this.url_=_url_;
	}
	public String getExtra()
	{
		return extra_;
	}
	public void setExtra( String _extra_ )
	{
		this.extra_=_extra_;
	}
	@Override
	public int size()
	{
		// Field count is 4 minus the empty trailing fields; url is dropped only when extra is also
		// empty. For example, url "a" with extra "" gives 3, while url "" with extra "b" still
		// gives 4.
		byte __n = 0;
		__n = 4;
		if("".equals(extra_))
		{
			__n--;
			if("".equals(url_))
			{
				__n--;
			}
		}
		// 3 bytes is the count byte plus the type bytes for name and code; each optional field
		// adds its own type byte below.
		int __size = 3;
		__size += MessagePacker.stringLen(name_);
		__size += MessagePacker.stringLen(code_);
		if(__n!=2)
		{
			__size += 1;
			__size += MessagePacker.stringLen(url_);
			if(__n!=3)
			{
				__size += 1;
				__size += MessagePacker.stringLen(extra_);
			}
		}
return __size;
	}

	@Override
	public void packData(MessagePacker __pk)
	{
	 byte __n = 0;
	 __n = 4;
	 if("".equals(extra_))
	 {
	 	__n--;
	 	if("".equals(url_))
	 	{
	 		__n--;
	 	}
	 }
	// The count goes first so the reader knows how many fields follow.
	__pk.putByte((byte)__n);
	// Type byte 3 tags every string field here.
	__pk.putByte((byte) 3);
	__pk.putString(name_);
	__pk.putByte((byte) 3);
	__pk.putString(code_);
	if(__n!=2)
	{
		__pk.putByte((byte) 3);
		__pk.putString(url_);
		if(__n!=3)
		{
			__pk.putByte((byte) 3);
		__pk.putString(extra_);
		}
	}
	}

	@Override
	public void unpackData(MessagePacker __pk) throws PackException
	{
		// name and code are required, so a count below 2 is rejected before anything else is read.
		byte __n = __pk.getByte();
		if(__n < 2)
		{
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		else
		{
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ name_ = __pk.getString();}
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ code_ = __pk.getString();}
			// A field missing from a shorter message is not read, so it keeps its current value
			// ("" on a new object).
			if(__n >= 3)
			{
				if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
				{
					throw new PackException(5,"PACK_TYPEMATCH_ERROR");
				}
				else
				{ url_ = __pk.getString();}
				if(__n >= 4)
				{
					if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
					{
						throw new PackException(5,"PACK_TYPEMATCH_ERROR");
					}
					else
					{ extra_ = __pk.getString();}
				}
			}
			// Fields beyond the four known ones are skipped so the reader ends positioned after
			// this object.
			for(int __i = 4; __i<__n; ++__i)
			{
				__pk.skipField();
			}
		}
	}
}
