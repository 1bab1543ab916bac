/*
 * Carries a user reference as a uid string and a name string, and serializes it through
 * MessagePacker. It is used as the creator and reporter inside the topic records. size() predicts
 * packData's byte count. packData writes a count of 2 and then each tagged string. unpackData
 * checks the count and each tag, reads both strings, and skips any surplus fields.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicCommonUser implements Packable {

	/**
	 * Returns a new list of the two field names in wire order.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(2);
		fieldNames.add("uid");
		fieldNames.add("name");
		return fieldNames;
	}

	
	// uid
	protected String uid_;
	
	// name
	protected String name_;
	
	
	/**
	 * 
	 * @return uid
	 */
	public String getUid() {
		return uid_;
	}

	/**
	 * @param uid_ the uid_ to set
	 */ 
	public void setUid(String uid_) {
		this.uid_ = uid_;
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
		// Starts at 3, which is one count byte plus the two tag bytes packData writes before each
		// string. Each stringSize adds that string's encoded length.
		int __size = 3;
		__size += MessagePacker.stringSize(uid_);
		__size += MessagePacker.stringSize(name_);
		return __size;
	}
	
	@Override
	public void packData(MessagePacker messagepacker) {
			 // MeetingTopicCommonUser
			messagepacker.putByte((byte)2); // field count
			// uid
			messagepacker.putByte((byte)3);
			messagepacker.putString(uid_);
			// name
			messagepacker.putByte((byte)3);
			messagepacker.putString(name_);
	
	}

	@Override
	public void unpackData(MessagePacker messagepacker) throws PackException {
		byte __typeCode;
		
		// A count below 2 fails with PACK_LENGTH_ERROR. A count above 2 is accepted, and the extra
		// fields are consumed by the loop at the end.
		byte __length = messagepacker.getByte();
		
		// relax read for future protocol extension
		if (__length < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		    // field : uid
		        __typeCode = messagepacker.peekField().type;
		        // Verifies the tag of the upcoming field before getString consumes it, so a record
		        // with the wrong layout is rejected, not misread.
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 3)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        uid_ = messagepacker.getString(); // end : uid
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
			// Runs once per field beyond the known two; a count of 2 runs zero times.
			messagepacker.skipField();
		}
	}
	
	
}
