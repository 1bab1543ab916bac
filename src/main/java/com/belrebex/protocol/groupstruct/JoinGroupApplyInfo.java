/*
 * Holds ten values (a group id, two short codes, five strings and two long timestamps) and
 * converts them to and from the packer's tagged binary form. Callers fill the protected fields
 * through the setters. size() predicts the encoded length. packData() writes a one-byte field
 * count and then a type code and a value for each field. unpackData() reads the fields back in the
 * same order and checks every type code. The field order in names(), size(), packData() and
 * unpackData() must stay identical, and new fields can only go at the end, because readers skip
 * trailing fields they do not know.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class JoinGroupApplyInfo implements Packable {

	/**
	 * Builds a new list on every call, in the same order the fields go on the wire, so a caller
	 * can change it without affecting later calls.
	 */
	public static ArrayList<String> names() {
		int PROTO_NAMES_LENGHT = 10;
		ArrayList<String> PROTO_NAMES = new ArrayList<String>(
				PROTO_NAMES_LENGHT);
		{

			PROTO_NAMES.add("groupId");

			PROTO_NAMES.add("type");

			PROTO_NAMES.add("status");

			PROTO_NAMES.add("uid");

			PROTO_NAMES.add("name");

			PROTO_NAMES.add("srcUid");

			PROTO_NAMES.add("srcName");

			PROTO_NAMES.add("groupName");

			PROTO_NAMES.add("createTime");

			PROTO_NAMES.add("optTime");

		}
		return PROTO_NAMES;
	}

	public long getGroupId() {
		return groupId_;
	}

	public void setGroupId(long groupId) {
		groupId_ = groupId;
	}

	public short getType() {
		// The stored int is cut to 16 bits here, so a wire value above 65535 loses its upper bits:
		// 70000 comes back as 4464.
		return (short) type_;
	}

	public void setType(short type) {
		// The mask keeps the short as an unsigned 16-bit value in the int field: setType((short)
		// -1) stores 65535, and getType casts it back to -1, so the value round-trips.
		type_ = type & 0xffff;
	}

	public short getStatus() {
		return (short) status_;
	}

	public void setStatus(short status) {
		status_ = status & 0xffff;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		uid_ = uid;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public String getSrcUid() {
		return srcUid_;
	}

	public void setSrcUid(String srcUid) {
		srcUid_ = srcUid;
	}

	public String getSrcName() {
		return srcName_;
	}

	public void setSrcName(String srcName) {
		srcName_ = srcName;
	}

	public String getGroupName() {
		return groupName_;
	}

	public void setGroupName(String groupName) {
		groupName_ = groupName;
	}

	public long getCreateTime() {
		return createTime_;
	}

	public void setCreateTime(long createTime) {
		createTime_ = createTime;
	}

	public long getOptTime() {
		return optTime_;
	}

	public void setOptTime(long optTime) {
		optTime_ = optTime;
	}

	@Override
	public int size() {
		// Starts at 11, which is one byte for the field count plus one type-code byte for each of
		// the ten fields; sizeOf then adds the encoded length of each value.
		int _ms = 11;

		_ms += MessagePacker.sizeOf(groupId_);

		_ms += MessagePacker.sizeOf(type_);

		_ms += MessagePacker.sizeOf(status_);

		_ms += MessagePacker.sizeOf(uid_);

		_ms += MessagePacker.sizeOf(name_);

		_ms += MessagePacker.sizeOf(srcUid_);

		_ms += MessagePacker.sizeOf(srcName_);

		_ms += MessagePacker.sizeOf(groupName_);

		_ms += MessagePacker.sizeOf(createTime_);

		_ms += MessagePacker.sizeOf(optTime_);

		return _ms;
	}

	@Override
	public void packData(MessagePacker _mp) {
		int _fields = 10;
		// The count goes out as a single byte and must equal the number of type-code/value pairs
		// written below, because the reader relies on it to know how many fields follow.
		_mp.writeByte((byte) _fields);

		// Code 2 precedes every long and int value in this struct and code 3 precedes every
		// string; unpackData expects the same codes in the same positions.
		_mp.writeByte((byte) 2);

		_mp.writeLong(groupId_);

		_mp.writeByte((byte) 2);

		_mp.writeInt(type_);

		_mp.writeByte((byte) 2);

		_mp.writeInt(status_);

		_mp.writeByte((byte) 3);

		_mp.writeString(uid_);

		_mp.writeByte((byte) 3);

		_mp.writeString(name_);

		_mp.writeByte((byte) 3);

		_mp.writeString(srcUid_);

		_mp.writeByte((byte) 3);

		_mp.writeString(srcName_);

		_mp.writeByte((byte) 3);

		_mp.writeString(groupName_);

		_mp.writeByte((byte) 2);

		_mp.writeLong(createTime_);

		_mp.writeByte((byte) 2);

		_mp.writeLong(optTime_);

	}

	@Override
	public void unpackData(MessagePacker _mp) throws PackException {
		int _fields = _mp.readHeaderLength();

		// A count below ten is rejected with error 3 before any field is read, so nothing on this
		// object is overwritten in that case.
		if (_fields < 10) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// Each type code must match the one packData writes at this position; a mismatch throws
		// error 5, and the fields already read in this call keep their new values.
		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		groupId_ = _mp.readLong();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		type_ = _mp.readInt();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		status_ = _mp.readInt();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		uid_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		name_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		srcUid_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		srcName_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		groupName_ = _mp.readString();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		createTime_ = _mp.readLong();

		if (!MessagePacker.checkType(_mp.getTypeInfo().typeCode,
				(byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		optTime_ = _mp.readLong();

		// A sender that wrote more than ten fields is still accepted: the extra trailing fields
		// are skipped, so the packer ends up positioned after this struct.
		for (int _i = 10; _i < _fields; _i++) {
			_mp.skipField();
		}
	}

	protected long groupId_;

	/**
	 * The field is an int so that it can hold the unsigned 16-bit form, and it is written with
	 * writeInt.
	 */
	protected int type_;

	protected int status_;

	protected String uid_;

	protected String name_;

	protected String srcUid_;

	protected String srcName_;

	protected String groupName_;

	protected long createTime_;

	protected long optTime_;
}
