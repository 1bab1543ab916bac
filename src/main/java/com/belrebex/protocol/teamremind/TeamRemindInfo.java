/*
 * Wraps a TeamRemindDetail together with its creator and an integer status for packing. All three
 * fields are always sent: a count byte of 3, then a type tag and value for each, with the two
 * nested structs packing themselves. unpackData() reads them back in the same order, rejects fewer
 * than three fields, and skips any extra fields a longer message adds.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class TeamRemindInfo implements Packable
{
	/**
	 * Creates both nested objects so that size() and packData() can call into them on a new
	 * instance.
	 */
	public  TeamRemindInfo()
	{
		creator_ = new  CreateUser();
		detail_ = new  TeamRemindDetail();
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __fields = new ArrayList<String>(3);
		__fields.add("creator");
		__fields.add("status");
		__fields.add("detail");
		return __fields;
	}

	public CreateUser getCreator()
	{
		return creator_;
	}

	public void setCreator(CreateUser creator_)
	{
		this.creator_ = creator_;
	}

	public int getStatus()
	{
		return status_;
	}

	public void setStatus(int status_)
	{
		this.status_ = status_;
	}

	public TeamRemindDetail getDetail()
	{
		return detail_;
	}

	public void setDetail(TeamRemindDetail detail_)
	{
		this.detail_ = detail_;
	}


	/////////////////////////////////////////////////////////////////

	public int size()
	{
		// 4 is the count byte plus one tag byte for each of the three fields.
		int __size = 4;
		__size += creator_.size();
		__size += MessagePacker.intSize( status_ );
		__size += detail_.size();
		return __size;

	}
	public void packData( MessagePacker pk )
	{
		// Fixed at 3 because no field is ever trimmed here.
		byte __fieldcount = 3;
		pk.putByte( __fieldcount );
		pk.putByte( (byte)6 );
		creator_.packData( pk );
		pk.putByte( (byte)2 );

		pk.putInt( status_ );
		pk.putByte( (byte)6 );
		detail_.packData( pk );
		return;

	}
	public void unpackData( MessagePacker pk ) throws PackException
	{
		byte field_count = pk.getByte();
		if ( field_count < 3 )
		{
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)6 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		// Recreates a nested object cleared through its setter before decoding into it; the same
		// is done for detail_ below.
		if ( creator_ == null )
		{
			creator_ = new CreateUser();
		}
		creator_.unpackData( pk );
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		status_ = pk.getInt();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)6 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		if ( detail_ == null )
		{
			detail_ = new TeamRemindDetail();
		}
		detail_.unpackData( pk );
		// 3 is the number of known fields; any further fields are skipped.
		byte new_count = 3;
		// skip fields added by newer protocol versions
		for ( int i = new_count; i < field_count; i++ )
		{
			pk.skipField();
		}

	}
	protected  CreateUser creator_;
	protected int status_;
	protected  TeamRemindDetail detail_;
}
