/*
 * holds two boolean switches and converts them to and from the packer's tagged form. packData
 * writes a field count byte and then a tag byte and value for each field. unpackData reads them
 * back in the same order, checks each tag, and skips any fields past the two it knows
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentSetting implements PackStruct {
	protected boolean openSeal_;
	protected boolean openSign_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("openSeal");
		ret.add("openSign");
		return ret;
	}

	public  boolean getOpenSeal()  {
		return openSeal_;
	}

	public  void setOpenSeal(boolean openSeal)  {
		openSeal_ = openSeal;
	}

	public  boolean getOpenSign()  {
		return openSign_;
	}

	public  void setOpenSign(boolean openSign)  {
		openSign_ = openSign;
	}

	@Override
	public  int size() {
		// fixed at 5; after the count byte and the two tag bytes, that total leaves one byte for
		// each boolean
		return 5;
	}

	@Override
	public  void packData(MessagePacker packer) {
		{
			byte fid;
			byte fieldCount = 2;
			// the count comes first so unpackData can tell how many fields follow and skip the
			// ones it does not read
			packer.putByte(fieldCount);

			fid = 1;
			packer.putByte(fid);
			packer.putBoolean(openSeal_);

			fid = 1;
			packer.putByte(fid);
			packer.putBoolean(openSign_);

		}

	}

	@Override
	public  void unpackData(MessagePacker unpacker) throws PackException {
		byte type = unpacker.getByte();
		int fieldCount = (int)type;
		// a count below 2 is rejected because both booleans are read unconditionally
		if (fieldCount < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// the tag read back must match the 1 that packData writes before each boolean
		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		openSeal_ = unpacker.getBoolean();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		openSign_ = unpacker.getBoolean();

		// fields past the second are skipped, so a message with more fields still parses
		for (int i=2;i<fieldCount;++i)
			unpacker.skipField();
	}
}
