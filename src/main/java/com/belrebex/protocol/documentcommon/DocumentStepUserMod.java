/*
 * holds three strings, srcUid_, descUid_ and descName_, and converts them to and from the packer's
 * layout: a count byte, then a tag byte and a value for each field. unpackData expects all three
 * in the order packData writes them, each after tag 3
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentStepUserMod implements PackStruct {
	protected String srcUid_;
	protected String descUid_;
	protected String descName_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("srcUid");
		ret.add("descUid");
		ret.add("descName");
		return ret;
	}

	public  String getSrcUid()  {
		return srcUid_;
	}

	public  void setSrcUid(String srcUid)  {
		srcUid_ = srcUid;
	}

	public  String getDescUid()  {
		return descUid_;
	}

	public  void setDescUid(String descUid)  {
		descUid_ = descUid;
	}

	public  String getDescName()  {
		return descName_;
	}

	public  void setDescName(String descName)  {
		descName_ = descName;
	}

	@Override
	public  int size() {
		// 1 + 1 is the count byte plus the first tag byte; each later field adds its own tag byte
		// before its string size
		int __size__ = 1 + 1;
		__size__ += MessagePacker.computeStringSize(srcUid_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(descUid_);
		__size__ += 1;
		__size__ += MessagePacker.computeStringSize(descName_);
		return __size__;
	}

	@Override
	public  void packData(MessagePacker packer) {
		byte fieldCount = 3;
		// the count is fixed at 3 because no field here is optional
		packer.putByte(fieldCount);
		{
			byte fid;
			fid = 3;
			packer.putByte(fid);
			packer.putString(srcUid_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(descUid_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(descName_);

		}

	}

	@Override
	public  void unpackData(MessagePacker unpacker) throws PackException {
		byte type = unpacker.getByte();
		int fieldCount = (int)type;
		// fewer than three fields is a length error because all three strings are read
		// unconditionally
		if (fieldCount < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// every tag must match the 3 that packData writes before each string, or decoding stops
		// with a type-match error
		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		srcUid_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		descUid_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		descName_ = unpacker.getString();

		// extra fields from a longer message are skipped
		for (int i=3;i<fieldCount;++i)
			unpacker.skipField();
	}
}
