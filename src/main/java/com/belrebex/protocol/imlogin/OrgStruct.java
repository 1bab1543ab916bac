/*
 * Encodes an organization entry as a count byte followed by two typed fields: orgId_ as a long and
 * enterpriseType_ as an int, both under type code 2. size predicts the packed length and packData
 * writes it. unpackData reads the entry back, rejects fewer than two fields or a wrong type, and
 * skips any extra fields after the second.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class OrgStruct implements Packable {
	protected long orgId_;
	/** 企业标签*/
	protected int enterpriseType_;

	public OrgStruct() {
	}

	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> ret = new java.util.ArrayList<String>(2);
		ret.add("orgId");
		ret.add("enterpriseType");
		return ret;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId_) {
		this.orgId_ = orgId_;
	}

	public int getEnterpriseType() {
		return enterpriseType_;
	}

	public void setEnterpriseType(int enterpriseType_) {
		this.enterpriseType_ = enterpriseType_;
	}

	@Override
	public int size() {
		// 3 counts the member-count byte and the two type bytes written ahead of the values.
		int __sz = 3;
		__sz += MessagePacker.longSize(orgId_);
		__sz += MessagePacker.intSize(enterpriseType_);
		return __sz;
	}

	@Override
	public void packData(MessagePacker os) {
		byte memberCount = 2;
		os.packByte(memberCount);
		os.packByte((byte)2);
		os.packLong(orgId_);
		os.packByte((byte)2);
		os.packInt(enterpriseType_);
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		// An sz below 2 throws error 3; an sz of 4 makes the loop at the end skip two fields.
		byte sz = is.unpackByte();
		if (sz < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = is.unpackLong();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		enterpriseType_ = is.unpackInt();
		// skip fields added by newer protocol versions
		for (int i = 2; i < sz; ++i)
			is.skipField();
	}

}
