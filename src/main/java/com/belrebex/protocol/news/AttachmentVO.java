/*
 * Carries four attachment fields and encodes them with MessagePacker, always writing all four.
 * size() adds up a count byte plus one tag byte and one encoded value per field, matching what
 * packData emits. unpackData requires at least four fields, checks each tag in wire order and
 * skips any extras.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class AttachmentVO implements PackStruct {
	public AttachmentVO() {
	}

	/**
	 * Field names in wire order.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> temp = new ArrayList<String>(4);
		temp.add("url");
		temp.add("name");
		temp.add("size");
		temp.add("suffix");
		return temp;
	}

	public String getUrl() {
		return url_;
	}

	public void setUrl(String url) {
		url_ = url;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public long getSize() {
		return size_;
	}

	public void setSize(long size) {
		size_ = size;
	}

	public String getSuffix() {
		return suffix_;
	}

	public void setSuffix(String suffix) {
		suffix_ = suffix;
	}

	@Override
	public int size() {
		// No field is ever dropped here, so the total is the count byte plus four tagged values.
		int rt = 0;
		rt += 1;
		rt += 1;
		rt += MessagePacker.sizeString(url_);

		rt += 1;
		rt += MessagePacker.sizeString(name_);

		rt += 1;
		rt += MessagePacker.sizeLong(size_);

		rt += 1;
		rt += MessagePacker.sizeString(suffix_);

		return rt;
	}

	@Override
	public void packData(MessagePacker pk) {
		// The count is fixed at 4, so every nested branch below is always taken.
		byte realvalidelements = 4;

		pk.putByte(realvalidelements);

		// Tag 3 precedes string values and tag 2 the long size_, the same tags unpackData expects.
		pk.putByte((byte) 3);

		pk.putString(url_);

		if (realvalidelements != 1) {
			pk.putByte((byte) 3);

			pk.putString(name_);

			if (realvalidelements != 2) {
				pk.putByte((byte) 2);

				pk.putLong(size_);

				if (realvalidelements != 3) {
					pk.putByte((byte) 3);

					pk.putString(suffix_);
				}
			}
		}

	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte elements = pk.getByte();
		byte validelements = 0;
		do {
			// Fewer than four fields is rejected outright, because on read none of these fields is
			// optional.
			if (elements < 4) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			++validelements;
			// A tag mismatch throws code 5 partway through, leaving the earlier fields already
			// overwritten.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			url_ = pk.getString();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			name_ = pk.getString();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			size_ = pk.getLong();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			suffix_ = pk.getString();

			// Skip any extra trailing fields
			while (validelements < elements) {
				++validelements;
				pk.skipField();
			}

			return;
		} while (false);

	}

	/**
	 * The string fields start as null until they are set or unpacked.
	 */
	protected String url_;
	protected String name_;
	protected long size_;
	protected String suffix_;
}
