/*
 * Holds one salary list entry (an id, start and end longs, a read flag, type and title) and
 * encodes it in the same tagged format as the detail object. packData writes the count byte and
 * always the three longs, then isRead_, type_ and title_ only up to the last one that differs from
 * its default. unpackData accepts 3 to 6 fields and skips extras, and size() repeats the trimming
 * to give the packed length.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

public class SalaryListCo implements com.belrebex.base.component.aace.packer.Packable 
{
	protected long id_;
	protected long startMs_;
	protected long endMs_;
	/**
	 * The defaults false, "" and "" are what packData treats as absent when trimming from the end.
	 */
	protected boolean isRead_ = false;
	protected String type_ = "";
	protected String title_ = "";

	/**
	 * Field names in packing order.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> returnList = new ArrayList<String>(6);
		returnList.add("id");
		returnList.add("startMs");
		returnList.add("endMs");
		returnList.add("isRead");
		returnList.add("type");
		returnList.add("title");
		return returnList;
	}

	public long getId() {
		return id_;
	}

	public void setId(long id) {
		this.id_ = id;
	}

	public long getStartMs() {
		return startMs_;
	}

	public void setStartMs(long startMs) {
		this.startMs_ = startMs;
	}

	public long getEndMs() {
		return endMs_;
	}

	public void setEndMs(long endMs) {
		this.endMs_ = endMs;
	}

	public boolean getIsRead() {
		return isRead_;
	}

	public void setIsRead(boolean isRead) {
		this.isRead_ = isRead;
	}

	public String getType() {
		return type_;
	}

	public void setType(String type) {
		this.type_ = type;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title) {
		this.title_ = title;
	}

	public SalaryListCo() 
	{
	}

	@Override
	@SuppressWarnings("unchecked") 
	public void packData(com.belrebex.base.component.aace.packer.MessagePacker __p_obj) 
	{
		// Trims from title_ backward: with title_ empty, type_ "x" and isRead_ false the count is
		// 5, and isRead_ is still written because a later field is present.
		byte __pack_size = 6;
		if ("".equals(title_)) {
			__pack_size--;
			if ("".equals(type_)) {
				__pack_size--;
				if (!isRead_) {
					__pack_size--;
				}
			}
		}
		__p_obj.putByte(__pack_size);
		
		__p_obj.putByte((byte)2);
		__p_obj.putLong(id_);
		__p_obj.putByte((byte)2);
		__p_obj.putLong(startMs_);
		__p_obj.putByte((byte)2);
		__p_obj.putLong(endMs_);
		// With only the three longs the count is 3 and packing stops here.
		if (__pack_size == 3) {
			return;
		}
		
		__p_obj.putByte((byte)1);
		__p_obj.putBoolean(isRead_);
		if (__pack_size == 4) {
			return;
		}
		
		__p_obj.putByte((byte)3);
		__p_obj.putString(type_);
		if (__pack_size == 5) {
			return;
		}
		
		__p_obj.putByte((byte)3);
		__p_obj.putString(title_);
	}

	@Override
	@SuppressWarnings("unchecked") 
	public void unpackData(com.belrebex.base.component.aace.packer.MessagePacker __p_obj) throws com.belrebex.base.component.aace.packer.PackException 
	{
		
		byte __pack_size = (byte)__p_obj.readByte();
		// The id and both timestamps are required.
		if (__pack_size < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = __p_obj.readLong();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		startMs_ = __p_obj.readLong();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endMs_ = __p_obj.readLong();
		// Breaks leave unsent trailing fields at their current values rather than resetting them.
		do {
			if (__pack_size < 4)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isRead_ = __p_obj.readBoolean();
			if (__pack_size < 5)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			type_ = __p_obj.readString();
			if (__pack_size < 6)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			title_ = __p_obj.readString();
		}while(false);
		
		
		// Extra fields from a longer sender are skipped so the reader ends past the whole entry.
		while(__pack_size > 6) {
			__pack_size--;
			__p_obj.skipField();
		}
	}

	@Override
	public int size() 
	{
		int __p_obj_c_size = 0;
		// Repeats packData's trimming so the returned size matches the bytes written.
		byte __pack_size = 6;
		if ("".equals(title_)) {
			__pack_size--;
			if ("".equals(type_)) {
				__pack_size--;
				if (!isRead_) {
					__pack_size--;
				}
			}
		}
		
		// field count byte plus the first field's type tag
		__p_obj_c_size += 2;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfLong(id_);
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfLong(startMs_);
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfLong(endMs_);
		if (__pack_size == 3) {
			return __p_obj_c_size;
		}
		
		// The boolean's tag plus one byte for its value.
		__p_obj_c_size += 2;
		if (__pack_size == 4) {
			return __p_obj_c_size;
		}
		
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(type_);
		if (__pack_size == 5) {
			return __p_obj_c_size;
		}
		
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(title_);
		return __p_obj_c_size;
	}
}
