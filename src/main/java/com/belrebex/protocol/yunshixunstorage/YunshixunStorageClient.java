/*
 * Client stubs for a remote service addressed as "YunshixunStorage", built on RpcClient's
 * transport calls. For each remote method, a static __pack helper lays the arguments out in a
 * fixed-size byte array with MessagePacker, and the blocking wrapper hands those bytes to invoke.
 * It then decodes the ResponseNode with the matching static __unpack helper, which fills
 * caller-supplied holders, maps, lists or structs and returns an int code. The async_ wrappers
 * send the same packed bytes through asyncCall with a callback and return its boolean instead.
 * notifyConferenceInfo is one-way, with no timeout and no decoder. Instances share no state beyond
 * the lazily created singleton that get returns.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Overloads without timeout or block arguments pass 10000 and true. Remote method names are passed
 * as strings, so renaming a Java method does not change what the server is asked to run.
 */
public class YunshixunStorageClient extends RpcClient {
	/**
	 * Guards creation of the shared instance in get. Only the slow path, taken while uniqInstance
	 * is still null, locks it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Volatile so a thread reading it outside the lock sees a fully constructed client once
	 * another thread has published it.
	 */
	private static volatile YunshixunStorageClient uniqInstance = null;

	/**
	 * Public, so callers can still make private clients apart from the one get shares.
	 */
	public YunshixunStorageClient(){
		super();
	}

	/**
	 * Double-checked lazy creation. After the first call, the fast path returns without locking.
	 */
	public static YunshixunStorageClient get(){
		// Copying the volatile field to a local means the fast path reads it only once.
		YunshixunStorageClient instance = uniqInstance;
		if( instance != null){
			return instance;
		}
		uniqLock_.lock();
		try{
			// Re-read under the lock because another thread may have created the instance between
			// the unlocked check and acquiring the lock. Without this, two clients could be built.
			instance = uniqInstance;
			if( instance != null){
				return instance;
			}
			uniqInstance = new YunshixunStorageClient();
			return uniqInstance;
		}finally{
			// Unlocking in finally also releases the lock if construction throws, so later callers
			// are not blocked forever.
			uniqLock_.unlock();
		}
	}
	
	/**
	 * Every packer here starts with a byte equal to the number of arguments, then writes one tag
	 * byte before each argument: 2 before integers, 3 before strings, 6 before structs. A lone
	 * struct therefore needs 2 header bytes plus whatever info.size() reports. info.size() must
	 * match exactly what packData writes, because the array is allocated to that length.
	 */
	public static byte[] __packNotifyConferenceInfo(final ConferenceNotifyInfo info){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[2+info.size()];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)1);
		pk.writeByte((byte)6);
		info.packData(pk);
		return binPostData;
	}

	/**
	 * One-way notification, sent with block set to true. The boolean comes straight from
	 * RpcClient.notify, and no reply is decoded.
	 */
	public boolean notifyConferenceInfo(final ConferenceNotifyInfo info){
		return notifyConferenceInfo(info, true);
	}
	public boolean notifyConferenceInfo(final ConferenceNotifyInfo info, boolean block){
		return notify( "YunshixunStorage", "notifyConferenceInfo", __packNotifyConferenceInfo(info), block);
	}

	/**
	 * Two arguments give a count byte of 2 plus two tag bytes, which is where the constant 3 comes
	 * from. A long oid followed by a string mobile fills the rest.
	 */
	public static byte[] __packGetPasswordByMobile(long oid, final String mobile){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(oid)+MessagePacker.sizeOfString(mobile)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)3);
		pk.writeString(mobile);
		return binPostData;
	}

	/**
	 * Shared decoding pattern. A non-zero transport code is returned untouched and nothing is
	 * parsed. Otherwise the payload begins with the server's own int result, followed by the
	 * output fields. Any failure while reading that first int yields -90006.
	 */
	public static int __unpackGetPasswordByMobile(ResponseNode rsp, YSXLoginInfo info){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			// Output fields are parsed in a nested try. A parse failure there only turns the
			// result into -90006 if the server reported 0. For example, a server code of 7 with a
			// truncated body returns 7, while 0 with a wrong tag returns -90006.
			try{
				// Fewer remaining bytes than the one expected tag byte means the reply has no
				// output field.
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				// Tag 6 marks a struct, the same tag the packers write before packData.
				if( !MessagePacker.isType( up.readHeader().type, (byte)6)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// A null info is swapped for a local instance so the struct is still read, and a
				// malformed one is still reported. Because the parameter is reassigned locally,
				// the caller sees none of the decoded data and should pass a non-null object to
				// receive it.
				if( info == null) info = new YSXLoginInfo();
				info.unpackData( up);
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * Blocking form with the class defaults. Results land in info, and the return value is the
	 * code produced by __unpackGetPasswordByMobile.
	 */
	public int getPasswordByMobile(long oid, final String mobile, YSXLoginInfo info){
		return getPasswordByMobile(oid, mobile, info, 10000, true);
	}
	/**
	 * Packing happens before the call, so an argument that cannot be sized or written fails here
	 * without anything being sent.
	 */
	public int getPasswordByMobile(long oid, final String mobile, YSXLoginInfo info, int timeout, boolean block){
		byte[] binPostData = __packGetPasswordByMobile(oid, mobile);
		ResponseNode rspn = invoke( "YunshixunStorage", "getPasswordByMobile", binPostData, timeout, block);
		return __unpackGetPasswordByMobile( rspn, info);
	}

	/**
	 * Non-blocking form. The boolean is whatever asyncCall returns for submitting the request, and
	 * the reply goes to caller rather than being decoded here.
	 */
	public boolean async_getPasswordByMobile(long oid, final String mobile, GetPasswordByMobileCallback caller){
		return async_getPasswordByMobile(oid, mobile, caller, 10000, true);
	}
	public boolean async_getPasswordByMobile(long oid, final String mobile, GetPasswordByMobileCallback caller, int timeout, boolean block){
		byte[] binPostData = __packGetPasswordByMobile(oid, mobile);
		return asyncCall( "YunshixunStorage", "getPasswordByMobile", binPostData, caller, timeout, block);
	}

	/**
	 * The constant 4 covers the count byte, the tag 2 for oid, the tag 4 for the list and the
	 * element tag 3 that follows it. A null list costs one byte and an empty list costs
	 * sizeOfLength(0). Each string's size is summed separately so the array fits exactly.
	 */
	public static byte[] __packGetYidByUidBatch(long oid, final ArrayList<String> uids){
		MessagePacker pk = new MessagePacker();
		int len = 4+MessagePacker.sizeOfLong(oid);
		// Null is sent as a single zero length byte, so the server cannot tell it apart from an
		// empty list if sizeOfLength(0) is also one byte.
		if( uids == null) len += 1;
		else{
			len += MessagePacker.sizeOfLength( uids.size());
			// The sizing loop and the writing loop below walk the same list. It must not change
			// between them, or the written bytes would no longer match the allocated length.
			for( int index = 0; index < uids.size(); index++){
				len += MessagePacker.sizeOfString( uids.get(index));
			}
		}
		byte[] binPostData = new byte[len];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		// Tag 4 announces a list, and the following 3 gives the element type as string.
		pk.writeByte((byte)4);
		pk.writeByte((byte)3);
		if( uids == null) pk.writeByte( (byte)0);
		else{
			pk.writeLength( uids.size());
			for( int index = 0; index < uids.size(); index++){
				pk.writeString( uids.get( index));
			}
		}
		return binPostData;
	}

	/**
	 * Decodes a string-to-string map tagged 5 into the caller's map. The map is not cleared first,
	 * so existing entries stay unless a reply key overwrites them. A null map is only touched when
	 * the reply has at least one entry, and then put throws outside the PackException handlers.
	 */
	public static int __unpackGetYidByUidBatch(ResponseNode rsp, TreeMap<String,String> uidYidMap){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)5)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// The entry count is read as an int and bounded before the loop. A negative count
				// or one above 10485760 is treated as a length error rather than driving a huge
				// loop.
				int uidYidMap_size = up.readInt();
				if( uidYidMap_size > 10485760 || uidYidMap_size < 0) throw new PackException( 3, "PACK_LENGTH_ERROR");
				for( int i = 0; i < uidYidMap_size; i++){
					// Keys and values alternate on the wire. A repeated key keeps only its last
					// value, because TreeMap.put replaces it.
					String uidYidMap_key = up.readString();
					String uidYidMap_val = up.readString();
					uidYidMap.put( uidYidMap_key, uidYidMap_val);
				}
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int getYidByUidBatch(long oid, final ArrayList<String> uids, TreeMap<String,String> uidYidMap){
		return getYidByUidBatch(oid, uids, uidYidMap, 10000, true);
	}
	/**
	 * Same call path as the other blocking methods. Entries decoded before a parse failure remain
	 * in uidYidMap even when the result is -90006.
	 */
	public int getYidByUidBatch(long oid, final ArrayList<String> uids, TreeMap<String,String> uidYidMap, int timeout, boolean block){
		byte[] binPostData = __packGetYidByUidBatch(oid, uids);
		ResponseNode rspn = invoke( "YunshixunStorage", "getYidByUidBatch", binPostData, timeout, block);
		return __unpackGetYidByUidBatch( rspn, uidYidMap);
	}

	public boolean async_getYidByUidBatch(long oid, final ArrayList<String> uids, GetYidByUidBatchCallback caller){
		return async_getYidByUidBatch(oid, uids, caller, 10000, true);
	}
	public boolean async_getYidByUidBatch(long oid, final ArrayList<String> uids, GetYidByUidBatchCallback caller, int timeout, boolean block){
		byte[] binPostData = __packGetYidByUidBatch(oid, uids);
		return asyncCall( "YunshixunStorage", "getYidByUidBatch", binPostData, caller, timeout, block);
	}

	/**
	 * Byte-for-byte the same layout as __packGetYidByUidBatch: an oid plus a list of strings. Only
	 * the remote method name used by the callers differs.
	 */
	public static byte[] __packGetUserInfoByYidBatch(long oid, final ArrayList<String> virtualNums){
		MessagePacker pk = new MessagePacker();
		int len = 4+MessagePacker.sizeOfLong(oid);
		if( virtualNums == null) len += 1;
		else{
			len += MessagePacker.sizeOfLength( virtualNums.size());
			for( int index = 0; index < virtualNums.size(); index++){
				len += MessagePacker.sizeOfString( virtualNums.get(index));
			}
		}
		byte[] binPostData = new byte[len];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)4);
		pk.writeByte((byte)3);
		if( virtualNums == null) pk.writeByte( (byte)0);
		else{
			pk.writeLength( virtualNums.size());
			for( int index = 0; index < virtualNums.size(); index++){
				pk.writeString( virtualNums.get( index));
			}
		}
		return binPostData;
	}

	/**
	 * Like the string map decoder, except each value is a CYUserInfo read with its own unpackData.
	 * A fresh object is created per entry, so no two keys share a value instance.
	 */
	public static int __unpackGetUserInfoByYidBatch(ResponseNode rsp, TreeMap<String,CYUserInfo> yid2UserInfo){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)5)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				int yid2UserInfo_size = up.readInt();
				if( yid2UserInfo_size > 10485760 || yid2UserInfo_size < 0) throw new PackException( 3, "PACK_LENGTH_ERROR");
				for( int i = 0; i < yid2UserInfo_size; i++){
					String yid2UserInfo_key = up.readString();
					// If unpackData throws partway, this half-read value is not put, but earlier
					// entries remain in the map.
					CYUserInfo yid2UserInfo_val = new CYUserInfo();
					yid2UserInfo_val.unpackData( up);
					yid2UserInfo.put( yid2UserInfo_key, yid2UserInfo_val);
				}
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * The virtualNums list is sent as-is. Results arrive keyed by string in yid2UserInfo and
	 * follow the nested error rules of the decoder.
	 */
	public int getUserInfoByYidBatch(long oid, final ArrayList<String> virtualNums, TreeMap<String,CYUserInfo> yid2UserInfo){
		return getUserInfoByYidBatch(oid, virtualNums, yid2UserInfo, 10000, true);
	}
	public int getUserInfoByYidBatch(long oid, final ArrayList<String> virtualNums, TreeMap<String,CYUserInfo> yid2UserInfo, int timeout, boolean block){
		byte[] binPostData = __packGetUserInfoByYidBatch(oid, virtualNums);
		ResponseNode rspn = invoke( "YunshixunStorage", "getUserInfoByYidBatch", binPostData, timeout, block);
		return __unpackGetUserInfoByYidBatch( rspn, yid2UserInfo);
	}

	public boolean async_getUserInfoByYidBatch(long oid, final ArrayList<String> virtualNums, GetUserInfoByYidBatchCallback caller){
		return async_getUserInfoByYidBatch(oid, virtualNums, caller, 10000, true);
	}
	public boolean async_getUserInfoByYidBatch(long oid, final ArrayList<String> virtualNums, GetUserInfoByYidBatchCallback caller, int timeout, boolean block){
		byte[] binPostData = __packGetUserInfoByYidBatch(oid, virtualNums);
		return asyncCall( "YunshixunStorage", "getUserInfoByYidBatch", binPostData, caller, timeout, block);
	}

	/**
	 * Identical wire layout to __packGetUserInfoByYidBatch. Keeping a separate helper ties each
	 * remote method name to its own packer.
	 */
	public static byte[] __packGetUserInfoByVirtualNumberBatch(long oid, final ArrayList<String> virtualNums){
		MessagePacker pk = new MessagePacker();
		int len = 4+MessagePacker.sizeOfLong(oid);
		if( virtualNums == null) len += 1;
		else{
			len += MessagePacker.sizeOfLength( virtualNums.size());
			for( int index = 0; index < virtualNums.size(); index++){
				len += MessagePacker.sizeOfString( virtualNums.get(index));
			}
		}
		byte[] binPostData = new byte[len];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)4);
		pk.writeByte((byte)3);
		if( virtualNums == null) pk.writeByte( (byte)0);
		else{
			pk.writeLength( virtualNums.size());
			for( int index = 0; index < virtualNums.size(); index++){
				pk.writeString( virtualNums.get( index));
			}
		}
		return binPostData;
	}

	/**
	 * Same decoding as __unpackGetUserInfoByYidBatch, but filling vn2UserInfo. The 10485760 bound
	 * and negative check apply to the entry count in the same way.
	 */
	public static int __unpackGetUserInfoByVirtualNumberBatch(ResponseNode rsp, TreeMap<String,CYUserInfo> vn2UserInfo){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)5)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				int vn2UserInfo_size = up.readInt();
				if( vn2UserInfo_size > 10485760 || vn2UserInfo_size < 0) throw new PackException( 3, "PACK_LENGTH_ERROR");
				for( int i = 0; i < vn2UserInfo_size; i++){
					String vn2UserInfo_key = up.readString();
					CYUserInfo vn2UserInfo_val = new CYUserInfo();
					vn2UserInfo_val.unpackData( up);
					vn2UserInfo.put( vn2UserInfo_key, vn2UserInfo_val);
				}
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int getUserInfoByVirtualNumberBatch(long oid, final ArrayList<String> virtualNums, TreeMap<String,CYUserInfo> vn2UserInfo){
		return getUserInfoByVirtualNumberBatch(oid, virtualNums, vn2UserInfo, 10000, true);
	}
	public int getUserInfoByVirtualNumberBatch(long oid, final ArrayList<String> virtualNums, TreeMap<String,CYUserInfo> vn2UserInfo, int timeout, boolean block){
		byte[] binPostData = __packGetUserInfoByVirtualNumberBatch(oid, virtualNums);
		ResponseNode rspn = invoke( "YunshixunStorage", "getUserInfoByVirtualNumberBatch", binPostData, timeout, block);
		return __unpackGetUserInfoByVirtualNumberBatch( rspn, vn2UserInfo);
	}

	public boolean async_getUserInfoByVirtualNumberBatch(long oid, final ArrayList<String> virtualNums, GetUserInfoByVirtualNumberBatchCallback caller){
		return async_getUserInfoByVirtualNumberBatch(oid, virtualNums, caller, 10000, true);
	}
	public boolean async_getUserInfoByVirtualNumberBatch(long oid, final ArrayList<String> virtualNums, GetUserInfoByVirtualNumberBatchCallback caller, int timeout, boolean block){
		byte[] binPostData = __packGetUserInfoByVirtualNumberBatch(oid, virtualNums);
		return asyncCall( "YunshixunStorage", "getUserInfoByVirtualNumberBatch", binPostData, caller, timeout, block);
	}

	/**
	 * A single long argument: count byte 1, tag 2, then the value, hence 2 plus sizeOfLong.
	 */
	public static byte[] __packRegisterYSX(long authId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[2+MessagePacker.sizeOfLong(authId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)1);
		pk.writeByte((byte)2);
		pk.writeLong(authId);
		return binPostData;
	}

	/**
	 * Only a status code comes back, so there is no nested try. A reply too short to hold the
	 * leading int becomes -90006, and any bytes after that int are ignored.
	 */
	public static int __unpackRegisterYSX(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * The returned int is either the transport code, the server's result or -90006. The caller
	 * gets nothing else back.
	 */
	public int registerYSX(long authId){
		return registerYSX(authId, 10000, true);
	}
	public int registerYSX(long authId, int timeout, boolean block){
		byte[] binPostData = __packRegisterYSX(authId);
		ResponseNode rspn = invoke( "YunshixunStorage", "registerYSX", binPostData, timeout, block);
		return __unpackRegisterYSX( rspn);
	}

	public boolean async_registerYSX(long authId, RegisterYSXCallback caller){
		return async_registerYSX(authId, caller, 10000, true);
	}
	public boolean async_registerYSX(long authId, RegisterYSXCallback caller, int timeout, boolean block){
		byte[] binPostData = __packRegisterYSX(authId);
		return asyncCall( "YunshixunStorage", "registerYSX", binPostData, caller, timeout, block);
	}

	/**
	 * Same bytes as __packRegisterYSX for the same authId. Only the method name sent alongside
	 * them differs.
	 */
	public static byte[] __packCheckIfRegister(long authId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[2+MessagePacker.sizeOfLong(authId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)1);
		pk.writeByte((byte)2);
		pk.writeLong(authId);
		return binPostData;
	}

	/**
	 * Expects two output fields in order: an int status tagged 2, then a RegisterInfo struct
	 * tagged 6. status must be non-null, because setValue is called on it directly.
	 */
	public static int __unpackCheckIfRegister(ResponseNode rsp, IntHolder status, RegisterInfo info){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				// Needs at least the two tag bytes. This is only a lower bound, and the individual
				// reads still throw on a shorter body.
				if( up.remaining() < 2) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// status is set before the second tag is checked. A reply with a good status and a
				// bad struct tag leaves status updated while the result becomes -90006, if the
				// server reported 0.
				status.setValue(up.readInt());
				if( !MessagePacker.isType( up.readHeader().type, (byte)6)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// A null info lets decoding continue into a throwaway object, so only status
				// reaches the caller.
				if( info == null) info = new RegisterInfo();
				info.unpackData( up);
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * Defaults to 10000 and blocking. Both status and info are filled from a single reply.
	 */
	public int checkIfRegister(long authId, IntHolder status, RegisterInfo info){
		return checkIfRegister(authId, status, info, 10000, true);
	}
	public int checkIfRegister(long authId, IntHolder status, RegisterInfo info, int timeout, boolean block){
		byte[] binPostData = __packCheckIfRegister(authId);
		ResponseNode rspn = invoke( "YunshixunStorage", "checkIfRegister", binPostData, timeout, block);
		return __unpackCheckIfRegister( rspn, status, info);
	}

	public boolean async_checkIfRegister(long authId, CheckIfRegisterCallback caller){
		return async_checkIfRegister(authId, caller, 10000, true);
	}
	public boolean async_checkIfRegister(long authId, CheckIfRegisterCallback caller, int timeout, boolean block){
		byte[] binPostData = __packCheckIfRegister(authId);
		return asyncCall( "YunshixunStorage", "checkIfRegister", binPostData, caller, timeout, block);
	}

	/**
	 * Same layout as the other single-authId packers: 1, 2, then the long.
	 */
	public static byte[] __packGetRegisterInfo(long authId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[2+MessagePacker.sizeOfLong(authId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)1);
		pk.writeByte((byte)2);
		pk.writeLong(authId);
		return binPostData;
	}

	/**
	 * Reads one RegisterInfo struct after tag 6. A reply missing that tag still returns the server
	 * code if it was non-zero.
	 */
	public static int __unpackGetRegisterInfo(ResponseNode rsp, RegisterInfo info){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)6)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				if( info == null) info = new RegisterInfo();
				info.unpackData( up);
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * Blocking lookup. Check the return value before trusting info, because a failed parse can
	 * leave it partly filled.
	 */
	public int getRegisterInfo(long authId, RegisterInfo info){
		return getRegisterInfo(authId, info, 10000, true);
	}
	public int getRegisterInfo(long authId, RegisterInfo info, int timeout, boolean block){
		byte[] binPostData = __packGetRegisterInfo(authId);
		ResponseNode rspn = invoke( "YunshixunStorage", "getRegisterInfo", binPostData, timeout, block);
		return __unpackGetRegisterInfo( rspn, info);
	}

	public boolean async_getRegisterInfo(long authId, GetRegisterInfoCallback caller){
		return async_getRegisterInfo(authId, caller, 10000, true);
	}
	public boolean async_getRegisterInfo(long authId, GetRegisterInfoCallback caller, int timeout, boolean block){
		byte[] binPostData = __packGetRegisterInfo(authId);
		return asyncCall( "YunshixunStorage", "getRegisterInfo", binPostData, caller, timeout, block);
	}

	/**
	 * Two arguments give 3 header and tag bytes. The long oid is followed by tag 6 and the
	 * CYUserInfo struct, whose size() must equal what its packData writes.
	 */
	public static byte[] __packOpenMembership(long oid, final CYUserInfo info){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(oid)+info.size()];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)6);
		info.packData(pk);
		return binPostData;
	}

	/**
	 * Returns only the status code. Nothing from the reply after the leading int is read.
	 */
	public static int __unpackOpenMembership(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * info is packed, not sent as a reference, so later changes to it do not affect a request
	 * already built.
	 */
	public int openMembership(long oid, final CYUserInfo info){
		return openMembership(oid, info, 10000, true);
	}
	public int openMembership(long oid, final CYUserInfo info, int timeout, boolean block){
		byte[] binPostData = __packOpenMembership(oid, info);
		ResponseNode rspn = invoke( "YunshixunStorage", "openMembership", binPostData, timeout, block);
		return __unpackOpenMembership( rspn);
	}

	public boolean async_openMembership(long oid, final CYUserInfo info, OpenMembershipCallback caller){
		return async_openMembership(oid, info, caller, 10000, true);
	}
	public boolean async_openMembership(long oid, final CYUserInfo info, OpenMembershipCallback caller, int timeout, boolean block){
		byte[] binPostData = __packOpenMembership(oid, info);
		return asyncCall( "YunshixunStorage", "openMembership", binPostData, caller, timeout, block);
	}

	/**
	 * Same shape as __packOpenMembership, with a YSXOrderInfo struct in place of CYUserInfo.
	 */
	public static byte[] __packOpenMembershipBatch(long oid, final YSXOrderInfo info){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(oid)+info.size()];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)6);
		info.packData(pk);
		return binPostData;
	}

	public static int __unpackOpenMembershipBatch(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int openMembershipBatch(long oid, final YSXOrderInfo info){
		return openMembershipBatch(oid, info, 10000, true);
	}
	/**
	 * Blocking call whose only result is the int code, decoded as in __unpackOpenMembershipBatch.
	 */
	public int openMembershipBatch(long oid, final YSXOrderInfo info, int timeout, boolean block){
		byte[] binPostData = __packOpenMembershipBatch(oid, info);
		ResponseNode rspn = invoke( "YunshixunStorage", "openMembershipBatch", binPostData, timeout, block);
		return __unpackOpenMembershipBatch( rspn);
	}

	public boolean async_openMembershipBatch(long oid, final YSXOrderInfo info, OpenMembershipBatchCallback caller){
		return async_openMembershipBatch(oid, info, caller, 10000, true);
	}
	public boolean async_openMembershipBatch(long oid, final YSXOrderInfo info, OpenMembershipBatchCallback caller, int timeout, boolean block){
		byte[] binPostData = __packOpenMembershipBatch(oid, info);
		return asyncCall( "YunshixunStorage", "openMembershipBatch", binPostData, caller, timeout, block);
	}

	/**
	 * spaceId goes in as a tagged long and the room as a tagged struct. The total is 3 plus the
	 * long's size plus roomInfo.size().
	 */
	public static byte[] __packAddConferenceRoom(long spaceId, final ConferenceRoom roomInfo){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(spaceId)+roomInfo.size()];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(spaceId);
		pk.writeByte((byte)6);
		roomInfo.packData(pk);
		return binPostData;
	}

	/**
	 * Reads the new room's id as a long after tag 2. roomId must be non-null, because setValue is
	 * called on it without a check.
	 */
	public static int __unpackAddConferenceRoom(ResponseNode rsp, LongHolder roomId){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// Only reached when the tag matched. On any failure roomId keeps whatever value
				// the caller put in it.
				roomId.setValue(up.readLong());
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	/**
	 * Blocking create. roomId is valid only when the returned code is 0.
	 */
	public int addConferenceRoom(long spaceId, final ConferenceRoom roomInfo, LongHolder roomId){
		return addConferenceRoom(spaceId, roomInfo, roomId, 10000, true);
	}
	public int addConferenceRoom(long spaceId, final ConferenceRoom roomInfo, LongHolder roomId, int timeout, boolean block){
		byte[] binPostData = __packAddConferenceRoom(spaceId, roomInfo);
		ResponseNode rspn = invoke( "YunshixunStorage", "addConferenceRoom", binPostData, timeout, block);
		return __unpackAddConferenceRoom( rspn, roomId);
	}

	public boolean async_addConferenceRoom(long spaceId, final ConferenceRoom roomInfo, AddConferenceRoomCallback caller){
		return async_addConferenceRoom(spaceId, roomInfo, caller, 10000, true);
	}
	public boolean async_addConferenceRoom(long spaceId, final ConferenceRoom roomInfo, AddConferenceRoomCallback caller, int timeout, boolean block){
		byte[] binPostData = __packAddConferenceRoom(spaceId, roomInfo);
		return asyncCall( "YunshixunStorage", "addConferenceRoom", binPostData, caller, timeout, block);
	}

	/**
	 * Two tagged longs: count byte 2 plus two tag bytes gives the constant 3.
	 */
	public static byte[] __packDelConferenceRoom(long spaceId, long roomId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(spaceId)+MessagePacker.sizeOfLong(roomId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(spaceId);
		pk.writeByte((byte)2);
		pk.writeLong(roomId);
		return binPostData;
	}

	/**
	 * Status-only decoder. The result is the transport code, the server's int, or -90006 if that
	 * int cannot be read.
	 */
	public static int __unpackDelConferenceRoom(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int delConferenceRoom(long spaceId, long roomId){
		return delConferenceRoom(spaceId, roomId, 10000, true);
	}
	public int delConferenceRoom(long spaceId, long roomId, int timeout, boolean block){
		byte[] binPostData = __packDelConferenceRoom(spaceId, roomId);
		ResponseNode rspn = invoke( "YunshixunStorage", "delConferenceRoom", binPostData, timeout, block);
		return __unpackDelConferenceRoom( rspn);
	}

	public boolean async_delConferenceRoom(long spaceId, long roomId, DelConferenceRoomCallback caller){
		return async_delConferenceRoom(spaceId, roomId, caller, 10000, true);
	}
	public boolean async_delConferenceRoom(long spaceId, long roomId, DelConferenceRoomCallback caller, int timeout, boolean block){
		byte[] binPostData = __packDelConferenceRoom(spaceId, roomId);
		return asyncCall( "YunshixunStorage", "delConferenceRoom", binPostData, caller, timeout, block);
	}

	/**
	 * One tagged long. The list of rooms comes back in the reply, not in the request.
	 */
	public static byte[] __packGetConferenceRoomList(long spaceId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[2+MessagePacker.sizeOfLong(spaceId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)1);
		pk.writeByte((byte)2);
		pk.writeLong(spaceId);
		return binPostData;
	}

	/**
	 * Decodes a list tagged 4 into roomList, appending after any existing elements. The list is
	 * not cleared, so reusing one across calls accumulates rooms.
	 */
	public static int __unpackGetConferenceRoomList(ResponseNode rsp, ArrayList<ConferenceRoomListEle> roomList){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)4)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// The element count is checked against 10485760 and for negatives before
				// ensureCapacity, so an absurd count never reaches the allocation.
				int roomList_size = up.readInt();
				if( roomList_size > 10485760 || roomList_size < 0) throw new PackException( 3, "PACK_LENGTH_ERROR");
				roomList.ensureCapacity( roomList_size);
				for( int i = 0; i < roomList_size; i++){
					// Each element is a new ConferenceRoomListEle filled by its own unpackData. A
					// throw midway keeps only the elements already added.
					ConferenceRoomListEle roomList_val = new ConferenceRoomListEle();
					roomList_val.unpackData( up);
					roomList.add( roomList_val);
				}
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int getConferenceRoomList(long spaceId, ArrayList<ConferenceRoomListEle> roomList){
		return getConferenceRoomList(spaceId, roomList, 10000, true);
	}
	public int getConferenceRoomList(long spaceId, ArrayList<ConferenceRoomListEle> roomList, int timeout, boolean block){
		byte[] binPostData = __packGetConferenceRoomList(spaceId);
		ResponseNode rspn = invoke( "YunshixunStorage", "getConferenceRoomList", binPostData, timeout, block);
		return __unpackGetConferenceRoomList( rspn, roomList);
	}

	/**
	 * The async form has no roomList argument. The decoded list can only reach the caller through
	 * the callback.
	 */
	public boolean async_getConferenceRoomList(long spaceId, GetConferenceRoomListCallback caller){
		return async_getConferenceRoomList(spaceId, caller, 10000, true);
	}
	public boolean async_getConferenceRoomList(long spaceId, GetConferenceRoomListCallback caller, int timeout, boolean block){
		byte[] binPostData = __packGetConferenceRoomList(spaceId);
		return asyncCall( "YunshixunStorage", "getConferenceRoomList", binPostData, caller, timeout, block);
	}

	/**
	 * Three arguments give a count byte of 3. The constant 6 counts that byte, two tag-2 bytes for
	 * the longs and the map tag 5 with its key and value type bytes 3 and 3. Each entry then adds
	 * the packed sizes of its key and value.
	 */
	public static byte[] __packCreateConference(long oid, long rid, final TreeMap<String,String> conferenceInfo){
		MessagePacker pk = new MessagePacker();
		int len = 6+MessagePacker.sizeOfLong(oid)+MessagePacker.sizeOfLong(rid);
		// A null map is written as one zero byte, matching the extra byte counted here.
		if( conferenceInfo == null) len += 1;
		else{
			len += MessagePacker.sizeOfLength( conferenceInfo.size());
			// TreeMap iterates in key order. The sizing pass and the writing pass therefore visit
			// entries in the same order, and equal maps produce identical bytes.
			Iterator<Map.Entry<String,String>> iterator_conferenceInfo = conferenceInfo.entrySet().iterator();
			while( iterator_conferenceInfo.hasNext()){
				Map.Entry<String,String> conferenceInfo_entry = iterator_conferenceInfo.next();
				len += MessagePacker.sizeOfString( conferenceInfo_entry.getKey())+MessagePacker.sizeOfString( conferenceInfo_entry.getValue());
			}
		}
		byte[] binPostData = new byte[len];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)3);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)2);
		pk.writeLong(rid);
		// Tag 5 announces a map, followed by the key type and the value type, both string.
		pk.writeByte((byte)5);
		pk.writeByte((byte)3);
		pk.writeByte((byte)3);
		if( conferenceInfo == null) pk.writeByte( (byte)0);
		else{
			pk.writeLength( conferenceInfo.size());
			Iterator<Map.Entry<String,String>> iterator_conferenceInfo = conferenceInfo.entrySet().iterator();
			while( iterator_conferenceInfo.hasNext()){
				Map.Entry<String,String> conferenceInfo_entry = iterator_conferenceInfo.next();
				pk.writeString( conferenceInfo_entry.getKey());
				pk.writeString( conferenceInfo_entry.getValue());
			}
		}
		return binPostData;
	}

	/**
	 * Reads one long conference id after tag 2. It mirrors __unpackAddConferenceRoom, and
	 * conferenceId must be non-null.
	 */
	public static int __unpackCreateConference(ResponseNode rsp, LongHolder conferenceId){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
			try{
				if( up.remaining() < 1) throw new PackException( 3, "PACK_LENGTH_ERROR");
				if( !MessagePacker.isType( up.readHeader().type, (byte)2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				conferenceId.setValue(up.readLong());
			}catch( PackException e){
				if( retcode == 0) retcode = -90006;
			}
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int createConference(long oid, long rid, final TreeMap<String,String> conferenceInfo, LongHolder conferenceId){
		return createConference(oid, rid, conferenceInfo, conferenceId, 10000, true);
	}
	/**
	 * Packs oid, rid and the info map, invokes "createConference", and stores the new id in
	 * conferenceId when the reply parses.
	 */
	public int createConference(long oid, long rid, final TreeMap<String,String> conferenceInfo, LongHolder conferenceId, int timeout, boolean block){
		byte[] binPostData = __packCreateConference(oid, rid, conferenceInfo);
		ResponseNode rspn = invoke( "YunshixunStorage", "createConference", binPostData, timeout, block);
		return __unpackCreateConference( rspn, conferenceId);
	}

	public boolean async_createConference(long oid, long rid, final TreeMap<String,String> conferenceInfo, CreateConferenceCallback caller){
		return async_createConference(oid, rid, conferenceInfo, caller, 10000, true);
	}
	public boolean async_createConference(long oid, long rid, final TreeMap<String,String> conferenceInfo, CreateConferenceCallback caller, int timeout, boolean block){
		byte[] binPostData = __packCreateConference(oid, rid, conferenceInfo);
		return asyncCall( "YunshixunStorage", "createConference", binPostData, caller, timeout, block);
	}

	/**
	 * Two tagged longs. The bytes are the same as for __packMuteConference and
	 * __packCancelMuteConference given the same oid and conferenceId.
	 */
	public static byte[] __packCloseConference(long oid, long conferenceId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(oid)+MessagePacker.sizeOfLong(conferenceId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)2);
		pk.writeLong(conferenceId);
		return binPostData;
	}

	/**
	 * Status-only. A result of 0 means the transport succeeded, the server returned 0 and the
	 * leading int was readable.
	 */
	public static int __unpackCloseConference(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int closeConference(long oid, long conferenceId){
		return closeConference(oid, conferenceId, 10000, true);
	}
	public int closeConference(long oid, long conferenceId, int timeout, boolean block){
		byte[] binPostData = __packCloseConference(oid, conferenceId);
		ResponseNode rspn = invoke( "YunshixunStorage", "closeConference", binPostData, timeout, block);
		return __unpackCloseConference( rspn);
	}

	public boolean async_closeConference(long oid, long conferenceId, CloseConferenceCallback caller){
		return async_closeConference(oid, conferenceId, caller, 10000, true);
	}
	public boolean async_closeConference(long oid, long conferenceId, CloseConferenceCallback caller, int timeout, boolean block){
		byte[] binPostData = __packCloseConference(oid, conferenceId);
		return asyncCall( "YunshixunStorage", "closeConference", binPostData, caller, timeout, block);
	}

	/**
	 * Same argument layout as closing a conference. The server distinguishes the two only by the
	 * method name passed to invoke or asyncCall.
	 */
	public static byte[] __packMuteConference(long oid, long conferenceId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(oid)+MessagePacker.sizeOfLong(conferenceId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)2);
		pk.writeLong(conferenceId);
		return binPostData;
	}

	public static int __unpackMuteConference(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int muteConference(long oid, long conferenceId){
		return muteConference(oid, conferenceId, 10000, true);
	}
	/**
	 * Blocking mute returning only the int code, with the timeout and block values passed through
	 * to invoke.
	 */
	public int muteConference(long oid, long conferenceId, int timeout, boolean block){
		byte[] binPostData = __packMuteConference(oid, conferenceId);
		ResponseNode rspn = invoke( "YunshixunStorage", "muteConference", binPostData, timeout, block);
		return __unpackMuteConference( rspn);
	}

	public boolean async_muteConference(long oid, long conferenceId, MuteConferenceCallback caller){
		return async_muteConference(oid, conferenceId, caller, 10000, true);
	}
	public boolean async_muteConference(long oid, long conferenceId, MuteConferenceCallback caller, int timeout, boolean block){
		byte[] binPostData = __packMuteConference(oid, conferenceId);
		return asyncCall( "YunshixunStorage", "muteConference", binPostData, caller, timeout, block);
	}

	/**
	 * Identical packing to __packMuteConference. It is kept separate so each remote name has its
	 * own helper.
	 */
	public static byte[] __packCancelMuteConference(long oid, long conferenceId){
		MessagePacker pk = new MessagePacker();
		byte[] binPostData = new byte[3+MessagePacker.sizeOfLong(oid)+MessagePacker.sizeOfLong(conferenceId)];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)2);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)2);
		pk.writeLong(conferenceId);
		return binPostData;
	}

	public static int __unpackCancelMuteConference(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int cancelMuteConference(long oid, long conferenceId){
		return cancelMuteConference(oid, conferenceId, 10000, true);
	}
	/**
	 * Blocking form. The result follows the same three-way code rules as the other status-only
	 * calls.
	 */
	public int cancelMuteConference(long oid, long conferenceId, int timeout, boolean block){
		byte[] binPostData = __packCancelMuteConference(oid, conferenceId);
		ResponseNode rspn = invoke( "YunshixunStorage", "cancelMuteConference", binPostData, timeout, block);
		return __unpackCancelMuteConference( rspn);
	}

	public boolean async_cancelMuteConference(long oid, long conferenceId, CancelMuteConferenceCallback caller){
		return async_cancelMuteConference(oid, conferenceId, caller, 10000, true);
	}
	public boolean async_cancelMuteConference(long oid, long conferenceId, CancelMuteConferenceCallback caller, int timeout, boolean block){
		byte[] binPostData = __packCancelMuteConference(oid, conferenceId);
		return asyncCall( "YunshixunStorage", "cancelMuteConference", binPostData, caller, timeout, block);
	}

	/**
	 * Same layout as __packCreateConference, with conferenceId in the second long slot. The
	 * constant 6 again counts the count byte plus the five tag and type bytes.
	 */
	public static byte[] __packAddConferenceMember(long oid, long conferenceId, final TreeMap<String,String> conferenceInfo){
		MessagePacker pk = new MessagePacker();
		int len = 6+MessagePacker.sizeOfLong(oid)+MessagePacker.sizeOfLong(conferenceId);
		if( conferenceInfo == null) len += 1;
		else{
			len += MessagePacker.sizeOfLength( conferenceInfo.size());
			Iterator<Map.Entry<String,String>> iterator_conferenceInfo = conferenceInfo.entrySet().iterator();
			while( iterator_conferenceInfo.hasNext()){
				Map.Entry<String,String> conferenceInfo_entry = iterator_conferenceInfo.next();
				len += MessagePacker.sizeOfString( conferenceInfo_entry.getKey())+MessagePacker.sizeOfString( conferenceInfo_entry.getValue());
			}
		}
		byte[] binPostData = new byte[len];
		pk.setBuffer(binPostData);
		pk.writeByte((byte)3);
		pk.writeByte((byte)2);
		pk.writeLong(oid);
		pk.writeByte((byte)2);
		pk.writeLong(conferenceId);
		pk.writeByte((byte)5);
		pk.writeByte((byte)3);
		pk.writeByte((byte)3);
		// A null map becomes one zero byte, as in the other map and list packers.
		if( conferenceInfo == null) pk.writeByte( (byte)0);
		else{
			pk.writeLength( conferenceInfo.size());
			Iterator<Map.Entry<String,String>> iterator_conferenceInfo = conferenceInfo.entrySet().iterator();
			while( iterator_conferenceInfo.hasNext()){
				Map.Entry<String,String> conferenceInfo_entry = iterator_conferenceInfo.next();
				pk.writeString( conferenceInfo_entry.getKey());
				pk.writeString( conferenceInfo_entry.getValue());
			}
		}
		return binPostData;
	}

	/**
	 * Status-only decoder, identical in logic to __unpackCloseConference.
	 */
	public static int __unpackAddConferenceMember(ResponseNode rsp){
		int retcode = rsp.getRetcode();
		if( retcode != 0){
			return retcode;
		}
		MessagePacker up = new MessagePacker();
		up.load( rsp.getRspdata());
		try{
			retcode = up.readInt();
		}catch( PackException e){
			retcode = -90006;
		}
		return retcode;
	}

	public int addConferenceMember(long oid, long conferenceId, final TreeMap<String,String> conferenceInfo){
		return addConferenceMember(oid, conferenceId, conferenceInfo, 10000, true);
	}
	/**
	 * The map is packed before the call, so later changes to conferenceInfo do not alter a request
	 * already built.
	 */
	public int addConferenceMember(long oid, long conferenceId, final TreeMap<String,String> conferenceInfo, int timeout, boolean block){
		byte[] binPostData = __packAddConferenceMember(oid, conferenceId, conferenceInfo);
		ResponseNode rspn = invoke( "YunshixunStorage", "addConferenceMember", binPostData, timeout, block);
		return __unpackAddConferenceMember( rspn);
	}

	public boolean async_addConferenceMember(long oid, long conferenceId, final TreeMap<String,String> conferenceInfo, AddConferenceMemberCallback caller){
		return async_addConferenceMember(oid, conferenceId, conferenceInfo, caller, 10000, true);
	}
	/**
	 * Asynchronous add. It returns asyncCall's boolean, and the server's reply is delivered to
	 * caller.
	 */
	public boolean async_addConferenceMember(long oid, long conferenceId, final TreeMap<String,String> conferenceInfo, AddConferenceMemberCallback caller, int timeout, boolean block){
		byte[] binPostData = __packAddConferenceMember(oid, conferenceId, conferenceInfo);
		return asyncCall( "YunshixunStorage", "addConferenceMember", binPostData, caller, timeout, block);
	}
}
