/*
 * Carries a department reference, a numeric id and a name, and serializes it through MessagePacker
 * as a counted sequence of tagged fields. size() predicts the bytes that packData writes.
 * unpackData reads the fields back in the same order, verifying each tag, and skips any extra
 * fields a newer sender appended.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicCommonDept implements Packable {

	/**
	 * Returns a fresh list of the two field names in the order packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(2);
		fieldNames.add("id");
		fieldNames.add("name");
		return fieldNames;
	}

	
	// id
	protected long id_ = -1;
	
	// name
	protected String name_;
	
	
	/**
	 * 
	 * @return id
	 */
	public long getId() {
		return id_;
	}

	/**
	 * @param id_ the id_ to set
	 */ 
	public void setId(long id_) {
		this.id_ = id_;
	}
	/**
	 * 
	 * @return name
	 */
	public String getName() {
		return name_;
	}

	/**
	 * @param name_ the name_ to set
	 */ 
	public void setName(String name_) {
		this.name_ = name_;
	}
	

	@Override
	public int size() {
		// One byte for the field count and one tag byte per field make the base of 3. longSize and
		// stringSize add the variable parts, so the total depends on the id's value as well as the
		// name's length.
		int __size = 3;
		__size += MessagePacker.longSize(id_);
		__size += MessagePacker.stringSize(name_);
		return __size;
	}
	
	@Override
	public void packData(MessagePacker messagepacker) {
			 // MeetingTopicCommonDept
			messagepacker.putByte((byte)2); // field count
			// id
			messagepacker.putByte((byte)2);
			messagepacker.putLong(id_);
			// name
			messagepacker.putByte((byte)3);
			messagepacker.putString(name_);
	
	}

	@Override
	public void unpackData(MessagePacker messagepacker) throws PackException {
		byte __typeCode;
		
		// Reads the declared field count first; this is what lets unpackData tolerate extra fields
		// as well as reject short records.
		byte __length = messagepacker.getByte();
		
		// relax read for future protocol extension
		if (__length < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		    // field : id
		        __typeCode = messagepacker.peekField().type;
		        // The id must carry the same tag packData writes before a long; any other tag
		        // fails with PACK_TYPEMATCH_ERROR before bytes are consumed.
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 2)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        id_ = messagepacker.getLong(); // end : id
		    // field : name
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 3)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        name_ = messagepacker.getString(); // end : name
		
		// skip unknown trailing fields
		for (int i = 2; i < __length; i++) {
			// Skips each field past the second, so a record with a count of 3 still leaves the
			// stream positioned at the next value.
			messagepacker.skipField();
		}
	}
	
	
}
