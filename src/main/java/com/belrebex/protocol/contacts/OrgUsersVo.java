/*
 * Holds an id and a map of User records keyed by long, and converts them to and from the
 * MessagePacker wire format. packData writes a field count of 2, then the id tagged 2, then a
 * 5,2,6 map header, the entry count, and each key followed by its packed User. size predicts that
 * byte length, and unpackData reads the same layout back, checking each type tag.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class OrgUsersVo implements Packable{
	protected long id_ ;                    //id
	/**
	 * May be null; because it is a TreeMap, entries are packed in ascending key order.
	 */
	protected TreeMap<Long, User> users_ ;                    //用户信息

	public static ArrayList<String> names(){
		ArrayList<String> fname = new ArrayList<String>(2);
		fname.add("id");
		fname.add("users");
		return fname;
	}

 	/**id* <br>
		 * <p>getter方法* </p> 
		* id* 
		* @return id
		*
	*/ 
	public long getId( ){
		return id_;
	}
 	/**id* <br>
		 * <p>setter方法* </p> 
		* id 
		* @param v id
	*/ 
	public void setId(long v){
		this.id_ = v;
	}
 	/**users* <br>
		 * <p>getter方法* </p> 
		* 用户信息* 
		* @return users
		*
	*/ 
	public TreeMap<Long, User> getUsers( ){
		return users_;
	}
 	/**users* <br>
		 * <p>setter方法* </p> 
		* 用户信息 
		* @param v users
	*/ 
	public void setUsers(TreeMap<Long, User> v){
		this.users_ = v;
	}


	@Override
	public int size() {
		// The 5 covers the field-count byte, the id tag and the three map header bytes.
		int sz = 5+MessagePacker.sizeLong(id_);
		if(users_ == null)
			sz += 1;
		else{
			sz += MessagePacker.sizeInt(users_.size());
			for(Map.Entry<Long, User> entry:users_.entrySet()){
				sz += MessagePacker.sizeLong(entry.getKey());
				sz += entry.getValue().size();
			}
		}
		return sz;
	}

	@Override
	public void packData(MessagePacker pkr) {
		pkr.putByte((byte)2);
		pkr.putByte((byte)2);
		pkr.putLong(id_);
		pkr.putByte((byte)5);
		pkr.putByte((byte)2);
		pkr.putByte((byte)6);
		if(users_ == null)
			pkr.putByte((byte)0);
		else{
			pkr.putInt(users_.size());
			for(Map.Entry<Long, User> entry:users_.entrySet()){
				pkr.putLong(entry.getKey());
				entry.getValue().packData(pkr);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker pkr) throws PackException {
		byte num = pkr.getByte();
		if(num < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = pkr.getLong();
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int usersnum = pkr.getInt();
		// Counts above 10485760 or below zero are rejected before any map is built.
		if(usersnum > 10*1024*1024||usersnum<0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A new map replaces the old one, so users_ is non-null after a successful read; if a key
		// repeats, the last value read is kept.
		users_ = new TreeMap<Long, User>();
		for(int usersi=0;usersi<usersnum;++usersi){
			Long usersk = new Long(pkr.getLong());
			User usersv = new User();
		usersv.unpackData(pkr);
			users_.put(usersk, usersv);
		}
		for(int i=2;i<num;++i)
			pkr.skipField();
	}

}
