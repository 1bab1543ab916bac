/*
 * Packable record of two strings, uid and name, kept in one fixed order. packData writes a field
 * count of 2, then each string behind type tag 3. unpackData reads them back in that order and
 * checks each tag.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class StorageUser implements Packable {
	/**
	* user id
	*/
	protected String uid_;
	/**
	* user name
	*/
	protected String name_;

	public static ArrayList<String> names(){
		ArrayList<String> __return_names = new ArrayList<String>(2);
		__return_names.add("uid");
		__return_names.add("name");
		return __return_names;
	}

	public String getUid(){
		return uid_;
	}
	public void setUid(String item){
		uid_=item;
	}
	public String getName(){
		return name_;
	}
	public void setName(String item){
		name_=item;
	}

	@Override
	public int size(){
		// 3 bytes cover the field-count byte and the two type tags; the rest is the packed length
		// of both strings.
		return 3
			+MessagePacker.sizeOfString(uid_)
			+MessagePacker.sizeOfString(name_);
	}

	@Override
	public void packData(MessagePacker __p){
		__p.writeByte((byte)2);
		__p.writeByte((byte)3);
		__p.writeString(uid_);
		__p.writeByte((byte)3);
		__p.writeString(name_);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fields=__p.readByte();
		// A count below 2 fails. A larger count is accepted and the extra fields are skipped after
		// name, e.g. a count of 4 skips two fields.
		if(__fields<MESSAGE_FIELDS_MEMBER_NUM){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.isType(__p.peekField().type,(byte)3)){
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		uid_=__p.readString();
		if(!MessagePacker.isType(__p.peekField().type,(byte)3)){
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		name_=__p.readString();
		if(__fields>MESSAGE_FIELDS_MEMBER_NUM){
			for(int __i=MESSAGE_FIELDS_MEMBER_NUM;__i<(int)__fields;++__i){
				__p.skipField();
			}
		}
	}
	private static final int MESSAGE_FIELDS_MEMBER_NUM=2;
}
