/*
 * Holds a title and a begin/end time range and packs it with MessagePacker, dropping trailing
 * fields that still hold their defaults. size() and packData choose the written field count by the
 * same rule, then add or write a tag byte plus the value for each field up to that count.
 * unpackData reads at most 3 fields, returns early on fewer, and skips any after the third.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class FileScreenInfo implements Packable {
	protected String title_;
	protected long beginTime_;
	protected long endTime_;

	public FileScreenInfo() {
		title_ = "";
		beginTime_ = 0L;
		endTime_ = 0L;
	}

	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList(3);
		result.add("title");
		result.add("beginTime");
		result.add("endTime");
		return result;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title) {
		title_ = title;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long begintime) {
		beginTime_ = begintime;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long endtime) {
		endTime_ = endtime;
	}

	/**
	 * Example: title set, beginTime_ 0 and endTime_ 5 give maxIdx 3, so the result is 1 + (1 +
	 * sizeString(title_)) + 2 × (1 + sizeLong). A zero begin time is still written whenever the
	 * end time is set.
	 */
	@Override
	public int size() {
		// trailing fields that still hold their defaults are not written
		byte maxIdx = 2;
		// A non-zero endTime_ forces 3; otherwise a non-zero beginTime_ gives 2; otherwise the
		// count is 1 or 0, depending on whether title_ is empty.
		while (true) {
			if (endTime_ != 0L) {
				maxIdx = (byte) 3;
				break;
			}
			if (beginTime_ != 0L) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if ("".equals(title_)) {
				maxIdx = (byte) (maxIdx - 1);
			}
			break;
		}

		byte inx = 0;
		int bytes = 1;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeString(title_);
		inx = 1;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeLong(beginTime_);
		inx = 2;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeLong(endTime_);

		return bytes;
	}

	@Override
	public void packData(MessagePacker packer) {
		// trailing fields that still hold their defaults are not written
		byte fieldCount = 2;
		while (true) {
			if (endTime_ != 0L) {
				fieldCount = (byte) 3;
				break;
			}
			if (beginTime_ != 0L) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if ("".equals(title_)) {
				fieldCount = (byte) (fieldCount - 1);
			}
			break;
		}

		// With a count of zero only this byte is written, so an all-default object packs to one
		// byte.
		packer.putByte(fieldCount);
		if (0 == fieldCount) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(title_);
		if (1 == fieldCount) {
			return;
		}

		packer.putByte((byte) 2);
		packer.putLong(beginTime_);
		if (2 == fieldCount) {
			return;
		}

		packer.putByte((byte) 2);
		packer.putLong(endTime_);
	}

	/**
	 * curIdx = min(3, fieldCount) bounds the reads, and fields the sender left out keep their
	 * current values.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte fieldCount = packer.getByte();
		byte curIdx = 3;
		if (curIdx > fieldCount)
			curIdx = fieldCount;
		byte curIdx2 = 1;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		title_ = packer.getString();

		curIdx2 = 2;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = packer.getLong();

		curIdx2 = 3;
		if (curIdx2 > curIdx) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = packer.getLong();

		// skip fields added by newer protocol versions
		while (curIdx2 < fieldCount) {
			// Runs only after all three fields were read; extra fields are skipped so reading can
			// continue after this record.
			packer.skipField();
			curIdx2 = (byte) (curIdx2 + 1);
		}
	}
}
