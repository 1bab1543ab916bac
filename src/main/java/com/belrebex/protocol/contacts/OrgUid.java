package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 员工组织列表
 */
public class OrgUid implements Packable{
	/**
	 * Wire layout is a field count of 3, then for each field a type byte 2 followed by the long,
	 * in the order uid, orgId, version.
	 */
	protected long uid_ ;                    //员工id
	protected long orgId_ ;                    //组织id
	protected long version_ ;                    //组织关系版本

	/**
	 * Field names in wire order; indexes must stay aligned with packData and unpackData.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> fname = new ArrayList<String>(3);
		fname.add("uid");
		fname.add("org_id");
		fname.add("version");
		return fname;
	}

 	/**uid* <br>
		 * <p>getter方法* </p> 
		* 员工id* 
		* @return uid
		*
	*/ 
	public long getUid( ){
		return uid_;
	}
 	/**uid* <br>
		 * <p>setter方法* </p> 
		* 员工id 
		* @param v uid
	*/ 
	public void setUid(long v){
		this.uid_ = v;
	}
 	/**org_id* <br>
		 * <p>getter方法* </p> 
		* 组织id* 
		* @return org_id
		*
	*/ 
	public long getOrgId( ){
		return orgId_;
	}
 	/**org_id* <br>
		 * <p>setter方法* </p> 
		* 组织id 
		* @param v org_id
	*/ 
	public void setOrgId(long v){
		this.orgId_ = v;
	}
 	/**version* <br>
		 * <p>getter方法* </p> 
		* 组织关系版本* 
		* @return version
		*
	*/ 
	public long getVersion( ){
		return version_;
	}
 	/**version* <br>
		 * <p>setter方法* </p> 
		* 组织关系版本 
		* @param v version
	*/ 
	public void setVersion(long v){
		this.version_ = v;
	}


	@Override
	public int size() {
		// The 2 is the field-count byte plus uid's type byte; each later field adds 1 for its own
		// type byte.
		int sz = 2+MessagePacker.sizeLong(uid_);
		sz += 1+MessagePacker.sizeLong(orgId_);
		sz += 1+MessagePacker.sizeLong(version_);
		return sz;
	}

	@Override
	public void packData(MessagePacker pkr) {
		pkr.putByte((byte)3);
		pkr.putByte((byte)2);
		pkr.putLong(uid_);
		pkr.putByte((byte)2);
		pkr.putLong(orgId_);
		pkr.putByte((byte)2);
		pkr.putLong(version_);
	}

	@Override
	public void unpackData(MessagePacker pkr) throws PackException {
		// A count below 3 is rejected, while any count above 3 is accepted and the extra fields
		// are skipped, so newer senders can append fields.
		byte num = pkr.getByte();
		if(num < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each field must carry type 2 before its long is read; any other type aborts with error
		// code 5.
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = pkr.getLong();
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = pkr.getLong();
		if(!MessagePacker.matchType(pkr.unpackFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		version_ = pkr.getLong();
		// Trailing fields beyond the three known ones are discarded here so the stream stays
		// positioned after this object.
		for(int i=3;i<num;++i)
			pkr.skipField();
	}

}
