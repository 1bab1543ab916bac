package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class BenchTypeId implements Packable
{

	public BenchTypeId()
	{

	}


	/**
	 *	Get the value of wid
	 */
	public long getWid()
	{
		return wid_;
	}

	/**
	 *	Set the value of wid
	 */
	public void setWid(long wid)
	{
		this.wid_ = wid;
	}


	/**
	 *	Get the value of bid
	 */
	public long getBid()
	{
		return bid_;
	}

	/**
	 *	Set the value of bid
	 */
	public void setBid(long bid)
	{
		this.bid_ = bid;
	}


	/**
	 *	Get the value of benchType
	 */
	public int getBenchType()
	{
		return benchType_;
	}

	/**
	 *	Set the value of benchType
	 */
	public void setBenchType(int benchType)
	{
		this.benchType_ = benchType;
	}

	
	public int size()
	{
		// One count byte plus three type bytes, then two longs and an int as sized by
		// MessagePacker.
		return 1 + 3
			+ MessagePacker.sizeOfLong(wid_)
			+ MessagePacker.sizeOfLong(bid_)
			+ MessagePacker.sizeOfInt(benchType_);
	}

	
	public void packData(MessagePacker packer)
	{
        // Three fields in fixed order; wid, bid and benchType are identified by position only.
        byte fldcnt = 3;
		packer.writeByte( fldcnt );

        //write field: wid
		packer.writeByte((byte) 2);
		packer.writeLong(wid_);
        //write field: bid
		packer.writeByte((byte) 2);
		packer.writeLong(bid_);
        //write field: benchType
		packer.writeByte((byte) 2);
		packer.writeInt(benchType_);
        

	}

	
	public void unpackData(MessagePacker unpacker) throws PackException
	{
		byte fldcnt = unpacker.readByte();
		// Fewer than three fields is rejected rather than leaving members at defaults.
		if( fldcnt < 3 ) throw new PackException( 3, "PACK_LENGTH_ERROR" );

        //read field: wid
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 2) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.wid_ = unpacker.readLong(); 
        //read field: bid
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 2) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.bid_ = unpacker.readLong(); 
        //read field: benchType
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 2) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.benchType_ = unpacker.readInt(); 
        
		// Fields past the third are skipped so appended fields do not break older readers.
		for(int idx=3; idx<fldcnt; idx++)
			unpacker.skipField();
	}

	
	// ---------------------- Attributes Definition --------------------------
	protected long wid_;
	protected long bid_;
	protected int benchType_;
 
	/**
	 * Names follow wire order.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> result = new ArrayList<String>(3);
        result.add("wid");
        result.add("bid");
        result.add("benchType");

		return result;
	}	
}
