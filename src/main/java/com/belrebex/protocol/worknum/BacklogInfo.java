/*
 * Holds a twelve-field backlog entry and serializes it in the same counted, type-tagged form: a
 * field-count byte, then a type byte and value per field. Each of the three list fields is written
 * as container tag 4, an element tag and a length, and nested BacklogButtonInfo objects pack
 * themselves in place. iconUrl and openUrl are optional trailing fields dropped when empty, so the
 * count runs from 10 to 12. size() mirrors packData, and unpackData reads in the same order,
 * requires ten fields, bounds each list length and skips unknown trailing fields.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class BacklogInfo implements Packable
{
	protected String name_;
	protected long time_;
	protected String title_;
	protected ArrayList<String> firstTypes_;
	protected ArrayList<String> secondTypes_;
	protected ArrayList<BacklogButtonInfo> buttons_;
	protected int type_;
	protected long orgId_;
	protected String businessId_;
	protected String businessStr_;
	/**
	 * These default to "" so they are left off the wire unless set to something else.
	 */
	protected String iconUrl_ = "";
	protected String openUrl_ = "";

	/**
	 * Field names in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> themap = new ArrayList<String>(12);
		themap.add("name");
		themap.add("time");
		themap.add("title");
		themap.add("firstTypes");
		themap.add("secondTypes");
		themap.add("buttons");
		themap.add("type");
		themap.add("orgId");
		themap.add("businessId");
		themap.add("businessStr");
		themap.add("iconUrl");
		themap.add("openUrl");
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
	public long getTime()
	{
		return time_;
	}
	public void setTime( long _time_ )
	{
		this.time_=_time_;
	}
	public String getTitle()
	{
		return title_;
	}
	public void setTitle( String _title_ )
	{
		this.title_=_title_;
	}
	public ArrayList<String> getFirstTypes()
	{
		return firstTypes_;
	}
	public void setFirstTypes( ArrayList<String> _firstTypes_ )
	{
		this.firstTypes_=_firstTypes_;
	}
	public ArrayList<String> getSecondTypes()
	{
		return secondTypes_;
	}
	public void setSecondTypes( ArrayList<String> _secondTypes_ )
	{
		this.secondTypes_=_secondTypes_;
	}
	public ArrayList<BacklogButtonInfo> getButtons()
	{
		return buttons_;
	}
	public void setButtons( ArrayList<BacklogButtonInfo> _buttons_ )
	{
		this.buttons_=_buttons_;
	}
	public int getType()
	{
		return type_;
	}
	public void setType( int _type_ )
	{
		this.type_=_type_;
	}
	public long getOrgId()
	{
		return orgId_;
	}
	public void setOrgId( long _orgId_ )
	{
		this.orgId_=_orgId_;
	}
	public String getBusinessId()
	{
		return businessId_;
	}
	public void setBusinessId( String _businessId_ )
	{
		this.businessId_=_businessId_;
	}
	public String getBusinessStr()
	{
		return businessStr_;
	}
	public void setBusinessStr( String _businessStr_ )
	{
		this.businessStr_=_businessStr_;
	}
	public String getIconUrl()
	{
		return iconUrl_;
	}
	public void setIconUrl( String _iconUrl_ )
	{
		this.iconUrl_=_iconUrl_;
	}
	public String getOpenUrl()
	{
		return openUrl_;
	}
	public void setOpenUrl( String _openUrl_ )
	{
		this.openUrl_=_openUrl_;
	}
	@Override
	public int size()
	{
		// Trailing fields drop only from the end: iconUrl "x" with openUrl "" gives 11, but
		// iconUrl "" with openUrl "y" gives 12 and writes both.
		byte __n = 0;
		__n = 12;
		if("".equals(openUrl_))
		{
			__n--;
			if("".equals(iconUrl_))
			{
				__n--;
			}
		}
		// 14 is the count byte plus 13 tag bytes for the ten required fields, where each list
		// field takes two (container tag and element tag).
		int __size = 14;
		__size += MessagePacker.stringLen(name_);
		__size += MessagePacker.longLen(time_);
		__size += MessagePacker.stringLen(title_);
		// A null list costs one byte, the single zero byte packData writes in its place; a
		// non-null list costs its length prefix plus its elements.
		if(firstTypes_ == null)
		{
			__size++;
		}
		else
		{
			__size += MessagePacker.intLen(firstTypes_.size());
			for(int i=0; i<firstTypes_.size(); ++i)
			{
				__size += MessagePacker.stringLen(firstTypes_.get(i));
			}
		}
		if(secondTypes_ == null)
		{
			__size++;
		}
		else
		{
			__size += MessagePacker.intLen(secondTypes_.size());
			for(int i=0; i<secondTypes_.size(); ++i)
			{
				__size += MessagePacker.stringLen(secondTypes_.get(i));
			}
		}
		if(buttons_ == null)
		{
			__size++;
		}
		else
		{
			__size += MessagePacker.intLen(buttons_.size());
			for(int i=0; i<buttons_.size(); ++i)
			{
				// Each button adds its own size(), which already covers its own count and tag
				// bytes.
				__size += buttons_.get(i).size();
			}
		}
		__size += MessagePacker.intLen(type_);
		__size += MessagePacker.longLen(orgId_);
		__size += MessagePacker.stringLen(businessId_);
		__size += MessagePacker.stringLen(businessStr_);
		// A count of 10 adds nothing, 11 adds iconUrl with its tag byte, and 12 adds openUrl as
		// well.
		if(__n!=10)
		{
			__size += 1;
			__size += MessagePacker.stringLen(iconUrl_);
			if(__n!=11)
			{
				__size += 1;
				__size += MessagePacker.stringLen(openUrl_);
			}
		}
return __size;
	}

	@Override
	public void packData(MessagePacker __pk)
	{
	 byte __n = 0;
	 __n = 12;
	 if("".equals(openUrl_))
	 {
	 	__n--;
	 	if("".equals(iconUrl_))
	 	{
	 		__n--;
	 	}
	 }
	__pk.putByte((byte)__n);
	__pk.putByte((byte) 3);
	__pk.putString(name_);
	__pk.putByte((byte) 2);
	__pk.putLong(time_);
	__pk.putByte((byte) 3);
	__pk.putString(title_);
	// List header is container tag 4 then element tag 3 for strings, followed by the length and
	// elements.
	__pk.putByte((byte) 4);
	__pk.putByte((byte) 3);
	if(firstTypes_ == null)
	{
		// A null list is written as one zero byte instead of a length and elements.
		__pk.putByte((byte)0);
	}
	else
	{
		__pk.putInt(firstTypes_.size());
		for(int i=0; i<firstTypes_.size(); ++i)
		{
			__pk.putString(firstTypes_.get(i));
		}
	}
	__pk.putByte((byte) 4);
	__pk.putByte((byte) 3);
	if(secondTypes_ == null)
	{
		__pk.putByte((byte)0);
	}
	else
	{
		__pk.putInt(secondTypes_.size());
		for(int i=0; i<secondTypes_.size(); ++i)
		{
			__pk.putString(secondTypes_.get(i));
		}
	}
	__pk.putByte((byte) 4);
	// Element tag 6 marks nested objects; each button then writes its own field count and fields.
	__pk.putByte((byte) 6);
	if(buttons_ == null)
	{
		__pk.putByte((byte)0);
	}
	else
	{
		__pk.putInt(buttons_.size());
		for(int i=0; i<buttons_.size(); ++i)
		{
			buttons_.get(i).packData(__pk);
		}
	}
	// Both the int type_ and the long orgId_ carry tag 2, and unpackData checks tag 2 for both.
	__pk.putByte((byte) 2);
	__pk.putInt(type_);
	__pk.putByte((byte) 2);
	__pk.putLong(orgId_);
	__pk.putByte((byte) 3);
	__pk.putString(businessId_);
	__pk.putByte((byte) 3);
	__pk.putString(businessStr_);
	if(__n!=10)
	{
		__pk.putByte((byte) 3);
		__pk.putString(iconUrl_);
		if(__n!=11)
		{
			__pk.putByte((byte) 3);
		__pk.putString(openUrl_);
		}
	}
	}

	@Override
	public void unpackData(MessagePacker __pk) throws PackException
	{
		// The first ten fields are required, so a count below 10 is rejected.
		byte __n = __pk.getByte();
		if(__n < 10)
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
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 2))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ time_ = __pk.getLong();}
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ title_ = __pk.getString();}
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 4))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{
				// The length must lie between 0 and 10485760 before any list is allocated or read.
				int __len0 = __pk.getInt();
				if (__len0 > 10485760 || __len0 < 0)
				{
					throw new PackException(3,"PACK_LENGTH_ERROR");
				}
				// For a length of 0 no list is created, so firstTypes_ keeps its previous value,
				// which is null on a new object.
				if(__len0 > 0)
				{
					firstTypes_ = new ArrayList<String>(__len0);
				}
				for(int __size0 = 0; __size0<__len0; ++__size0)
				{
					String __value0;
					__value0 = __pk.getString();
					firstTypes_.add(__value0);
				}
			 }
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 4))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{
				int __len0 = __pk.getInt();
				if (__len0 > 10485760 || __len0 < 0)
				{
					throw new PackException(3,"PACK_LENGTH_ERROR");
				}
				if(__len0 > 0)
				{
					secondTypes_ = new ArrayList<String>(__len0);
				}
				for(int __size0 = 0; __size0<__len0; ++__size0)
				{
					String __value0;
					__value0 = __pk.getString();
					secondTypes_.add(__value0);
				}
			 }
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 4))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{
				int __len0 = __pk.getInt();
				if (__len0 > 10485760 || __len0 < 0)
				{
					throw new PackException(3,"PACK_LENGTH_ERROR");
				}
				if(__len0 > 0)
				{
					buttons_ = new ArrayList<BacklogButtonInfo>(__len0);
				}
				for(int __size0 = 0; __size0<__len0; ++__size0)
				{
					BacklogButtonInfo __value0;
					// Each button is built fresh and unpacks itself, consuming its own fields
					// including any it skips.
					__value0 = new BacklogButtonInfo();
					__value0.unpackData(__pk);
					buttons_.add(__value0);
				}
			 }
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 2))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ type_ = __pk.getInt();}
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 2))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ orgId_ = __pk.getLong();}
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ businessId_ = __pk.getString();}
			if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
			{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			else
			{ businessStr_ = __pk.getString();}
			// The optional fields are read only when the count includes them; otherwise they keep
			// their current values.
			if(__n >= 11)
			{
				if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
				{
					throw new PackException(5,"PACK_TYPEMATCH_ERROR");
				}
				else
				{ iconUrl_ = __pk.getString();}
				if(__n >= 12)
				{
					if(!MessagePacker.matchType(__pk.getField().baseType, (byte) 3))
					{
						throw new PackException(5,"PACK_TYPEMATCH_ERROR");
					}
					else
					{ openUrl_ = __pk.getString();}
				}
			}
			// Fields beyond the twelfth are skipped so the reader ends positioned after this
			// object.
			for(int __i = 12; __i<__n; ++__i)
			{
				__pk.skipField();
			}
		}
	}
}
