/*
 * Holds an organisation id and name, begin and end times, two contact strings, and an operator id,
 * name and time, and packs them through MessagePacker. size(), packData() and unpackData() walk
 * the fields in the same order, and operTime_ is the one field that may be left out. When
 * operTime_ is zero, only eight fields are written and the count byte says 8; any other value
 * writes all nine. The reader accepts eight or more fields and skips anything past the ninth.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOrgOpen implements Packable
{


	protected long orgId_;
	protected String orgName_;
	protected long beginTime_;
	protected long endTime_;
	protected String linkman_;
	protected String linkmobile_;
	protected String operUid_;
	protected String operName_;
	protected long operTime_;


	public DocumentOrgOpen()
	{
		// Zero makes the packers omit operTime_, so a new object packs in the 8-field form unless
		// a time is set.
		operTime_ = 0;
	}


	/**
	 * Field names in wire order; the ninth, operTime, appears only in the 9-field form.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(9);
		fieldNames.add("orgId");
		fieldNames.add("orgName");
		fieldNames.add("beginTime");
		fieldNames.add("endTime");
		fieldNames.add("linkman");
		fieldNames.add("linkmobile");
		fieldNames.add("operUid");
		fieldNames.add("operName");
		fieldNames.add("operTime");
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
		
	public long getBeginTime()
	{
		return beginTime_;
	}
	
	public void setBeginTime(long _beginTime_)
	{
		beginTime_ = _beginTime_;
	}
		
	public long getEndTime()
	{
		return endTime_;
	}
	
	public void setEndTime(long _endTime_)
	{
		endTime_ = _endTime_;
	}
		
	public String getLinkman()
	{
		return linkman_;
	}
	
	public void setLinkman(String _linkman_)
	{
		linkman_ = _linkman_;
	}
		
	public String getLinkmobile()
	{
		return linkmobile_;
	}
	
	public void setLinkmobile(String _linkmobile_)
	{
		linkmobile_ = _linkmobile_;
	}
		
	public String getOperUid()
	{
		return operUid_;
	}
	
	public void setOperUid(String _operUid_)
	{
		operUid_ = _operUid_;
	}
		
	public String getOperName()
	{
		return operName_;
	}
	
	public void setOperName(String _operName_)
	{
		operName_ = _operName_;
	}
		
	public long getOperTime()
	{
		return operTime_;
	}
	
	public void setOperTime(long _operTime_)
	{
		operTime_ = _operTime_;
	}
		
	@Override
	public int size()
	{
		// Must match the choice in packData(). For example, operTime_ 0 gives 8 and the size stops
		// after operName_, while a non-zero operTime_ such as 5 gives 9 and adds a tag byte plus
		// sizeOfLong(5).
		byte structLength =  operTime_==0 ? (byte)8: 9;


		int _size = 1;
		_size += 1;
		_size += MessagePacker.sizeOfLong(orgId_);
		_size += 1;
		_size += MessagePacker.sizeOfString(orgName_);
		_size += 1;
		_size += MessagePacker.sizeOfLong(beginTime_);
		_size += 1;
		_size += MessagePacker.sizeOfLong(endTime_);
		_size += 1;
		_size += MessagePacker.sizeOfString(linkman_);
		_size += 1;
		_size += MessagePacker.sizeOfString(linkmobile_);
		_size += 1;
		_size += MessagePacker.sizeOfString(operUid_);
		_size += 1;
		_size += MessagePacker.sizeOfString(operName_);


	if(structLength == 8) return _size;
		_size += 1;
			_size += MessagePacker.sizeOfLong(operTime_);
			return _size;
	}

	@Override
	public void packData(MessagePacker packer)
	{

		byte structLength = operTime_==0 ? (byte)8 : 9;

		// Written first so the reader knows whether operTime_ follows operName_.
		packer.putByte(structLength);
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		packer.putByte((byte)3);
		packer.putString(orgName_);
		packer.putByte((byte)2);
		packer.putLong(beginTime_);
		packer.putByte((byte)2);
		packer.putLong(endTime_);
		packer.putByte((byte)3);
		packer.putString(linkman_);
		packer.putByte((byte)3);
		packer.putString(linkmobile_);
		packer.putByte((byte)3);
		packer.putString(operUid_);
		packer.putByte((byte)3);
		packer.putString(operName_);



		if(structLength == 8) return;
		packer.putByte((byte)2);
		packer.putLong(operTime_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte fieldSize=packer.getByte();
		// Eight is the minimum because only operTime_ may be left out.
		if(fieldSize < 8 ) {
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
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = packer.getLong();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		endTime_ = packer.getLong();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		linkman_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		linkmobile_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		operUid_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		operName_ = packer.getString();
		// In the 8-field form, operTime_ is not read and keeps its current value, which is 0 for a
		// new object, so a zero time round-trips as zero.
		if(fieldSize >= 9){
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		operTime_ = packer.getLong();
		}

		// Starts at 9 even for the 8-field form, where the loop then does nothing; only fields
		// past the ninth are skipped.
		for(int i=9;i<fieldSize;i++) packer.skipField();
	}
}
