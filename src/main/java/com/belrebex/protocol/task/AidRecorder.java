/*
 * Holds hasRead and isDeleted flags and an orgId, and packs them as two mandatory boolean fields
 * plus an optional long. An orgId of 0 is left off the wire. unpackData leaves orgId_ unchanged
 * when the sender omits it, and skips any fields past the third.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AidRecorder implements Packable {
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(3);
		fieldNames.add("has_read");
		fieldNames.add("is_deleted");
		fieldNames.add("org_id");
		return fieldNames;
	}

	protected boolean hasRead_;
	protected boolean isDeleted_;
	protected long orgId_ = 0;
	public boolean getHasRead() {
		return hasRead_;
	}
	public void setHasRead(boolean hasRead) {
		hasRead_ = hasRead;
	}
	public boolean getIsDeleted() {
		return isDeleted_;
	}
	public void setIsDeleted(boolean isDeleted) {
		isDeleted_ = isDeleted;
	}
	public long getOrgId() {
		return orgId_;
	}
	public void setOrgId(long orgId) {
		orgId_ = orgId;
	}

	@Override
	public int size() {
		byte startFieldIdx = 3;
		if (orgId_ == 0) {
			startFieldIdx = 2;
		}
		int BufferSize = 0;
		// The 5 bytes are the count, then a tag and a boolean twice. Adding orgId costs one more
		// tag plus the encoded long.
		if (startFieldIdx == 2) { // only 2 field.
			BufferSize = 5;
		}else {
			BufferSize = 6 + MessagePacker.sizeOfLong(orgId_);
		}
		return BufferSize;
	}
	@Override
	public void packData(MessagePacker packer) {
		byte startFieldIdx = 3;
		// This trimming rule must match size(), since packData fills a buffer of exactly that
		// size.
		if (orgId_ == 0) {
			startFieldIdx = 2;
		}
		packer.writeByte(startFieldIdx);
		packer.writeByte((byte) 1);
		packer.writeBoolean(hasRead_);
		packer.writeByte((byte) 1);
		packer.writeBoolean(isDeleted_);
		if (startFieldIdx == 2) { // Only 2 fields.
			return; 
		}
		packer.writeByte((byte) 2);
		packer.writeLong(orgId_);
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte numField = packer.remaining();
		// Both booleans are required, so a record with fewer than 2 fields is a length error.
		if (numField < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.checkType(packer.readHeader().type, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		hasRead_ = packer.readBoolean();
		if (!MessagePacker.checkType(packer.readHeader().type, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isDeleted_ = packer.readBoolean();
		do {
			// If the sender sent only two fields, orgId_ keeps its current value, which is 0 on a
			// fresh object.
			if (numField < 3) break;
			if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			orgId_ = packer.readLong();
		} while (false);
		for (byte i = 3; i < numField; ++i) {
			packer.skipField();
		}
	}
}
