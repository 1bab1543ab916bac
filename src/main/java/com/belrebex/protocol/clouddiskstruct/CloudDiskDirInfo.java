/*
 * Holds one directory entry and converts it to and from the packer's binary layout: a count byte,
 * then for each field a type-tag byte and its value (tag 2 before longs, 3 before strings). The
 * first four fields are always sent. uid and userName form an optional tail, cut from the end
 * while they are empty strings, so size() and packData() must trim by identical rules.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskDirInfo implements Packable
{
	protected long id_;
	protected long parentId_;
	protected String name_;
	protected long time_;
	protected String uid_;
	protected String userName_;

	/**
	 * Only the optional tail gets defaults, and empty strings here make a fresh object pack just
	 * its four required fields.
	 */
	public CloudDiskDirInfo()
	{
		this.uid_ = "";
		this.userName_ = "";
	}

	/**
	 * Returns the wire field names in packing order, as a new list on each call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(6);

		fieldNames.add("id");
		fieldNames.add("parentId");
		fieldNames.add("name");
		fieldNames.add("time");
		fieldNames.add("uid");
		fieldNames.add("userName");
		return fieldNames;
	}

	public long getId()
	{
		return this.id_;
	}

	public void setId(long id)
	{
		this.id_ = id;
	}

	public long getParentId()
	{
		return this.parentId_;
	}

	public void setParentId(long parentId)
	{
		this.parentId_ = parentId;
	}

	public String getName()
	{
		return this.name_;
	}

	public void setName(String name)
	{
		this.name_ = name;
	}

	public long getTime()
	{
		return this.time_;
	}

	public void setTime(long time)
	{
		this.time_ = time;
	}

	public String getUid()
	{
		return this.uid_;
	}

	public void setUid(String uid)
	{
		this.uid_ = uid;
	}

	public String getUserName()
	{
		return this.userName_;
	}

	public void setUserName(String userName)
	{
		this.userName_ = userName;
	}

	@Override
	public int size()
	{
		// trailing optional fields still at their defaults are not sent
		byte size = 6;
		if ("".equals(this.userName_)){
			size -= 1;
			if ("".equals(this.uid_)){
				size -= 1;
			}
		}
		// Each field costs its value size plus one tag byte, and the final 1 is the count byte;
		// with uid "a" and userName "", size is 5, so uid's term is added and userName's is not.
		return MessagePacker.sizeOfLong(this.id_) + 1
				+ MessagePacker.sizeOfLong(this.parentId_) + 1
				+ MessagePacker.sizeOfString(this.name_) + 1
				+ MessagePacker.sizeOfLong(this.time_) + 1
				+ (size==4?0:MessagePacker.sizeOfString(this.uid_)+1
				+ (size==5?0:MessagePacker.sizeOfString(this.userName_)+1))
		 +1;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		// Same trimming as size(): uid is dropped only when userName was dropped too, so a
		// non-empty userName forces even an empty uid onto the wire.
		byte size = 6;
		if ("".equals(this.userName_)){
			size -= 1;
			if ("".equals(this.uid_)){
				size -= 1;
			}
		}
		 packer.writeByte(size);

		packer.writeByte((byte) 2);
		packer.writeLong(this.id_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.parentId_);

		packer.writeByte((byte) 3);
		packer.writeString(this.name_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.time_);

		if (size!=4){
			packer.writeByte((byte) 3);
			packer.writeString(this.uid_);

			if (size!=5){
				packer.writeByte((byte) 3);
				packer.writeString(this.userName_);
			}
		}
		 
	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		// A count below four means a required field is missing, so reading stops with a length
		// error before any field is assigned.
		byte has = packer.readByte();
		if (has < 4){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// The tag is peeked, not consumed, so the read that follows sees the whole field; a wrong
		// tag throws and leaves earlier fields already overwritten.
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.id_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.parentId_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
		{
			this.name_ = packer.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.time_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		// A tail field absent from the message keeps its current value, which on a fresh object is
		// the constructor's empty string.
		if (has>4){
			
			
			
			if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
			{
				this.uid_ = packer.readString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			
		}
		
		if (has>5){
			
			
			
			if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
			{
				this.userName_ = packer.readString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			
		}
		// Fields past the six known ones are skipped so the packer ends positioned after this
		// struct.
		int count = 6;
		for(int i = count;i < has;++i) {
			   packer.skipField();
		}
	}
}
