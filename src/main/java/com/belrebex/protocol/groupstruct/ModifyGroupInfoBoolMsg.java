/*
 * Holds two strings (userId, userName) and one boolean, and converts them to and from the packer's
 * tagged binary form. packData() writes a field-count byte, then each string with code 3, then the
 * boolean with code 1. unpackData() reads the fields back in that order and checks each code.
 * size() gives the byte count. The order must stay the same in all four methods.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyGroupInfoBoolMsg implements Packable {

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

			PROTO_NAMES.add("value");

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

	public boolean getValue() {
		return value_;
	}

	public void setValue(boolean value) {
		value_ = value;
	}

	@Override
	public int size() {
		// header, three type codes and the one-byte boolean
		int _ms = 5;

		// Only the strings vary in length; the boolean is already counted in the starting value.
		_ms += MessagePacker.sizeOf(userId_);

		_ms += MessagePacker.sizeOf(userName_);

		return _ms;
	}

	@Override
	public void packData(MessagePacker _mp) {
		int _fields = 3;
		// The reader relies on this count to know how many fields follow, so it must match the
		// three pairs below.
		_mp.writeByte((byte) _fields);

		_mp.writeByte((byte) 3);

		_mp.writeString(userId_);

		_mp.writeByte((byte) 3);

		_mp.writeString(userName_);

		// Code 1 marks the boolean, and it is the code unpackData expects before value_.
		_mp.writeByte((byte) 1);

		_mp.writeBoolean(value_);

	}

	@Override
	public void unpackData(MessagePacker _mp) throws PackException {
		int _fields = _mp.readHeaderLength();

		// Fewer than three fields throws error 3 before anything is overwritten.
		if (_fields < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// A wrong code at any position throws error 5, and the fields already read in this call
		// keep their new values.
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
				(byte) 1)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		value_ = _mp.readBoolean();

		// Trailing fields beyond the third are skipped so the packer stops after this struct.
		for (int _i = 3; _i < _fields; _i++) {
			_mp.skipField();
		}
	}

	protected String userId_;

	protected String userName_;

	protected boolean value_;
}
