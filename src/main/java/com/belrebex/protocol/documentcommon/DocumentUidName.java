/*
 * Packs a uid and name pair with MessagePacker as a count byte of 2 followed by two tagged
 * strings. size() adds one count byte and, for each string, a tag byte plus sizeString, matching
 * packData. unpackData needs at least 2 fields, checks each tag, and skips any fields after the
 * second.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentUidName implements Packable {
	protected String uid_;
	protected String name_;

	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(2);
		result.add("uid");
		result.add("name");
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

	@Override
	public int size() {
		int bytes = 1;

		bytes += 1 + MessagePacker.sizeString(uid_);

		bytes += 1 + MessagePacker.sizeString(name_);

		return bytes;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte fieldCount = 2;
		packer.putByte(fieldCount);

		packer.putByte((byte) 3);
		packer.putString(uid_);

		packer.putByte((byte) 3);
		packer.putString(name_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte fieldCount = packer.getByte();
		byte curIdx = 2;
		// A record with fewer than 2 fields is rejected with code 3; extra fields are allowed and
		// skipped below.
		if (curIdx > fieldCount) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = packer.getString();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = packer.getString();

		// skip fields added by newer protocol versions
		while (curIdx < fieldCount) {
			packer.skipField();
			curIdx = (byte) (curIdx + 1);
		}
	}
}
