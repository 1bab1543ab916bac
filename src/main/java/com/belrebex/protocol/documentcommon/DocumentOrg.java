/*
 * Holds an organisation id and name and packs them as a fixed two-field struct through
 * MessagePacker, with size(), packData() and unpackData() all following the same order: id first,
 * then name.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOrg implements Packable
{


	protected long orgId_;
	protected String orgName_;


	public DocumentOrg()
	{
	}


	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(2);
		fieldNames.add("orgId");
		fieldNames.add("orgName");
		return fieldNames;
	}

	public long getOrgId()
	{
		return orgId_;
	}
	
	public void setOrgId(long _orgId_)
	{
		orgId_ = _orgId_;
	}
		
	public String getOrgName()
	{
		return orgName_;
	}
	
	public void setOrgName(String _orgName_)
	{
		orgName_ = _orgName_;
	}
		
	@Override
	public int size()
	{

		// One byte for the field count, then one tag byte plus the encoded value for each field.
		int _size = 1;
		_size += 1;
		_size += MessagePacker.sizeOfLong(orgId_);
		_size += 1;
		_size += MessagePacker.sizeOfString(orgName_);

			return _size;
	}

	@Override
	public void packData(MessagePacker packer)
	{


		// The first byte is the field count (2), and the second is the integer type tag for
		// orgId_.
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		packer.putByte((byte)3);
		packer.putString(orgName_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte fieldSize=packer.getByte();
		if(fieldSize < 2 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		orgId_ = packer.getLong();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		orgName_ = packer.getString();

		// Fields beyond the two known ones, written by a longer form of this struct, are skipped
		// rather than rejected.
		for(int i=2;i<fieldSize;i++) packer.skipField();
	}
}
