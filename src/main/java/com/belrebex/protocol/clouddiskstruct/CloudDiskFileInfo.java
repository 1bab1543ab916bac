/*
 * Holds one file entry and converts it to and from the packer's binary layout: a count byte, then
 * for each field a type-tag byte and its value. The first seven fields are always sent. uid,
 * userName, safeOptType and thumbnailUrl form an optional tail that is cut from the end while each
 * trailing value still equals its default, an empty string or zero. size() must trim by the same
 * rules as packData() so the predicted length matches the bytes written. unpackData() accepts any
 * count from seven up.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskFileInfo implements Packable
{
	protected long id_;
	protected long dirId_;
	protected String name_;
	protected String mimeType_;
	protected String hashval_;
	protected long fileSize_;
	protected long time_;
	protected String uid_;
	protected String userName_;
	protected int safeOptType_;
	protected String thumbnailUrl_;

	/**
	 * These defaults are the values the trimming compares against, so a fresh object packs only
	 * its seven required fields.
	 */
	public CloudDiskFileInfo()
	{
		this.uid_ = "";
		this.userName_ = "";
		this.safeOptType_ = 0;
		this.thumbnailUrl_ = "";
	}

	/**
	 * Returns the eleven wire field names in packing order, as a new list on each call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(11);

		fieldNames.add("id");
		fieldNames.add("dirId");
		fieldNames.add("name");
		fieldNames.add("mimeType");
		fieldNames.add("hashval");
		fieldNames.add("fileSize");
		fieldNames.add("time");
		fieldNames.add("uid");
		fieldNames.add("userName");
		fieldNames.add("safeOptType");
		fieldNames.add("thumbnailUrl");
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

	public long getDirId()
	{
		return this.dirId_;
	}

	public void setDirId(long dirId)
	{
		this.dirId_ = dirId;
	}

	public String getName()
	{
		return this.name_;
	}

	public void setName(String name)
	{
		this.name_ = name;
	}

	public String getMimeType()
	{
		return this.mimeType_;
	}

	public void setMimeType(String mimeType)
	{
		this.mimeType_ = mimeType;
	}

	public String getHashval()
	{
		return this.hashval_;
	}

	public void setHashval(String hashval)
	{
		this.hashval_ = hashval;
	}

	public long getFileSize()
	{
		return this.fileSize_;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize_ = fileSize;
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

	public int getSafeOptType()
	{
		return this.safeOptType_;
	}

	public void setSafeOptType(int safeOptType)
	{
		this.safeOptType_ = safeOptType;
	}

	public String getThumbnailUrl()
	{
		return this.thumbnailUrl_;
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl_ = thumbnailUrl;
	}

	@Override
	public int size()
	{
		// trailing optional fields still at their defaults are not sent
		byte size = 11;
		// Trimming stops at the first non-default value from the end. With thumbnailUrl "",
		// safeOptType 0, userName "bob" and uid "", the count is 9, so uid is still sent even
		// though it is empty.
		if ("".equals(this.thumbnailUrl_)){
			size -= 1;
			if (this.safeOptType_ == 0){
				size -= 1;
				if ("".equals(this.userName_)){
					size -= 1;
					if ("".equals(this.uid_)){
						size -= 1;
					}
				}
			}
		}
		// Each field adds its value size plus one tag byte. The nested conditionals add optional
		// terms only up to the trimmed count, and the final 1 covers the count byte.
		return MessagePacker.sizeOfLong(this.id_) + 1
				+ MessagePacker.sizeOfLong(this.dirId_) + 1
				+ MessagePacker.sizeOfString(this.name_) + 1
				+ MessagePacker.sizeOfString(this.mimeType_) + 1
				+ MessagePacker.sizeOfString(this.hashval_) + 1
				+ MessagePacker.sizeOfLong(this.fileSize_) + 1
				+ MessagePacker.sizeOfLong(this.time_) + 1
				+ (size==7?0:MessagePacker.sizeOfString(this.uid_)+1
				+ (size==8?0:MessagePacker.sizeOfString(this.userName_)+1
				+ (size==9?0:MessagePacker.sizeOfInt(this.safeOptType_)+1
				+ (size==10?0:MessagePacker.sizeOfString(this.thumbnailUrl_)+1))))
		 +1;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		// Recomputes the count exactly as size() does; if the two ever disagree, the predicted
		// length and the bytes actually written stop matching.
		byte size = 11;
		if ("".equals(this.thumbnailUrl_)){
			size -= 1;
			if (this.safeOptType_ == 0){
				size -= 1;
				if ("".equals(this.userName_)){
					size -= 1;
					if ("".equals(this.uid_)){
						size -= 1;
					}
				}
			}
		}
		 packer.writeByte(size);

		packer.writeByte((byte) 2);
		packer.writeLong(this.id_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.dirId_);

		packer.writeByte((byte) 3);
		packer.writeString(this.name_);

		packer.writeByte((byte) 3);
		packer.writeString(this.mimeType_);

		packer.writeByte((byte) 3);
		packer.writeString(this.hashval_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.fileSize_);

		packer.writeByte((byte) 2);
		packer.writeLong(this.time_);

		// Each nested check writes one more tail field, so the fields sent are always a prefix of
		// the tail, which is the shape unpackData's has>7 through has>10 checks expect.
		if (size!=7){
			packer.writeByte((byte) 3);
			packer.writeString(this.uid_);

			if (size!=8){
				packer.writeByte((byte) 3);
				packer.writeString(this.userName_);

				if (size!=9){
					// safeOptType is an int but shares tag 2 with the long fields; unpackData
					// checks for the same tag and reads the value back with readInt.
					packer.writeByte((byte) 2);
					packer.writeInt(this.safeOptType_);

					if (size!=10){
						packer.writeByte((byte) 3);
						packer.writeString(this.thumbnailUrl_);
					}
				}
			}
		}
		 
	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		// Seven is the minimum because only the four tail fields may be left out on the wire; a
		// shorter count throws before any field is assigned.
		byte has = packer.readByte();
		if (has < 7){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// The tag is peeked, not consumed, before the value is read; a mismatch throws a
		// type-match error and leaves earlier fields already overwritten.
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
			this.dirId_ = packer.readLong();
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
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
		{
			this.mimeType_ = packer.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
		{
			this.hashval_ = packer.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		
		if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
		{
			this.fileSize_ = packer.readLong();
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
		
		// A tail field missing from the message keeps its current value. On a fresh object that is
		// the constructor default, so a 9-field message leaves safeOptType at 0 and thumbnailUrl
		// empty.
		if (has>7){
			
			
			
			if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
			{
				this.uid_ = packer.readString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			
		}
		
		if (has>8){
			
			
			
			if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
			{
				this.userName_ = packer.readString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			
		}
		
		if (has>9){
			
			
			
			if (MessagePacker.checkType(packer.peekHeader().type, (byte) 2))
			{
				this.safeOptType_ = packer.readInt();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			
		}
		
		if (has>10){
			
			
			
			if (MessagePacker.checkType(packer.peekHeader().type, (byte) 3))
			{
				this.thumbnailUrl_ = packer.readString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			
		}
		// Fields past the eleven known ones are skipped so the packer ends positioned after this
		// struct.
		int count = 11;
		for(int i = count;i < has;++i) {
			   packer.skipField();
		}
	}
}
