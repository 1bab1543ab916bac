/*
 * Packs a pair of int bounds in which -1 marks a bound as unset, so trailing unset bounds are left
 * off the wire.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class PersonRegion implements Packable {

	/**
	 * Both bounds start at -1; a maxNum_ of -1 is treated as unset and is not sent.
	 */
	protected int minNum_ = -1;
	protected int maxNum_ = -1;
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>(2);
		list.add("minNum");
		list.add("maxNum");
		return list;
	}
	public int getMinNum() {
		return minNum_;
	}
	public void setMinNum(int minNum) {
		this.minNum_ = minNum;
	}
	public int getMaxNum() {
		return maxNum_;
	}
	public void setMaxNum(int maxNum) {
		this.maxNum_ = maxNum;
	}
	public int size() {
		// emptyFlag is the number of fields to send: 2, or 1 when maxNum_ is -1, or 0 when minNum_
		// is also -1. Example: minNum_ 3 with maxNum_ -1 gives 1, so only minNum_ is sent, while
		// minNum_ -1 with maxNum_ 10 gives 2 and sends both.
		byte emptyFlag = 2;
		if (maxNum_ == -1) {
			emptyFlag--;
			if (minNum_ == -1) {
				emptyFlag--;
			}
		}

		int size = 1;
		if (emptyFlag != 0) {
			size += 1;
			size += MessagePacker.sizeOfInt((int) minNum_);
			if (emptyFlag != 1) {
				size += 1;
				size += MessagePacker.sizeOfInt((int) maxNum_);
			}
		}
		return size;
	}
	public void packData(MessagePacker o) {
		byte emptyFlag = 2;
		if (maxNum_ == -1) {
			emptyFlag--;
			if (minNum_ == -1) {
				emptyFlag--;
			}
		}

		o.putByte((byte) emptyFlag);
		if (emptyFlag != 0) {
			o.putByte((byte) 2);
			o.putInt((int) minNum_);
			if (emptyFlag != 1) {
				o.putByte((byte) 2);
				o.putInt((int) maxNum_);
			}
		}

	}

	/**
	 * A bound missing from the message keeps its current value, so a fresh object reads an unsent
	 * maxNum as -1 again.
	 */
	public void unpackData(MessagePacker o) throws PackException {
		byte args = o.getByte();

		if (args >= 1) {

			if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			minNum_ = (int) (o.getInt());

			if (args >= 2) {

				if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				maxNum_ = (int) (o.getInt());

			}

		}
		byte index = 2;
		for (; index < args; ++index) {
			o.skipField();

		}

	}
}
