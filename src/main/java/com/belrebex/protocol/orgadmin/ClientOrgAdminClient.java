/*
 * Client for the ClientOrgAdmin service. Each remote method has a static packer that encodes its
 * arguments into a byte array sized exactly in advance, a blocking wrapper that sends it through
 * invoke and decodes the reply, and an async wrapper that hands it to asyncCall with a callback.
 * Each decoder returns a nonzero transport return code unchanged, then reads an int result from
 * the response data, and the methods with output then fill a collection the caller supplies.
 * Overloads without timeout and encryption arguments pass 10000 and true. get() lazily creates one
 * shared instance.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class ClientOrgAdminClient extends RpcClient {
	/**
	 * Guards creation of the shared instance; once the volatile field is set, get() returns
	 * without taking it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile ClientOrgAdminClient uniqInstance = null;
	
	/**
	 * Double-checked lazy creation: after the first call the volatile read returns at once, and
	 * the second check under the lock keeps two racing callers from building two instances.
	 */
	public static ClientOrgAdminClient get(){
		ClientOrgAdminClient __inst = uniqInstance;
		if(__inst != null)
			return __inst;
		
		uniqLock_.lock();
		__inst = uniqInstance;
		if(__inst != null){
			uniqLock_.unlock();
			return __inst;
		}
		
		uniqInstance = new ClientOrgAdminClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	
	public static byte[] __packGetOrgAdminInfo(ArrayList<Long> orgIds, boolean full) {
		MessagePacker packer = new MessagePacker();
		// One count byte plus the list and element tag bytes, then two more only when full is
		// true, then the list body. Example: orgIds null and full false give 3 + 1 = 4 bytes,
		// which are the count 1, two tags and a zero byte.
		int tmpCapacity = 1 + 1 + 1;		
		if(full == false)
			tmpCapacity += 0;
		else
			tmpCapacity += 2;
		
		if(orgIds==null)
			tmpCapacity++;
		else
		{
			tmpCapacity += MessagePacker.sizeOfInt(orgIds.size());
			for(int __i_ = 0; __i_ < orgIds.size(); __i_++)
				tmpCapacity += MessagePacker.sizeOfLong(orgIds.get(__i_));
		}
		
		byte[] __pack_buffer = new byte[tmpCapacity];
		packer.setOutputBuffer(__pack_buffer);		
		// A false full is sent by leaving the second field out, so the count is 1; true raises it
		// to 2 and appends its tag and value.
		packer.writeByte((byte)(full == false ? 1 : 2));
		packer.writeByte((byte)4);
		packer.writeByte((byte)2);
		if(orgIds==null)
			packer.writeByte((byte)0);
		else
		{
			packer.writeInt(orgIds.size());
			for(int __i_ = 0; __i_ < orgIds.size(); __i_++)
				packer.writeLong(orgIds.get(__i_));
		}
		if(full != false){
			packer.writeByte((byte)1);
			packer.writeBoolean(full);
		}		
		return __pack_buffer;
	}
	
	/**
	 * mapInfo is not cleared: decoded entries are added to what it already holds, and entries
	 * decoded before a failure stay in it.
	 */
	public static int __unpackGetOrgAdminInfo(ResponseNode __rspnds, TreeMap<Long, ArrayList<AdminCacheInfo>> mapInfo) {
		int _r;
		// -90006 is returned when the result int cannot be read, or when the payload fails while
		// the result int is zero; if the payload fails with a nonzero result int, that int is
		// returned.
		int _errcode_ = -90006;
				
		_r = __rspnds.getRetcode();
		if(_r != 0)
			return _r;

		MessagePacker __p = new MessagePacker();
		__p.setData(__rspnds.getRspdata());
		
		try{
			_r = __p.readInt();
		}catch(PackException e){
			return -90006;
		}
		
		try{
			byte __l = __p.readCount();
			if(__l < 1)
			    throw new PackException(3, "PACK_LENGTH_ERROR");
			
			// The map carries one tag, after which keys and values are read back to back with no
			// tag per entry; each value is a length-prefixed list of AdminCacheInfo records.
			if(MessagePacker.checkType(__p.readHeader().type, (byte)5) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			
			int __len = __p.readInt();
			if(__len > 10485760 || __len < 0)
			    throw new PackException(3, "PACK_LENGTH_ERROR");
			
			for(int __i = 0; __i < __len; __i++){
				Long __v1 = new Long(__p.readLong());
				
				ArrayList<AdminCacheInfo> __v2 = null;
				int __len2 = __p.readInt();
				if(__len2 > 10485760 || __len2 < 0)
				    throw new PackException(3, "PACK_LENGTH_ERROR");
				
				// An org with zero admins is stored with a null list rather than an empty one.
				if(__len2 > 0)
				    __v2 = new ArrayList<AdminCacheInfo>(__len2);
				for(int __i2 = 0; __i2 < __len2; __i2++){
					AdminCacheInfo __v3 = new AdminCacheInfo();
					__v3.unpackData(__p);
					__v2.add(__v3);
				}
				mapInfo.put(__v1, __v2);
			}
		}catch(PackException e){
			if(_r != 0)
				_errcode_ = _r;
			return _errcode_;
		}

		return _r;
	}	
	
	public int getOrgAdminInfo(ArrayList<Long> orgIds, boolean full, TreeMap<Long, ArrayList<AdminCacheInfo>> mapInfo) {
		return getOrgAdminInfo(orgIds, full, mapInfo, 10000, true);
	}

	public int getOrgAdminInfo(ArrayList<Long> orgIds, boolean full, TreeMap<Long, ArrayList<AdminCacheInfo>> mapInfo, int _timeout, boolean isEncrypt) {
		ResponseNode __rspnds = invoke("ClientOrgAdmin", "getOrgAdminInfo", __packGetOrgAdminInfo(orgIds, full), _timeout, isEncrypt);
		int __result = __unpackGetOrgAdminInfo(__rspnds, mapInfo);
		return __result;
	}

	public boolean async_getOrgAdminInfo(ArrayList<Long> orgIds, boolean full, GetOrgAdminInfoCallback _cb) {
		return async_getOrgAdminInfo(orgIds, full, _cb, 10000, true);
	}

	/**
	 * Returns what asyncCall reports for sending the request; the reply goes to _cb rather than
	 * being decoded here.
	 */
	public boolean async_getOrgAdminInfo(ArrayList<Long> orgIds, boolean full, GetOrgAdminInfoCallback _cb, int _timeout, boolean isEncrypt) {
		return asyncCall("ClientOrgAdmin", "getOrgAdminInfo", __packGetOrgAdminInfo(orgIds, full), _cb, _timeout, isEncrypt);
	}
	
	public static byte[] __packAddOrgAdmin(long orgId, AdminCacheInfo adminCacheInfo, boolean isAccountMgr){
		MessagePacker packer = new MessagePacker();
		// Three fields: orgId, the nested record and isAccountMgr. adminCacheInfo must be
		// non-null, and its size() must match what its packData() writes, since the buffer is
		// allocated from that figure.
		int tmpCapacity = 1 + 1 + MessagePacker.sizeOfLong(orgId) + 1 + adminCacheInfo.size();
		// Tag and value bytes for the trailing boolean.
		tmpCapacity += 1 + 1;
		byte[] __pack_buffer = new byte[tmpCapacity];
		
		packer.setOutputBuffer(__pack_buffer);
		packer.writeByte((byte)3);
		packer.writeByte((byte)2);
		packer.writeLong(orgId);
		// Tag for the nested record, whose own field count and fields follow.
		packer.writeByte((byte)6);
		adminCacheInfo.packData(packer);
		
		packer.writeByte((byte)1);
		packer.writeBoolean(isAccountMgr);		
		return __pack_buffer;
	}
	
	/**
	 * Returns the transport return code when nonzero, otherwise the result int from the response
	 * data, or -90006 if that int cannot be read.
	 */
	public static int __unpackAddOrgAdmin(ResponseNode __rspnds){
		int _r;
		
		_r = __rspnds.getRetcode();
		if(_r != 0)
			return _r;
		
		MessagePacker __p = new MessagePacker();
		__p.setData(__rspnds.getRspdata());
		
		try{
			_r = __p.readInt();
		}catch(PackException e){
			return -90006;
		}
		return _r;
	}
	
	public int addOrgAdmin(long orgId, AdminCacheInfo adminCacheInfo, boolean isAccountMgr) {
		return this.addOrgAdmin(orgId, adminCacheInfo, isAccountMgr, 10000, true);
	}

	public int addOrgAdmin(long orgId, AdminCacheInfo adminCacheInfo, boolean isAccountMgr, int _timeout, boolean isEncrypt) {
		ResponseNode __rspnds = invoke("ClientOrgAdmin", "addOrgAdmin", __packAddOrgAdmin(orgId, adminCacheInfo, isAccountMgr), _timeout, isEncrypt);
		int __result = __unpackAddOrgAdmin(__rspnds);
		return __result;
	}

	public boolean async_addOrgAdmin(long orgId, AdminCacheInfo adminCacheInfo, boolean isAccountMgr, AddOrgAdminCallback _cb) {
		return async_addOrgAdmin(orgId, adminCacheInfo, isAccountMgr, _cb, 10000, true);
	}

	public boolean async_addOrgAdmin(long orgId, AdminCacheInfo adminCacheInfo, boolean isAccountMgr, AddOrgAdminCallback _cb, int _timeout, boolean isEncrypt) {
		return asyncCall("ClientOrgAdmin", "addOrgAdmin", __packAddOrgAdmin(orgId, adminCacheInfo, isAccountMgr), _cb, _timeout, isEncrypt);
	}	
	
	public static byte[] __packGetAdminOrgs(ArrayList<Long> orgIds, String uid) {
		MessagePacker packer = new MessagePacker();
		// The fixed four bytes are the count byte, the list tag, its element tag and the string
		// tag; a null orgIds adds one byte for the zero written in place of a length.
		int tmpCapacity = 1 + 1 + 1 + 1;		
		if(orgIds==null)
			tmpCapacity++;
		else
		{
			tmpCapacity += MessagePacker.sizeOfInt(orgIds.size());
			for(int __i_ = 0; __i_ < orgIds.size(); __i_++)
				tmpCapacity += MessagePacker.sizeOfLong(orgIds.get(__i_));
		}
		tmpCapacity += MessagePacker.sizeOfString(uid);
			
		byte[] __pack_buffer = new byte[tmpCapacity];
		packer.setOutputBuffer(__pack_buffer);		
	
		packer.writeByte((byte)2);
		packer.writeByte((byte)4);
		packer.writeByte((byte)2);
		if(orgIds==null)
			packer.writeByte((byte)0);
		else
		{
			packer.writeInt(orgIds.size());
			for(int __i_ = 0; __i_ < orgIds.size(); __i_++)
				packer.writeLong(orgIds.get(__i_));
		}
		packer.writeByte((byte)3);
		packer.writeString(uid);
			
		return __pack_buffer;
	}
	
	/**
	 * Same error rules as __unpackGetOrgAdminInfo, but each key maps to one AdminCacheInfo, and
	 * mapMount is added to without being cleared.
	 */
	public static int __unpackGetAdminOrgs(ResponseNode __rspnds, TreeMap<Long, AdminCacheInfo> mapMount) {
		int _r;
		int _errcode_ = -90006;
				
		_r = __rspnds.getRetcode();
		if(_r != 0)
			return _r;

		MessagePacker __p = new MessagePacker();
		__p.setData(__rspnds.getRspdata());
		
		try{
			_r = __p.readInt();
		}catch(PackException e){
			return -90006;
		}
		
		try{
			byte __l = __p.readCount();
			if(__l < 1)
			    throw new PackException(3, "PACK_LENGTH_ERROR");
			
			if(MessagePacker.checkType(__p.readHeader().type, (byte)5) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			
			int __len = __p.readInt();
			if(__len > 10485760 || __len < 0)
			    throw new PackException(3, "PACK_LENGTH_ERROR");
			
			for(int __i = 0; __i < __len; __i++){
				Long __v1 = new Long(__p.readLong());
				
				AdminCacheInfo __v2 = new AdminCacheInfo();
				__v2.unpackData(__p);
				mapMount.put(__v1, __v2);
			}
		}catch(PackException e){
			if(_r != 0)
				_errcode_ = _r;
			return _errcode_;
		}

		return _r;
	}	
	
	public int getAdminOrgs(ArrayList<Long> orgIds, String uid, TreeMap<Long, AdminCacheInfo> mapInfo) {
		return getAdminOrgs(orgIds, uid, mapInfo, 10000, true);
	}

	public int getAdminOrgs(ArrayList<Long> orgIds, String uid, TreeMap<Long, AdminCacheInfo> mapMount, int _timeout, boolean isEncrypt) {
		ResponseNode __rspnds = invoke("ClientOrgAdmin", "getAdminOrgs", __packGetAdminOrgs(orgIds, uid), _timeout, isEncrypt);
		int __result = __unpackGetAdminOrgs(__rspnds, mapMount);
		return __result;
	}

	public boolean async_getAdminOrgs(ArrayList<Long> orgIds, String uid, GetAdminOrgsCallback _cb) {
		return async_getAdminOrgs(orgIds, uid, _cb, 10000, true);
	}

	public boolean async_getAdminOrgs(ArrayList<Long> orgIds, String uid, GetAdminOrgsCallback _cb, int _timeout, boolean isEncrypt) {
		return asyncCall("ClientOrgAdmin", "getAdminOrgs", __packGetAdminOrgs(orgIds, uid), _cb, _timeout, isEncrypt);
	}	
	
	public static byte[] __packGetOrgAdminByDeptRole(long orgId, long deptId, int role){
		MessagePacker packer = new MessagePacker();
		// Three tagged integral fields: one count byte, then one tag byte plus the encoded size of
		// each value.
		int tmpCapacity = 1 + 1 + MessagePacker.sizeOfLong(orgId) + 1 + MessagePacker.sizeOfLong(deptId) + 1 + MessagePacker.sizeOfInt(role);
		byte[] __pack_buffer = new byte[tmpCapacity];
		
		packer.setOutputBuffer(__pack_buffer);
		packer.writeByte((byte)3);
		packer.writeByte((byte)2);
		packer.writeLong(orgId);
		packer.writeByte((byte)2);
		packer.writeLong(deptId);
		packer.writeByte((byte)2);
		packer.writeInt(role);
		return __pack_buffer;
	}
	
	public static int __unpackGetOrgAdminByDeptRole(ResponseNode __rspnds, ArrayList<AdminCacheInfo> listAdmin){
		int _r;
		int _errcode_ = -90006;
		
		_r = __rspnds.getRetcode();
		if(_r != 0)
			return _r;
		
		MessagePacker __p = new MessagePacker();
		__p.setData(__rspnds.getRspdata());
		
		try{
			_r = __p.readInt();
		}catch(PackException e){
			return -90006;
		}
		
		try{
			byte __l = __p.readCount();
			if(__l < 1)
			    throw new PackException(3, "PACK_LENGTH_ERROR");		
			
			if(MessagePacker.checkType(__p.readHeader().type, (byte)4) == false)
			    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __len = __p.readInt();
		    if(__len > 10485760 || __len < 0)
		        throw new PackException(3, "PACK_LENGTH_ERROR");
		    // Decoded records are appended after any already in listAdmin; ensureCapacity only
		    // reserves room and does not clear the list.
		    listAdmin.ensureCapacity(__len);
		    for(int __i = 0; __i < __len; __i++){
		    	AdminCacheInfo _value = new AdminCacheInfo();
		        _value.unpackData(__p);
		        listAdmin.add(_value);
		     }
		}catch(PackException e){
			if(_r != 0)
				_errcode_ = _r;
			return _errcode_;
		}

		return _r;
	}
	
	public int getOrgAdminByDeptRole(long orgId, long deptId, int role, ArrayList<AdminCacheInfo> listAdmin){
		return getOrgAdminByDeptRole(orgId, deptId, role, listAdmin, 10000, true);
	}
	
	public int getOrgAdminByDeptRole(long orgId, long deptId, int role, ArrayList<AdminCacheInfo> listAdmin, int _timeout, boolean isEncrypt){
		ResponseNode __rspnds = invoke("ClientOrgAdmin", "getOrgAdminByDeptRole", __packGetOrgAdminByDeptRole(orgId, deptId, role), _timeout, isEncrypt);
		return __unpackGetOrgAdminByDeptRole(__rspnds, listAdmin);
	}
	
	public boolean async_getOrgAdminByDeptRole(long orgId, long deptId, int role, GetOrgAdminByDeptRoleCallback _cb){
		return async_getOrgAdminByDeptRole(orgId, deptId, role, _cb, 10000, true);
	}
	
	public boolean async_getOrgAdminByDeptRole(long orgId, long deptId, int role, GetOrgAdminByDeptRoleCallback _cb, int _timeout, boolean isEncrypt){
		return asyncCall("ClientOrgAdmin", "getOrgAdminByDeptRole", __packGetOrgAdminByDeptRole(orgId, deptId, role), _cb, _timeout, isEncrypt);
	}	

	public static byte[] __packDelOrgAdminRole(long orgId, ArrayList<String> adminUid, int flag) {
		MessagePacker packer = new MessagePacker();
		// Count byte, orgId tag and value, then the list and element tags; the list body and the
		// flag's tag and value are added below, and a null adminUid costs one byte for the written
		// zero.
		int tmpCapacity = 1 + 1 + MessagePacker.sizeOfLong(orgId) + 1 + 1;		
		if(adminUid==null)
			tmpCapacity++;
		else
		{
			tmpCapacity += MessagePacker.sizeOfInt(adminUid.size());
			for(int __i_ = 0; __i_ < adminUid.size(); __i_++)
				tmpCapacity += MessagePacker.sizeOfString(adminUid.get(__i_));
		}
		tmpCapacity += 1 + MessagePacker.sizeOfInt(flag);
		
		byte[] __pack_buffer = new byte[tmpCapacity];
		packer.setOutputBuffer(__pack_buffer);		
	
		packer.writeByte((byte)3);
		packer.writeByte((byte)2);
		packer.writeLong(orgId);
		packer.writeByte((byte)4);
		packer.writeByte((byte)3);
		if(adminUid==null)
			packer.writeByte((byte)0);
		else
		{
			packer.writeInt(adminUid.size());
			for(int __i_ = 0; __i_ < adminUid.size(); __i_++)
				packer.writeString(adminUid.get(__i_));
		}
		packer.writeByte((byte)2);
		packer.writeInt(flag);
			
		return __pack_buffer;
	}
	
	/**
	 * Decodes only a result code, with the same rules as __unpackAddOrgAdmin.
	 */
	public static int __unpackDelOrgAdminRole(ResponseNode __rspnds){
		int _r;
		
		_r = __rspnds.getRetcode();
		if(_r != 0)
			return _r;
		
		MessagePacker __p = new MessagePacker();
		__p.setData(__rspnds.getRspdata());
		
		try{
			_r = __p.readInt();
		}catch(PackException e){
			return -90006;
		}
		return _r;
	}
	
	public int delOrgAdminRole(long orgId, ArrayList<String>adminUid, int flag){
		return this.delOrgAdminRole(orgId, adminUid, flag, 10000, true);
	}
	
	public int delOrgAdminRole(long orgId, ArrayList<String> adminUid, int flag, int _timeout, boolean isEncrypt) {
		ResponseNode __rspnds = invoke("ClientOrgAdmin", "delOrgAdminRole", __packDelOrgAdminRole(orgId, adminUid, flag), _timeout, isEncrypt);
		int __result = __unpackDelOrgAdminRole(__rspnds);
		return __result;
	}

	public boolean async_delOrgAdminRole(long orgId, ArrayList<String> adminUid, int flag, DelOrgAdminRoleCallback _cb){
		return async_delOrgAdminRole(orgId, adminUid, flag, _cb, 10000, true);
	}
	
	public boolean async_delOrgAdminRole(long orgId, ArrayList<String> adminUid,  int flag, DelOrgAdminRoleCallback _cb, int _timeout, boolean isEncrypt) {
		return asyncCall("ClientOrgAdmin", "delOrgAdminRole", __packDelOrgAdminRole(orgId, adminUid, flag), _cb, _timeout, isEncrypt);
	}	
	
}
