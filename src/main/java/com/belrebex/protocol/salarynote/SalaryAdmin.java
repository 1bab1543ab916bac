/*
 * Holds an administrator entry (uid, name, a department id as a long, and a department name) and
 * converts it to and from the packer's tagged binary form, always in that fixed order of four
 * fields.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class SalaryAdmin implements Packable {
	protected java.lang.String uid_;
	protected java.lang.String name_;
	protected long depId_;
	protected java.lang.String depName_;

	/**
	 * Wire names in the order size, packData and unpackData use; any new field must be appended at
	 * the end.
	 */
	public static java.util.ArrayList<java.lang.String> names() {
		java.util.ArrayList<java.lang.String> list = new java.util.ArrayList<java.lang.String>(
				4);
		list.add("uid");
		list.add("name");
		list.add("depId");
		list.add("depName");
		return list;
	}

	// 获取管理员uid
	public java.lang.String getUid() {
		return uid_;
	}

	// 设置管理员uid
	public void setUid(java.lang.String uid_) {
		this.uid_ = uid_;
	}

	// 获取名字
	public java.lang.String getName() {
		return name_;
	}

	// 设置名字
	public void setName(java.lang.String name_) {
		this.name_ = name_;
	}

	// 获取部门ID
	public long getDepId() {
		return depId_;
	}

	// 设置部门ID
	public void setDepId(long depId_) {
		this.depId_ = depId_;
	}

	// 获取部门名
	public java.lang.String getDepName() {
		return depName_;
	}

	// 设置部门名
	public void setDepName(java.lang.String depName_) {
		this.depName_ = depName_;
	}

	@Override
	public int size() {
		// 字段数占一个字节，每个字段另有一个类型字节
		int _var_size = 1;
		_var_size += 1 + MessagePacker.stringSize(uid_);
		_var_size += 1 + MessagePacker.stringSize(name_);
		_var_size += 1 + MessagePacker.longSize(depId_);
		_var_size += 1 + MessagePacker.stringSize(depName_);
		return _var_size;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// Always 4 fields. depId_ is written with writeLong under the same tag as int fields, so
		// the reader must call readLong at that position.
		byte pack_count = 4;
		_packer.writeByte(pack_count);
		_packer.writeByte((byte) 3);
		_packer.writeString(uid_);
		_packer.writeByte((byte) 3);
		_packer.writeString(name_);
		_packer.writeByte((byte) 2);
		_packer.writeLong(depId_);
		_packer.writeByte((byte) 3);
		_packer.writeString(depName_);
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		// Fewer than 4 fields fails with code 3, and a wrong tag fails with code 5. Fields after
		// the fourth are skipped, so appended fields do not break this reader.
		byte field_count = _unpacker.readLength();
		if (field_count < 4) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		uid_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		name_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		depId_ = _unpacker.readLong();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		depName_ = _unpacker.readString();
		for (int i = 4; i < field_count; ++i) {
			_unpacker.skipField();
		}
	}
}
