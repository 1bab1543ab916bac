/*
 * Holds an id and a version, and converts them to and from the MessagePacker wire format: a field
 * count of 2, then each long preceded by tag 2. size gives that byte length, and unpackData reads
 * the fields back in the same order, checking each tag.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgVerVo implements Packable{
	protected long id_ ;                    //id
	protected long version_ ;                    //版本

	public static ArrayList<String> names(){
		ArrayList<String> fname = new ArrayList<String>(2);
		fname.add("id");
		fname.add("version");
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
 	/**version* <br>
		 * <p>getter方法* </p> 
		* 版本* 
		* @return version
		*
	*/ 
	public long getVersion( ){
		return version_;
	}
 	/**version* <br>
		 * <p>setter方法* </p> 
		* 版本 
		* @param v version
	*/ 
	public void setVersion(long v){
		this.version_ = v;
	}


	@Override
	public int size() {
		// The 2 covers the field-count byte and the id tag, and the 1 covers the version tag.
		int sz = 2+MessagePacker.sizeLong(id_);
		sz += 1+MessagePacker.sizeLong(version_);
		return sz;
	}

	@Override
	public void packData(MessagePacker pkr) {
		pkr.putByte((byte)2);
		pkr.putByte((byte)2);
		pkr.putLong(id_);
		pkr.putByte((byte)2);
		pkr.putLong(version_);
	}

	@Override
	public void unpackData(MessagePacker pkr) throws PackException {
		byte num = pkr.getByte();
		// Fewer than two fields cannot fill both values, so decoding stops with a length error.
		if(num < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = pkr.getLong();
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		version_ = pkr.getLong();
		// Fields past the second are skipped, so a record that carries more fields still decodes.
		for(int i=2;i<num;++i)
			pkr.skipField();
	}

}
