/*
 * Holds four strings (userId, userName, memberId, memberName) and converts them to and from the
 * packer's tagged binary form. size() predicts the byte count. packData() emits a field-count byte
 * followed by type code 3 and the value for each string. unpackData() reads them back in the same
 * order and checks each code. A new field has to be appended at the end, and the counts in every
 * method have to be raised together with it.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class KickoutMemberMsg implements Packable {

	/**
	 * Returns a fresh list on every call, listing the names in the order they go on the wire.
	 */
	public static ArrayList<String> names() {
		int PROTO_NAMES_LENGHT = 4;
		ArrayList<String> PROTO_NAMES = new ArrayList<String>(
				PROTO_NAMES_LENGHT);
		{

			PROTO_NAMES.add("userId");

			PROTO_NAMES.add("userName");

			PROTO_NAMES.add("memberId");

			PROTO_NAMES.add("memberName");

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

	public String getMemberId() {
		return memberId_;
	}

	public void setMemberId(String memberId) {
		memberId_ = memberId;
	}

	public String getMemberName() {
		return memberName_;
	}

	public void setMemberName(String memberName) {
		memberName_ = memberName;
	}

	@Override
	public int size() {
		// 5 is one count byte plus one type-code byte for each of the four strings; sizeOf adds
		// the string lengths.
		int _ms = 5;

		_ms += MessagePacker.sizeOf(userId_);

		_ms += MessagePacker.sizeOf(userName_);

		_ms += MessagePacker.sizeOf(memberId_);

		_ms += MessagePacker.sizeOf(memberName_);

		return _ms;
	}

	@Override
	public void packData(MessagePacker _mp) {
		int _fields = 4;
		// This count tells the reader how many fields follow, so it has to match the four pairs
		// below.
		_mp.writeByte((byte) _fields);

		_mp.writeByte((byte) 3);

		_mp.writeString(userId_);

		_mp.writeByte((byte) 3);

		_mp.writeString(userName_);

		_mp.writeByte((byte) 3);

		_mp.writeString(memberId_);

		_mp.writeByte((byte) 3);

		_mp.writeString(memberName_);

	}

	@Override
	public void unpackData(MessagePacker _mp) throws PackException {
		int _fields = _mp.readHeaderLength();

		// Fewer than four fields means error 3, thrown before any field is touched.
		if (_fields < 4) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// Every field here has to carry code 3, as packData writes it; otherwise error 5 is
		// thrown, and any fields read before that point stay updated.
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
		memberId_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		memberName_ = _mp.readString();

		// Extra trailing fields from a sender with more than four are skipped, which leaves the
		// packer just after this struct.
		for (int _i = 4; _i < _fields; _i++) {
			_mp.skipField();
		}
	}

	protected String userId_;

	protected String userName_;

	protected String memberId_;

	protected String memberName_;
}
