/*
 * Holds four strings (userId, userName, fromId, fromName) and converts them to and from the
 * packer's tagged binary form. packData() writes a field-count byte and then, for each string,
 * type code 3 and its value. unpackData() reads the fields back in that order and checks each
 * code. size() predicts the encoded length. The order must match across names(), size(),
 * packData() and unpackData().
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class JoinGroupMsg implements Packable {

	/**
	 * Returns a new list on every call, in wire order.
	 */
	public static ArrayList<String> names() {
		int PROTO_NAMES_LENGHT = 4;
		ArrayList<String> PROTO_NAMES = new ArrayList<String>(
				PROTO_NAMES_LENGHT);
		{

			PROTO_NAMES.add("userId");

			PROTO_NAMES.add("userName");

			PROTO_NAMES.add("fromId");

			PROTO_NAMES.add("fromName");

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

	public String getFromId() {
		return fromId_;
	}

	public void setFromId(String fromId) {
		fromId_ = fromId;
	}

	public String getFromName() {
		return fromName_;
	}

	public void setFromName(String fromName) {
		fromName_ = fromName;
	}

	@Override
	public int size() {
		// 5 is the count byte plus four type-code bytes; sizeOf adds the encoded length of each
		// string.
		int _ms = 5;

		_ms += MessagePacker.sizeOf(userId_);

		_ms += MessagePacker.sizeOf(userName_);

		_ms += MessagePacker.sizeOf(fromId_);

		_ms += MessagePacker.sizeOf(fromName_);

		return _ms;
	}

	@Override
	public void packData(MessagePacker _mp) {
		int _fields = 4;
		// Readers use this count to decide how many fields to consume, so it must match the four
		// pairs written below.
		_mp.writeByte((byte) _fields);

		_mp.writeByte((byte) 3);

		_mp.writeString(userId_);

		_mp.writeByte((byte) 3);

		_mp.writeString(userName_);

		_mp.writeByte((byte) 3);

		_mp.writeString(fromId_);

		_mp.writeByte((byte) 3);

		_mp.writeString(fromName_);

	}

	@Override
	public void unpackData(MessagePacker _mp) throws PackException {
		int _fields = _mp.readHeaderLength();

		// A count below four is rejected with error 3 before any field is replaced.
		if (_fields < 4) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// Each field must carry code 3, the string code that packData writes; a mismatch throws
		// error 5, and the fields read before it keep their new values.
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
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		fromId_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		fromName_ = _mp.readString();

		// Trailing fields beyond the fourth are skipped, so that the packer stops after this
		// struct.
		for (int _i = 4; _i < _fields; _i++) {
			_mp.skipField();
		}
	}

	protected String userId_;

	protected String userName_;

	protected String fromId_;

	protected String fromName_;
}
