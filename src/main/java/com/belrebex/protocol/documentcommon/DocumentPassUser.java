/*
 * Holds one user's entry in a document pass, with uid and name plus pass, read and submit times
 * and an opinion, and converts it to and from the MessagePacker byte stream. uid and name are
 * always written, while the four later fields are trimmed from the end as long as they hold their
 * constructor defaults. size predicts the bytes packData writes, and unpackData reads the same
 * count byte and tag-value order back, so the three methods must change together.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentPassUser implements Packable{
	
	protected String uid_;
	
	protected String name_;
	
	protected long passTime_ ;
	
	protected long readTime_ ;
	
	protected long submitTime_ ;
	
	protected String opinion_ ;
	
	/**
	 * Returns the field names in packed order, building a new list on each call.
	 */
	public static ArrayList<String> names() 
	{
		ArrayList<String> list = new ArrayList<String>( 6 );
	
		list.add("uid");
	
		list.add("name");
	
		list.add("passTime");
	
		list.add("readTime");
	
		list.add("submitTime");
	
		list.add("opinion");
	
		return list;
	}
	
	/**
	 * The defaults set here are the values the trimming tests compare against. uid_ and name_ are
	 * left null because they are always sent.
	 */
	public   DocumentPassUser() 
	{
		passTime_ = 0L ;
		readTime_ = 0L ;
		submitTime_ = 0L ;
		opinion_ = "" ;
	}
	
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String value) {
		this.uid_ = value;
	}
	
	public String getName() {
		return name_;
	}
	
	public void setName(String value) {
		this.name_ = value;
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
	
	public long getSubmitTime() {
		return submitTime_;
	}
	
	public void setSubmitTime(long value) {
		this.submitTime_ = value;
	}
	
	public String getOpinion() {
		return opinion_;
	}
	
	public void setOpinion(String value) {
		this.opinion_ = value;
	}
	
	@Override
	public int size() 
	{
		// count walks back from opinion_ to passTime_ and stops at the first non-default field.
		// Example: with readTime_ set and opinion_ empty, count is 4, so passTime_ is sent even if
		// it is still 0. A null opinion_ fails the "".equals test and forces count 6.
		byte count ;
	
		if( "".equals(opinion_) ) 
		{
		
			if( 0L == submitTime_ ) 
			{
			
				if( 0L == readTime_ ) 
				{
				
					if( 0L == passTime_ ) 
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
	
		// The 3 is the count byte plus the tag bytes of uid and name.
		int retLen = MessagePacker.sizeOfString( uid_ ) + 3;
	
		retLen += MessagePacker.sizeOfString( name_ );
	
	
		if( count == 2 ) 
		{
			return retLen ;
		}
	
		// Each optional field adds one tag byte plus its value size, stopping at the same count
		// values as packData.
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( passTime_ );
	
		if( count == 3 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( readTime_ );
	
		if( count == 4 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( submitTime_ );
	
		if( count == 5 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( opinion_ );
	
		return retLen ;
	}
	
	@Override
	public void packData(MessagePacker packer_)
	{
		// This must produce exactly the same count as size, so the reported length matches the
		// bytes written.
		byte count ;
	
		if( ("").equals(opinion_) ) 
		{
		
			if( 0L == submitTime_ ) 
			{
			
				if( 0L == readTime_ ) 
				{
				
					if( 0L == passTime_ ) 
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
	
		packer_.putByte(count);
	
		// Tag 3 precedes the strings and tag 2 the long times, and unpackData checks each one with
		// matchType before reading.
		packer_.putByte( (byte)3 );
		packer_.putString( uid_ );
	
		packer_.putByte( (byte)3 );
		packer_.putString( name_ );
	
		if( 2 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putLong( passTime_ );
	
		if( 3 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putLong( readTime_ );
	
		if( 4 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)2 );
		packer_.putLong( submitTime_ );
	
		if( 5 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( opinion_ );
	}
	
	@Override
	public void unpackData(MessagePacker packer_) throws PackException
	{
		byte count = packer_.getByte();
	
	
		// A count below 2 means uid or name is missing, so this throws PackException code 3.
		if( count < 2 ) 
		{
			throw new PackException(3,"PACK_LENGTH_ERROR") ;
		}
	
		// A tag mismatch throws code 5, and any field read before it stays assigned.
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		uid_ = packer_.getString();
	
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		name_ = packer_.getString();
	
	
		// Fields the sender omitted keep their current values, so a fresh object keeps the
		// constructor defaults.
		if( count < 3 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		passTime_ = packer_.getLong();
	
	
		if( count < 4 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		readTime_ = packer_.getLong();
	
	
		if( count < 5 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		submitTime_ = packer_.getLong();
	
	
		if( count < 6 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		opinion_ = packer_.getString();
	
		// skip fields added by newer protocol versions
		for( int i = 6; i < count; i++ ) 
		{
			packer_.skipField();
		}
	}
}
