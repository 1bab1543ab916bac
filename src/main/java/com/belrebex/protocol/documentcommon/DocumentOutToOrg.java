/*
 * Holds one organization's sign and back record and converts it to and from the MessagePacker byte
 * stream. packData writes a count byte, then each field in the order names() lists, each value
 * preceded by a tag byte. size predicts that byte total, and unpackData reads the same order back.
 * orgId and orgName are always written, while the six later fields are dropped from the end as
 * long as they still hold their constructor defaults. size and packData must pick the same count,
 * and unpackData must read fields in the same order.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutToOrg implements Packable{
	
	protected long orgId_;
	
	protected String orgName_;
	
	protected long signTime_ ;
	
	protected String signUid_ ;
	
	protected String signOpinion_ ;
	
	protected long backTime_ ;
	
	protected String backUid_ ;
	
	protected String backOpinion_ ;
	
	/**
	 * Returns the field names in the order their values appear in the packed stream, building a
	 * new list on each call.
	 */
	public static ArrayList<String> names() 
	{
		ArrayList<String> list = new ArrayList<String>( 8 );
	
		list.add("orgId");
	
		list.add("orgName");
	
		list.add("signTime");
	
		list.add("signUid");
	
		list.add("signOpinion");
	
		list.add("backTime");
	
		list.add("backUid");
	
		list.add("backOpinion");
	
		return list;
	}
	
	/**
	 * These defaults are exactly the values size and packData test for when trimming trailing
	 * fields, so the two must change together. orgId_ and orgName_ keep their Java defaults (0 and
	 * null) because they are always sent.
	 */
	public   DocumentOutToOrg() 
	{
		signTime_ = 0L ;
		signUid_ = "" ;
		signOpinion_ = "" ;
		backTime_ = 0L ;
		backUid_ = "" ;
		backOpinion_ = "" ;
	}
	
	public long getOrgId() {
		return orgId_;
	}
	
	public void setOrgId(long value) {
		this.orgId_ = value;
	}
	
	public String getOrgName() {
		return orgName_;
	}
	
	public void setOrgName(String value) {
		this.orgName_ = value;
	}
	
	public long getSignTime() {
		return signTime_;
	}
	
	public void setSignTime(long value) {
		this.signTime_ = value;
	}
	
	public String getSignUid() {
		return signUid_;
	}
	
	public void setSignUid(String value) {
		this.signUid_ = value;
	}
	
	public String getSignOpinion() {
		return signOpinion_;
	}
	
	public void setSignOpinion(String value) {
		this.signOpinion_ = value;
	}
	
	public long getBackTime() {
		return backTime_;
	}
	
	public void setBackTime(long value) {
		this.backTime_ = value;
	}
	
	public String getBackUid() {
		return backUid_;
	}
	
	public void setBackUid(String value) {
		this.backUid_ = value;
	}
	
	public String getBackOpinion() {
		return backOpinion_;
	}
	
	public void setBackOpinion(String value) {
		this.backOpinion_ = value;
	}
	
	@Override
	public int size() 
	{
		// count is the number of fields to send. The nested tests walk back from the last field
		// and stop at the first one that differs from its default. Example: with only signUid_
		// set, count is 4, so orgId, orgName, signTime (still 0) and signUid are sent, because a
		// set later field forces every earlier one out too. A null string fails the "".equals
		// test, so it counts as set.
		byte count ;
	
		if( "".equals(backOpinion_) ) 
		{
		
			if( "".equals(backUid_) ) 
			{
			
				if( 0L == backTime_ ) 
				{
				
					if( "".equals(signOpinion_) ) 
					{
					
						if( "".equals(signUid_) ) 
						{
						
							if( 0L == signTime_ ) 
							{
							
								count = 2 ;
							
							}
							else
							{
								count = 3 ;
							}
						
						}
						else
						{
							count = 4 ;
						}
					
					}
					else
					{
						count = 5 ;
					}
				
				}
				else
				{
					count = 6 ;
				}
			
			}
			else
			{
				count = 7 ;
			}
		
		}
		else
		{
			count = 8 ;
		}
	
		// The 3 covers the count byte plus the tag bytes of the two fields that are always sent.
		int retLen = MessagePacker.sizeOfLong( orgId_ ) + 3;
	
		retLen += MessagePacker.sizeOfString( orgName_ );
	
	
		if( count == 2 ) 
		{
			return retLen ;
		}
	
		// Each optional field adds one tag byte plus its value size, and each early return here
		// mirrors one in packData.
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( signTime_ );
	
		if( count == 3 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( signUid_ );
	
		if( count == 4 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( signOpinion_ );
	
		if( count == 5 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( backTime_ );
	
		if( count == 6 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( backUid_ );
	
		if( count == 7 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( backOpinion_ );
	
		return retLen ;
	}
	
	@Override
	public void packData(MessagePacker packer_)
	{
		// This must compute the same count as size, or the bytes written will not match the size
		// reported for this object.
		byte count ;
	
		if( ("").equals(backOpinion_) ) 
		{
		
			if( ("").equals(backUid_) ) 
			{
			
				if( 0L == backTime_ ) 
				{
				
					if( ("").equals(signOpinion_) ) 
					{
					
						if( ("").equals(signUid_) ) 
						{
						
							if( 0L == signTime_ ) 
							{
							
								count = 2 ;
							
							}
							else
							{
								count = 3 ;
							}
						
						}
						else
						{
							count = 4 ;
						}
					
					}
					else
					{
						count = 5 ;
					}
				
				}
				else
				{
					count = 6 ;
				}
			
			}
			else
			{
				count = 7 ;
			}
		
		}
		else
		{
			count = 8 ;
		}
	
		// The count byte goes first so the reader knows how many fields follow.
		packer_.putByte(count);
	
		// Tag 2 precedes each long and tag 3 each string, and unpackData checks these tags with
		// matchType before reading each value.
		packer_.putByte( (byte)2 );
		packer_.putLong( orgId_ );
	
		packer_.putByte( (byte)3 );
		packer_.putString( orgName_ );
	
		// Once count fields are out, writing stops, so a field is never written without every
		// field before it.
		if( 2 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putLong( signTime_ );
	
		if( 3 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( signUid_ );
	
		if( 4 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( signOpinion_ );
	
		if( 5 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putLong( backTime_ );
	
		if( 6 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( backUid_ );
	
		if( 7 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( backOpinion_ );
	}
	
	@Override
	public void unpackData(MessagePacker packer_) throws PackException
	{
		// Fewer than two fields means a mandatory field is missing, so this throws PackException
		// code 3 before anything is assigned.
		byte count = packer_.getByte();
	
	
		if( count < 2 ) 
		{
			throw new PackException(3,"PACK_LENGTH_ERROR") ;
		}
	
		// Each field's tag is checked before its value is read. A mismatch throws code 5, leaving
		// the fields read so far already assigned.
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		orgId_ = packer_.getLong();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		orgName_ = packer_.getString();
	
	
		// Each count check returns once the sender's fields are used up. Unread fields keep
		// whatever value this object held, so a fresh instance ends with the constructor defaults.
		if( count < 3 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		signTime_ = packer_.getLong();
	
	
		if( count < 4 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		signUid_ = packer_.getString();
	
	
		if( count < 5 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		signOpinion_ = packer_.getString();
	
	
		if( count < 6 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		backTime_ = packer_.getLong();
	
	
		if( count < 7 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		backUid_ = packer_.getString();
	
	
		if( count < 8 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		backOpinion_ = packer_.getString();
	
		// skip fields added by newer protocol versions
		for( int i = 8; i < count; i++ ) 
		{
			packer_.skipField();
		}
	}
}
