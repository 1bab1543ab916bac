package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Packable bean whose wire form is a field-count byte followed by six fields, each preceded by a
 * one-byte type tag, in the fixed order wid, eventType, priority, remindType, benchType,
 * attachment.
 */
public class OtherScheduleInfo implements Packable
{
    protected RAttachment attachment_ = new RAttachment();
	protected int benchType_;
	protected int eventType_;
	protected int priority_;
	protected int remindType_;
	protected long wid_;

	/**
	* get the sorted list of the bean's property names
	* 
	* @return the sorted list of the bean's property names
	*/
	public static ArrayList<String> names()
	{
		// Names are listed in wire order, not alphabetical order, so this list matches the
		// sequence packData writes.
		ArrayList<String> list = new ArrayList<String>(6);
		list.add("wid");
		list.add("eventType");
		list.add("priority");
		list.add("remindType");
		list.add("benchType");
		list.add("attachment");
		return list;
	}

	/**
	 * get the value of wid
	 * 
	 * @return the value of wid
	 */
	public long getWid()
	{
		return this.wid_;
	}

	/**
	 * set the value of wid
	 * 
	 * @param value
	 *            the value of wid
	 */
	public void setWid(long value)
	{
		this.wid_ = value;
	}
	/**
	 * get the value of eventType
	 * 
	 * @return the value of eventType
	 */
	public int getEventType()
	{
		return this.eventType_;
	}
	/**
	 * set the value of eventType
	 * 
	 * @param value
	 *            the value of eventType
	 */
	public void setEventType( int value)
	{
		this.eventType_ = value;
	}
	
	/**
	 * get the value of priority
	 * 
	 * @return the value of priority
	 */
	public int getPriority()
	{
		return this.priority_;
	}
	/**
	 * set the value of priority
	 * 
	 * @param value
	 *            the value of priority
	 */
	public void setPriority( int value)
	{
		this.priority_ = value;
	}
	
	/**
	 * get the value of remindType
	 * 
	 * @return the value of remindType
	 */
	public int getRemindType()
	{
		return this.remindType_;
	}
	/**
	 * set the value of remindType
	 * 
	 * @param value
	 *            the value of remindType
	 */
	public void setRemindType( int value)
	{
		this.remindType_ = value;
	}
	
	/**
	 * get the value of benchType
	 * 
	 * @return the value of benchType
	 */
	public int getBenchType()
	{
		return this.benchType_;
	}
	/**
	 * set the value of benchType
	 * 
	 * @param value
	 *            the value of benchType
	 */
	public void setBenchType( int value)
	{
		this.benchType_ = value;
	}
	
	/**
	 * get the value of attachment
	 * 
	 * @return the value of attachment
	 */
	public RAttachment getAttachment()
	{
		return this.attachment_;
	}

	/**
	 * set the value of attachment
	 * 
	 * @param value
	 *            the value of attachment
	 */
	public void setAttachment(RAttachment value)
	{
		this.attachment_ = value;
	}


	/**
	 * get the size of the bean
	 * 
	 * @return the size of the bean
	 */
	@Override
	public int size()
	{
		// The base of 7 covers the field-count byte plus one type-tag byte for each of the six
		// fields; the rest is the encoded size of each value.
		int ret = 7;
		ret += MessagePacker.sizeLong(this.wid_);
		ret += MessagePacker.sizeInt(this.eventType_);
		ret += MessagePacker.sizeInt(this.priority_);
		ret += MessagePacker.sizeInt(this.remindType_);
		ret += MessagePacker.sizeInt(this.benchType_);
		// Throws if attachment was set to null, because size() and packData() both call into it
		// without a check.
		ret += this.attachment_.size();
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
		// Always six; a reader that expects more fields will reject this message, and one that
		// expects fewer skips the extras.
		byte fieldCount = 6;

		packer.putByte(fieldCount);

		// Tag 2 is used for both the long and the int fields, so the tag alone does not tell the
		// reader the width.
		packer.putByte((byte) 2);
		packer.putLong(this.wid_);

		packer.putByte((byte) 2);
		packer.putInt(this.eventType_);
		
		packer.putByte((byte) 2);
		packer.putInt(this.priority_);
		
		packer.putByte((byte) 2);
		packer.putInt(this.remindType_);
		
		packer.putByte((byte) 2);
		packer.putInt(this.benchType_);
		
		packer.putByte((byte) 6);
		this.attachment_.packData(packer);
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
		// A count below six is rejected before anything is read; a count above six is accepted,
		// and the extra fields are skipped at the end.
		byte fieldCount = unpacker.getByte();
		byte nextType;

		if (fieldCount < 6)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.wid_ = unpacker.getLong();

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.eventType_ = unpacker.getInt();
		
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.priority_ = unpacker.getInt();
		
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindType_ = unpacker.getInt();
		
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.benchType_ = unpacker.getInt();
		
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Recreates the nested object if a caller nulled it, so unpacking always has a target to
		// fill.
		if (null == this.attachment_)
		{
			this.attachment_ = new RAttachment();
		}
		this.attachment_.unpackData(unpacker);

		// Skips fields that a newer sender appended after the six known ones, keeping the stream
		// aligned for whatever follows.
		for (int i = 6; i < fieldCount; i++)
		{
			unpacker.skipField();
		}
	}
}
