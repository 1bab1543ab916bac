/*
 * Holds six fields, two of them maps from long keys to strings, and converts them to and from the
 * MessagePacker byte format. size(), packData and unpackData walk the fields in one fixed order:
 * orgId_, appId_, deptIds_, uids_, type_, onlySendMsg_. Each value is preceded by a type-marker
 * byte, and a count byte leads the record. unpackData accepts records with extra trailing fields
 * and skips them.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SubscribeRelation  implements PackStruct {

	protected long orgId_;
	protected String appId_;
	/**
	 * Both maps are TreeMaps, so entries are packed in ascending key order, and a duplicate key
	 * read back overwrites the earlier value.
	 */
	protected TreeMap<Long,String> deptIds_;
	protected TreeMap<Long,String> uids_;
	protected int type_;
	protected int onlySendMsg_;
	

	public SubscribeRelation(){
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId_) {
		this.orgId_ = orgId_;
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId_) {
		this.appId_ = appId_;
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

	public int getType() {
		return type_;
	}

	public void setType(int type_) {
		this.type_ = type_;
	}

	public int getOnlySendMsg() {
		return onlySendMsg_;
	}

	public void setOnlySendMsg(int onlySendMsg_) {
		this.onlySendMsg_ = onlySendMsg_;
	}

	/**
	 * The null branches count the single zero byte packData writes for a missing map.
	 */
	@Override
	public int size() {
		int totalSize = 0;
		totalSize += MessagePacker.sizeLong(orgId_);
		totalSize += MessagePacker.sizeString(appId_);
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
		totalSize += MessagePacker.sizeInt(type_);
		totalSize += MessagePacker.sizeInt(onlySendMsg_);
		// One count byte, one marker each for orgId_, appId_, type_ and onlySendMsg_, and three
		// per map: 1 + 4 + 3 + 3 = 11.
		totalSize += 11;
		return totalSize;
	}

	@Override
	public void packData(MessagePacker packer) {
		packer.putByte((byte) 6);
		packer.putByte((byte) 2);
		packer.putLong(orgId_);
		packer.putByte((byte) 3);
		packer.putString(appId_);
		// A map is marked 5, followed by its key marker 2 and value marker 3, then the entry count
		// and each key-then-value pair.
		packer.putByte((byte) 5);
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		// A null map is written as a single zero byte, and unpackData reads it back as an empty
		// map, not null.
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
		packer.putByte((byte) 2);
		packer.putInt(type_);
		packer.putByte((byte) 2);
		packer.putInt(onlySendMsg_);
	}

	/**
	 * Needs at least 6 fields (code 3 otherwise); each marker must match the packed type (code 5
	 * otherwise).
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte num = unpacker.getByte();
		byte fieldCount = 6;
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
		if (!MessagePacker.matchType(tag, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appId_ = unpacker.getString();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		{
			int sz = unpacker.getInt();
			// Negative counts and counts above 10485760 are rejected before any entries are read.
			if (sz > 10485760 || sz < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// The map is always replaced, even for a count of zero, so entries from an earlier
			// unpack never survive.
			deptIds_ = new TreeMap<Long, String>();
			for (int i = 0; i < sz; ++i) {
				// Key before value, mirroring the order packData writes each entry.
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
			// Same rules as deptIds_: the map is always replaced, keys are read before values, and
			// a repeated key keeps the last value.
			uids_ = new TreeMap<Long, String>();
			for (int i = 0; i < sz; ++i) {
				Long key = new Long(unpacker.getLong());
				String value = unpacker.getString();
				uids_.put(key, value);
			}
		}

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = unpacker.getInt();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		onlySendMsg_ = unpacker.getInt();

		// skip fields added by newer protocol versions
		for (int i = fieldCount; i < num; ++i) {
			unpacker.skipField();
		}
	}

	/**
	 * Field names in the order packData writes them.
	 */
	static public ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(6);
		ret.add("orgId");
		ret.add("appId");
		ret.add("deptIds");
		ret.add("uids");
		ret.add("type");
		ret.add("onlySendMsg");
		return ret;
	}
}
