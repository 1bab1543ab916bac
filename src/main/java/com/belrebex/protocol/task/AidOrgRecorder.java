/*
 * Holds an availability flag, an isForAll flag, white and black sets of uid strings and a
 * create_ms long, and converts them to and from MessagePacker's tagged-field format. size() and
 * packData() both derive the same field count by dropping trailing fields that still hold their
 * defaults. Because packData writes into a buffer sized by size(), the two methods must change
 * together. unpackData reads fields in order and stops at the sender's count, leaving later fields
 * as they were. names() lists the wire names in field order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class AidOrgRecorder implements Packable {
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(5);
		fieldNames.add("available");
		fieldNames.add("isForAll");
		fieldNames.add("whiteUids");
		fieldNames.add("blackUids");
		fieldNames.add("create_ms");
		return fieldNames;
	}

	protected boolean available_;
	/**
	 * The default is true, and only a true value lets this field be dropped when it is the last
	 * one.
	 */
	protected boolean isForAll_ = true;
	protected HashSet<String> whiteUids_;
	protected HashSet<String> blackUids_;
	/**
	 * 0 means unset; any nonzero value forces all five fields onto the wire.
	 */
	protected long createMs_ = 0;
	public boolean getAvailable() {
		return available_;
	}
	public void setAvailable(boolean available) {
		available_ = available;
	}
	public boolean getIsForAll() {
		return isForAll_;
	}
	public void setIsForAll(boolean isForAll) {
		isForAll_ = isForAll;
	}
	public HashSet<String> getWhiteUids() {
		return whiteUids_;
	}
	public void setWhiteUids(HashSet<String> whiteUids) {
		whiteUids_ = whiteUids;
	}
	public HashSet<String> getBlackUids() {
		return blackUids_;
	}
	public void setBlackUids(HashSet<String> blackUids) {
		blackUids_ = blackUids;
	}
	public long getCreateMs() {
		return createMs_;
	}
	public void setCreateMs(long createMs) {
		createMs_ = createMs;
	}

	@Override
	public int size() {
		// For example, with createMs 0, blackUids null and a one-element whiteUids, the count is
		// 3. With whiteUids also null and isForAll false, it is 2. With all defaults, it is 1.
		// available is always sent.
		byte startFieldIdx = 5;
		if (createMs_ == 0) {
			startFieldIdx = 4;
			if (blackUids_ == null) {
				--startFieldIdx;
				if (whiteUids_ == null) {
					--startFieldIdx;
					if (isForAll_) {
						--startFieldIdx;
					}
				}
			}
		}
		int BufferSize = 0;
		// The 3 bytes are the count, the boolean tag and the boolean.
		if (startFieldIdx == 1) { // only one field.
			BufferSize = 3;
		}else if (startFieldIdx == 2) { // Only 2 fields.
			BufferSize = 5;
		}else {
			// The 7 bytes are 5 for the count and the two tagged booleans, plus whiteUids' set tag
			// 4 and element tag 3.
			BufferSize = 7;
			if (whiteUids_ == null) {
				// A null set is sent as one zero byte.
				BufferSize += 1;
			} else {
				BufferSize += MessagePacker.sizeOfLength(
					whiteUids_.size());
				Iterator<String> whiteUids_It = whiteUids_.iterator();
				while (whiteUids_It.hasNext()) {
					BufferSize += MessagePacker.sizeOfString(whiteUids_It.next());
				}
			}
			if (startFieldIdx != 3) { // More than 3 fields.
				// These 2 bytes are blackUids' set tag and element tag.
				BufferSize += 2;
				if (blackUids_ == null) {
					BufferSize += 1;
				} else {
					BufferSize += MessagePacker.sizeOfLength(
						blackUids_.size());
					Iterator<String> blackUids_It = blackUids_.iterator();
					while (blackUids_It.hasNext()) {
						BufferSize += MessagePacker.sizeOfString(blackUids_It.next());
					}
				}
				if (startFieldIdx != 4) { // All 5 fields.
					// This adds the long's tag byte plus its encoded size.
					BufferSize += 1 + MessagePacker.sizeOfLong(createMs_);
				}
			}
		}
		return BufferSize;
	}
	@Override
	public void packData(MessagePacker packer) {
		byte startFieldIdx = 5;
		if (createMs_ == 0) {
			startFieldIdx = 4;
			if (blackUids_ == null) {
				--startFieldIdx;
				if (whiteUids_ == null) {
					--startFieldIdx;
					if (isForAll_) {
						--startFieldIdx;
					}
				}
			}
		}
		// The count written here decides where packData stops, and it must match the count size()
		// used to size the buffer.
		packer.writeByte(startFieldIdx);
		packer.writeByte((byte) 1);
		packer.writeBoolean(available_);
		if (startFieldIdx == 1) { // only one field
			return; 
		}
		packer.writeByte((byte) 1);
		packer.writeBoolean(isForAll_);
		if (startFieldIdx == 2) { // Only 2 fields.
			return; 
		}
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 3);
		// whiteUids_ can still be null here when blackUids or createMs forces a fourth or fifth
		// field; it is then written as a zero byte.
		if (whiteUids_ == null) {
			packer.writeByte((byte) 0);
		} else {
			packer.writeLength(whiteUids_.size());
			Iterator<String> whiteUids_It = whiteUids_.iterator();
			while (whiteUids_It.hasNext()) {
				packer.writeString(whiteUids_It.next());
			}
		}
		if (startFieldIdx == 3) { // Only 3 fields.
			return; 
		}
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 3);
		if (blackUids_ == null) {
			packer.writeByte((byte) 0);
		} else {
			packer.writeLength(blackUids_.size());
			Iterator<String> blackUids_It = blackUids_.iterator();
			while (blackUids_It.hasNext()) {
				packer.writeString(blackUids_It.next());
			}
		}
		if (startFieldIdx == 4) { // Only 4 fields.
			return; 
		}
		packer.writeByte((byte) 2);
		packer.writeLong(createMs_);
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// remaining() gives the sender's field count, which controls how many fields are read
		// below.
		byte numField = packer.remaining();
		if (numField < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.checkType(packer.readHeader().type, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		available_ = packer.readBoolean();
		// The nested do-while(false) blocks let each break skip every later field. A record with
		// fewer fields keeps the current values, so on a fresh object isForAll_ stays true and
		// createMs_ stays 0.
		do {
			if (numField < 2) break;
			if (!MessagePacker.checkType(packer.readHeader().type, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isForAll_ = packer.readBoolean();
			do {
				if (numField < 3) break;
				if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				int setSize_whiteUids = packer.readInt();//读取一个数组的大小
				if (setSize_whiteUids > 10485760 || setSize_whiteUids < 0) { 
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// A count of 0 creates no set, so an empty set comes back as null on a fresh
				// object.
				if (setSize_whiteUids > 0) {
					whiteUids_ = new HashSet<String>();
				}
				for (int i_whiteUids = 0; i_whiteUids < setSize_whiteUids; ++i_whiteUids) {
					String temp_whiteUids = packer.readString();
					whiteUids_.add(temp_whiteUids);
				}
				do {
					if (numField < 4) break;
					if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					int setSize_blackUids = packer.readInt();//读取一个数组的大小
					if (setSize_blackUids > 10485760 || setSize_blackUids < 0) { 
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					if (setSize_blackUids > 0) {
						blackUids_ = new HashSet<String>();
					}
					for (int i_blackUids = 0; i_blackUids < setSize_blackUids; ++i_blackUids) {
						String temp_blackUids = packer.readString();
						blackUids_.add(temp_blackUids);
					}
					do {
						if (numField < 5) break;
						if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						createMs_ = packer.readLong();
					} while (false);
				} while (false);
			} while (false);
		} while (false);
		// Fields past the fifth are skipped, so records carrying extra fields still parse.
		for (byte i = 5; i < numField; ++i) {
			packer.skipField();
		}
	}
}
