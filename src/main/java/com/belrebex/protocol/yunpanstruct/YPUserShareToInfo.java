/*
 * Holds a share record (three longs, a nested YPFileInfo and a list of YPShareUserInfo) and
 * converts it to and from the packer's tagged binary form. size() predicts the byte count packData
 * writes, and unpackData reads the fields in the same order packData writes them, so the three
 * methods must be changed together. Each value is preceded by a one-byte type code that is checked
 * on read. The record starts with its field count, 5, and readers skip any fields past the five
 * they know.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class YPUserShareToInfo implements Packable {

	protected long id_;

	protected long orgId_;

	protected long time_;

	protected YPFileInfo info_;

	/**
	 * Null until set, or until unpackData reads a positive count; size and packData encode a null
	 * list as a single zero byte.
	 */
	protected ArrayList<YPShareUserInfo> users_;

	public YPUserShareToInfo() {
		// info_ starts non-null because size() and packData call into it without a null check, so
		// setInfo must not be given null before either runs.
		info_ = new YPFileInfo();
	}

	/**
	 * Returns the wire field names in packing order, as a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList<String>(5);
		__names.add("id");
		__names.add("orgId");
		__names.add("time");
		__names.add("info");
		__names.add("users");
		return __names;
	}

	public long getId() {
		return id_;
	}

	public void setId(long id) {
		this.id_ = id;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public long getTime() {
		return time_;
	}

	public void setTime(long time) {
		this.time_ = time;
	}

	public YPFileInfo getInfo() {
		return info_;
	}

	public void setInfo(YPFileInfo info) {
		this.info_ = info;
	}

	public ArrayList<YPShareUserInfo> getUsers() {
		return users_;
	}

	public void setUsers(ArrayList<YPShareUserInfo> users) {
		this.users_ = users;
	}

	@Override
	public int size() {
		// 7 is the leading field-count byte, one type byte for each of the five fields and the
		// list's extra element-type byte: 1 + 5 + 1.
		int __size = 7;
		__size += MessagePacker.sizeOfLong(id_);
		__size += MessagePacker.sizeOfLong(orgId_);
		__size += MessagePacker.sizeOfLong(time_);
		__size += info_.size();
		if (users_ == null) {
			// A null list is written as one zero byte, so it costs 1 rather than the size of an
			// int count.
			__size += 1;
		} else {
			__size += MessagePacker.sizeOfInt(users_.size());
			for (int users_Index = 0; users_Index < users_.size(); users_Index++) {
				__size += users_.get(users_Index).size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.writeByte((byte) 5);

		__packer.writeByte((byte) 2);
		__packer.writeLong(id_);

		__packer.writeByte((byte) 2);
		__packer.writeLong(orgId_);

		__packer.writeByte((byte) 2);
		__packer.writeLong(time_);

		__packer.writeByte((byte) 6);
		info_.packData(__packer);

		// A list field is tagged 4 and then followed by its element type, the same code 6 that
		// tags the nested info_ above, before the count.
		__packer.writeByte((byte) 4);
		__packer.writeByte((byte) 6);
		if (users_ == null) {
			__packer.writeByte((byte) 0);
		} else {
			__packer.writeInt(users_.size());
			for (int users_Index = 0; users_Index < users_.size(); users_Index++) {
				users_.get(users_Index).packData(__packer);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		// __len is the number of fields the sender wrote; below 5 some field this class reads is
		// absent, so the record is rejected with code 3.
		int __len = __packer.readLength();
		if (__len < 5) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		int __readedLen = 5;
		byte __type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		id_ = __packer.readLong();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		orgId_ = __packer.readLong();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		time_ = __packer.readLong();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 6)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// A fresh instance is made if info_ was set to null, so the nested fields have an object
		// to be read into.
		if (info_ == null) {
			info_ = new YPFileInfo();
		}
		info_.unpackData(__packer);

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 4)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		int users_Size = __packer.readInt();
		// Negative counts and counts above 10485760 are rejected before any list is allocated.
		if (users_Size > 10485760 || users_Size < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		// With a count of 0, users_ keeps whatever it held before, so it stays null on a fresh
		// object.
		if (users_Size > 0) {
			users_ = new ArrayList<YPShareUserInfo>(users_Size);
		}
		for (int users_Index = 0; users_Index < users_Size; users_Index++) {
			YPShareUserInfo e = new YPShareUserInfo();

			e.unpackData(__packer);
			users_.add(e);
		}

		// Fields beyond the five known here are skipped one by one, so the packer ends after this
		// record; for __len 7, two are skipped.
		while (__readedLen < __len) {
			__packer.skipField();
			__readedLen++;
		}

	}
}
