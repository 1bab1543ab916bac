/*
 * Holds one record of seven fields and converts it to and from the packer's binary layout: a count
 * byte, then a type-tag byte and a value per field, with tag 2 before each long and tag 3 before
 * each string. No field is optional, so packData() always writes seven fields, unpackData()
 * demands at least seven, and size() never depends on the field values being empty.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskExtInfo implements Packable
{
	protected long id_;
	protected long orgId_;
	protected long storageSize_;
	protected long endTime_;
	protected long modifyTime_;
	/**
	 * No constructor sets the string fields, so desc_ and orgName_ stay null until a setter or
	 * unpackData assigns them.
	 */
	protected String desc_;
	protected String orgName_;

	/**
	 * Returns the seven wire field names in packing order, as a new list on each call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(7);

		fieldNames.add("id");
		fieldNames.add("orgId");
		fieldNames.add("storageSize");
		fieldNames.add("endTime");
		fieldNames.add("modifyTime");
		fieldNames.add("desc");
		fieldNames.add("orgName");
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

	public long getOrgId()
	{
		return this.orgId_;
	}

	public void setOrgId(long orgId)
	{
		this.orgId_ = orgId;
	}

	public long getStorageSize()
	{
		return this.storageSize_;
	}

	public void setStorageSize(long storageSize)
	{
		this.storageSize_ = storageSize;
	}

	public long getEndTime()
	{
		return this.endTime_;
	}

	public void setEndTime(long endTime)
	{
		this.endTime_ = endTime;
	}

	public long getModifyTime()
	{
		return this.modifyTime_;
	}

	public void setModifyTime(long modifyTime)
	{
		this.modifyTime_ = modifyTime;
	}

	public String getDesc()
	{
		return this.desc_;
	}

	public void setDesc(String desc)
	{
		this.desc_ = desc;
	}

	public String getOrgName()
	{
		return this.orgName_;
	}

	public void setOrgName(String orgName)
	{
		this.orgName_ = orgName;
	}

	@Override
	public int size()
	{
		// Seven value sizes, each plus a one-byte tag, plus one for the leading count byte; this
		// has to match exactly what packData writes.
		return MessagePacker.sizeOfLong(this.id_) + 1
				+ MessagePacker.sizeOfLong(this.orgId_) + 1
				+ MessagePacker.sizeOfLong(this.storageSize_) + 1
				+ MessagePacker.sizeOfLong(this.endTime_) + 1
				+ MessagePacker.sizeOfLong(this.modifyTime_) + 1
				+ MessagePacker.sizeOfString(this.desc_) + 1
				+ MessagePacker.sizeOfString(this.orgName_) + 1
		 + 1;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		     // The count is fixed at seven, and it has to agree with the seven tag-and-value pairs
		     // written below and with the total from size().
		     byte size = 7;
		packer.writeByte(size);

		packer.writeByte((byte) 2);
		packer.writeLong(this.id_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.orgId_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.storageSize_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.endTime_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.modifyTime_);

		packer.writeByte((byte) 3);
		packer.writeString(this.desc_);

		packer.writeByte((byte) 3);
		packer.writeString(this.orgName_);
		 
	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		// The count is read as a signed byte, and anything below seven is rejected with a length
		// error before any field is touched.
		byte has = packer.readByte();
		if (has < 7){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// Each tag is peeked, not consumed, so the read that follows sees the whole field; a wrong
		// tag throws a type-match error and leaves earlier fields already assigned.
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
			this.orgId_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.storageSize_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.endTime_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.modifyTime_ = packer.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
		{
			this.desc_ = packer.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
		{
			this.orgName_ = packer.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Fields beyond the seven known ones are skipped so the packer ends positioned after this
		// struct.
		int count = 7;
		for(int i = count;i < has;++i) {
			   packer.skipField();
		}
	}
}
