/*
 * Client stubs for a remote service named "UserStorageCenter", one group of methods per remote
 * operation. Each group has a static pack method that writes the arguments into an exactly sized
 * byte array and a static unpack method that reads a ResponseNode into holders and collections
 * supplied by the caller. A blocking wrapper calls invoke between pack and unpack, and an async
 * wrapper packs the arguments and passes the bytes to asyncCall. Requests begin with a field-count
 * byte and put a type tag before each field. Responses begin with a status int, followed by a
 * field count and tagged fields. A shared instance is created lazily through get().
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from RpcClient. Each operation is exposed as a blocking call
 * returning an int code and an async call returning a boolean. Each comes in two overloads: a
 * short one that fills in timeout 10000 and force_timeout true, and a full one that takes both
 * values. The constructor is public, so instances can also be created without going through get().
 */
public class UserStorageCenterClient extends RpcClient {
	public UserStorageCenterClient() {
	}

	/**
	 * Serialises the creation of the shared instance inside get(), so that two threads racing on
	 * the first call cannot each build their own client.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Declared volatile so that a thread reading a non-null value outside the lock sees a fully
	 * constructed client, which the unlocked first check in get() relies on.
	 */
	private static volatile UserStorageCenterClient uniqInstance = null;

	/**
	 * Double-checked lazy creation: the outer null test lets every call after the first return
	 * without locking, and the lock is taken only while the instance is still missing.
	 */
	public static UserStorageCenterClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			// Checked again under the lock because another thread may have created the instance
			// between the outer test and lock(); without this check a second client would replace
			// the first.
			if (uniqInstance == null) {
				uniqInstance = new UserStorageCenterClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	////////////////////////////////////////////////////////////////////////////
	//getOrgContactDesc
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packGetOrgContactDesc(long cid, long orgId) {
		MessagePacker packer = new MessagePacker();
		// Size is 1 field-count byte, plus one type-tag byte per field, plus the encoded sizes of
		// the two longs, so 3 = 1 + 2. Adding a field means adding its tag byte here and its size
		// term, or the buffer will not match what the puts write.
		byte[] result = new byte[3 + MessagePacker.sizeLong(cid) + MessagePacker.sizeLong(orgId)];
		packer.setOutputBuffer(result);
		// Field count of the request; it must equal the number of tagged fields written after it,
		// here cid and orgId.
		packer.putByte((byte)2);
		// Tag written before each long throughout this file; the unpack methods check the same
		// value 2 with matchType before every readLong.
		packer.putByte((byte)2);
		packer.putLong(cid);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		return result;
	}
	/**
	 * Fills fields with the remark/value pairs and sets lastModified, and returns the status. The
	 * steps are: transport code; then the status int; then at least two fields, a string map
	 * followed by a long. Entries go into the caller's map without clearing it first. A failure
	 * part-way leaves the entries already read in place and leaves lastModified unchanged.
	 */
	public static int __unpackGetOrgContactDesc(ResponseNode node, TreeMap<String, String> fields, LongHolder lastModified) {
		int retcode = node.getRetcode();
		// A nonzero code from the node is returned unchanged, and in that case the response body
		// is never read and no output is touched.
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		// Pre-set so the catch below can return a decode error code when no status was obtained;
		// it is overwritten as soon as readInt succeeds.
		int ret = -90006;
		try {
			// Status reported in the response body. It is returned as the result even when it is
			// nonzero, provided the fields after it decode.
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// Fewer than the two expected fields fails as a length error. A response carrying more
			// fields passes, and the extra ones are simply not read.
			if (packer.readFieldCount() < 2) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					// Tag 5 precedes a map: an int entry count, then a key and a value for each
					// entry. The same tag is written by __packAddUserAttentionBatch for its map.
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)5)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					int fieldsSize = packer.readInt();
					
					// Bounds the entry count to 0 through 10,485,760 (10*1024*1024), so a corrupt
					// or negative count fails as a length error instead of driving the loop.
					if (fieldsSize > 10*1024*1024 || fieldsSize < 0) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
					
					for (int fieldsIter = 0; fieldsIter < fieldsSize; fieldsIter++) {
								String fields_elementRemark = null;
										fields_elementRemark = packer.readString();
					
								String fields_elementValue = null;
										fields_elementValue = packer.readString();
					
						// TreeMap.put replaces any existing value, so a key repeated in the
						// response, or already in the caller's map, ends up with the last value
						// read.
						fields.put(fields_elementRemark, fields_elementValue);
					}
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					// Reached only after the whole map is read. If reading an entry throws,
					// lastModified keeps its previous value while fields already holds the earlier
					// entries.
					lastModified.setValue(packer.readLong());
					
			return ret;
		}
		catch(PackException e)
		{
			// Keeps a meaningful server status over a decode failure. For example, a status of 7
			// with a truncated body still returns 7, while a status of 0 with a truncated body
			// returns -90006, so callers cannot mistake a broken body for success.
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int getOrgContactDesc(long cid, long orgId, TreeMap<String, String> fields, LongHolder lastModified){
		// Short form: delegates with timeout 10000 and force_timeout true, which are the same
		// defaults every other short overload in this class uses.
		return getOrgContactDesc(cid, orgId, fields, lastModified, 10000, true);
	}

	public int getOrgContactDesc(long cid, long orgId, TreeMap<String, String> fields, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetOrgContactDesc(cid, orgId);
		// The service and method names are plain strings passed through to invoke, and each must
		// match the remote operation exactly. The unpack below then runs on whatever node invoke
		// returns.
		ResponseNode node = invoke("UserStorageCenter", "getOrgContactDesc", reqdata, timeout, force_timeout);
		return __unpackGetOrgContactDesc(node, fields, lastModified);
	}


	public boolean async_getOrgContactDesc(long cid, long orgId, GetOrgContactDescCallback callback) {
		// Short async form with the same defaults as the blocking overloads.
		return async_getOrgContactDesc(cid, orgId, callback, 10000, true);
	}

	public boolean async_getOrgContactDesc(long cid, long orgId, GetOrgContactDescCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetOrgContactDesc(cid, orgId);
		// Only packs and hands off. No unpack runs in this method, and the boolean returned is
		// whatever asyncCall reports.
		return asyncCall("UserStorageCenter", "getOrgContactDesc", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//setOrgContactDesc
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packSetOrgContactDesc(long cid, String remark, String value) {
		MessagePacker packer = new MessagePacker();
		// One count byte and three tag bytes give the 4, followed by the sizes of cid and of the
		// two strings.
		byte[] result = new byte[4 + MessagePacker.sizeLong(cid) + MessagePacker.sizeString(remark) + MessagePacker.sizeString(value)];
		packer.setOutputBuffer(result);
		// Three fields follow: the long cid, then the strings remark and value, each behind its
		// own tag.
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(cid);
		packer.putByte((byte)3);
		packer.putString(remark);
		packer.putByte((byte)3);
		packer.putString(value);
		return result;
	}
	/**
	 * Expects at least one field, a long, and stores it in lastModified. Otherwise it follows the
	 * status and error rules of __unpackGetOrgContactDesc.
	 */
	public static int __unpackSetOrgContactDesc(ResponseNode node, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					// Only assignment to an output in this method; a type or length error before
					// it leaves lastModified untouched.
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int setOrgContactDesc(long cid, String remark, String value, LongHolder lastModified){
		return setOrgContactDesc(cid, remark, value, lastModified, 10000, true);
	}

	public int setOrgContactDesc(long cid, String remark, String value, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packSetOrgContactDesc(cid, remark, value);
		// Uses the same pack-invoke-unpack sequence as the other blocking calls; only the method
		// name string and the argument list differ.
		ResponseNode node = invoke("UserStorageCenter", "setOrgContactDesc", reqdata, timeout, force_timeout);
		return __unpackSetOrgContactDesc(node, lastModified);
	}


	public boolean async_setOrgContactDesc(long cid, String remark, String value, SetOrgContactDescCallback callback) {
		return async_setOrgContactDesc(cid, remark, value, callback, 10000, true);
	}

	public boolean async_setOrgContactDesc(long cid, String remark, String value, SetOrgContactDescCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packSetOrgContactDesc(cid, remark, value);
		// The remark and value are packed exactly as in the blocking form, so both paths send
		// identical bytes.
		return asyncCall("UserStorageCenter", "setOrgContactDesc", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//removeOrgContactDesc
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packRemoveOrgContactDesc(long cid, String remark) {
		MessagePacker packer = new MessagePacker();
		// 3 = one count byte plus tag bytes for cid and remark. The string term uses sizeString on
		// the same remark that putString writes, so the two must stay in step.
		byte[] result = new byte[3 + MessagePacker.sizeLong(cid) + MessagePacker.sizeString(remark)];
		packer.setOutputBuffer(result);
		// Count 2 matches the long and the string that follow.
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(cid);
		packer.putByte((byte)3);
		packer.putString(remark);
		return result;
	}
	/**
	 * Has the same response shape as __unpackSetOrgContactDesc: a status followed by a single long
	 * copied into lastModified.
	 */
	public static int __unpackRemoveOrgContactDesc(ResponseNode node, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int removeOrgContactDesc(long cid, String remark, LongHolder lastModified){
		return removeOrgContactDesc(cid, remark, lastModified, 10000, true);
	}

	public int removeOrgContactDesc(long cid, String remark, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packRemoveOrgContactDesc(cid, remark);
		// Blocking call; its result is either the transport code, the body status, or -90006 when
		// the body cannot be decoded.
		ResponseNode node = invoke("UserStorageCenter", "removeOrgContactDesc", reqdata, timeout, force_timeout);
		return __unpackRemoveOrgContactDesc(node, lastModified);
	}


	public boolean async_removeOrgContactDesc(long cid, String remark, RemoveOrgContactDescCallback callback) {
		return async_removeOrgContactDesc(cid, remark, callback, 10000, true);
	}

	public boolean async_removeOrgContactDesc(long cid, String remark, RemoveOrgContactDescCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packRemoveOrgContactDesc(cid, remark);
		return asyncCall("UserStorageCenter", "removeOrgContactDesc", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//delOrgContactDesc
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packDelOrgContactDesc(long cid) {
		MessagePacker packer = new MessagePacker();
		// One long argument: a count byte plus its tag give the 2.
		byte[] result = new byte[2 + MessagePacker.sizeLong(cid)];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(cid);
		return result;
	}
	/**
	 * Reads only the status int and ignores anything after it, so a response with extra fields
	 * still succeeds. There is no field-count check for this operation.
	 */
	public static int __unpackDelOrgContactDesc(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		return ret;
	}
	
	public int delOrgContactDesc(long cid){
		return delOrgContactDesc(cid, 10000, true);
	}

	public int delOrgContactDesc(long cid, int timeout, boolean force_timeout) {
		byte[] reqdata = __packDelOrgContactDesc(cid);
		ResponseNode node = invoke("UserStorageCenter", "delOrgContactDesc", reqdata, timeout, force_timeout);
		// The int returned comes straight from the status read, or from the node's code if that is
		// nonzero.
		return __unpackDelOrgContactDesc(node);
	}


	public boolean async_delOrgContactDesc(long cid, DelOrgContactDescCallback callback) {
		return async_delOrgContactDesc(cid, callback, 10000, true);
	}

	public boolean async_delOrgContactDesc(long cid, DelOrgContactDescCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packDelOrgContactDesc(cid);
		return asyncCall("UserStorageCenter", "delOrgContactDesc", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//getUserAttention
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packGetUserAttention(long uid) {
		MessagePacker packer = new MessagePacker();
		// Same one-long layout as __packDelOrgContactDesc, with uid in place of cid.
		byte[] result = new byte[2 + MessagePacker.sizeLong(uid)];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(uid);
		return result;
	}
	/**
	 * The response order is lastModified (a long) first and then a list of StorageUser. This is
	 * the reverse of getOrgContactDesc, so here lastModified is set even if decoding the list
	 * later fails.
	 */
	public static int __unpackGetUserAttention(ResponseNode node, LongHolder lastModified, ArrayList<StorageUser> users) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 2) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
					
					// Tag 4 precedes a list: an int element count, then the elements in order.
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					int usersSize = packer.readInt();
					
					// Uses the same 0 to 10,485,760 bound as every other collection count in this
					// file. It is checked before ensureCapacity so a corrupt count cannot trigger
					// a huge allocation.
					if (usersSize > 10*1024*1024 || usersSize < 0) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
					
								// Reserves room for the announced count in the caller's list;
								// existing elements are kept and the new ones are appended after
								// them.
								users.ensureCapacity(usersSize);
								
					for (int usersIter = 0; usersIter < usersSize; usersIter++) {
								StorageUser users_element = new StorageUser();
									// Each StorageUser reads its own fields from the shared
									// packer. The packer's position therefore advances past
									// exactly one element, and the next iteration starts at the
									// following one.
									users_element.unpackData(packer);
						// Elements are added one by one, so a failure on element k leaves the
						// first k decoded users in the list.
						users.add(users_element);
					}
					
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int getUserAttention(long uid, LongHolder lastModified, ArrayList<StorageUser> users){
		return getUserAttention(uid, lastModified, users, 10000, true);
	}

	public int getUserAttention(long uid, LongHolder lastModified, ArrayList<StorageUser> users, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetUserAttention(uid);
		ResponseNode node = invoke("UserStorageCenter", "getUserAttention", reqdata, timeout, force_timeout);
		return __unpackGetUserAttention(node, lastModified, users);
	}


	public boolean async_getUserAttention(long uid, GetUserAttentionCallback callback) {
		return async_getUserAttention(uid, callback, 10000, true);
	}

	public boolean async_getUserAttention(long uid, GetUserAttentionCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetUserAttention(uid);
		// No StorageUser list is filled here; the async form only sends the packed uid.
		return asyncCall("UserStorageCenter", "getUserAttention", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//addUserAttention
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packAddUserAttention(String reverse, String token) {
		MessagePacker packer = new MessagePacker();
		// Two strings: 1 count byte plus 2 tag bytes, plus the encoded sizes of reverse and token.
		byte[] result = new byte[3 + MessagePacker.sizeString(reverse) + MessagePacker.sizeString(token)];
		packer.setOutputBuffer(result);
		// Count 2; reverse is written before token, and the server reads them in that order.
		packer.putByte((byte)2);
		packer.putByte((byte)3);
		packer.putString(reverse);
		packer.putByte((byte)3);
		packer.putString(token);
		return result;
	}
	/**
	 * Response layout: a boolean then a long, read into existed and then into lastModified, so
	 * existed can be set while a bad second field leaves lastModified unchanged.
	 */
	public static int __unpackAddUserAttention(ResponseNode node, BooleanHolder existed, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 2) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					// Tag 1 is checked before readBoolean, the only boolean field read in this
					// class besides the one in __unpackAddUserAttentionBatch.
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)1)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					existed.setValue(packer.readBoolean());
					
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int addUserAttention(String reverse, String token, BooleanHolder existed, LongHolder lastModified){
		return addUserAttention(reverse, token, existed, lastModified, 10000, true);
	}

	public int addUserAttention(String reverse, String token, BooleanHolder existed, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packAddUserAttention(reverse, token);
		// Both out holders must be non-null, since setValue is called on each without a check once
		// the matching field is read.
		ResponseNode node = invoke("UserStorageCenter", "addUserAttention", reqdata, timeout, force_timeout);
		return __unpackAddUserAttention(node, existed, lastModified);
	}


	public boolean async_addUserAttention(String reverse, String token, AddUserAttentionCallback callback) {
		return async_addUserAttention(reverse, token, callback, 10000, true);
	}

	public boolean async_addUserAttention(String reverse, String token, AddUserAttentionCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packAddUserAttention(reverse, token);
		return asyncCall("UserStorageCenter", "addUserAttention", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//addUserAttentionBatch
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packAddUserAttentionBatch(TreeMap<String, String> keyPairs) {
		MessagePacker packer = new MessagePacker();
		// 4 = count byte + map tag + key tag + value tag. The tags are written once for the whole
		// map, not per entry. A null map adds 1 for the single zero byte written below, giving 5
		// bytes in total. Otherwise it adds sizeInt(size) plus both string sizes of every entry.
		byte[] result = new byte[4 + ((keyPairs == null)? 1 :(MessagePacker.sizeInt(keyPairs.size())) + 
					keyPairs.entrySet().stream().mapToInt(_key -> (
					MessagePacker.sizeString(_key.getKey()) + 
					MessagePacker.sizeString(_key.getValue()))).sum())];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		// Map header: tag 5, then one key-type and one value-type tag (both 3, the string tag)
		// that apply to every entry.
		packer.putByte((byte)5);
		packer.putByte((byte)3);
		packer.putByte((byte)3);
		// A null map is sent as one zero byte in place of the int count, which keeps the write in
		// line with the 1 counted for null above.
		if (null == keyPairs) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(keyPairs.size());
			// TreeMap iterates in ascending key order, so the entries go out sorted by key
			// regardless of insertion order.
			for (Map.Entry<String, String> _key: keyPairs.entrySet()) {
				packer.putString(_key.getKey());
				packer.putString(_key.getValue());
			}
		}
		return result;
	}
	/**
	 * Decodes the same boolean-then-long layout as __unpackAddUserAttention, with the same status
	 * and error rules.
	 */
	public static int __unpackAddUserAttentionBatch(ResponseNode node, BooleanHolder existed, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 2) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)1)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					existed.setValue(packer.readBoolean());
					
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int addUserAttentionBatch(TreeMap<String, String> keyPairs, BooleanHolder existed, LongHolder lastModified){
		return addUserAttentionBatch(keyPairs, existed, lastModified, 10000, true);
	}

	public int addUserAttentionBatch(TreeMap<String, String> keyPairs, BooleanHolder existed, LongHolder lastModified, int timeout, boolean force_timeout) {
		// A null keyPairs is allowed here because the pack method handles it; the response still
		// fills existed and lastModified.
		byte[] reqdata = __packAddUserAttentionBatch(keyPairs);
		ResponseNode node = invoke("UserStorageCenter", "addUserAttentionBatch", reqdata, timeout, force_timeout);
		return __unpackAddUserAttentionBatch(node, existed, lastModified);
	}


	public boolean async_addUserAttentionBatch(TreeMap<String, String> keyPairs, AddUserAttentionBatchCallback callback) {
		return async_addUserAttentionBatch(keyPairs, callback, 10000, true);
	}

	public boolean async_addUserAttentionBatch(TreeMap<String, String> keyPairs, AddUserAttentionBatchCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packAddUserAttentionBatch(keyPairs);
		return asyncCall("UserStorageCenter", "addUserAttentionBatch", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//delUserAttention
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packDelUserAttention(String token) {
		MessagePacker packer = new MessagePacker();
		// Single string field: the count byte and its tag give the 2.
		byte[] result = new byte[2 + MessagePacker.sizeString(token)];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		packer.putByte((byte)3);
		packer.putString(token);
		return result;
	}
	/**
	 * Reads one long into lastModified after the status; the pattern matches
	 * __unpackSetOrgContactDesc.
	 */
	public static int __unpackDelUserAttention(ResponseNode node, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int delUserAttention(String token, LongHolder lastModified){
		return delUserAttention(token, lastModified, 10000, true);
	}

	public int delUserAttention(String token, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packDelUserAttention(token);
		ResponseNode node = invoke("UserStorageCenter", "delUserAttention", reqdata, timeout, force_timeout);
		return __unpackDelUserAttention(node, lastModified);
	}


	public boolean async_delUserAttention(String token, DelUserAttentionCallback callback) {
		return async_delUserAttention(token, callback, 10000, true);
	}

	public boolean async_delUserAttention(String token, DelUserAttentionCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packDelUserAttention(token);
		return asyncCall("UserStorageCenter", "delUserAttention", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//checkUserMobile
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packCheckUserMobile(ArrayList<Long> uids, String val, String source, String org, String realName, String macAddr) {
		MessagePacker packer = new MessagePacker();
		// 8 = count byte + list tag + element tag + five string tags. The list term is 1 for null,
		// or sizeInt(count) plus sizeLong of each uid. For example, an empty list adds only
		// sizeInt(0).
		byte[] result = new byte[8 + ((uids == null)? 1 : (MessagePacker.sizeInt(uids.size()) + 
					uids.stream().mapToInt(_uids -> (
					MessagePacker.sizeLong(_uids))).sum())) + MessagePacker.sizeString(val) + MessagePacker.sizeString(source) + MessagePacker.sizeString(org) + MessagePacker.sizeString(realName) + MessagePacker.sizeString(macAddr)];
		packer.setOutputBuffer(result);
		// Six fields: the uid list followed by the five strings val, source, org, realName and
		// macAddr, in that order.
		packer.putByte((byte)6);
		// List header: tag 4 followed by the element tag 2 (long), written once for the whole
		// list.
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if (null == uids) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(uids.size());
			for (Long _uids: uids) {
				// Each element is unboxed to a long, so a null entry in uids throws
				// NullPointerException while packing, before anything is sent.
				packer.putLong(_uids);
			}
		}
		packer.putByte((byte)3);
		packer.putString(val);
		packer.putByte((byte)3);
		packer.putString(source);
		packer.putByte((byte)3);
		packer.putString(org);
		packer.putByte((byte)3);
		packer.putString(realName);
		packer.putByte((byte)3);
		packer.putString(macAddr);
		return result;
	}
	/**
	 * Status only; nothing else in the response is read, and there are no out parameters.
	 */
	public static int __unpackCheckUserMobile(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		return ret;
	}
	
	public int checkUserMobile(ArrayList<Long> uids, String val, String source, String org, String realName, String macAddr){
		return checkUserMobile(uids, val, source, org, realName, macAddr, 10000, true);
	}

	public int checkUserMobile(ArrayList<Long> uids, String val, String source, String org, String realName, String macAddr, int timeout, boolean force_timeout) {
		// Packs all six arguments into one request; a null string is passed to sizeString and
		// putString unchanged, so how it is encoded is up to MessagePacker.
		byte[] reqdata = __packCheckUserMobile(uids, val, source, org, realName, macAddr);
		ResponseNode node = invoke("UserStorageCenter", "checkUserMobile", reqdata, timeout, force_timeout);
		return __unpackCheckUserMobile(node);
	}


	public boolean async_checkUserMobile(ArrayList<Long> uids, String val, String source, String org, String realName, String macAddr, CheckUserMobileCallback callback) {
		return async_checkUserMobile(uids, val, source, org, realName, macAddr, callback, 10000, true);
	}

	public boolean async_checkUserMobile(ArrayList<Long> uids, String val, String source, String org, String realName, String macAddr, CheckUserMobileCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packCheckUserMobile(uids, val, source, org, realName, macAddr);
		return asyncCall("UserStorageCenter", "checkUserMobile", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//addRecentContacts
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packAddRecentContacts(long uid, int groupid, ArrayList<StorageUser> users) {
		MessagePacker packer = new MessagePacker();
		// 5 = count byte + uid tag + groupid tag + list tag + element tag. Each StorageUser
		// contributes its own size(), which must equal what its packData writes, or the buffer
		// will be too short or leave trailing bytes.
		byte[] result = new byte[5 + MessagePacker.sizeLong(uid) + MessagePacker.sizeInt(groupid) + ((users == null)? 1 : (MessagePacker.sizeInt(users.size()) + 
					users.stream().mapToInt(_users -> (
					_users.size())).sum()))];
		packer.setOutputBuffer(result);
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(uid);
		packer.putByte((byte)2);
		packer.putInt(groupid);
		packer.putByte((byte)4);
		// Element tag 6 precedes struct-encoded values, the same tag that comes before
		// PersonalSetting in the setting operations.
		packer.putByte((byte)6);
		if (null == users) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(users.size());
			for (StorageUser _users: users) {
				// Each user writes itself into the shared packer, one after another, in list
				// order.
				_users.packData(packer);
			}
		}
		return result;
	}
	/**
	 * Status only; the users sent are not echoed back.
	 */
	public static int __unpackAddRecentContacts(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		return ret;
	}
	
	public int addRecentContacts(long uid, int groupid, ArrayList<StorageUser> users){
		return addRecentContacts(uid, groupid, users, 10000, true);
	}

	public int addRecentContacts(long uid, int groupid, ArrayList<StorageUser> users, int timeout, boolean force_timeout) {
		byte[] reqdata = __packAddRecentContacts(uid, groupid, users);
		ResponseNode node = invoke("UserStorageCenter", "addRecentContacts", reqdata, timeout, force_timeout);
		return __unpackAddRecentContacts(node);
	}


	public boolean async_addRecentContacts(long uid, int groupid, ArrayList<StorageUser> users, AddRecentContactsCallback callback) {
		return async_addRecentContacts(uid, groupid, users, callback, 10000, true);
	}

	public boolean async_addRecentContacts(long uid, int groupid, ArrayList<StorageUser> users, AddRecentContactsCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packAddRecentContacts(uid, groupid, users);
		return asyncCall("UserStorageCenter", "addRecentContacts", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//getRecentContacts
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packGetRecentContacts(long uid, int groupid, long count) {
		MessagePacker packer = new MessagePacker();
		// Three fields (uid, groupid, count): a count byte plus three tags give the 4.
		byte[] result = new byte[4 + MessagePacker.sizeLong(uid) + MessagePacker.sizeInt(groupid) + MessagePacker.sizeLong(count)];
		packer.setOutputBuffer(result);
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(uid);
		packer.putByte((byte)2);
		packer.putInt(groupid);
		packer.putByte((byte)2);
		packer.putLong(count);
		return result;
	}
	/**
	 * Fills users with a map from a long key to a list of StorageUser, then sets count. Nested
	 * lists are read inline: for each entry, a long key, an int list size, then that many users.
	 */
	public static int __unpackGetRecentContacts(ResponseNode node, TreeMap<Long,ArrayList<StorageUser>> users, LongHolder count) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 2) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)5)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					// Outer entry count of the map, bounded like every other collection count in
					// this file.
					int usersSize = packer.readInt();
					
					if (usersSize > 10*1024*1024 || usersSize < 0) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
					
					for (int usersIter = 0; usersIter < usersSize; usersIter++) {
								Long users_elementRemark = null;
										// The key is read as a primitive long and boxed so it can
										// be used as a TreeMap key.
										users_elementRemark = new Long(packer.readLong());
					
								ArrayList<StorageUser> users_elementValue = null;
									{
										int users_elementValueVectorSize = packer.readInt();
					
										// The inner list size is bounded independently; each
										// entry's list may hold up to 10,485,760 users.
										if (users_elementValueVectorSize > 10*1024*1024 || users_elementValueVectorSize < 0) {
											throw new PackException(3, 
												"PACK_LENGTH_ERROR");
										}
					
										// A list is allocated only when its size is positive, so
										// an entry whose list is empty is stored with a null
										// value, not an empty list; callers must check values for
										// null.
										if (users_elementValueVectorSize > 0) {
											users_elementValue = new ArrayList<StorageUser> (users_elementValueVectorSize);
																								}
										for (int users_elementValueIter = 0; users_elementValueIter < users_elementValueVectorSize; users_elementValueIter++) {
													StorageUser users_elementValue_element = new StorageUser();
														// Each user decodes itself from the shared packer,
														// advancing past its own bytes.
														users_elementValue_element.unpackData(packer);
														users_elementValue.add(users_elementValue_element);
										}
									}
					
						// Entries merge into the caller's map; a key already present is replaced
						// by the newly decoded list.
						users.put(users_elementRemark, users_elementValue);
					}
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					// The second field goes into the holder the blocking call names outCount. It
					// is separate from the count argument sent in the request.
					count.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	/**
	 * count is an input sent to the server, while outCount receives the long returned after the
	 * map.
	 */
	public int getRecentContacts(long uid, int groupid, long count, TreeMap<Long,ArrayList<StorageUser>> users, LongHolder outCount){
		return getRecentContacts(uid, groupid, count, users, outCount, 10000, true);
	}

	public int getRecentContacts(long uid, int groupid, long count, TreeMap<Long,ArrayList<StorageUser>> users, LongHolder outCount, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetRecentContacts(uid, groupid, count);
		ResponseNode node = invoke("UserStorageCenter", "getRecentContacts", reqdata, timeout, force_timeout);
		// outCount is passed into the unpack parameter named count; the request's count value is
		// not used when decoding.
		return __unpackGetRecentContacts(node, users, outCount);
	}


	public boolean async_getRecentContacts(long uid, int groupid, long count, GetRecentContactsCallback callback) {
		return async_getRecentContacts(uid, groupid, count, callback, 10000, true);
	}

	public boolean async_getRecentContacts(long uid, int groupid, long count, GetRecentContactsCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetRecentContacts(uid, groupid, count);
		return asyncCall("UserStorageCenter", "getRecentContacts", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//setPersonalSetting
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packSetPersonalSetting(PersonalSetting personalSetting) {
		MessagePacker packer = new MessagePacker();
		// personalSetting must be non-null: its size() is called directly to size the buffer,
		// giving 2 + its own encoded size.
		byte[] result = new byte[2 + personalSetting.size()];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		// Struct tag 6, then the setting writes its own fields through packData.
		packer.putByte((byte)6);
		personalSetting.packData(packer);
		return result;
	}
	/**
	 * Reads the status and one long into lastModified, with the same error rules as the other
	 * single-long responses.
	 */
	public static int __unpackSetPersonalSetting(ResponseNode node, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int setPersonalSetting(PersonalSetting personalSetting, LongHolder lastModified){
		return setPersonalSetting(personalSetting, lastModified, 10000, true);
	}

	public int setPersonalSetting(PersonalSetting personalSetting, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packSetPersonalSetting(personalSetting);
		ResponseNode node = invoke("UserStorageCenter", "setPersonalSetting", reqdata, timeout, force_timeout);
		return __unpackSetPersonalSetting(node, lastModified);
	}


	public boolean async_setPersonalSetting(PersonalSetting personalSetting, SetPersonalSettingCallback callback) {
		return async_setPersonalSetting(personalSetting, callback, 10000, true);
	}

	public boolean async_setPersonalSetting(PersonalSetting personalSetting, SetPersonalSettingCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packSetPersonalSetting(personalSetting);
		return asyncCall("UserStorageCenter", "setPersonalSetting", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//getPersonalSetting
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packGetPersonalSetting(long cid) {
		MessagePacker packer = new MessagePacker();
		// One long (cid): a count byte plus its tag.
		byte[] result = new byte[2 + MessagePacker.sizeLong(cid)];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(cid);
		return result;
	}
	/**
	 * Decodes a struct then a long. The struct is read into the PersonalSetting passed in,
	 * overwriting whatever fields its unpackData sets.
	 */
	public static int __unpackGetPersonalSetting(ResponseNode node, PersonalSetting personalSetting, LongHolder lastModified) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 2) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					// Tag 6 must precede the struct; any other tag fails before the setting is
					// touched.
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)6)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					// With a null argument a new PersonalSetting is created so the struct bytes
					// are still consumed and lastModified can be read. This object lives only in
					// the local parameter, so the caller does not see it.
					if (personalSetting == null)
							personalSetting = new PersonalSetting();
					personalSetting.unpackData(packer);
					// The position is now after the struct, so the long tag check depends on
					// unpackData having read exactly the struct's bytes.
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					lastModified.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int getPersonalSetting(long cid, PersonalSetting personalSetting, LongHolder lastModified){
		return getPersonalSetting(cid, personalSetting, lastModified, 10000, true);
	}

	public int getPersonalSetting(long cid, PersonalSetting personalSetting, LongHolder lastModified, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetPersonalSetting(cid);
		ResponseNode node = invoke("UserStorageCenter", "getPersonalSetting", reqdata, timeout, force_timeout);
		return __unpackGetPersonalSetting(node, personalSetting, lastModified);
	}


	public boolean async_getPersonalSetting(long cid, GetPersonalSettingCallback callback) {
		return async_getPersonalSetting(cid, callback, 10000, true);
	}

	public boolean async_getPersonalSetting(long cid, GetPersonalSettingCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetPersonalSetting(cid);
		return asyncCall("UserStorageCenter", "getPersonalSetting", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//getPersonalSettingBatch
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packGetPersonalSettingBatch(ArrayList<String> tokens) {
		MessagePacker packer = new MessagePacker();
		// 3 = count byte + list tag + element tag. The list adds 1 if null, else sizeInt(count)
		// plus sizeString of each token.
		byte[] result = new byte[3 + ((tokens == null)? 1 : (MessagePacker.sizeInt(tokens.size()) + 
					tokens.stream().mapToInt(_tokens -> (
					MessagePacker.sizeString(_tokens))).sum()))];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		// List of strings: tag 4, then element tag 3 written once.
		packer.putByte((byte)4);
		packer.putByte((byte)3);
		if (null == tokens) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(tokens.size());
			for (String _tokens: tokens) {
				// Tokens are written in list order; the response is a map and does not keep this
				// order.
				packer.putString(_tokens);
			}
		}
		return result;
	}
	/**
	 * Requires at least one field, a map from string to PersonalSetting; there is no lastModified
	 * in this response.
	 */
	public static int __unpackGetPersonalSettingBatch(ResponseNode node, TreeMap<String,PersonalSetting> personalSettings) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)5)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					int personalSettingsSize = packer.readInt();
					
					if (personalSettingsSize > 10*1024*1024 || personalSettingsSize < 0) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
					
					for (int personalSettingsIter = 0; personalSettingsIter < personalSettingsSize; personalSettingsIter++) {
								String personalSettings_elementRemark = null;
										// The key string is read before its PersonalSetting, so
										// key and value bytes must follow each other for every
										// entry.
										personalSettings_elementRemark = packer.readString();
					
								PersonalSetting personalSettings_elementValue = null;
									{
										// Each entry gets a fresh PersonalSetting, so entries
										// never share an object, unlike
										// __unpackGetPersonalSetting, which fills the caller's
										// object.
										personalSettings_elementValue  = new PersonalSetting();
										personalSettings_elementValue.unpackData(packer);
									}
					
						// A key repeated in the response, or already present in the caller's map,
						// is overwritten by the later setting.
						personalSettings.put(personalSettings_elementRemark, personalSettings_elementValue);
					}
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int getPersonalSettingBatch(ArrayList<String> tokens, TreeMap<String,PersonalSetting> personalSettings){
		return getPersonalSettingBatch(tokens, personalSettings, 10000, true);
	}

	public int getPersonalSettingBatch(ArrayList<String> tokens, TreeMap<String,PersonalSetting> personalSettings, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetPersonalSettingBatch(tokens);
		ResponseNode node = invoke("UserStorageCenter", "getPersonalSettingBatch", reqdata, timeout, force_timeout);
		return __unpackGetPersonalSettingBatch(node, personalSettings);
	}


	public boolean async_getPersonalSettingBatch(ArrayList<String> tokens, GetPersonalSettingBatchCallback callback) {
		return async_getPersonalSettingBatch(tokens, callback, 10000, true);
	}

	public boolean async_getPersonalSettingBatch(ArrayList<String> tokens, GetPersonalSettingBatchCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetPersonalSettingBatch(tokens);
		return asyncCall("UserStorageCenter", "getPersonalSettingBatch", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//setUidOrg
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packSetUidOrg(long orgId) {
		MessagePacker packer = new MessagePacker();
		// One long (orgId): count byte plus tag, the same layout as __packGetPersonalSetting.
		byte[] result = new byte[2 + MessagePacker.sizeLong(orgId)];
		packer.setOutputBuffer(result);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		return result;
	}
	/**
	 * Status only; the response carries no further field that is read.
	 */
	public static int __unpackSetUidOrg(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		return ret;
	}
	
	public int setUidOrg(long orgId){
		return setUidOrg(orgId, 10000, true);
	}

	public int setUidOrg(long orgId, int timeout, boolean force_timeout) {
		byte[] reqdata = __packSetUidOrg(orgId);
		ResponseNode node = invoke("UserStorageCenter", "setUidOrg", reqdata, timeout, force_timeout);
		return __unpackSetUidOrg(node);
	}


	public boolean async_setUidOrg(long orgId, SetUidOrgCallback callback) {
		return async_setUidOrg(orgId, callback, 10000, true);
	}

	public boolean async_setUidOrg(long orgId, SetUidOrgCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packSetUidOrg(orgId);
		return asyncCall("UserStorageCenter", "setUidOrg", reqdata, callback, timeout, force_timeout);
	}

	////////////////////////////////////////////////////////////////////////////
	//getUidOrg
	////////////////////////////////////////////////////////////////////////////
	public static byte[] __packGetUidOrg() {
		// a request without fields: only the field count 0
		byte[] result = new byte[]{0};
		return result;
	}
	/**
	 * Expects one long field and copies it into orgId; orgId keeps its previous value if the
	 * status read succeeds but the field is missing or wrongly tagged.
	 */
	public static int __unpackGetUidOrg(ResponseNode node, LongHolder orgId) {
		int retcode = node.getRetcode();
		if (retcode != 0)
		{
			return retcode;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(node.getRspdata());
		int ret = -90006;
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1) {
						throw new PackException(3, 
							"PACK_LENGTH_ERROR");
					}
			
					if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
						throw new PackException(5, 
							"PACK_TYPEMATCH_ERROR");
					}
			
					orgId.setValue(packer.readLong());
			return ret;
		}
		catch(PackException e)
		{
			return (ret != 0) ? ret : -90006;
		}
	}
	
	public int getUidOrg(LongHolder orgId){
		return getUidOrg(orgId, 10000, true);
	}

	public int getUidOrg(LongHolder orgId, int timeout, boolean force_timeout) {
		// The request has no arguments, so any selection on the server side cannot come from this
		// payload.
		byte[] reqdata = __packGetUidOrg();
		ResponseNode node = invoke("UserStorageCenter", "getUidOrg", reqdata, timeout, force_timeout);
		return __unpackGetUidOrg(node, orgId);
	}


	public boolean async_getUidOrg(GetUidOrgCallback callback) {
		return async_getUidOrg(callback, 10000, true);
	}

	public boolean async_getUidOrg(GetUidOrgCallback callback, int timeout, boolean force_timeout) {
		byte[] reqdata = __packGetUidOrg();
		// Sends the same one-byte request as the blocking form.
		return asyncCall("UserStorageCenter", "getUidOrg", reqdata, callback, timeout, force_timeout);
	}

}
