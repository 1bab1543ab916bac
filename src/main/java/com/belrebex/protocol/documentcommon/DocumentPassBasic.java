/*
 * Holds the basic fields of a passed document and converts them to and from the MessagePacker byte
 * stream. The first nine fields, from id to readTime, are always written. type and operTime are
 * written only when needed and are trimmed from the end while they equal their defaults. packData
 * writes a count byte followed by tag-and-value pairs in names() order, size predicts that byte
 * total, and unpackData reads them back in the same order, so all three must agree on order and
 * count.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentPassBasic implements Packable{
	
	protected long id_;
	
	protected String title_;
	
	protected String refNo_;
	
	protected String createUid_;
	
	protected String createName_;
	
	protected long createTime_;
	
	protected int status_;
	
	protected long passTime_;
	
	protected long readTime_;
	
	protected int type_ ;
	
	protected long operTime_ ;
	
	/**
	 * Returns the field names in packed order, one per field, building a new list on each call.
	 */
	public static ArrayList<String> names() 
	{
		ArrayList<String> list = new ArrayList<String>( 11 );
	
		list.add("id");
	
		list.add("title");
	
		list.add("refNo");
	
		list.add("createUid");
	
		list.add("createName");
	
		list.add("createTime");
	
		list.add("status");
	
		list.add("passTime");
	
		list.add("readTime");
	
		list.add("type");
	
		list.add("operTime");
	
		return list;
	}
	
	/**
	 * type_ defaults to 1, not 0, and size and packData treat 1 as the value that lets type be
	 * omitted. The nine always-sent fields keep their Java defaults (0 or null).
	 */
	public   DocumentPassBasic() 
	{
		type_ = 1 ;
		operTime_ = 0L ;
	}
	
	public long getId() {
		return id_;
	}
	
	public void setId(long value) {
		this.id_ = value;
	}
	
	public String getTitle() {
		return title_;
	}
	
	public void setTitle(String value) {
		this.title_ = value;
	}
	
	public String getRefNo() {
		return refNo_;
	}
	
	public void setRefNo(String value) {
		this.refNo_ = value;
	}
	
	public String getCreateUid() {
		return createUid_;
	}
	
	public void setCreateUid(String value) {
		this.createUid_ = value;
	}
	
	public String getCreateName() {
		return createName_;
	}
	
	public void setCreateName(String value) {
		this.createName_ = value;
	}
	
	public long getCreateTime() {
		return createTime_;
	}
	
	public void setCreateTime(long value) {
		this.createTime_ = value;
	}
	
	public int getStatus() {
		return status_;
	}
	
	public void setStatus(int value) {
		this.status_ = value;
	}
	
	public long getPassTime() {
		return passTime_;
	}
	
	public void setPassTime(long value) {
		this.passTime_ = value;
	}
	
	public long getReadTime() {
		return readTime_;
	}
	
	public void setReadTime(long value) {
		this.readTime_ = value;
	}
	
	public int getType() {
		return type_;
	}
	
	public void setType(int value) {
		this.type_ = value;
	}
	
	public long getOperTime() {
		return operTime_;
	}
	
	public void setOperTime(long value) {
		this.operTime_ = value;
	}
	
	@Override
	public int size() 
	{
		// count is 9 when both optional fields hold their defaults and 10 when only type_ differs
		// from 1. It is 11 whenever operTime_ is nonzero, even if type_ is still 1, because type
		// must then be written to keep the order. Example: type_ 2 and operTime_ 0 give 10.
		byte count ;
	
		if( 0L == operTime_ ) 
		{
		
			if( 1 == type_ ) 
			{
			
				count = 9 ;
			
			}
			else
			{
				count = 10 ;
			}
		
		}
		else
		{
			count = 11 ;
		}
	
		// The 10 is the count byte plus one tag byte for each of the nine always-sent fields.
		int retLen = MessagePacker.sizeOfLong( id_ ) + 10;
	
		retLen += MessagePacker.sizeOfString( title_ );
	
		retLen += MessagePacker.sizeOfString( refNo_ );
	
		retLen += MessagePacker.sizeOfString( createUid_ );
	
		retLen += MessagePacker.sizeOfString( createName_ );
	
		retLen += MessagePacker.sizeOfLong( createTime_ );
	
		retLen += MessagePacker.sizeOfInt( status_ );
	
		retLen += MessagePacker.sizeOfLong( passTime_ );
	
		retLen += MessagePacker.sizeOfLong( readTime_ );
	
	
		if( count == 9 ) 
		{
			return retLen ;
		}
	
		// Each optional field adds its tag byte and value size, in the same order and with the
		// same stopping points as packData.
		retLen += 1 ;
		retLen += MessagePacker.sizeOfInt( type_ );
	
		if( count == 10 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( operTime_ );
	
		return retLen ;
	}
	
	@Override
	public void packData(MessagePacker packer_)
	{
		// This uses the same count rule as size, and the two must stay identical so the byte total
		// matches what is written.
		byte count ;
	
		if( 0L == operTime_ ) 
		{
		
			if( 1 == type_ ) 
			{
			
				count = 9 ;
			
			}
			else
			{
				count = 10 ;
			}
		
		}
		else
		{
			count = 11 ;
		}
	
		packer_.putByte(count);
	
		packer_.putByte( (byte)2 );
		packer_.putLong( id_ );
	
		packer_.putByte( (byte)3 );
		packer_.putString( title_ );
	
		packer_.putByte( (byte)3 );
		packer_.putString( refNo_ );
	
		packer_.putByte( (byte)3 );
		packer_.putString( createUid_ );
	
		packer_.putByte( (byte)3 );
		packer_.putString( createName_ );
	
		packer_.putByte( (byte)2 );
		packer_.putLong( createTime_ );
	
		// status_ is an int but shares tag 2 with the longs, and so does type_ below. unpackData
		// checks for tag 2 and then reads each of them with getInt.
		packer_.putByte( (byte)2 );
		packer_.putInt( status_ );
	
		packer_.putByte( (byte)2 );
		packer_.putLong( passTime_ );
	
		packer_.putByte( (byte)2 );
		packer_.putLong( readTime_ );
	
		if( 9 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putInt( type_ );
	
		if( 10 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putLong( operTime_ );
	}
	
	@Override
	public void unpackData(MessagePacker packer_) throws PackException
	{
		// A count under 9 means an always-sent field is missing, so this throws PackException code
		// 3 before reading any value.
		byte count = packer_.getByte();
	
	
		if( count < 9 ) 
		{
			throw new PackException(3,"PACK_LENGTH_ERROR") ;
		}
	
		// Every tag is checked with matchType before its value is read. A mismatch throws code 5
		// with the earlier fields already assigned.
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		id_ = packer_.getLong();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		title_ = packer_.getString();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		refNo_ = packer_.getString();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		createUid_ = packer_.getString();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		createName_ = packer_.getString();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		createTime_ = packer_.getLong();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		status_ = packer_.getInt();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		passTime_ = packer_.getLong();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		readTime_ = packer_.getLong();
	
	
		// A sender that stopped at 9 or 10 fields leaves type_ and operTime_ untouched, so a fresh
		// object keeps 1 and 0.
		if( count < 10 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		type_ = packer_.getInt();
	
	
		if( count < 11 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		operTime_ = packer_.getLong();
	
		// skip fields added by newer protocol versions
		for( int i = 11; i < count; i++ ) 
		{
			packer_.skipField();
		}
	}
}
