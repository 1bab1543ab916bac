/*
 * Holds a total plus a list of SimpleNewsGroupVO entries and encodes them with MessagePacker. The
 * list goes out as a tag, a marker byte, then a count and each element's own packData output, or
 * as a single zero byte when the list is null. size() counts the same bytes by asking each element
 * for its size. unpackData rebuilds the list by creating and unpacking one element per counted
 * entry.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class NewsGroupPage implements PackStruct {
	public NewsGroupPage() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> temp = new ArrayList<String>(2);
		temp.add("total");
		temp.add("newsList");
		return temp;
	}

	public long getTotal() {
		return total_;
	}

	public void setTotal(long total) {
		total_ = total;
	}

	public ArrayList<SimpleNewsGroupVO> getNewsList() {
		return newsList_;
	}

	public void setNewsList(ArrayList<SimpleNewsGroupVO> newsList) {
		newsList_ = newsList;
	}

	@Override
	public int size() {
		int rt = 0;
		// Count byte, then the tag for total.
		rt += 1;
		rt += 1;
		rt += MessagePacker.sizeLong(total_);

		// These are the list's tag byte and its marker byte; a null list then costs one more byte
		// for the zero marker.
		rt += 1;
		rt += 1;
		if (null == newsList_) {
			++rt;
		} else {
			int collength = newsList_ == null ? 0 : newsList_.size();
			rt += MessagePacker.sizeInt(collength);
			for (int i = 0; i < collength; ++i) {
				rt += newsList_.get(i).size();
			}
		}

		return rt;
	}

	@Override
	public void packData(MessagePacker pk) {
		byte realvalidelements = 2;

		pk.putByte(realvalidelements);

		pk.putByte((byte) 2);

		pk.putLong(total_);

		if (realvalidelements != 1) {
			// Tag 4 and then marker 6 precede the list; a null list is written as one zero byte
			// where the count would go.
			pk.putByte((byte) 4);

			pk.putByte((byte) 6);
			if (null == newsList_) {
				pk.putByte((byte) 0);
			} else {
				int collength = newsList_ == null ? 0 : newsList_.size();
				pk.putInt(collength);
				for (int i = 0; i < collength; ++i) {
					newsList_.get(i).packData(pk);
				}
			}
		}

	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte elements = pk.getByte();
		byte validelements = 0;
		do {
			if (elements < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			total_ = pk.getLong();

			++validelements;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			{
				// A count above 10485760 or below zero aborts with code 3 before anything is
				// allocated.
				int n = pk.getInt();
				if (n > 10485760 || n < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// A count of zero leaves newsList_ as it was, which may be null or a list from an
				// earlier unpack; a positive count replaces it with a fresh list.
				if (n > 0) {
					newsList_ = new ArrayList<SimpleNewsGroupVO>(n);
				}
				for (int i = 0; i < n; ++i) {
					SimpleNewsGroupVO instance = new SimpleNewsGroupVO();
					instance.unpackData(pk);
					newsList_.add(instance);
				}
			}

			// Skip any extra trailing fields
			while (validelements < elements) {
				++validelements;
				pk.skipField();
			}

			return;
		} while (false);

	}

	protected long total_;
	/**
	 * Stays null until it is set or until an unpack reads at least one element.
	 */
	protected ArrayList<SimpleNewsGroupVO> newsList_;
}
