/*
 * Carries a subscription record of seven fields and converts it to and from the MessagePacker byte
 * format. size() predicts the byte count. packData writes a field-count byte, then each field as a
 * type-marker byte followed by its value. unpackData reads the fields back in that same order and
 * checks each marker. size(), packData, unpackData and names() all follow the same field order, so
 * a field added to one must be added to the others in the same place.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class Subscribe  implements PackStruct {

	protected String appId_;
	protected int type_;
	protected long orgId_;
	/**
	 * Either list may be null. packData then writes a single zero byte instead of an int count,
	 * and size() counts that one byte.
	 */
	protected ArrayList<String> uids_;
	protected ArrayList<String> mobiles_;
	protected int orgType_;
	protected boolean isMobile_;
	

	public Subscribe(){
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId_) {
		this.appId_ = appId_;
	}

	public int getType() {
		return type_;
	}

	public void setType(int type_) {
		this.type_ = type_;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId_) {
		this.orgId_ = orgId_;
	}

	public ArrayList<String> getUids() {
		return uids_;
	}

	public void setUids(ArrayList<String> uids_) {
		this.uids_ = uids_;
	}

	public ArrayList<String> getMobiles() {
		return mobiles_;
	}

	public void setMobiles(ArrayList<String> mobiles_) {
		this.mobiles_ = mobiles_;
	}

	public int getOrgType() {
		return orgType_;
	}

	public void setOrgType(int orgType_) {
		this.orgType_ = orgType_;
	}

	public boolean getIsMobile() {
		return isMobile_;
	}

	public void setIsMobile(boolean isMobile_) {
		this.isMobile_ = isMobile_;
	}

	/**
	 * Must agree byte for byte with packData: each sizeX call covers a value, each null branch
	 * covers the lone zero byte, and the trailing constant covers the count and marker bytes.
	 */
	@Override
	public int size() {
		int totalSize = 0;
		totalSize += MessagePacker.sizeString(appId_);
		totalSize += MessagePacker.sizeInt(type_);
		totalSize += MessagePacker.sizeLong(orgId_);
		if (uids_ == null) {
			totalSize += 1;
		} else {
			totalSize += MessagePacker.sizeInt(uids_.size());
			for (int i = 0; i < uids_.size(); ++i) {
				totalSize += MessagePacker.sizeString(uids_.get(i));
			}
		}
		if (mobiles_ == null) {
			totalSize += 1;
		} else {
			totalSize += MessagePacker.sizeInt(mobiles_.size());
			for (int i = 0; i < mobiles_.size(); ++i) {
				totalSize += MessagePacker.sizeString(mobiles_.get(i));
			}
		}
		totalSize += MessagePacker.sizeInt(orgType_);
		// The count byte plus nine marker bytes (one per scalar field, two per list) makes 10. The
		// eleventh byte is the only size counted for isMobile_, which has no sizeX call of its
		// own.
		totalSize += 11;
		return totalSize;
	}

	@Override
	public void packData(MessagePacker packer) {
		// Field count first; the markers used below are 3 before a string, 2 before an int or
		// long, and 1 before the boolean.
		packer.putByte((byte) 7);
		packer.putByte((byte) 3);
		packer.putString(appId_);
		packer.putByte((byte) 2);
		packer.putInt(type_);
		packer.putByte((byte) 2);
		packer.putLong(orgId_);
		// A list is marked 4, then its element marker 3, then the count and each element in index
		// order.
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		if (uids_ == null) {
			packer.putByte((byte) 0);
        } else {
			packer.putInt(uids_.size());
			for (int i = 0; i < uids_.size(); ++i) {
				packer.putString(uids_.get(i));
			}
		}
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		if (mobiles_ == null) {
			packer.putByte((byte) 0);
        } else {
			packer.putInt(mobiles_.size());
			for (int i = 0; i < mobiles_.size(); ++i) {
				packer.putString(mobiles_.get(i));
			}
		}
		packer.putByte((byte) 2);
		packer.putInt(orgType_);
		packer.putByte((byte) 1);
		packer.putBoolean(isMobile_);
	}

	/**
	 * Reads the count byte and rejects fewer than 7 fields with code 3, then reads fields in
	 * packing order, throwing code 5 on any marker that does not match.
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte num = unpacker.getByte();
		byte fieldCount = 7;
		if (num < fieldCount) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		byte tag;

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appId_ = unpacker.getString();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = unpacker.getInt();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = unpacker.getLong();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		{
			int sz = unpacker.getInt();
			// Negative counts and counts above 10485760 are rejected before any list is created,
			// which bounds the capacity passed to ArrayList.
			if (sz > 10485760 || sz < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// With a count of zero no list is assigned, so the field keeps its earlier value; on a
			// new object that is null.
			if (sz > 0) {
				uids_ = new ArrayList<String>(sz);
			}
			for (int i = 0; i < sz; ++i) {
				String value = unpacker.getString();
				uids_.add(value);
			}
		}

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		{
			int sz = unpacker.getInt();
			if (sz > 10485760 || sz < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Same zero-count rule as uids_: mobiles_ is only replaced when at least one element
			// follows.
			if (sz > 0) {
				mobiles_ = new ArrayList<String>(sz);
			}
			for (int i = 0; i < sz; ++i) {
				String value = unpacker.getString();
				mobiles_.add(value);
			}
		}

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgType_ = unpacker.getInt();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// isMobile_ is the last of the seven known fields; anything after it is one of the extra
		// fields skipped below.
		isMobile_ = unpacker.getBoolean();

		// skip fields added by newer protocol versions
		for (int i = fieldCount; i < num; ++i) {
			unpacker.skipField();
		}
	}

	/**
	 * Field names in the order packData writes them.
	 */
	static public ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(7);
		ret.add("app_id");
		ret.add("type");
		ret.add("org_id");
		ret.add("uids");
		ret.add("mobiles");
		ret.add("org_type");
		ret.add("is_mobile");
		return ret;
	}
}
