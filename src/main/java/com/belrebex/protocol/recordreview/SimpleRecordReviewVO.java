package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SimpleRecordReviewVO implements Packable
{

	public SimpleRecordReviewVO()
	{

	}


	/**
	 *	Get the value of id
	 */
	public long getId()
	{
		return id_;
	}

	/**
	 *	Set the value of id
	 */
	public void setId(long id)
	{
		this.id_ = id;
	}


	/**
	 *	Get the value of gmtModified
	 */
	public long getGmtModified()
	{
		return gmtModified_;
	}

	/**
	 *	Set the value of gmtModified
	 */
	public void setGmtModified(long gmtModified)
	{
		this.gmtModified_ = gmtModified;
	}


	/**
	 *	Get the value of title
	 */
	public String getTitle()
	{
		return title_;
	}

	/**
	 *	Set the value of title
	 */
	public void setTitle(String title)
	{
		this.title_ = title;
	}


	/**
	 *	Get the value of status
	 */
	public int getStatus()
	{
		return status_;
	}

	/**
	 *	Set the value of status
	 */
	public void setStatus(int status)
	{
		this.status_ = status;
	}

	
	public int size()
	{
		// One count byte, four type bytes, then the two longs, the string and the int as
		// MessagePacker sizes them; must agree with packData.
		return 1 + 4
			+ MessagePacker.sizeOfLong(id_)
			+ MessagePacker.sizeOfLong(gmtModified_)
			+ MessagePacker.sizeOfString(title_)
			+ MessagePacker.sizeOfInt(status_);
	}

	
	public void packData(MessagePacker packer)
	{
        // Position on the wire defines each field, so reordering breaks existing readers; append
        // new fields and raise the count.
        byte fldcnt = 4;
		packer.writeByte( fldcnt );

        //write field: id
		packer.writeByte((byte) 2);
		packer.writeLong(id_);
        //write field: gmtModified
		packer.writeByte((byte) 2);
		packer.writeLong(gmtModified_);
        //write field: title
		packer.writeByte((byte) 3);
		packer.writeString(title_);
        //write field: status
		packer.writeByte((byte) 2);
		// The int status is written under the same type byte as the longs.
		packer.writeInt(status_);
        

	}

	
	public void unpackData(MessagePacker unpacker) throws PackException
	{
		byte fldcnt = unpacker.readByte();
		// A count below four means required fields are absent, so reading stops with a length
		// error.
		if( fldcnt < 4 ) throw new PackException( 3, "PACK_LENGTH_ERROR" );

        //read field: id
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 2) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.id_ = unpacker.readLong(); 
        //read field: gmtModified
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 2) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.gmtModified_ = unpacker.readLong(); 
        //read field: title
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 3) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.title_ = unpacker.readString(); 
        //read field: status
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 2) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		// Type byte 2 accepts this int field, the same tag used for the longs above.
		this.status_ = unpacker.readInt(); 
        
		// Trailing unknown fields from a newer sender are skipped after the four known ones.
		for(int idx=4; idx<fldcnt; idx++)
			unpacker.skipField();
	}

	
	// ---------------------- Attributes Definition --------------------------
	protected long id_;
	protected long gmtModified_;
	protected String title_;
	protected int status_;
 
	/**
	 * Order matches the wire order of the fields.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> result = new ArrayList<String>(4);
        result.add("id");
        result.add("gmtModified");
        result.add("title");
        result.add("status");

		return result;
	}	
}
