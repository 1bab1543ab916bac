/*
 * Holds a supervision record (uid, name, end time, content and a list of DocumentSuperviseUserInfo
 * entries) and converts it to and from the MessagePacker binary form. The wire form is a
 * field-count byte, then each field as a type tag byte and its value, in names() order. size()
 * predicts the byte count that packData writes, and both drop trailing fields that still hold
 * their defaults by the same rule, so the two must change together. unpackData reads the fields
 * back in the same order, checks each tag, and accepts both shorter and longer field counts.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentSuperviseInfo implements Packable {
	protected String uid_;
	protected String name_;
	protected long endTime_;
	protected String content_;
	/**
	 * Not set by the constructor: stays null until it is set or until unpackData reads a non-zero
	 * element count.
	 */
	protected ArrayList<DocumentSuperviseUserInfo> details_;

	public DocumentSuperviseInfo() {
		uid_ = "";
		name_ = "";
		endTime_ = 0L;
		content_ = "";
	}

	/**
	 * Field names in wire order; entry i here is the (i+1)th field packed.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(5);
		result.add("uid");
		result.add("name");
		result.add("endTime");
		result.add("content");
		result.add("details");
		return result;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		uid_ = uid;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long endtime) {
		endTime_ = endtime;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String content) {
		content_ = content;
	}

	public ArrayList<DocumentSuperviseUserInfo> getDetails() {
		return details_;
	}

	public void setDetails(ArrayList<DocumentSuperviseUserInfo> details) {
		details_ = details;
	}

	/**
	 * Counts one byte for the field count, then one tag byte plus the value size for each written
	 * field, stopping at maxIdx. Example: with only uid set, maxIdx is 1, so the result is 1 + 1 +
	 * sizeString(uid_).
	 */
	@Override
	public int size() {
		// trailing fields that still hold their defaults are not written
		byte maxIdx = (byte) 4;
		// Walks back from the last field and lowers the count past each field still at its
		// default; the first non-default field stops it. A non-null details_ forces all 5, and
		// uid_ alone decides between 1 and 0.
		while (true) {
			if (details_ != null) {
				maxIdx = (byte) 5;
				break;
			}
			if (!"".equals(content_)) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if (endTime_ != 0L) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if (!"".equals(name_)) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if ("".equals(uid_)) {
				maxIdx = (byte) (maxIdx - 1);
			}
			break;
		}

		byte inx = 0;
		int bytes = 1;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeString(uid_);
		inx = 1;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeString(name_);
		inx = 2;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeLong(endTime_);
		inx = 3;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeString(content_);
		inx = 4;
		if (inx == maxIdx) {
			return bytes;
		}

		// Two tag bytes come before the list, matching packData's two putByte calls; then either
		// one byte for a null list or the count's int size plus each element's size().
		bytes += 2;
		if (details_ == null) {
			bytes++;
		} else {
			bytes += MessagePacker.sizeInt(details_.size());
			for (int i = 0; i < details_.size(); i++) {
				bytes += details_.get(i).size();
			}
		}

		return bytes;
	}

	@Override
	public void packData(MessagePacker packer) {
		// trailing fields that still hold their defaults are not written
		byte fieldCount = 4;
		while (true) {
			if (details_ != null) {
				fieldCount = (byte) 5;
				break;
			}
			if (!"".equals(content_)) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if (endTime_ != 0L) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if (!"".equals(name_)) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if ("".equals(uid_)) {
				fieldCount = (byte) (fieldCount - 1);
			}
			break;
		}

		// Fields after fieldCount are not written at all; a count of zero writes only this byte.
		packer.putByte(fieldCount);
		if (0 == fieldCount) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(uid_);
		if (1 == fieldCount) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(name_);
		if (2 == fieldCount) {
			return;
		}

		packer.putByte((byte) 2);
		packer.putLong(endTime_);
		if (3 == fieldCount) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(content_);
		if (4 == fieldCount) {
			return;
		}

		// List header: the outer tag that unpackData checks, then a second tag byte; each element
		// then packs itself, including its own field count.
		packer.putByte((byte) 4);
		packer.putByte((byte) 6);
		if (details_ == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(details_.size());
			for (int i = 0; i < details_.size(); i++) {
				details_.get(i).packData(packer);
			}
		}
	}

	/**
	 * Reads at most 5 fields. A shorter count returns early and leaves the unread fields at their
	 * current values; a longer one skips the extra fields after details.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte fieldCount = packer.getByte();
		// curIdx becomes min(5, fieldCount); curIdx2 is the 1-based number of the field about to
		// be read.
		byte curIdx = 5;
		if (curIdx > fieldCount)
			curIdx = fieldCount;
		byte curIdx2 = 1;
		if (curIdx2 > curIdx) {
			return;
		}

		// A tag that does not match the expected type aborts with code 5, and fields already read
		// in this call keep their new values.
		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = packer.getString();

		curIdx2 = 2;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = packer.getString();

		curIdx2 = 3;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = packer.getLong();

		curIdx2 = 4;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = packer.getString();

		curIdx2 = 5;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _length_details = packer.getInt();

		// Bounds the element count before allocating, so a negative count or one above 10485760
		// fails.
		if ((_length_details > 10485760) || (_length_details < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// A count of zero leaves details_ as it was, null on a fresh object, so an empty list
		// comes back as null.
		if (_length_details > 0) {
			details_ = new ArrayList(_length_details);
		}
		for (int i = 0; i < _length_details; i++) {

			DocumentSuperviseUserInfo info = new DocumentSuperviseUserInfo();

			info.unpackData(packer);
			details_.add(info);
		}

		// skip fields added by newer protocol versions
		while (curIdx2 < fieldCount) {
			packer.skipField();
			curIdx2 = (byte) (curIdx2 + 1);
		}
	}
}
