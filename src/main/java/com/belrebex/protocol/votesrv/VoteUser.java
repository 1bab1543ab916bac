/*
 * Holds a user's uid, name and status and packs them as a count byte plus tagged fields, using the
 * same scheme as VoteParam. status_ is sent only when nonzero, so the count is 2 or 3. unpackData
 * requires at least uid and name and skips any fields after the third.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteUser implements Packable {

	protected String uid_;

	protected String name_;

	protected int status_ = 0;


	public static ArrayList<String> names() {
		ArrayList<String> retval = new ArrayList<String>(3);

		retval.add("uid");
		retval.add("name");
		retval.add("status");
		return retval;
	}


	public String getUid() {
	return uid_;
	}

	public void setUid(String uid) {
	this.uid_ = uid;
	}

	public String getName() {
	return name_;
	}

	public void setName(String name) {
	this.name_ = name;
	}

	public int getStatus() {
	return status_;
	}

	public void setStatus(int status) {
	this.status_ = status;
	}


	@Override
	public int size() {
		byte t_count = 2;

		// A zero status equals its initial value and is omitted; for example, status 0 packs only
		// two fields.
		if(status_ != 0) {
			t_count++;
		}


		// Three bytes cover the count byte and the string tags of uid and name.
		int retval = 3;
		retval += MessagePacker.stringSize(uid_);
		retval += MessagePacker.stringSize(name_);
		if(t_count == 2) {
			return retval;
		}
		retval = retval + 1 + MessagePacker.intSize(status_);
		return retval;
	}

	@Override
	public void packData(MessagePacker __mp) {
		byte t_count = 2;

		if(status_ != 0) {
			t_count++;
		}


		__mp.putByte(t_count);
		__mp.putByte((byte)3);
		__mp.putString(uid_);
		__mp.putByte((byte)3);
		__mp.putString(name_);
		if(t_count == 2) {
			return;
		}

		__mp.putByte((byte)2);
		__mp.putInt(status_);
	}

	@Override
	public void unpackData(MessagePacker __mp) throws PackException {
		byte t_count = __mp.getByte();
		if(t_count < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		short t_va = 3;

		if(!MessagePacker.matchType(__mp.getField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = __mp.getString();

		if(!MessagePacker.matchType(__mp.getField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = __mp.getString();


		// Without a third field, status_ keeps its current value.
		if(t_count >= 3) {
		if(!MessagePacker.matchType(__mp.getField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = (int) __mp.getInt();
		}
		
		// skip trailing fields beyond the known ones
		for(byte i = (byte)t_va; i < t_count; i++) {
			__mp.skipField();
		}
		
	}
}
