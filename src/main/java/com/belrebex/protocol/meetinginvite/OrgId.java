/*
 * Packs a user id and an org id as two tagged long fields behind a count byte, and reads them back
 * in the same order.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class OrgId implements PackStruct {
	protected long uid_;
	/**
	 * company id
	 */
	protected long orgId_;

	/**
	 * Wire names in packing order; the second is "org_id" even though the accessor is getOrgId.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(2);
		fieldName.add("uid");
		fieldName.add("org_id");
		return fieldName;
	}

	public long getUid() {
 		return uid_;
		}

	public void setUid(long v) {
 		this.uid_ = v;
		}

	public long getOrgId() {
 		return orgId_;
		}

	public void setOrgId(long v) {
 		this.orgId_ = v;
		}


	@Override
	public int size() {
		// 3 is the count byte plus one type tag per long; the value widths come from sizeLong.
		int len = 3;

		len += MessagePacker.sizeLong(uid_);
		len += MessagePacker.sizeLong(orgId_);
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 2;
		os.putByte(fieldNum);
		os.putByte((byte)2);
		os.putLong(uid_);
		os.putByte((byte)2);
		os.putLong(orgId_);
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte dstFieldNum = is.getByte();
		// Both ids are required, and any extra fields from a sender with more fields are skipped
		// at the end.
		if (dstFieldNum < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = is.getLong();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = is.getLong();
		fieldNum++;

		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
