/*
 * Holds two strings (userId, userName) and a nested GroupRenewInfo struct, and converts them to
 * and from the packer's tagged binary form. packData() writes a field-count byte, the two strings
 * with code 3, then code 6 and the nested struct's own packed form. unpackData() reverses that,
 * letting the nested struct read its own part. size() adds the nested struct's size to the fixed
 * bytes and string lengths.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyGroupInfoMsg implements Packable {

	/**
	 * Returns a new list on every call, in wire order.
	 */
	public static ArrayList<String> names() {
		int PROTO_NAMES_LENGHT = 3;
		ArrayList<String> PROTO_NAMES = new ArrayList<String>(
				PROTO_NAMES_LENGHT);
		{

			PROTO_NAMES.add("userId");

			PROTO_NAMES.add("userName");

			PROTO_NAMES.add("info");

		}
		return PROTO_NAMES;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String userId) {
		userId_ = userId;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName) {
		userName_ = userName;
	}

	public GroupRenewInfo getInfo() {
		return info_;
	}

	public void setInfo(GroupRenewInfo info) {
		info_ = info;
	}

	@Override
	public int size() {
		// 4 is the count byte plus three type-code bytes; info_.size() supplies the length of the
		// nested struct.
		int _ms = 4;

		_ms += MessagePacker.sizeOf(userId_);

		_ms += MessagePacker.sizeOf(userName_);

		// info_ must be non-null here and in packData, because both call straight into it.
		_ms += info_.size();

		return _ms;
	}

	@Override
	public void packData(MessagePacker _mp) {
		int _fields = 3;
		_mp.writeByte((byte) _fields);

		_mp.writeByte((byte) 3);

		_mp.writeString(userId_);

		_mp.writeByte((byte) 3);

		_mp.writeString(userName_);

		// Code 6 precedes the nested struct, and unpackData checks for it before handing the
		// packer to GroupRenewInfo.
		_mp.writeByte((byte) 6);

		info_.packData(_mp);

	}

	@Override
	public void unpackData(MessagePacker _mp) throws PackException {
		int _fields = _mp.readHeaderLength();

		// Fewer than three fields throws error 3 before any field changes.
		if (_fields < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		userId_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		userName_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 6)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// unpackData fills the existing instance in place, so a GroupRenewInfo passed in earlier
		// through setInfo is changed by this call; a new one is created only when info_ is null.
		if (info_ == null) {
			info_ = new GroupRenewInfo();
		}
		info_.unpackData(_mp);

		// Extra trailing fields are skipped once the nested struct has consumed its own bytes.
		for (int _i = 3; _i < _fields; _i++) {
			_mp.skipField();
		}
	}

	protected String userId_;

	protected String userName_;

	/**
	 * Starts as an empty instance, so size and packData work without calling setInfo first.
	 */
	protected GroupRenewInfo info_ = new GroupRenewInfo();
}
