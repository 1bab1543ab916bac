/*
 * holds a flat record of twelve values (longs, ints and strings) and carries it through the packer
 * in a fixed order with no optional fields. names() lists the fields in the order packData writes
 * them. size() adds one count byte, then a tag byte plus an encoded size for each value.
 * unpackData reads the values back in that order, checks each tag, and fails as soon as a message
 * is short or mistyped
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentSuperviseBasic implements PackStruct {
	/**
	 * id_, createTime_, dealDuration_ and superviseTime_ are longs while type_ and status_ are
	 * ints, yet both kinds are written after tag 2, so the tag alone does not tell them apart and
	 * the order of reads must match the order of writes
	 */
	protected long id_;
	protected String title_;
	protected String refNo_;
	protected int type_;
	protected String createUid_;
	protected String createName_;
	protected long createTime_;
	protected int status_;
	protected String doingUid_;
	protected String doingName_;
	protected long dealDuration_;
	protected long superviseTime_;

	/**
	 * this order is the wire order; a field appended at the end still lets this reader parse,
	 * because it skips anything past the twelfth field
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(12);
		ret.add("id");
		ret.add("title");
		ret.add("refNo");
		ret.add("type");
		ret.add("createUid");
		ret.add("createName");
		ret.add("createTime");
		ret.add("status");
		ret.add("doingUid");
		ret.add("doingName");
		ret.add("dealDuration");
		ret.add("superviseTime");
		return ret;
	}

	public  long getId()  {
		return id_;
	}

	public  void setId(long id)  {
		id_ = id;
	}

	public  String getTitle()  {
		return title_;
	}

	public  void setTitle(String title)  {
		title_ = title;
	}

	public  String getRefNo()  {
		return refNo_;
	}

	public  void setRefNo(String refNo)  {
		refNo_ = refNo;
	}

	public  int getType()  {
		return type_;
	}

	public  void setType(int type)  {
		type_ = type;
	}

	public  String getCreateUid()  {
		return createUid_;
	}

	public  void setCreateUid(String createUid)  {
		createUid_ = createUid;
	}

	public  String getCreateName()  {
		return createName_;
	}

	public  void setCreateName(String createName)  {
		createName_ = createName;
	}

	public  long getCreateTime()  {
		return createTime_;
	}

	public  void setCreateTime(long createTime)  {
		createTime_ = createTime;
	}

	public  int getStatus()  {
		return status_;
	}

	public  void setStatus(int status)  {
		status_ = status;
	}

	public  String getDoingUid()  {
		return doingUid_;
	}

	public  void setDoingUid(String doingUid)  {
		doingUid_ = doingUid;
	}

	public  String getDoingName()  {
		return doingName_;
	}

	public  void setDoingName(String doingName)  {
		doingName_ = doingName;
	}

	public  long getDealDuration()  {
		return dealDuration_;
	}

	public  void setDealDuration(long dealDuration)  {
		dealDuration_ = dealDuration;
	}

	public  long getSuperviseTime()  {
		return superviseTime_;
	}

	public  void setSuperviseTime(long superviseTime)  {
		superviseTime_ = superviseTime;
	}

	@Override
	public  int size() {
		// 1 + 1 is the count byte plus the first tag byte; every later value adds its own tag byte
		int __size__ = 1 + 1;
		__size__ += MessagePacker.computeLongSize(id_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(title_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(refNo_);
		__size__ += 1;
		__size__ += MessagePacker.computeIntSize(type_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(createUid_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(createName_);
		__size__ += 1;
		__size__ += MessagePacker.computeLongSize(createTime_);
		__size__ += 1;
		__size__ += MessagePacker.computeIntSize(status_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(doingUid_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(doingName_);
		__size__ += 1;
		__size__ += MessagePacker.computeLongSize(dealDuration_);
		__size__ += 1;
		__size__ += MessagePacker.computeLongSize(superviseTime_);
		// this sum must equal what packData writes, so a field added there needs its tag byte and
		// value size added here too
		return __size__;
	}

	@Override
	public  void packData(MessagePacker packer) {
		// the count is always 12, since there are no optional fields to drop
		byte fieldCount = 12;
		packer.putByte(fieldCount);
		{
			byte fid;
			// each value is preceded by its tag byte: 2 before longs and ints, 3 before strings
			fid = 2;
			packer.putByte(fid);
			packer.putLong(id_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(title_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(refNo_);

			fid = 2;
			packer.putByte(fid);
			packer.putInt(type_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(createUid_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(createName_);

			fid = 2;
			packer.putByte(fid);
			packer.putLong(createTime_);

			fid = 2;
			packer.putByte(fid);
			packer.putInt(status_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(doingUid_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(doingName_);

			fid = 2;
			packer.putByte(fid);
			packer.putLong(dealDuration_);

			fid = 2;
			packer.putByte(fid);
			packer.putLong(superviseTime_);

		}

	}

	@Override
	public  void unpackData(MessagePacker unpacker) throws PackException {
		// the first byte is the field count written by packData
		byte type = unpacker.getByte();
		int fieldCount = (int)type;
		// a message with fewer than twelve fields is refused because every field is read
		// unconditionally
		if (fieldCount < 12)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// each check compares the next field's tag with the one packData wrote for that position
		// and throws a type-match error on a mismatch, leaving the fields read before it already
		// assigned
		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = unpacker.getLong();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		title_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		refNo_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		type_ = unpacker.getInt();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createUid_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createName_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		createTime_ = unpacker.getLong();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		status_ = unpacker.getInt();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		doingUid_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		doingName_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// dealDuration_ and superviseTime_ are read with getLong to match the putLong calls in
		// packData
		dealDuration_ = unpacker.getLong();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		superviseTime_ = unpacker.getLong();

		// fields beyond the twelfth are skipped, so a longer message still parses
		for (int i=12;i<fieldCount;++i)
			unpacker.skipField();
	}
}
