/*
 * Holds one administrator record and converts it to and from the packed form written through
 * MessagePacker. size() predicts the exact number of bytes packData() will write, so both must
 * follow the same field order and the same trimming of trailing fields; callers allocate buffers
 * from size(). unpackData() always reads the five leading fields, reads the four trailing optional
 * fields only as far as the received field count reaches, and skips fields past the ninth. Fields
 * not present in the stream keep their current values, which on a new instance are the declared
 * defaults.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AdminCacheInfo implements Packable {

	/**
	 * Returns the field names in the order packData writes them; each call builds a new list.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> _names_ = new ArrayList<String>(9);
		_names_.add("mobile");
		_names_.add("username");
		_names_.add("uid");
		_names_.add("role");
		_names_.add("deptIds");
		_names_.add("isMainAdmin");
		_names_.add("createUser");
		_names_.add("adminId");
		_names_.add("roles");		
		return _names_;
	}
	
	public String getMobile() {
		return mobile_;
	}
	
	public void setMobile(String mobile_) {
		this.mobile_ = mobile_;
	}
	
	public String getUsername() {
		return username_;
	}
	
	public void setUsername(String username_) {
		this.username_ = username_;
	}
	
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}
	
	public int getRole() {
		return role_;
	}
	
	public void setRole(int role_) {
		this.role_ = role_;
	}
	
	public ArrayList<Long> getDeptIds() {
		return deptIds_;
	}
	
	public void setDeptIds(ArrayList<Long> deptIds_) {
		this.deptIds_ = deptIds_;
	}
	
	public int getIsMainAdmin() {
		return isMainAdmin_;
	}
	
	public void setIsMainAdmin(int isMainAdmin_) {
		this.isMainAdmin_ = isMainAdmin_;
	}
	
	public String getCreateUser() {
		return createUser_;
	}
	
	public void setCreateUser(String createUser_) {
		this.createUser_ = createUser_;
	}
	
	public long getAdminId() {
		return adminId_;
	}
	
	public void setAdminId(long adminId_) {
		this.adminId_ = adminId_;
	}
	
	public ArrayList<Integer> getRoles() {
		return roles_;
	}
	
	public void setRoles(ArrayList<Integer> roles_) {
		this.roles_ = roles_;
	}
	
	@Override
	public int size(){
		int __v_size = 0;
		// Starts from nine fields. The nested checks below drop roles_, adminId_, createUser_ and
		// isMainAdmin_ in that order, each only if every later field was already dropped, so the
		// count ends between 5 and 9. Example: roles_ null, adminId_ 0 and createUser_ "ops" give
		// 7, so isMainAdmin_ and createUser_ are sized and adminId_ and roles_ are not.
		int __pack_number = 9;
		// trailing optional fields still at their defaults are left out of the packed field count
		if(roles_==null){
			__pack_number--;
			if(adminId_==0){
				__pack_number--;
				// A null createUser_ does not equal the empty string, so it counts as set and
				// stops the trimming here.
				if("".equals(createUser_)){
					__pack_number--;
					if(isMainAdmin_==0)
						__pack_number--;
				}
			}
		}
		
		// One byte for the field-count byte that packData writes first; each field below adds one
		// byte for its type tag before its value.
		__v_size += 1;
		__v_size += 1 + MessagePacker.sizeOfString(mobile_);
		__v_size += 1 + MessagePacker.sizeOfString(username_);
		__v_size += 1 + MessagePacker.sizeOfString(uid_);
		__v_size += 1 + MessagePacker.sizeOfInt(role_);
		
		// Two bytes for the list tag and its element tag. A null list is then written as a single
		// zero byte, while a non-null list writes its size and then each element.
		__v_size += 2;
		if(deptIds_ == null)
			__v_size++;
		else{
			__v_size += MessagePacker.sizeOfInt(deptIds_.size());
			for(int __i_ = 0; __i_ < deptIds_.size(); __i_++)
				__v_size += MessagePacker.sizeOfLong(deptIds_.get(__i_));
		}
		
		// Each trimmed count stops sizing at the matching field, so these early returns must stay
		// in step with the ones in packData.
		if(__pack_number != 5){
			__v_size += 1 + MessagePacker.sizeOfInt(isMainAdmin_);
		}else{
			return __v_size;
		}
		
		if(__pack_number != 6){
			__v_size += 1+MessagePacker.sizeOfString(createUser_);
		}else{
			return __v_size;
		}
		
		if(__pack_number != 7){
			__v_size += 1+MessagePacker.sizeOfLong(adminId_);	
		}else{
			return __v_size;
		}
		
		if(__pack_number != 8){
			__v_size += 2;
		}else{
			return __v_size;
		}
		
		if(roles_ == null)
			__v_size++;
		else{
			__v_size += MessagePacker.sizeOfInt(roles_.size());
			for(int __i_ = 0; __i_ < roles_.size(); __i_++)
				__v_size += MessagePacker.sizeOfInt(roles_.get(__i_));
		}
		
		return __v_size;
	}
	
	@Override
	public void packData(MessagePacker __p) {
		int __ll=9;
		// trailing optional fields still at their defaults are left out of the packed field count
		if(roles_==null){
			__ll--;
			if(adminId_==0){
				__ll--;
				if("".equals(createUser_)){
					__ll--;
					if(isMainAdmin_==0)
						__ll--;
				}
			}
		}
		
		
		// The field count goes out first so the reader knows how many tagged fields follow; the
		// early returns below stop right after the last kept field.
		__p.writeByte((byte)__ll);
		__p.writeByte((byte)3);
		__p.writeString(mobile_);
		__p.writeByte((byte)3);
		__p.writeString(username_);
		__p.writeByte((byte)3);
		__p.writeString(uid_);
		__p.writeByte((byte)2);
		__p.writeInt(role_);
		
		// deptIds_ is one of the five required fields, so it is written even when null, as a
		// single zero byte in place of a length.
		__p.writeByte((byte)4);
		__p.writeByte((byte)2);
		if(deptIds_ == null)
			__p.writeByte((byte)0);
		else{
			__p.writeInt(deptIds_.size());
			for(int __i_ = 0; __i_ < deptIds_.size(); __i_++)
				__p.writeLong(deptIds_.get(__i_));
		}
		
		if(__ll != 5){
			__p.writeByte((byte)2);
	    	__p.writeInt(isMainAdmin_);
	    }else{
	    	return;
	    }
		
		if(__ll != 6){
			__p.writeByte((byte)3);
	    	__p.writeString(createUser_);
	    }else{
	    	return;
	    }
		
		if(__ll != 7){
			__p.writeByte((byte)2);
			__p.writeLong(adminId_);
	    }else{
	    	return;
	    }
		
		if(__ll != 8){
			__p.writeByte((byte)4);
			__p.writeByte((byte)2);
			if(roles_ == null)
				__p.writeByte((byte)0);
			else{
				__p.writeInt(roles_.size());
				for(int __i_ = 0; __i_ < roles_.size(); __i_++)
					__p.writeInt(roles_.get(__i_));
			}
	    }else{
	    	return;
	    }
	}
	
	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __l = __p.readCount();
		// Fewer than five fields means a required field is missing, so decoding fails with a
		// length error before any field is assigned.
		if(__l < 5)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		
		// Each field must carry the tag its writer uses; a mismatch throws a type-match error, and
		// fields already read stay assigned.
		if(MessagePacker.checkType(__p.readHeader().type, (byte)3) == false)
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobile_ = __p.readString();
		if(MessagePacker.checkType(__p.readHeader().type, (byte)3) == false)
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		username_ = __p.readString();
		if(MessagePacker.checkType(__p.readHeader().type, (byte)3) == false)
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = __p.readString();
		if(MessagePacker.checkType(__p.readHeader().type, (byte)2) == false)
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		role_ = __p.readInt();
		
		if(MessagePacker.checkType(__p.readHeader().type, (byte)4) == false)
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __len = __p.readInt();
		// Negative lengths and lengths above 10485760 are rejected before any list is allocated.
		if(__len > 10485760 || __len < 0)
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		// A zero length leaves deptIds_ untouched, so an empty list on the wire decodes to null on
		// a new instance.
		if(__len > 0)
		    deptIds_ = new ArrayList<Long>(__len);
		for(int __i = 0; __i < __len; __i++){
			Long __v2 = new Long(__p.readLong());
			deptIds_.add(__v2);
		}
		// Each optional field is read only if the received count includes it; the first missing
		// one ends decoding and leaves the later fields as they were.
		if(__l >= 6){
			if(MessagePacker.checkType(__p.readHeader().type, (byte)2) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isMainAdmin_ = __p.readInt();
		}else{
			return ;
		}
		if(__l >= 7){
			if(MessagePacker.checkType(__p.readHeader().type, (byte)3) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			createUser_ = __p.readString();
		}else{
			return ;
		}
		if(__l >= 8){
			if(MessagePacker.checkType(__p.readHeader().type, (byte)2) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			adminId_ = __p.readLong();
		}else{
			return ;
		}
		if(__l >= 9){
			if(MessagePacker.checkType(__p.readHeader().type, (byte)4) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			__len = __p.readInt();
			if(__len > 10485760 || __len < 0)
			    throw new PackException(3, "PACK_LENGTH_ERROR");
			if(__len > 0)
			    roles_ = new ArrayList<Integer>(__len);
			for(int __i = 0; __i < __len; __i++){
				Integer __v2 = new Integer(__p.readInt());
				roles_.add(__v2);
			}
		}else{
			return ;
		}
		// skip fields added by newer protocol versions
		while(__l > 9){
			__p.skipValue();
			__l--;
		}
	}
	
	protected String mobile_;
	protected String username_;
	protected String uid_;
	protected int role_;
	protected ArrayList<Long> deptIds_;
	/**
	 * These three defaults are the values size and packData test when trimming. A new record with
	 * roles_ still null therefore packs only its first five fields.
	 */
	protected int isMainAdmin_ = 0;
	protected String createUser_ = "";
	protected long adminId_ = 0;
	protected ArrayList<Integer> roles_;
}
