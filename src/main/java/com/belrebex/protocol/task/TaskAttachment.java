/*
 * Holds the metadata of one task attachment and packs it in the same tagged form as Task: a
 * field-count byte of 6, then a tag and value for each field. size must equal the bytes packData
 * writes. unpackData reads the fields back in the order names lists them.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class TaskAttachment implements Packable {

	protected int source_;
	protected long filesize_;
	protected String name_;
	protected String filetype_;
	protected String smallUrl_;
	protected String originalUrl_;

	/**
	 * Nothing is set here, so the four strings start null and source_ and filesize_ start at 0.
	 */
	public TaskAttachment() {
	}

	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> ret = new java.util.ArrayList<String>(6);
		ret.add("source");
		ret.add("filesize");
		ret.add("name");
		ret.add("filetype");
		ret.add("smallUrl");
		ret.add("originalUrl");
		return ret;
	}

	/***************************** 访问函数 *******************************/

	public int getSource() {
		return source_;
	}

	public void setSource(int value) {
		source_ = value;
	}

	public long getFilesize() {
		return filesize_;
	}

	public void setFilesize(long value) {
		filesize_ = value;
	}

	public String getName() {
		return name_;
	}

	public void setName(String value) {
		name_ = value;
	}

	public String getFiletype() {
		return filetype_;
	}

	public void setFiletype(String value) {
		filetype_ = value;
	}

	public String getSmallUrl() {
		return smallUrl_;
	}

	public void setSmallUrl(String value) {
		smallUrl_ = value;
	}

	public String getOriginalUrl() {
		return originalUrl_;
	}

	public void setOriginalUrl(String value) {
		originalUrl_ = value;
	}

	/***************************** pack *******************************/

	public int size() {
		int ret = MessagePacker.sizeOfInt(source_);
		ret = ret + MessagePacker.sizeOfLong(filesize_);
		ret = ret + MessagePacker.sizeOfString(name_);
		ret = ret + MessagePacker.sizeOfString(filetype_);
		ret = ret + MessagePacker.sizeOfString(smallUrl_);
		ret = ret + MessagePacker.sizeOfString(originalUrl_);
		// 7 covers the count byte and one tag byte for each of the six fields; if sizeOfInt gives
		// 4, sizeOfLong gives 8 and each string is sized s, the total is 4 + 8 + 4s + 7.
		ret = ret + 7;
		return ret;
	}

	public void packData(MessagePacker pac) {
		pac.putByte((byte) 6);
		pac.putByte((byte) 2);
		pac.putInt(source_);
		pac.putByte((byte) 2);
		pac.putLong(filesize_);
		pac.putByte((byte) 3);
		pac.putString(name_);
		pac.putByte((byte) 3);
		pac.putString(filetype_);
		pac.putByte((byte) 3);
		pac.putString(smallUrl_);
		pac.putByte((byte) 3);
		pac.putString(originalUrl_);
	}

	public void unpackData(MessagePacker pac) throws PackException {
		// A count under 6 fails before any field is read; a larger count is accepted, and the
		// fields after the sixth are skipped at the end.
		byte count = pac.getByte();
		if (count < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// Both the int source_ and the long filesize_ are written and checked with tag 2, so their
		// order here must match packData exactly.
		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		source_ = pac.getInt();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		filesize_ = pac.getLong();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		filetype_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		smallUrl_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		originalUrl_ = pac.getString();

		for (int i = 6; i < count; ++i)
			pac.skipField();
	}

}
