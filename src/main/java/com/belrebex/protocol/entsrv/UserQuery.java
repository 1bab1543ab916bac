/*
 * Holds three long ids (orgId, deptId, uid) and converts them to and from the MessagePacker wire
 * form. On the wire, one field-count byte comes first, then each field as a type byte followed by
 * its long. size, packData and unpackData must agree on that layout and on the field order given
 * by names.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserQuery implements Packable {
	public static ArrayList<String> names() {
		ArrayList<String> v_fieldname = new ArrayList<String>(3);
		v_fieldname.add("orgId");
		v_fieldname.add("deptId");
		v_fieldname.add("uid");
		return v_fieldname;
	}

	// variables
	protected long orgId_;
	protected long deptId_;
	protected long uid_;

	// setters and getters
	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId( long value_ ) {
		this.orgId_ = value_;
	}
	public long getDeptId() {
		return deptId_;
	}

	public void setDeptId( long value_ ) {
		this.deptId_ = value_;
	}
	public long getUid() {
		return uid_;
	}

	public void setUid( long value_ ) {
		this.uid_ = value_;
	}

	// method from super class

	public int size() {
		// The 4 counts the bytes packData writes besides the longs: the count byte plus one type
		// byte for each of the three fields.
		int v_size = 4;
		v_size += MessagePacker.sizeOf(orgId_);
		v_size += MessagePacker.sizeOf(deptId_);
		v_size += MessagePacker.sizeOf(uid_);
		return v_size;
	}

	public void packData(MessagePacker packer_) {
		// The field count; unpackData reads it back as v_len.
		packer_.writeByte( (byte) 3 );
		packer_.writeByte( (byte) 2 );
		packer_.writeLong(orgId_);
		packer_.writeByte( (byte) 2 );
		packer_.writeLong(deptId_);
		packer_.writeByte( (byte) 2 );
		packer_.writeLong(uid_);
	}

	public void unpackData(MessagePacker unpacker_) throws PackException {
		// Starts at 3 because the three known fields are consumed before the skip loop runs.
		int v_pos = 3;
		byte v_len = unpacker_.readByte();
		// A count below 3 means a known field is absent, so decoding stops rather than reading
		// past the message.
		if( v_len < 3 ) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// 1
		if( !MessagePacker.checkType( unpacker_.readHeader().type, (byte) 2) ) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = unpacker_.readLong();
		// 2
		if( !MessagePacker.checkType( unpacker_.readHeader().type, (byte) 2) ) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deptId_ = unpacker_.readLong();
		// 3
		if( !MessagePacker.checkType( unpacker_.readHeader().type, (byte) 2) ) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = unpacker_.readLong();

		// Any fields beyond the third are skipped in order, so a longer message still parses; with
		// v_len 5, skipField runs twice.
		for( ; v_pos < v_len; v_pos++ ) {
			unpacker_.skipField();
		}
	}

}
