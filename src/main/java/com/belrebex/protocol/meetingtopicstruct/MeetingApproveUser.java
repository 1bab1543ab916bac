/*
 * Carries one user reference as two strings, uid and name, and converts it to and from a
 * MessagePacker stream as a counted sequence of tagged fields. size() predicts the bytes packData
 * will write. packData writes a field count, then each field behind its type tag. unpackData reads
 * them back in the same order, checking each tag before taking the value.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingApproveUser implements Packable {

	/**
	 * Builds a fresh list on every call, with the names in the order packData writes the fields.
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
		// The base of 3 is the field-count byte plus one tag byte for each of the two fields;
		// stringSize then adds the length of each value.
		int __size = 3;
		__size += MessagePacker.stringSize(uid_);
		__size += MessagePacker.stringSize(name_);
		return __size;
	}
	
	@Override
	public void packData(MessagePacker messagepacker) {
			 // MeetingApproveUser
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
		
		// The sender's field count governs the rest of the read: fewer than two fails at once, and
		// anything above two is skipped after the known fields.
		byte __length = messagepacker.getByte();
		
		// relax read for future protocol extension
		if (__length < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		    // field : uid
		        __typeCode = messagepacker.peekField().type;
		        // Checks the tag before consuming anything, so a mismatched field raises
		        // PACK_TYPEMATCH_ERROR instead of being read as a string.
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
			// Consumes one unknown field per pass, so with a count of 4 it skips two fields and
			// the stream stays aligned for whatever the caller reads next.
			messagepacker.skipField();
		}
	}
	
	
}
