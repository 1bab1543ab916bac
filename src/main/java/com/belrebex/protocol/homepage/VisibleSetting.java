/*
 * Converts a type code, a list of long ids, a list of strings and an optional long to and from the
 * MessagePacker byte format. The fourth field, orgId_, is written only when it is non-zero, and
 * the leading field count is 3 or 4 to match. size() and packData make that choice the same way.
 * unpackData stops after three fields when the count says so, and skips any fields past the
 * fourth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisibleSetting  implements PackStruct {

	protected int type_;
	protected ArrayList<Long> deptIds_;
	protected ArrayList<String> uids_;
	/**
	 * Zero means unset: a value of 0 is never put on the wire, so it cannot be told apart from an
	 * absent field.
	 */
	protected long orgId_=0 ;
	

	public VisibleSetting(){
	}

	public int getType() {
		return type_;
	}

	public void setType(int type_) {
		this.type_ = type_;
	}

	public ArrayList<Long> getDeptIds() {
		return deptIds_;
	}

	public void setDeptIds(ArrayList<Long> deptIds_) {
		this.deptIds_ = deptIds_;
	}

	public ArrayList<String> getUids() {
		return uids_;
	}

	public void setUids(ArrayList<String> uids_) {
		this.uids_ = uids_;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId_) {
		this.orgId_ = orgId_;
	}

	@Override
	public int size() {
		// the optional orgId field is only sent when it is set
		byte fieldTag=3;
		// fieldTag ends as 3 or 4; any value other than 3 means orgId_ will be written.
		if( orgId_!=0 ) {fieldTag++;}
		int totalSize = 0;
		totalSize += MessagePacker.sizeInt(type_);
		if (deptIds_ == null) {
			totalSize += 1;
		} else {
			totalSize += MessagePacker.sizeInt(deptIds_.size());
			for (int i = 0; i < deptIds_.size(); ++i) {
				totalSize += MessagePacker.sizeLong(deptIds_.get(i).longValue());
			}
		}
		if (uids_ == null) {
			totalSize += 1;
		} else {
			totalSize += MessagePacker.sizeInt(uids_.size());
			for (int i = 0; i < uids_.size(); ++i) {
				totalSize += MessagePacker.sizeString(uids_.get(i));
			}
		}
		// One marker byte plus the long value for the optional field.
		if( fieldTag!=3 ) {totalSize += 1;  totalSize += MessagePacker.sizeLong(orgId_);}
		// One count byte, one marker for type_ and two per list: 1 + 1 + 2 + 2 = 6.
		totalSize += 6;
		return totalSize;
	}

	@Override
	public void packData(MessagePacker packer) {
		// For example, orgId_ = 0 gives a leading 3 and nothing after uids_, while orgId_ = 5
		// gives a leading 4 and marker 2 plus the long at the end.
		byte fieldTag=4;
		if( orgId_==0 ) {fieldTag=3;}
		packer.putByte(fieldTag);
		packer.putByte((byte) 2);
		packer.putInt(type_);
		// List marker 4 with element marker 2, since deptIds_ holds longs.
		packer.putByte((byte) 4);
		packer.putByte((byte) 2);
		if (deptIds_ == null) {
			packer.putByte((byte) 0);
        } else {
			packer.putInt(deptIds_.size());
			for (int i = 0; i < deptIds_.size(); ++i) {
				packer.putLong(deptIds_.get(i).longValue());
			}
		}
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
		if( fieldTag!=3 ) {packer.putByte((byte) 2); packer.putLong(orgId_);}
	}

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
		type_ = unpacker.getInt();

		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		{
			int sz = unpacker.getInt();
			if (sz > 10485760 || sz < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// A count of zero leaves deptIds_ unassigned, so on a new object it stays null.
			if (sz > 0) {
				deptIds_ = new ArrayList<Long>(sz);
			}
			for (int i = 0; i < sz; ++i) {
				Long value = new Long(unpacker.getLong());
				deptIds_.add(value);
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
			// Same zero-count rule for uids_: it is only replaced when elements follow.
			if (sz > 0) {
				uids_ = new ArrayList<String>(sz);
			}
			for (int i = 0; i < sz; ++i) {
				String value = unpacker.getString();
				uids_.add(value);
			}
		}

		// A three-field record ends here, and orgId_ keeps its earlier value, which is 0 on a new
		// object.
		if( num <= fieldCount ) {return;}
		tag = unpacker.getFieldType().baseType;
		if (!MessagePacker.matchType(tag, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The fourth field has now been read, so the skip loop below starts at index 4 rather than
		// at fieldCount.
		orgId_ = unpacker.getLong();

		// skip fields added by newer protocol versions
		for (int i = fieldCount + 1; i < num; ++i) {
			unpacker.skipField();
		}
	}

	/**
	 * Field names in packing order, with the optional orgId last.
	 */
	static public ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("type");
		ret.add("deptIds");
		ret.add("uids");
		ret.add("orgId");
		return ret;
	}
}
