/*
 * Converts a long and two long-to-string maps to and from the MessagePacker byte format. A count
 * byte leads the record, and each value follows a type-marker byte. size(), packData and
 * unpackData handle orgId_, deptIds_ and uids_ in that order. unpackData skips any fields past the
 * third, so a longer record still decodes.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SubscribeRelations  implements PackStruct {

	protected long orgId_;
	/**
	 * TreeMaps, so entries are packed sorted by key and a repeated key read back keeps only its
	 * last value.
	 */
	protected TreeMap<Long,String> deptIds_;
	protected TreeMap<Long,String> uids_;
	

	public SubscribeRelations(){
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId_) {
		this.orgId_ = orgId_;
	}

	public TreeMap<Long, String> getDeptIds() {
		return deptIds_;
	}

	public void setDeptIds(TreeMap<Long, String> deptIds_) {
		this.deptIds_ = deptIds_;
	}

	public TreeMap<Long, String> getUids() {
		return uids_;
	}

	public void setUids(TreeMap<Long, String> uids_) {
		this.uids_ = uids_;
	}

	@Override
	public int size() {
		int totalSize = 0;
		totalSize += MessagePacker.sizeLong(orgId_);
		if (deptIds_ == null) {
			totalSize += 1;
		} else {
			totalSize += MessagePacker.sizeInt(deptIds_.size());
			for (Map.Entry<Long, String> entry : deptIds_.entrySet()) {
				totalSize +=
						MessagePacker.sizeLong(entry.getKey().longValue());
				totalSize += MessagePacker.sizeString(entry.getValue());
			}
		}
		if (uids_ == null) {
			totalSize += 1;
		} else {
			totalSize += MessagePacker.sizeInt(uids_.size());
			for (Map.Entry<Long, String> entry : uids_.entrySet()) {
				totalSize +=
						MessagePacker.sizeLong(entry.getKey().longValue());
				totalSize += MessagePacker.sizeString(entry.getValue());
			}
		}
		// One count byte, one marker for orgId_ and three per map: 1 + 1 + 3 + 3 = 8.
		totalSize += 8;
		return totalSize;
	}

	@Override
	public void packData(MessagePacker packer) {
		packer.putByte((byte) 3);
		packer.putByte((byte) 2);
		packer.putLong(orgId_);
		// Map marker 5, key marker 2, value marker 3, then the entry count or, for a null map, a
		// single zero byte.
		packer.putByte((byte) 5);
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		if (deptIds_ == null) {
			packer.putByte((byte) 0);
        } else {
			packer.putInt(deptIds_.size());
			for (Map.Entry<Long,String> entry : deptIds_.entrySet()) {
				packer.putLong(entry.getKey().longValue());
				packer.putString(entry.getValue());
			}
		}
		packer.putByte((byte) 5);
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		if (uids_ == null) {
			packer.putByte((byte) 0);
        } else {
			packer.putInt(uids_.size());
			for (Map.Entry<Long,String> entry : uids_.entrySet()) {
				packer.putLong(entry.getKey().longValue());
				packer.putString(entry.getValue());
			}
		}
	}

	/**
	 * Fewer than 3 fields raises code 3, and a wrong marker raises code 5.
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte num = unpacker.getByte();
		byte fieldCount = 3;
		if (num < fieldCount) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte tag;

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = unpacker.getLong();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		{
			int sz = unpacker.getInt();
			// Counts outside 0 to 10485760 are rejected before any entries are read.
			if (sz > 10485760 || sz < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Always a new map, so a null map packed as a zero byte comes back empty rather than
			// null.
			deptIds_ = new TreeMap<Long, String>();
			for (int i = 0; i < sz; ++i) {
				Long key = new Long(unpacker.getLong());
				String value = unpacker.getString();
				deptIds_.put(key, value);
			}
		}

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		{
			int sz = unpacker.getInt();
			if (sz > 10485760 || sz < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// uids_ follows the same rule: it is replaced even when the count is zero.
			uids_ = new TreeMap<Long, String>();
			for (int i = 0; i < sz; ++i) {
				Long key = new Long(unpacker.getLong());
				String value = unpacker.getString();
				uids_.put(key, value);
			}
		}

		// skip fields added by newer protocol versions
		for (int i = fieldCount; i < num; ++i) {
			unpacker.skipField();
		}
	}

	/**
	 * Field names in packing order.
	 */
	static public ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("orgId");
		ret.add("deptIds");
		ret.add("uids");
		return ret;
	}
}
