/*
 * Holds one pass record, made of a user, a time and a list of DocumentUidName entries, and
 * converts it to and from the MessagePacker byte stream. Every field is optional: trailing fields
 * still at their defaults are not written, and a record with all defaults packs to a single count
 * byte of 0. The list is written as a length followed by each element's own packData output, so
 * sizing and unpacking the elements are handed to DocumentUidName.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentPassReocrd implements Packable{
	
	protected String passUid_ ;
	
	protected String passName_ ;
	
	protected long passTime_ ;
	
	/**
	 * A null list is the only test for whether the fourth field is sent, so a non-null empty list
	 * is still written.
	 */
	protected ArrayList<DocumentUidName> uids_;
	
	public static ArrayList<String> names() 
	{
		ArrayList<String> list = new ArrayList<String>( 4 );
	
		list.add("passUid");
	
		list.add("passName");
	
		list.add("passTime");
	
		list.add("uids");
	
		return list;
	}
	
	/**
	 * These defaults match the trimming tests in size and packData, and uids_ stays null.
	 */
	public   DocumentPassReocrd() 
	{
		passUid_ = "" ;
		passName_ = "" ;
		passTime_ = 0L ;
	}
	
	public String getPassUid() {
		return passUid_;
	}
	
	public void setPassUid(String value) {
		this.passUid_ = value;
	}
	
	public String getPassName() {
		return passName_;
	}
	
	public void setPassName(String value) {
		this.passName_ = value;
	}
	
	public long getPassTime() {
		return passTime_;
	}
	
	public void setPassTime(long value) {
		this.passTime_ = value;
	}
	
	public ArrayList<DocumentUidName> getUids() {
		return uids_;
	}
	
	public void setUids(ArrayList<DocumentUidName> value) {
		this.uids_ = value;
	}
	
	@Override
	public int size() 
	{
		// count is 4 whenever uids_ is non-null. Otherwise it falls back through passTime_,
		// passName_ and passUid_ in turn. Example: with only passName_ set, count is 2, and
		// passUid_ is sent first as an empty string.
		byte count ;
	
		if( null == uids_ ) 
		{
		
			if( 0L == passTime_ ) 
			{
			
				if( "".equals(passName_) ) 
				{
				
					if( "".equals(passUid_) ) 
					{
					
						count = 0 ;
					
					}
					else
					{
						count = 1 ;
					}
				
				}
				else
				{
					count = 2 ;
				}
			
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
	
		// The total starts at 1 for the count byte, since no field in this record is mandatory.
		int retLen = 1;
	
		if( count == 0 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( passUid_ );
	
		if( count == 1 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfString( passName_ );
	
		if( count == 2 ) 
		{
			return retLen ;
		}
	
		retLen += 1 ;
		retLen += MessagePacker.sizeOfLong( passTime_ );
	
		if( count == 3 ) 
		{
			return retLen ;
		}
	
		// The 2 covers the two tag bytes written before the list. The list length and each
		// element's own size are then added.
		retLen += 2 ;
		if( null == this.uids_ ) 
		{
			retLen ++ ;
		}
		else
		{
			retLen += MessagePacker.sizeOfInt( this.uids_.size() ) ;
			for(int i=0;i<this.uids_.size();i++) 
			{
				retLen += this.uids_.get(i).size() ;
			}
		}
	
		return retLen ;
	}
	
	@Override
	public void packData(MessagePacker packer_)
	{
		byte count ;
	
		if( null == uids_ ) 
		{
		
			if( 0L == passTime_ ) 
			{
			
				if( "".equals(passName_) ) 
				{
				
					if( "".equals(passUid_) ) 
					{
					
						count = 0 ;
					
					}
					else
					{
						count = 1 ;
					}
				
				}
				else
				{
					count = 2 ;
				}
			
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
	
		packer_.putByte(count);
	
		if( 0 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( passUid_ );
	
		if( 1 == count ) 
		{
			return ;
		}
	
		packer_.putByte( (byte)3 );
		packer_.putString( passName_ );
	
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
	
		// The list carries two tag bytes, 4 and 6, before its length, and unpackData matches the
		// type returned by unpackFieldType against 4.
		packer_.putByte( (byte)4 );
		packer_.putByte( (byte)6 );
		if( null == uids_ ) 
		{
			packer_.putByte( (byte)0 );
		}
		else
		{
			packer_.putInt( uids_.size() );
			for(int i=0;i<this.uids_.size();i++) 
			{
				this.uids_.get(i).packData(packer_);
			}
		}
	}
	
	@Override
	public void unpackData(MessagePacker packer_) throws PackException
	{
		byte count = packer_.getByte();
	
	
		// A count of 0 is valid here and leaves every field unchanged.
		if( count < 1 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		passUid_ = packer_.getString();
	
	
		if( count < 2 ) 
		{
			return ;
		}
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		passName_ = packer_.getString();
	
	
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
	
		if( !MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)4) ) 
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR") ;
		}
	
		int slen = packer_.getInt();
		// A negative length or one above 0xa00000 throws code 3 before any list is allocated,
		// which bounds the capacity passed to ArrayList.
		if( slen > 0xa00000 || slen < 0 ) 
		{
			throw new PackException(3,"PACK_LENGTH_ERROR") ;
		}
		// A length of 0 leaves uids_ as it was, so a fresh object keeps null, and packing it again
		// gives a count of 3 or less.
		if( slen > 0 ) 
		{
			uids_ = new ArrayList<DocumentUidName>( slen ) ;
			for(int i=0;i<slen;i++) 
			{
				DocumentUidName elem = new DocumentUidName();
				elem.unpackData(packer_);
				this.uids_.add(elem);
			}
		}
	
		// skip fields added by newer protocol versions
		for( int i = 4; i < count; i++ ) 
		{
			packer_.skipField();
		}
	}
}
