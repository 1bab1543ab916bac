/*
 * Packable wrapper around a list of StorageUser records. packData writes a field count of 1 and
 * tags 4 and 6, then the element count and each user's own encoding. unpackData checks the count
 * and tag 4, reads the length, decodes that many StorageUser entries, then skips any extra fields.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class StorageUsers implements Packable {
	protected ArrayList<StorageUser> users_;

	public static ArrayList<String> names(){
		ArrayList<String> __return_names = new ArrayList<String>(1);
		__return_names.add("users");
		return __return_names;
	}

	public ArrayList<StorageUser> getUsers(){
		return users_;
	}
	public void setUsers(ArrayList<StorageUser> item){
		users_=item;
	}

	@Override
	public int size(){
		// 3 covers the field count and the two tags. A null list adds one byte, matching the
		// single 0 byte that packData writes for it.
		int __len = 3;
		if(users_ == null) {
			__len += 1;
		} else {
			__len += MessagePacker.sizeOfInt(users_.size());
			for(int __i=0;__i<users_.size();++__i){
				__len += users_.get(__i).size();
			}
		}
		return __len;
	}

	@Override
	public void packData(MessagePacker __p){
		__p.writeByte((byte)1);
		__p.writeByte((byte)4);
		__p.writeByte((byte)6);
		if(users_==null){
			__p.writeByte((byte)0);
		} else {
			__p.writeInt(users_.size());
			for(int __i=0;__i<users_.size();++__i){
				users_.get(__i).packData(__p);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fields=__p.readByte();
		if(__fields<MESSAGE_FIELDS_MEMBER_NUM){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.isType(__p.peekField().type,(byte)4)){
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int __length=__p.readInt();
		// A negative length, or one above 10485760, fails before any list is allocated.
		if(__length>10485760||__length<0){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		// With length 0 no list is created, so users_ keeps its previous value, which is null on a
		// fresh object.
		if(__length>0){
			users_ = new ArrayList<StorageUser>(__length);
		}
		for(int __j=0;__j<__length;++__j){
			StorageUser user=new StorageUser();
			user.unpackData(__p);
			users_.add(user);
		}
		if(__fields>MESSAGE_FIELDS_MEMBER_NUM){
			for(int __i=MESSAGE_FIELDS_MEMBER_NUM;__i<(int)__fields;++__i){
				__p.skipField();
			}
		}
	}
	private static final int MESSAGE_FIELDS_MEMBER_NUM=1;
}
