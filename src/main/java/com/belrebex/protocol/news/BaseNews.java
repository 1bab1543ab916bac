/*
 * Carries three string fields and a long id and encodes them with MessagePacker, always writing
 * all four. size() counts a count byte plus one tag byte and one value per field, mirroring
 * packData. unpackData demands at least four fields, checks each tag in the order title, coverImg,
 * itemImg, newsId and discards any extras.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class BaseNews implements PackStruct {
	public BaseNews() {
	}

	/**
	 * Field names in wire order.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> temp = new ArrayList<String>(4);
		temp.add("title");
		temp.add("coverImg");
		temp.add("itemImg");
		temp.add("newsId");
		return temp;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title) {
		title_ = title;
	}

	public String getCoverImg() {
		return coverImg_;
	}

	public void setCoverImg(String coverImg) {
		coverImg_ = coverImg;
	}

	public String getItemImg() {
		return itemImg_;
	}

	public void setItemImg(String itemImg) {
		itemImg_ = itemImg;
	}

	public long getNewsId() {
		return newsId_;
	}

	public void setNewsId(long newsId) {
		newsId_ = newsId;
	}

	@Override
	public int size() {
		// The first 1 is the count byte; every later 1 is one field's tag.
		int rt = 0;
		rt += 1;
		rt += 1;
		rt += MessagePacker.sizeString(title_);

		rt += 1;
		rt += MessagePacker.sizeString(coverImg_);

		rt += 1;
		rt += MessagePacker.sizeString(itemImg_);

		rt += 1;
		rt += MessagePacker.sizeLong(newsId_);

		return rt;
	}

	@Override
	public void packData(MessagePacker pk) {
		// The count is fixed at 4, so every nested branch below is taken.
		byte realvalidelements = 4;

		pk.putByte(realvalidelements);

		pk.putByte((byte) 3);

		pk.putString(title_);

		if (realvalidelements != 1) {
			pk.putByte((byte) 3);

			pk.putString(coverImg_);

			if (realvalidelements != 2) {
				pk.putByte((byte) 3);

				pk.putString(itemImg_);

				if (realvalidelements != 3) {
					// newsId_ is the only long field and the only one with tag 2.
					pk.putByte((byte) 2);

					pk.putLong(newsId_);
				}
			}
		}

	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte elements = pk.getByte();
		byte validelements = 0;
		do {
			// A record with fewer than four fields is rejected with code 3 before anything is
			// read.
			if (elements < 4) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			++validelements;
			// A tag mismatch throws code 5, leaving the fields read so far overwritten.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			title_ = pk.getString();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			coverImg_ = pk.getString();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			itemImg_ = pk.getString();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			newsId_ = pk.getLong();

			// Skip any extra trailing fields
			while (validelements < elements) {
				++validelements;
				pk.skipField();
			}

			return;
		} while (false);

	}

	/**
	 * The strings start as null until they are set or unpacked.
	 */
	protected String title_;
	protected String coverImg_;
	protected String itemImg_;
	protected long newsId_;
}
